/*
 * Handles adding, editing, deleting, reporting and reviewing interconnection service records, plus
 * lookups of an area code and a manager code and a duplicate-code check. Each write method reads
 * the user from the USER_INFO session attribute and delegates to servRegService. It then logs
 * success or failure through LogServiceProvider's system log handler, with the user's name in the
 * message. Update, report and review first reload the stored row by id and copy its timestamps
 * onto the incoming entity, so stored times override what the caller sent. Reporting pushes the
 * record through servRegWSService before saving, and review refreshes caches through
 * CacheController after saving.
 */
package cn.com.evnovel.oip.Srp.web.dwr;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationResult;
import cn.com.evnovel.inas.biz.log.SysLogManager.util.OperationType;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.oip.Scp.biz.IScpServRegService;
import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.biz.ISrpConnVisitLimitSrService;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ConnVisitLimitDto;
import cn.com.evnovel.oip.Srp.dto.StConfigDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.oip.Srp.webservcie.IServRegWSService;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

public class ConnServRegDwr {
	/**
	 * Injected through setServRegService and used by every method except the setters and getters,
	 * so it must be set before any call.
	 */
	private IServRegService servRegService;
	private IScpServRegService scpServRegService;
	
	/**
	 * Used only by upLoad; the boolean it returns decides whether the row is written.
	 */
	private IServRegWSService servRegWSService;
	private ISrpConnVisitLimitSrService srpConnVisitLimitSrService;
	/**
	 * Kept on the instance between calls: each synMemory call overwrites it with the visit limits
	 * for the entity's service code, and getLimitList/setLimitList read and replace it.
	 */
	private List<ConnVisitLimitDto> limitList;
	
