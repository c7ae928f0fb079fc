/*
 * Manages workflow process definitions and the composite services published from them. Definitions
 * are listed as a JSON array string and saved either as new records or as updates to stored ones.
 * Publishing fills a WSDL template and builds, saves and deploys a container from it. It then
 * registers a provider service, adds that service to the in-memory service tree, and records a
 * service definition linked to the process. updateServDefine later rewrites the code and name and
 * redeploys only when the generated WSDL changes, and release moves the process state and the
 * registration status together. All persistence goes through the DAO and services injected by the
 * setters, which must be set before any method runs.
 */
package cn.com.evnovel.tsaip.orchestration.biz.impl;

import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.tsaip.orchestration.biz.CreateWSDL;
import cn.com.evnovel.tsaip.orchestration.biz.IWfProcessDefineService;
import cn.com.evnovel.tsaip.orchestration.dto.NewServiceParameter;
import cn.com.evnovel.tsaip.orchestration.persistence.dao.WfProcessDefineDao;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.ServDefineOrche;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.WfProcessdefine;
import cn.com.evnovel.tsaip.register.biz.IServAffordManRegService;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.biz.IWsdlConfService;
import cn.com.evnovel.tsaip.register.biz.tree.node.impl.ServCompositeNode;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.StdservverBusiservRela;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WfPorcessDefineServiceImpl implements IWfProcessDefineService {
	/**
	 * DAO for process definitions, plus the provider config, WSDL operation, orchestration link
	 * and relation records used while building composite services.
	 */
	private WfProcessDefineDao wfProcessDefineDao;
	// 容器业务接口
	private IWsdlConfService wsdlConfService;
	// 服务定义相关接口
	private IServDefineService servDefineService;
	// 服务提供者注册相关接口
	private IServAffordManRegService servAffordManRegService;
	// 服务版本号
	private double versionNo;
	/**
	 * Gives generated container names a timestamp suffix in saveNewService and updateServDefine,
	 * so names created in different seconds differ.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd_hh时mmM分ss秒");
	// 服务版本相关接口
	private IServVersionService servVersionService;

	/**
	 * Builds the JSON array by hand, appending each record as an object followed by a comma, and
	 * writes field values exactly as the entity returns them.
	 */
	public String getPorcessDefineByProcessID(long processId) {
		List<WfProcessdefine> list = this.wfProcessDefineDao
				.getPorcessDefineByProcessID(processId);
		StringBuffer jsonString = new StringBuffer("[");
		for (WfProcessdefine wf : list) {
			jsonString.append("{");
			jsonString.append("\"processdefid\":").append(wf.getProcessdefid());
			jsonString.append(",\"processchname\":\"").append(
					wf.getProcesschname()).append("\"");
			jsonString.append(",\"processdefname\":\"").append(
					wf.getProcessdefname()).append("\"");
			jsonString.append(",\"versionsign\":\"").append(
					wf.getVersionsign()).append("\"");
			jsonString.append(",\"currentstate\":\"").append(
					wf.getCurrentstate()).append("\"");
			jsonString.append("}");
			jsonString.append(",");
		}
		// Drops the trailing comma only when at least one record was appended. An empty list
		// leaves just "[", giving "[]", and two records give "[{...},{...}]".
		String str = "";
		if (jsonString.length() > 1)
			str = jsonString.substring(0, jsonString.length() - 1);
		else
			str = jsonString.toString();
		str = str + "]";
		return str;
	}

	public int countProcessDefineByPorcessID(long processId) {

		// Loads the full list and counts it in memory rather than asking the DAO for a count.
		List<WfProcessdefine> list = this.wfProcessDefineDao
				.getPorcessDefineByProcessID(processId);

		return list.size();
	}

	public long saveWfProcessDefine(WfProcessdefine processDefine) {

		// An id of 0 marks a new definition, which gets a creation time and state 1 before saving.
		if (processDefine.getProcessdefid() == 0) {
			// 新增
			processDefine.setCreatetime(new Date());
			processDefine.setCurrentstate(1L);
			this.wfProcessDefineDao.save(processDefine);

		} else {
			// For an existing id, the DAO uniqueness check on the Chinese name and definition name
			// decides the path. If unique, only description, limit time, content and update time
			// are copied onto the stored record. Otherwise the incoming object is saved as a new
			// record with its id reset to 0.
			boolean isUnique = this.wfProcessDefineDao.processDefineIsUnique(
					processDefine.getProcesschname(), processDefine
							.getProcessdefname());
			if (isUnique) {
				WfProcessdefine pd = wfProcessDefineDao
						.findProcessDefine(processDefine.getProcessdefid());
				pd.setDescription(processDefine.getDescription());
				pd.setLimittime(processDefine.getLimittime());
				pd.setProcessdefcontent(processDefine.getProcessdefcontent());
				pd.setUpdatetime(new Date());
				this.wfProcessDefineDao.update(pd);
			} else {
				processDefine.setProcessdefid(0L);
				processDefine.setCurrentstate(1L);
				processDefine.setCreatetime(new Date());
				this.wfProcessDefineDao.save(processDefine);
			}

		}

		// On the update path this is the id passed in; after a save it is whatever value the DAO
		// left on the object.
		return processDefine.getProcessdefid();
	}

	public String formatWsdl(NewServiceParameter newServiceParameter)
			throws IOException {

		// The template is read as a plain file under the classpath root directory, so it must
		// exist on disk there.
		String path = this.getClass().getResource("/").getPath()
				+ "orch-template.xml";
		BufferedReader input = new BufferedReader(new FileReader(path));
		StringBuffer buffer = new StringBuffer();

		String text;
		// readLine strips line endings, so the template lines are joined with nothing between
		// them.
		while ((text = input.readLine()) != null) {
			buffer.append(text);
		}
		String output = buffer.toString();
		// replaceAll treats the placeholder as a regex and the value as a replacement string, so a
		// "$" or "\" in a parameter value is read as a group reference or escape.
		output = output.replaceAll("#OPERATION_NAME#", newServiceParameter
				.getName());

		output = output.replaceAll("#PARAM_IN_NAME#", newServiceParameter
				.getParamInName());

		output = output.replaceAll("#PARAM_OUT_NAME#", newServiceParameter
				.getParamOutName());

		// 获取ESB的路由地址
		output = output
				.replaceAll(
						"#ESB_URL#",
						ConfigControl.getStConfigCache().getConfigValue(
								"SPEC_ESB_ROUTE_PATH") == null ? ""
								: (String) ConfigControl.getStConfigCache()
										.getConfigValue("SPEC_ESB_ROUTE_PATH"));

		return output;
	}

	public void saveNewService(long wfProcessDefineId, String servDefines,
			NewServiceParameter newServiceParameter) {
		String wsdl = "";
		try {
			// On an IOException nothing is built, and the caller gets the failure.
			wsdl = this.formatWsdl(newServiceParameter);
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new IllegalStateException(e1);
		}
		// Tries provider config code "esb" first, then "1111". If neither exists, nothing is
		// created and the method returns without error.
		ServAffordManConfig servManCfg = this.wfProcessDefineDao
				.getServAffordManConfigByCode("esb");
		if (servManCfg == null)
			servManCfg = this.wfProcessDefineDao
					.getServAffordManConfigByCode("1111");

		// 创建组合服务
		if (servManCfg != null) {
			WsdlConf entity = new WsdlConf();
			// 业务配置
			entity.setServAffordManConfig(servManCfg);
			entity.setWsdlName("CompositeService" + sdf.format(new Date()));
			entity.setBusiWsdlText(wsdl);
			// Build, save and deploy run in this order because the operation lookup further down
			// reads entity.getWsdlId().
			wsdlConfService.BuilderWsdlConf(entity);
			// 保存业务组件
			wsdlConfService.save(entity);
			// 发布服务
			wsdlConfService.componentBuilder("", entity);
			// 操作描述
			String content = "添加服务，服务商" + "[" + servManCfg.getServManName() + "]"
					+ "新增服务[" + newServiceParameter.getServName() + "]";

			// 创建服务注册
			ServAffordManReg servAffordManReg = new ServAffordManReg();
			// A failure here is printed and passed on, so no service definition is saved for it.
			try {
				servAffordManReg.setServAffordManConfig(servManCfg);
				// Service code is provider code, the parameter code and "SynReq" joined by dots.
				// For example, provider "esb" and code "order" give "esb.order.SynReq".
				servAffordManReg.setServCode(servManCfg.getServManCode() + "."
						+ newServiceParameter.getCode() + "." + "SynReq");
				servAffordManReg.setServName(newServiceParameter.getServName());
				servAffordManReg.setServInvokeMode(0L);
				servAffordManReg.setCallTimeOut(0L);
				servAffordManReg.setServType(2L);
				servAffordManReg.setServStat(2L);

				// Saved before the tree update because the new node's id is taken from
				// getServId().
				this.servAffordManRegService.save(servAffordManReg);

				// 更新内存
				Node pNode = TreeServiceProvider.getNodeStorage().getNode(
						"serv_man_" + servManCfg.getServManId());
				Node node = TreeServiceProvider.getNodeFactory()
						.createServNode(
								servAffordManReg.getServId() + "",
								servAffordManReg.getServName(), null);
				pNode.addChildNode(node);
				TreeServiceProvider.getNodeStorage().refreshNode(pNode);
			} catch (RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
			// 创建服务定义
			ServDefine servDefine = new ServDefine();
			WsdlOper wsdlOper = new WsdlOper();
			// Only the first operation of the new container is used. If there is none, an empty
			// WsdlOper stays on the definition.
			Iterator it = wfProcessDefineDao.getWsdlOperByWsdlCfgId(
					entity.getWsdlId()).iterator();
			if (it.hasNext()) {
				wsdlOper = (WsdlOper) it.next();
			}
			// 服务定义的服务容器
			servDefine.setWsdlConf(entity);
			servDefine.setWsdlOper(wsdlOper);
			// 服务注册
			servDefine.setServAffordManReg(servAffordManReg);
			// 服务类型 3 组合服务
			servDefine.setServType(3L);
			// 私有协议地址
			servDefine.setServPrivateUrl("");
			// 公共协议地址
			servDefine.setServPubUrl("");
			// 服务版本状态 1 可用
			servDefine.setVersionState(1L);
			// 服务探针标示 2 否
			servDefine.setServProbeFlag(2L);
			// 协议转换标示 0 否
			servDefine.setProtocolConvertFlag(0L);

			// The number is kept in the shared versionNo field before being set on the definition.
			versionNo = getVersionNo(servAffordManReg.getServId());
			servDefine.setVersionNo(versionNo);

			try {
				// 保存服务定义
				this.servDefineService.save(servDefine);

				// 保存组合服务与流程定义的关联关系
				ServDefineOrche servDefineOrche = new ServDefineOrche();

				// Links the new definition id to the process id and stores the servDefines string
				// exactly as it was passed in.
				servDefineOrche.setNewServDefId(servDefine.getServDefineId());
				servDefineOrche.setServDefineIds(servDefines);
				servDefineOrche.setWfProcDefId(wfProcessDefineId);

				this.wfProcessDefineDao.save(servDefineOrche);
				// 订购关系库

				StdservverBusiservRela rela = new StdservverBusiservRela();
				// The same definition id fills both the business service id and the service
				// definition id.
				rela.setBusiservId(servDefine.getServDefineId());
				rela.setBusiservType(1L);
				rela.setServDefineId(servDefine.getServDefineId());

				this.wfProcessDefineDao.save(rela);
			} catch (RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Takes the first element of queryById, parses its text as a double and adds 0.1. A null or
	 * empty list, or a null first element, gives 0.1, and a stored 0.1 gives 0.2. Text that is not
	 * numeric makes parseDouble throw NumberFormatException.
	 */
	public double getVersionNo(long servId) {
		double vNoMax = 0;
		double versionNO = 0.1;
		List list = servDefineService.queryById(servId);
		if (list != null && list.size() > 0) {
			Object object = list.get(0);
			if (object != null) {
				vNoMax = Double.parseDouble(object.toString());
			}

			versionNO = vNoMax + 0.1;
		}
		return versionNO;
	}

	public String delProcessDefine(long processDefineId) {

		// Both lookups run outside the try, so their failures reach the caller. Only failures
		// while deleting are caught and reported as "error".
		WfProcessdefine entity = this.wfProcessDefineDao
				.findProcessDefine(processDefineId);
		ServDefineOrche servDefineOrche = this.wfProcessDefineDao
				.getServDefineOrche(processDefineId);
		try {
			this.wfProcessDefineDao.delete(entity);
			this.wfProcessDefineDao.delete(servDefineOrche);
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	public WfProcessdefine getWfProcessDefine(long processId) {
		return this.wfProcessDefineDao.findProcessDefine(processId);
	}

	public WfProcessDefineDao getWfProcessDefineDao() {
		return wfProcessDefineDao;
	}

	/**
	 * Updates the process state through SQL and then sets the registration status. Any exception
	 * yields null rather than "error".
	 */
	public String release(long processDefineId, String processDefname, int type) {

		try {
			// 更新流程定义
			this.wfProcessDefineDao.updateBysql(processDefineId, type,
					processDefname);
			ServAffordManReg servAffordManReg = this.wfProcessDefineDao
					.getServAffordManReg(processDefineId);
			// Type 1 keeps status 1, and any other type maps to type minus one, so type 3 gives
			// status 2.
			servAffordManReg.setServStat(type == 1 ? 1L : type - 1);
			this.servAffordManRegService.update(servAffordManReg);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public String getProcessDefineXML(long wfProcessDefineId) {
		return wfProcessDefineDao.getProcessDefineXML(wfProcessDefineId);
	}

	public String[] getNewServiceParameter(long wfProcessDefineId) {
		return wfProcessDefineDao.getNewServiceParameter(wfProcessDefineId);
	}

	public void updateServDefine(long wfProcessDefineId, String servDefines,
			NewServiceParameter newServiceParameter) {
		// 获取服务注册
		ServAffordManReg servAffordManReg = this.wfProcessDefineDao
				.getServAffordManReg(wfProcessDefineId);

		// A process with no linked registration leaves everything unchanged.
		if (servAffordManReg == null)
			return;

		ServAffordManConfig servManCfg = servAffordManReg
				.getServAffordManConfig();

		String servCode = "";

		// Adds the provider prefix and the ".SynReq" suffix only when they are missing, so
		// repeated updates do not stack them. For provider "esb", both "order" and
		// "esb.order.SynReq" become "esb.order.SynReq".
		if (!newServiceParameter.getCode().startsWith(
				servManCfg.getServManCode() + "."))
			servCode += servManCfg.getServManCode() + ".";
		servCode += newServiceParameter.getCode();

		if (!servCode.endsWith(".SynReq"))
			servCode += ".SynReq";

		servAffordManReg.setServInvokeMode(0L);
		servAffordManReg.setServCode(servCode);
		servAffordManReg.setServName(newServiceParameter.getServName());
		this.servAffordManRegService.update(servAffordManReg);

		// 更新内存中服务名称
		ServCompositeNode node = (ServCompositeNode) TreeServiceProvider
				.getNodeStorage().getNode(
						"serv_" + servAffordManReg.getServId());
		node.setNodeName(servAffordManReg.getServName());

		// 获取服务定义
		ServDefine servDefine = this.wfProcessDefineDao
				.getServDefine(wfProcessDefineId);
		// 获取容器
		WsdlConf wsdlConf = servDefine.getWsdlConf();

		CreateWSDL createWsdl = new CreateWSDL();

		// 组合服务修改
		String wsdl = createWsdl.crateWsdl(newServiceParameter);

		// An unchanged WSDL returns early, skipping the redeploy; the referenced service list is
		// still updated.
		if (wsdlConf.getBusiWsdlText().equals(wsdl)) {
			// WSDL 未变化时不重新部署
			ServDefineOrche servDefineOrche = this.wfProcessDefineDao.getServDefineOrche(wfProcessDefineId);
			servDefineOrche.setServDefineIds(servDefines);
			this.wfProcessDefineDao.update(servDefineOrche);
			return;
		}

		// Redeploying creates a new container and repoints the existing definition to it, rather
		// than editing the old container.
		WsdlConf entity = new WsdlConf();
		// 业务配置
		entity.setServAffordManConfig(servManCfg);
		entity.setWsdlName("ServiceOrchestration" + sdf.format(new Date()));
		entity.setBusiWsdlText(wsdl);

		wsdlConfService.BuilderWsdlConf(entity);
		// 保存业务组件
		wsdlConfService.save(entity);
		// 发布服务
		wsdlConfService.componentBuilder("", entity);

		WsdlOper wsdlOper = new WsdlOper();
		Iterator it = wfProcessDefineDao.getWsdlOperByWsdlCfgId(
				entity.getWsdlId()).iterator();
		if (it.hasNext()) {
			wsdlOper = (WsdlOper) it.next();
		}
		// 服务定义的服务容器
		servDefine.setWsdlConf(entity);
		servDefine.setWsdlOper(wsdlOper);

		// 更新服务定义
		this.servDefineService.update(servDefine);

		// 更新服务定义引用关系表
		ServDefineOrche servDefineOrche = this.wfProcessDefineDao
				.getServDefineOrche(wfProcessDefineId);

		// The referenced service list is replaced as a whole by the new string.
		servDefineOrche.setServDefineIds(servDefines);

		this.wfProcessDefineDao.update(servDefineOrche);
	}

	@Override
	public boolean checkServCode(String servCode) {
		// Blank or null codes are rejected. Every "esb." occurrence is then removed and the last
		// dotted segment dropped, so "esb.order.SynReq" becomes "order" before the DAO check.
		if (servCode == null || "".equals(servCode.trim()))
			return false;// 服务编码不允许为空

		if (servCode.startsWith("esb."))
			servCode = servCode.replace("esb.", "");

		if (servCode.lastIndexOf(".") > -1) {
			servCode = servCode.substring(0, servCode.lastIndexOf("."));
		}

		return this.wfProcessDefineDao.checkServCode(servCode);
	}

	public void setWfProcessDefineDao(WfProcessDefineDao wfProcessDefineDao) {
		this.wfProcessDefineDao = wfProcessDefineDao;
	}

	public IWsdlConfService getWsdlConfService() {
		return wsdlConfService;
	}

	public void setWsdlConfService(IWsdlConfService wsdlConfService) {
		this.wsdlConfService = wsdlConfService;
	}

	public IServDefineService getServDefineService() {
		return servDefineService;
	}

	public void setServDefineService(IServDefineService servDefineService) {
		this.servDefineService = servDefineService;
	}

	public IServAffordManRegService getServAffordManRegService() {
		return servAffordManRegService;
	}

	public void setServAffordManRegService(
			IServAffordManRegService servAffordManRegService) {
		this.servAffordManRegService = servAffordManRegService;
	}

	public void setServVersionService(IServVersionService servVersionService) {
		this.servVersionService = servVersionService;
	}

}
