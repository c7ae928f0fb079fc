/*
 * Passes monitoring queries on to two injected collaborators and adds no logic of its own. Manager
 * configuration and registration lookups go to servFlexMonitor. Monitoring series, top lists,
 * per-service data and service lookups go to aipMessageAtomService. Both setters must be called
 * before any query runs.
 */
package cn.com.evnovel.tsaip.busiaudit.biz;

import cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.flex.ConditionParam;
import cn.com.evnovel.tsaip.monitor.flex.IServFlexMonitor;

import java.util.List;

public class AtomServFlexMonitorManager {
	private IAipMessageAtomService aipMessageAtomService;

	private IServFlexMonitor servFlexMonitor;
	
	public void setServFlexMonitor(IServFlexMonitor servFlexMonitor) {
		this.servFlexMonitor = servFlexMonitor;
	}
	
	public void setAipMessageAtomService(
			IAipMessageAtomService aipMessageAtomService) {
		this.aipMessageAtomService = aipMessageAtomService;
	}

	public List<ServArdManCfgDto> queryServManCfg() {
		return servFlexMonitor.getServManCfgs();
	}

	/**
	 * This lookup goes to servFlexMonitor. queryServices takes the same kind of id but sends it to
	 * aipMessageAtomService.
	 */
	public List<ServArdManRegDto> queryServManReg(Long servCfgId) {
		return servFlexMonitor.getServManRegs(servCfgId);
	}

	public List<ServMonSearchDto> getServMonData(long servId,Long gran, String beginDate, String endDate, String dataField) {
		// Granularity and the begin and end dates are packed into a ConditionParam. The date
		// strings are passed on unparsed, and dataField goes straight to the service.
		ConditionParam conditionParam = new ConditionParam(gran, beginDate, endDate);
		return aipMessageAtomService.findServMonSearchData(servId, conditionParam, dataField);
	}
	
	public List<ServArdManRegDto> queryServices(Long servCfgId) {
		return aipMessageAtomService.getServices(servCfgId);
	}
	
	public List<ServMonSearchDto> getAtomTop() {
		return aipMessageAtomService.findServTopData();
	}
	
	public List<ServMonSearchDto> getAtomCallTop() {
		return aipMessageAtomService.getAtomCallTop();
	}
	
	public List<ServMonSearchDto> findServMonpData(long servId){
		return this.aipMessageAtomService.findServMonpData(servId);
	}

}
