package cn.com.evnovel.tsaip.monitor.flex;

import cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInkTrendExpDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;

import java.util.List;

/**
 * 服务监控
 */
public class ServFlexMonitorManager {
	/**
	 * Null after the no-argument constructor; every query method needs the setter called first.
	 */
	private  IServFlexMonitor servFlexMonitor;
	
	/**
	 * 构造方法
	 * @param servFlexMonitor
	 */
	public ServFlexMonitorManager(IServFlexMonitor servFlexMonitor) {
		super();
		this.servFlexMonitor = servFlexMonitor;
	}
	public ServFlexMonitorManager(){

	}
	/**
	 *查询服务调用趋势
	 * @param gran 粒度
	 * @param beginDate 起始日期
	 * @param endDate 结束日期
	 * @return servInvokeTrendDtos
	 */
	public List<ServInvokeTrendDto> getServInvokeTrend( Long gran,String beginDate,String endDate){
		// Wraps the arguments in the range form of ConditionParam; exptotal and date stay null.
		ConditionParam conditionParam=new ConditionParam(gran,beginDate,endDate);
		return servFlexMonitor.servIvkTrentQuery(conditionParam);
	}
	/**
	 * 查询服务能力暴露趋势
	 * @param testDate 暴露时间 最小值
	 * @param date 当前选定日期
	 */
	public List<ServInkTrendExpDto> getServInkTrendExp(Long testDate,String date){
		// Uses the exposure form of ConditionParam, so granularity and the date range stay null.
		ConditionParam conditionParam=new ConditionParam(testDate,date);
		return servFlexMonitor.servInkTrentExpQuery(conditionParam);
	}
	public IServFlexMonitor getServFlexMonitor() {
		return servFlexMonitor;
	}
	public void setServFlexMonitor(IServFlexMonitor servFlexMonitor) {
		this.servFlexMonitor = servFlexMonitor;
	}
	
    /**
     * 服务监控-取分配方列表
     */
	public List<ServArdManCfgDto> queryServManCfg() {
		return servFlexMonitor.getServManCfgs();
	}
	
	/**
	 * <p>Description: 服务监控-根据分配方编号，取服务列表 </p>
	 */
	public List<ServArdManRegDto> queryServManReg(Long servcId) {
		return servFlexMonitor.getServManRegs(servcId);
	}
	
	/**
	 * 服务监控-查询图表(view)的数据
	 * @param fwxff 服务消费方
	 * @param fwtgf 服务提供方
	 * @param servId
	 * @param gran
	 * @param beginDate
	 * @param endDate
	 * @param dataField 数据要展示的类型field
	 * @return
	 */
	public List<ServMonSearchDto> getServMonData(String fwxff, String fwtgf,
			long servId, Long gran, String beginDate, String endDate,
			String dataField) {
		ConditionParam conditionParam=new ConditionParam(gran,beginDate,endDate);
		return servFlexMonitor.findServMonSearchData(fwxff,fwtgf,servId,conditionParam,dataField);
	}
	
	/**
	 * 查询服务配置编号查询该服务配置下的主要服务列表
	 * @param servCfgId 服务配置编号
	 * @return servArdManRegDtos
	 */
	public List<ServArdManRegDto> queryServices(Long servCfgId) {
		
		return servFlexMonitor.getServices(servCfgId);
	}

	/**
	 * 服务监控--查询top n的图表(view)的数据
	 * @param gran
	 * @param beginDate
	 * @param endDate
	 * @param dataField
	 * @param topN
	 * @param type
	 * @return
	 */
	public List<ServMonSearchDto> findServTopData(String beginDate,String endDate,Long gran,String dataField,int topN, int type) {
		ConditionParam conditionParam=new ConditionParam(gran,beginDate,endDate);
		return servFlexMonitor.findServTopData(conditionParam,dataField,topN,type);
	}
	
	/**
	
	 * 服务监控pd_root 图表查询
	 * @param beginDate
	 * @param endDate
	 * @param gran
	 * @param code 
	 * @param servId
	 * @param field
	 * @param type 0-pd, 1-可用性,2-可靠性
	 * @return
	 */
	public List<ServMonSearchDto> findServMonpData(String beginDate,
			String endDate, Long gran, String code, long servId, String field,
			int type) {
		ConditionParam conditionParam=new ConditionParam(gran,beginDate,endDate);
		return servFlexMonitor.findServMonpData(conditionParam,code,servId,field,type);
		}
}