	public long save(ConnServReg entity, HttpSession session ) {
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "添加互联服务信息";
		// The literal is zero; when adding fails the method returns it unchanged, so callers see 0
		// instead of a new id.
		long connServId = 0000000000 ;
		try {
			ConnServRegDto dto = new ConnServRegDto();
			entity.setAddServTime(new Date());
			// The update time comes from a freshly constructed DTO rather than the clock, so a new
			// record gets whatever that DTO holds by default.
			entity.setUpdateServTime(dto.getUpdateServTime());
			connServId = servRegService.addConnServReg(entity);
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Add,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Add,OperationResult.FAIL,content);
		}
		return connServId;
	}
	public ReturnBean update(ConnServReg entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "修改互联服务信息";
		try {
			Long id=entity.getConnServId();
			// Reloads the stored row so its creation, upload and download times replace whatever
			// the caller sent for those fields; only the update time is stamped fresh.
			ConnServReg reg = servRegService.getConnServRegDto(id);
			entity.setAddServTime(reg.getAddServTime());
			entity.setFirstUploadTime(reg.getFirstUploadTime()); 
			entity.setLastUploadTime(reg.getLastUploadTime());
			entity.setDownloadTime(reg.getDownloadTime());
			entity.setUpdateServTime(new Date());
			servRegService.updateConnServReg(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("修改互联信息成功!");
			resultBean.setTitle("修改成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Update,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("修改互联服务信息失败!");
			resultBean.setTitle("修改失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Update,OperationResult.FAIL,content);
		}
		
		return resultBean;
	}
	public ReturnBean remove(ConnServReg entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "删除互联服务信息";
		try {
			// The caller's entity is passed to the delete as it is, with no reload by id.
			servRegService.delete(entity);
			resultBean.setOptFlag(true);
			resultBean.setMsg("删除互联信息成功!");
			resultBean.setTitle("删除成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Remove,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("删除互联服务信息失败!");
			resultBean.setTitle("删除失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Remove,OperationResult.FAIL,content);
		}
		return resultBean;
	}
	
	public ReturnBean upLoad(ConnServReg entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "上报互联服务信息";
		try {
			Long id=entity.getConnServId();
			ConnServReg reg = servRegService.getConnServRegDto(id);
			entity.setAddServTime(reg.getAddServTime());
			// Reporting keeps the stored update time instead of stamping a new one as update does.
			entity.setUpdateServTime(reg.getUpdateServTime());
			entity.setFirstUploadTime(reg.getFirstUploadTime());
			// The first report sets first and last upload time to the same instant, and later
			// reports only advance the last one. For example, a row with no first upload time
			// reported at 10:00 gets 10:00 for both; reported again at 11:00 it keeps 10:00 first
			// and gets 11:00 last.
			if(entity.getFirstUploadTime()==null){
				entity.setFirstUploadTime(new Date());
				entity.setLastUploadTime(entity.getFirstUploadTime());
			}else{
				entity.setLastUploadTime(new Date());
			}
			entity.setDownloadTime(reg.getDownloadTime());
			// The push happens before anything is saved; when it returns false nothing is written,
			// so the upload times computed above are dropped.
			boolean flag = servRegWSService.pushServInfo(entity);
			if(flag){
				// Status 5 is written only together with a successful push.
				entity.setConnServProcStatus(5l);
				servRegService.updateConnServReg(entity);
				resultBean.setOptFlag(true);
				resultBean.setMsg("上报互联信息成功!");
				resultBean.setTitle("上报成功");
				LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.SUCC,content);
			}else{
				resultBean.setOptFlag(false);
				resultBean.setMsg("上报互联服务信息失败!");
				resultBean.setTitle("上报失败");
				LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.FAIL,content);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("上报互联服务信息失败!");
			resultBean.setTitle("上报失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.FAIL,content);
		}
		return resultBean;
	}
	
	
    /**
     * Cache kind 16 is refreshed once per visit limit found for the service code; a null or empty
     * limit list skips it. Cache kind 15 is refreshed for the service id after the row is written
     * with status 4, so it holds the reviewed data.
     */
    public ReturnBean synMemory(ConnServReg entity, HttpSession session) {
		ReturnBean resultBean = new ReturnBean();
		UserInfo userInfo = (UserInfo)session.getAttribute("USER_INFO");
		String content = userInfo.getName() + "审核互联服务信息";
		try {
			// The first argument is an empty string, so only the entity's service code selects the
			// limits.
			limitList = srpConnVisitLimitSrService.findeConnLimit("", entity.getConnServCode());
			if(limitList!=null&&limitList.size()>0){
				for(int i = 0 ;i < limitList.size() ; i++){
					long connServLimitId = limitList.get(i).getConnServLimitId();
					CacheController.updateCache(16,connServLimitId);
				}
			}
			// The status is set on the caller's entity before the reload and survives it, because
			// only timestamp fields are copied from the stored row.
			entity.setConnServProcStatus(4l);
			Long id=entity.getConnServId();
			// Copying the stored timestamps means a review leaves add, update, upload and download
			// times as they were.
			ConnServReg reg = servRegService.getConnServRegDto(id);
			entity.setAddServTime(reg.getAddServTime());
			entity.setUpdateServTime(reg.getUpdateServTime());
			entity.setFirstUploadTime(reg==null?null:reg.getFirstUploadTime());
			entity.setLastUploadTime(reg==null?null:reg.getLastUploadTime());
			entity.setDownloadTime(reg==null?null:reg.getDownloadTime());
			servRegService.updateConnServReg(entity);
			CacheController.updateCache(15,entity.getConnServId());
			resultBean.setOptFlag(true);
			resultBean.setMsg("审核互联信息成功!");
			resultBean.setTitle("审核成功");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.SUCC,content);
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultBean.setOptFlag(false);
			resultBean.setMsg("审核互联服务信息失败!");
			resultBean.setTitle("审核失败");
			LogServiceProvider.getSysLogHandler().handle(userInfo,OperationType.Other,OperationResult.FAIL,content);
		}
		return resultBean;
	}

	/**
	 * Returns the config value of the first row only, or an empty string when the service returns
	 * null or no rows.
	 */
	public String queryLocalAreaCode(){
    	List<StConfigDto> list = servRegService.queryLocalAreaCode();
    	String areaCode = "";
    	if(list != null && list.size() >0 ){
    		StConfigDto stDto = null;
    		stDto = list.get(0);
    		areaCode = stDto.getConfigValue();
    	}
    	return areaCode;
    }
    
    /**
     * Returns the businid of the first matching row, or an empty string when the service returns
     * null or no rows.
     */
    public String queryConnServManCode(String servManCode){
    	List<StaticDataDto> list = servRegService.queryConnServManCode(servManCode);
    	String connServManCode = "";
    	if(list != null && list.size() >0 ){
    		StaticDataDto stDto = null;
    		stDto = list.get(0);
    		connServManCode = stDto.getBusinid();
    	}
    	return connServManCode;
    }
    
    /**
     * Returns "ok" when the service finds no record for this id and code; a single match or more
     * yields the duplicate-code message instead.
     */
    public String check(Long connServId , String connServCode){
		String msg = "";
		List<ConnServReg> list = null;
		list = servRegService.queryConnServByCode(connServId, connServCode);
		if(list != null && list.size()>0){
			msg = "输入的编码已经存在，请重新输入!";
		}else{
			msg = "ok";
		}
		return msg;
	}

	public void setServRegService(IServRegService servRegService) {
		this.servRegService = servRegService;
	}

	public void setServRegWSService(IServRegWSService servRegWSService) {
		this.servRegWSService = servRegWSService;
	}

	public void setSrpConnVisitLimitSrService(
			ISrpConnVisitLimitSrService srpConnVisitLimitSrService) {
		this.srpConnVisitLimitSrService = srpConnVisitLimitSrService;
	}

	/**
	 * Holds the limits from the most recent synMemory call, or whatever setLimitList last stored;
	 * null before either has run.
	 */
	public List<ConnVisitLimitDto> getLimitList() {
		return limitList;
	}

	public void setLimitList(List<ConnVisitLimitDto> limitList) {
		this.limitList = limitList;
	}
	public void setScpServRegService(IScpServRegService scpServRegService) {
		this.scpServRegService = scpServRegService;
	}
}
