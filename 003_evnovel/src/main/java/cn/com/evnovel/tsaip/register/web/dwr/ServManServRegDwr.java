/*
 * Exposes service registration, access-limit and subscription operations to a caller that passes
 * plain ids and strings, and turns them into entity objects for the injected business services.
 * The limit and subscription write methods fill stub ServAffordManConfig and ServAffordManReg
 * objects that carry only ids, call one service, and turn a RuntimeException into a false return.
 * The add, update and delete service methods also keep the in-memory node tree in step with the
 * database. They write a success or failure entry to the system log, using the UserInfo stored
 * under "USER_INFO" in the session. Each of the four service fields must be set through its setter
 * before the methods that use it are called.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.tsaip.register.biz.IServAffordManRegService;
import cn.com.evnovel.tsaip.register.biz.IServDirectoryService;
import cn.com.evnovel.tsaip.register.biz.IServSubscribeConfService;
import cn.com.evnovel.tsaip.register.biz.IServVisitLimitService;
import cn.com.evnovel.tsaip.register.biz.tree.node.impl.ServCompositeNode;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;
import cn.com.evnovel.tsaip.register.persistence.entity.ServSubscribeConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServVisitLimit;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServManServRegDwr {
	
	/**
	 * Only findServInfoById writes to this log; the other handlers print stack traces or stay
	 * silent.
	 */
	private Log log = LogFactory.getLog(ServManServRegDwr.class);
	private IServAffordManRegService servAffordManRegService;
	private IServVisitLimitService servVisitLimitService;
	private IServDirectoryService servDirectoryLevelService;
	private IServSubscribeConfService subscribeConfService;//服务可订购关系service
	
	public String findServInfoById(Long servId){
		String str = "";
		try {
			// Only the first ServDto in the result is serialized to JSON. An empty or null list
			// gives the empty string, and so does any exception, which is logged with its message,
			// so a caller cannot tell "not found" from a failure.
			List<ServDto> list = servAffordManRegService.getServInfoById(servId);
			if(list == null || list.size() == 0){
				str = "";
			}else{
				JSONObject jo = JSONObject.fromObject(list.get(0));
				str = jo.toString();
			}
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return str;
	}
	//按服务ID获取访问控制信息
	public List<ServDto> getServVisitLimitById(long servManId){
		// The list goes back exactly as the service returned it, including a null.
		List<ServDto> list = servVisitLimitService.getServVisitById(servManId);
		List<ServDto> list2 = new ArrayList<ServDto>();
		return list;
	}
	
	//按服务定义ID获取服务可订购关系中的信息
	public List<ServDto> getSubscribeConfById(long servDefineId){
		List<ServDto> list = subscribeConfService.getSubscribeConfById(servDefineId);
		return list;
	}
	
	//服务可订购关系service的get/set方法
	public IServSubscribeConfService getServSubsribeConfService(){
		return subscribeConfService;
	}
	
	public void setServSubsribeConfService(IServSubscribeConfService subscribeConfService){
		this.subscribeConfService = subscribeConfService;
	}
	
	//按服务ID获取访问控制中的服务商id
	public List<Long>  getServManVisitLimitById(long servId){
		// Each manager DTO is reduced to its id with Long.valueOf. An empty list gives an empty id
		// list; a null list throws here, because nothing guards it.
		List<ServManDto> list = servVisitLimitService.getServManVisitById(servId);
		List<Long> servManIdList = new  ArrayList<Long>(); ;
		for(ServManDto dto : list){
			servManIdList.add(Long.valueOf(dto.getServManId()));
		}
		return servManIdList;
	}

	public boolean saveServVisitLimit(long servManId,long servId,double versionNo,long isConfirm){
		boolean isSuccess = false;
		try {
			// Builds a new limit from ids alone: the manager and service objects are stubs holding
			// just their ids. Flux and frequency stay unset here, while insertServVisitLimit sets
			// them and leaves isConfirm unset.
			ServVisitLimit servVisitLimit = new ServVisitLimit();
			ServAffordManConfig man = new ServAffordManConfig();
			man.setServManId(servManId);
			ServAffordManReg reg = new ServAffordManReg();
			reg.setServId(servId);
			servVisitLimit.setServAffordManConfig(man);
			servVisitLimit.setServAffordManReg(reg);
			servVisitLimit.setVersionNo(versionNo);
			servVisitLimit.setIsConfirm(isConfirm);
			servVisitLimitService.saveServVisitLimit(servVisitLimit);
			isSuccess = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}
	
	public boolean updateServVisitLimit(long servLimitId,long servManId,long servId,double versionNo,long isConfirm){
		boolean isSuccess = false;
		try {
			ServVisitLimit servVisitLimit = new ServVisitLimit();
			// A servLimitId of 0 leaves the limit id unset instead of storing 0.
			if(servLimitId!=0){
				servVisitLimit.setServLimitId(servLimitId);
			}
			ServAffordManConfig man = new ServAffordManConfig();
			man.setServManId(servManId);
			ServAffordManReg reg = new ServAffordManReg();
			reg.setServId(servId);
			servVisitLimit.setServAffordManConfig(man);
			servVisitLimit.setServAffordManReg(reg);
			servVisitLimit.setVersionNo(versionNo);
			servVisitLimit.setIsConfirm(isConfirm);
			servVisitLimitService.updateServVisitLimit(servVisitLimit);
			isSuccess = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * Same as updateServVisitLimit but also carries flux and frequency. Here isConfirm comes first
	 * in the parameter list, so callers must pass arguments in this order.
	 */
	public boolean updateServVisitLimita(long isConfirm,long servLimitId,long servManId,long servId,double versionNo, String flux, String frequency){
		boolean isSuccess = false;
		try {
			ServVisitLimit servVisitLimit = new ServVisitLimit();
			if(servLimitId!=0){
				servVisitLimit.setServLimitId(servLimitId);
			}
			ServAffordManConfig man = new ServAffordManConfig();
			man.setServManId(servManId);
			ServAffordManReg reg = new ServAffordManReg();
			reg.setServId(servId);
			servVisitLimit.setFlux(flux);
			servVisitLimit.setIsConfirm(isConfirm);
			servVisitLimit.setFrequency(frequency);
			servVisitLimit.setServAffordManConfig(man);
			servVisitLimit.setServAffordManReg(reg);
			servVisitLimit.setVersionNo(versionNo);
			servVisitLimitService.updateServVisitLimit(servVisitLimit);
			isSuccess = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}
	
	public boolean insertServVisitLimit(long servManId,long servId,double versionNo,String flux, String frequency){
		boolean isSuccess = false;
		try {
			ServVisitLimit servVisitLimit = new ServVisitLimit();
			ServAffordManConfig man = new ServAffordManConfig();
			man.setServManId(servManId);
			ServAffordManReg reg = new ServAffordManReg();
			reg.setServId(servId);
			servVisitLimit.setFlux(flux);
			servVisitLimit.setFrequency(frequency);
			servVisitLimit.setServAffordManConfig(man);
			servVisitLimit.setServAffordManReg(reg);
			servVisitLimit.setVersionNo(versionNo);
			servVisitLimitService.saveServVisitLimit(servVisitLimit);
			isSuccess = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}
	
	public boolean check(long servManId,long servId, double versionNo){
		// There is no try here, so a failure in the service check goes straight to the caller.
		boolean check = servVisitLimitService.check(servManId, servId, versionNo);
		return check;
	}
	
	public boolean delServVisitLimit(long servManId,long servId){
		boolean isSuccess = false;
		try {
			// Removes by the pair of manager id and service id, not by limit id.
			servVisitLimitService.deleteServVisitLimit(servManId, servId);
			isSuccess = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	public boolean findServByCode(Long servId,String servCode){
		
		List list = servAffordManRegService.findServByCode(servId,servCode);
		
		// Returns true only when no record matches the code (null or empty result), so true means
		// the code is free and false means at least one match exists.
		if(list!=null && list.size()>0){
			return false;
		}else{
			return true;
		}
		
	}
	
	public Long saveServ(ServAffordManReg entity,String pNodeId, String servManName, String servManNodeId, ServDirectoryLevel servLevel,HttpSession session) {
		Long servId = null;
		
		
		// A null session throws here, outside the try, so the failed add is never written to the
		// system log.
		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = "添加服务，服务商[" + servManName + "]新增服务[" + entity.getServName() + "],服务编码:[" + entity.getServCode()+ "],服务名称:[" + entity.getServName() + "]";
		try {
			ServAffordManConfig man = new ServAffordManConfig();
			// The text before the last underscore is the parent's node type; for "type_7" it is
			// "type". With no underscore, lastIndexOf gives -1 and substring throws, and the catch
			// turns that into a FAIL log and a null return.
			int end = pNodeId.lastIndexOf('_');
			String pNodeType = pNodeId.substring(0, end);
			// Under a "type" parent the manager id comes from servManNodeId, otherwise from the
			// parent id itself. In both cases everything after the ninth character must parse as a
			// long.
			if(pNodeType.equals("type")){
				man.setServManId(Long.parseLong(servManNodeId.substring(9)));
			}else{
				man.setServManId(Long.parseLong(pNodeId.substring(9)));
			}
			
			entity.setServAffordManConfig(man);
			// This save must run first, because its returned id feeds busiId, the tree node id and
			// the return value.
			servId = servAffordManRegService.save(entity);
			
			servLevel.setBusiId(servId);
			
			// The directory level is stored only when the parent node is a "type" node.
			if(pNodeType.equals("type")){
				servDirectoryLevelService.save(servLevel);
			}
			
			// The tree changes only after the database writes succeed, so a failed save leaves the
			// tree as it was.
			Node pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
			
			Node node = TreeServiceProvider.getNodeFactory().createServNode(servId.toString(), entity.getServName(),null);
			
			pNode.addChildNode(node);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.SUCC, content);
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Add, OperationResult.FAIL, content);
			servId = null;
		}
		
		return servId;
	}
	
	public boolean updateServ(ServAffordManReg entity,String servManName, long oldStat, String oldServName, String oldServCode,HttpSession session) {
		boolean isSuccess = false;

		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = "修改服务，修改服务商[" + servManName + "]下服务[" + entity.getServName() + "],修改前服务名称:[" + oldServName + "],修改前服务编码:[" + oldServCode + "],修改后服务编码:[" + entity.getServCode() + "]";
		
		try {
			// oldStat, oldServName and oldServCode are used only to build the log texts; the
			// update itself uses just the entity.
			servAffordManRegService.update(entity);
			
			// The tree id is "serv_" plus the service id, the same form deleteServ parses. If the
			// stored node is not a ServCompositeNode, the cast throws and the update is reported
			// as failed.
			ServCompositeNode node = (ServCompositeNode)TreeServiceProvider.getNodeStorage().getNode("serv_"+entity.getServId());
			node.setNodeName(entity.getServName());
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.SUCC, content);
			
			// The flag is set before the status log is written, so an exception from that second
			// log still lands in the catch and turns the result to false.
			isSuccess = true;
			
			
			// A second log entry is written only when the status changed; a move from 1 to 2
			// records the registered and published labels.
			if(entity.getServStat() != oldStat){
				String contentStat = "修改服务状态，修改服务商[" + servManName + "]下服务[" + entity.getServName() + "]状态从" + this.convertServState((int)oldStat) + "改为" + this.convertServState((int)(entity.getServStat()));
				LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.SUCC, contentStat);
			}

		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Update, OperationResult.FAIL, content);
			isSuccess = false;
		}
		return isSuccess;
	}
	
	private String convertServState(int state) {
		// States 1, 2 and 3 map to the bracketed registered, published and deregistered labels;
		// any other value leaves the empty string.
		String stateName = "";
		switch(state){
			case 1:
				stateName = "[已注册]";
				break;
			case 2:
				stateName = "[已发布]";
				break;
			case 3:
				stateName = "[已注销]";
				break;
		}
		return stateName;
	}
	
	public boolean deleteServ(String nodeId,String pNodeId, String servName, String servManName,HttpSession session) {
		
		// nodeId must be "serv_" followed by the id, so "serv_42" gives 42. This parse sits
		// outside the try, so a malformed id throws to the caller and nothing is logged.
		Long servId = Long.parseLong(nodeId.substring(5));
		
		boolean isSuccess = false;

		UserInfo userInfo = (UserInfo) session.getAttribute("USER_INFO");
		String content = "删除服务，删除服务商[" + servManName + "]下服务[" + servName + "],服务名称:[" + servName + "]";
		try {
			
			// The database delete runs before the tree node is detached, so a failed delete leaves
			// the tree unchanged.
			servAffordManRegService.delete(servId);
			Node pNode = TreeServiceProvider.getNodeStorage().getNode(pNodeId);
			Node node = TreeServiceProvider.getNodeStorage().getNode(nodeId);
			pNode.removeChildNode(node);
			
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.SUCC, content);
			
			isSuccess = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo, OperationType.Remove, OperationResult.FAIL, content);
			isSuccess = false;
		}
		return isSuccess;
	}
	
	
	public List<String> filterServByName(String filterName){
		List<String> servIdList = null;
		try {
			// If the lookup throws, the method returns null, not an empty list.
			servIdList = servAffordManRegService.getAllFilterServ(filterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return servIdList;
	}

	
	public void setServAffordManRegService(IServAffordManRegService servAffordManRegService){
		this.servAffordManRegService=servAffordManRegService;
	}
	
	public void setServVisitLimitService(IServVisitLimitService servVisitLimitService) {
		this.servVisitLimitService = servVisitLimitService;
	}
	
	/**
	 * 保存修改服务订购关系
	 * @param subscribeConfId 订购配置ID
	 * @param servManId 服务商ID
	 * @param servDefineId 服务定义ID
	 * @param servId 服务ID
	 * @param versionNo 订购的服务版本
	 * @return 是否成功
	 */
	public boolean saveOrUpdateSubscribeConf(long subscribeConfId,long servManId,long servDefineId,long servId,double versionNo){
		boolean flag = false;
		try {
			ServSubscribeConf ssc = new ServSubscribeConf();
			// The conf id is set even when it is 0, whereas the limit update methods skip an id of
			// 0. A failure returns false with no log and no stack trace.
			ssc.setServSubscribeConfId(subscribeConfId);
			ssc.setServDefineId(servDefineId);
			ServAffordManConfig servAffordManConfig = new ServAffordManConfig();
			servAffordManConfig.setServManId(servManId);
			ssc.setServAffordManConfig(servAffordManConfig);
			ServAffordManReg samr = new ServAffordManReg();
			samr.setServId(servId);
			ssc.setServAffordManReg(samr);
			ssc.setSubscribeServVersion(versionNo);
			subscribeConfService.saveOrUpdate(ssc);
			flag = true;
		} catch (RuntimeException e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 删除服务订购配置
	 * @param subsribeConfId 订购配置ID
	 * @param servDefineId 服务定义ID
	 * @return 是否成功
	 */
	public boolean deleteSubscribeConf(long subsribeConfId,long servDefineId){
		boolean flag = false;
		try {
			// Only the two ids are set on the conf passed to deleteConf; a failure returns false
			// silently.
			ServSubscribeConf scc = new ServSubscribeConf();
			scc.setServDefineId(servDefineId);
			scc.setServSubscribeConfId(subsribeConfId);
			subscribeConfService.deleteConf(scc);
			flag = true;
		} catch (RuntimeException e) {
			flag = false;
		}
		return flag;
	}
	
	public void setServDirectoryLevelService(IServDirectoryService servDirectoryLevelService) {
		this.servDirectoryLevelService = servDirectoryLevelService;
	}
}
