/*
 * A facade over two services that are injected through setters and must be set before any call.
 * Most methods forward a single call. saveFlow first persists a workflow process definition and
 * then either creates the service that exposes it or updates the existing one. It collects the
 * service metadata into a NewServiceParameter on the way.
 */
package cn.com.evnovel.tsaip.orchestration.flex;

import cn.com.evnovel.tsaip.orchestration.biz.IServOrchestrationService;
import cn.com.evnovel.tsaip.orchestration.biz.IWfProcessDefineService;
import cn.com.evnovel.tsaip.orchestration.dto.FlexWsdlParameter;
import cn.com.evnovel.tsaip.orchestration.dto.NewServiceParameter;
import cn.com.evnovel.tsaip.orchestration.dto.ServDefineDto4Flex;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.WfProcessdefine;

import java.util.List;

public class ServiceOrchestrationManager {

	private IServOrchestrationService serviceOrchestrationService;
	private IWfProcessDefineService wfProcessDefineService;
	
	public String getAllServMan() {
		return serviceOrchestrationService.getAllServMan4Atom();
	}
	
	public ServDefineDto4Flex getServDefineDto(long id) {
		return serviceOrchestrationService.getServDefineDto(id);
	}
	
	public IServOrchestrationService getServiceOrchestrationService() {
		return serviceOrchestrationService;
	}

	public void setServiceOrchestrationService(
			IServOrchestrationService serviceOrchestrationService) {
		this.serviceOrchestrationService = serviceOrchestrationService;
	}

	/**
	 * Returns the id that saveWfProcessDefine gives back. The process definition is saved first so
	 * that a new flow already has this id when the new service is linked to it. servDefines and
	 * the parameter lists pass through unchanged.
	 */
	public long saveFlow(WfProcessdefine processDefine,String servDefines,String servName,String code,String name,List<FlexWsdlParameter> inParams,List<FlexWsdlParameter> outParams,String paramInName,String paramOutName) {
		
		// A processdefid of 0 marks a definition that has not been stored yet. The flag is taken
		// before the save, so it reflects the object exactly as the caller passed it in.
		boolean isUpdate = processDefine.getProcessdefid() == 0 ? false : true;
		
		long wfProcessDefineId = wfProcessDefineService.saveWfProcessDefine(processDefine);
		NewServiceParameter newServiceParameter = new NewServiceParameter();
		newServiceParameter.setName(name);
		newServiceParameter.setParamInName(paramInName);
		newServiceParameter.setParamOutName(paramOutName);
		newServiceParameter.setServName(servName);
		newServiceParameter.setCode(code);
		newServiceParameter.setInParams(inParams);
		newServiceParameter.setOutParams(outParams);
		
		// A new flow links its service to the freshly returned id. For an existing flow, for
		// example processdefid 42, the service definitions keyed by 42 are updated; that id is
		// read from processDefine after the save.
		if(!isUpdate)
			wfProcessDefineService.saveNewService(wfProcessDefineId,servDefines,newServiceParameter);
		else {
			wfProcessDefineService.updateServDefine(processDefine.getProcessdefid(), servDefines, newServiceParameter);
		}
		return wfProcessDefineId;
	}
	
	public String[] getNewServiceParameter(long wfProcessDefineId) {
		return wfProcessDefineService.getNewServiceParameter(wfProcessDefineId);
	}
	
	public WfProcessdefine getWfProcessDefine(long processId) {
		return wfProcessDefineService.getWfProcessDefine(processId);
	}
	
	public boolean checkServCode(String servCode) {
		return wfProcessDefineService.checkServCode(servCode);
	}
	
	public IWfProcessDefineService getWfProcessDefineService() {
		return wfProcessDefineService;
	}

	public void setWfProcessDefineService(
			IWfProcessDefineService wfProcessDefineService) {
		this.wfProcessDefineService = wfProcessDefineService;
	}
}
