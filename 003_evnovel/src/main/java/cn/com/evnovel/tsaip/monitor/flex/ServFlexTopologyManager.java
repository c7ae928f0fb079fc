/*
 * Serves topology and monitoring views by forwarding queries to an IServFlexMonitor. For the two
 * CSB analyses, it also folds the per-row ToServiceAnalyseDto results into one summary. The
 * monitor comes from the one-argument constructor or from setServFlexMonitor, and it must be set
 * before any query method runs. queryServceAnalyseCSBMon adds up counts, while
 * queryServceAnalyseCSB takes maxima, minima and averages across rows.
 */
package cn.com.evnovel.tsaip.monitor.flex;

import cn.com.evnovel.tsaip.monitor.dto.AlarmsTopoDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServManDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceDto;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;

import java.util.Date;
import java.util.List;

/**
 * 服务拓扑
 *
 */
public class ServFlexTopologyManager {

	private  IServFlexMonitor servFlexMonitor;
	private  IServAffordManService servAffordManService;
	private  AlarmsTopoDto alarmsTopoDto;
	
	/**
	 * 构造方法
	 * @param servFlexMonitor
	 */
	public ServFlexTopologyManager(IServFlexMonitor servFlexMonitor){
		this.servFlexMonitor=servFlexMonitor;
	}
	/**
	 * This leaves servFlexMonitor null, so setServFlexMonitor has to run before any delegating
	 * method is called.
	 */
	public ServFlexTopologyManager(){
		
	}
	/**
	 * 拓扑-取分配方列表
	 */
	public List<ToServManDto> queryServManCfg(){
		return servFlexMonitor.getServManDtos();
	}
	
	/**
	 * <p>Description: 拓扑-根据分配方编号，取服务列表 </p>
	 */
	public List<ToServiceDto> queryServManReg(long servcId){
		return servFlexMonitor.getServicesDtos(servcId);
	}
	
	/**
	 * 服务监控 eims分析
	 * @param systemCode
	 * @return
	 */
	public ToServiceAnalyseDto queryServiceAnalyseMon(String systemCode){
		return servFlexMonitor.queryServiceAnalyseMon(systemCode);
	}
	
	/**
	 * 服务拓朴 eims分析
	 * @param systemCode
	 * @return
	 */
	public ToServiceAnalyseDto queryServiceAnalyse(String systemCode){
		return servFlexMonitor.queryServiceAnalyse(systemCode);
	}
	
	/**
	 * 服务监控 CSB分析
	 * @return
	 */
	public ToServiceAnalyseDto queryServceAnalyseCSBMon(){
		List<ToServiceAnalyseDto> lists =  servFlexMonitor.findServiceAnalyseDtosMon();
		
		long busiMoSum = 0 ;                           //ESB服务数
		long busiMoAvg = 0 ;  				//ESB服务占比
		long requestTimes = 0 ;                //请求次数
		long responseTimes = 0 ;               //响应次数
		// An empty list leaves all four totals at 0. busiMoAvg is summed like the other three
		// rather than averaged, so rows holding 3 and 5 give 8.
		for (ToServiceAnalyseDto serviceAnalyseDto : lists) {
			busiMoSum += serviceAnalyseDto.getBusiMoSum();
			busiMoAvg += serviceAnalyseDto.getBusiMoAvg();
			requestTimes += serviceAnalyseDto.getRequestTimes();
			responseTimes += serviceAnalyseDto.getResponseTimes();
		}
		
		// This uses the count constructor, so the rates and times in the result are 0. The result
		// is stamped with the current time rather than any row's time.
		ToServiceAnalyseDto analyseDto = new ToServiceAnalyseDto(busiMoSum,busiMoAvg,requestTimes,responseTimes,new Date());
		return analyseDto ;
	}
	
	//<p>Description: 服务拓朴 cSB分析 </p>
	public ToServiceAnalyseDto queryServceAnalyseCSB(){
			List<ToServiceAnalyseDto> lists =  servFlexMonitor.findServiceAnalyseDtos();

			long csbAchieveMaxTime = 0 ;    //CSB最大响应时间
			long csbAchieveMinTime = 0 ;     //CSB最小响应时间
			long busiServMaxTime = 0 ;    //ESB最大响应时间 父服务
			long busiServMinTime = 0 ;     //ESB最小响应时间 父服务
			long busiServAvgTime = 0 ;    //ESB平均响应时间 父服务
			double failureRate = 0 ;      //请求响应失败率
			// count divides the summed average times and failure rates.
			double count = lists == null ? 0 : lists.size();   //父服务总数
			Date updateTime = null ;   //更新时间
			// This flag marks the first row so that both minima start from that row's value.
			// Starting from the initial 0 would keep each minimum at 0 whenever all rows are
			// positive.
			boolean first = true ;
		
			for (ToServiceAnalyseDto serviceAnalyseDto : lists) {
				// Maxima and minima are taken across rows; average times and failure rates are summed
				// here and divided by count after the loop.
				csbAchieveMaxTime = Math.max(csbAchieveMaxTime, serviceAnalyseDto.getCsbAchieveMaxTime());    //CSB最大响应时间
				csbAchieveMinTime = first ? serviceAnalyseDto.getCsbAchieveMinTime() : Math.min(csbAchieveMinTime, serviceAnalyseDto.getCsbAchieveMinTime());
				// The maxima start at 0, so a result is never below 0.
				busiServMaxTime = Math.max(busiServMaxTime, serviceAnalyseDto.getBusiServMaxTime());
				busiServMinTime = first ? serviceAnalyseDto.getBusiServMinTime() : Math.min(busiServMinTime, serviceAnalyseDto.getBusiServMinTime());
				busiServAvgTime += serviceAnalyseDto.getBusiServAvgTime();
				failureRate += serviceAnalyseDto.getFailureRate();
				// This is overwritten on each pass, so the summary carries the last row's update
				// time, or null when the list is empty.
				updateTime = serviceAnalyseDto.getUpdateTime();
				first = false ;
			}
			// Skipping the division when there are no rows keeps failureRate at 0 instead of the
			// NaN that 0.0/0.0 would give.
			if (count > 0) {
				// Dividing the long sum by the double count gives a double, which Math.round turns
				// back into a long. For example, average times of 10 and 15 over 2 rows give 12.5,
				// which rounds to 13, and failure rates of 0.1 and 0.3 give 0.2.
				busiServAvgTime = Math.round(busiServAvgTime / count);
				failureRate = failureRate / count;
			}
			
			// This uses the null-tolerant constructor, so the counts, successRate and
			// csbAchieveAvgTime stay 0 in the summary.
			ToServiceAnalyseDto analyseDto = new ToServiceAnalyseDto(failureRate,csbAchieveMaxTime,csbAchieveMinTime,busiServMaxTime,busiServMinTime,busiServAvgTime,updateTime);
			return analyseDto ;
	}
	
	/**
	 * 根据服务获取可以提供该服务的服务分配方
	 * @param servId
	 * @return
	 */
	public List queryCanOfferServMan(Long servId){
		return servFlexMonitor.findCanOfferServman(servId);
	}
	
	/**
	 * 根据服务分配方获取所有相关服务
	 * @param servManId
	 * @return
	 */
	public List<ToServiceDto> queryAllServiceDtosByServmanId(Long servManId) {
		return servFlexMonitor.findAllServicesDtosByServmanId(servManId);
	}

	public IServFlexMonitor getServFlexMonitor() {
		return servFlexMonitor;
	}

	public void setServFlexMonitor(IServFlexMonitor servFlexMonitor) {
		this.servFlexMonitor = servFlexMonitor;
	}

	/**
	 * 服务分配方拓朴 告警
	 * @return
	 */
	public List<AlarmsTopoDto> queryAlarms(List<Integer> servList, List<Integer> servManList) {
		return null;
	}
	
	public List findAtomSer(Long servId) {
		return servFlexMonitor.findAtomSer(servId);
	}

	public IServAffordManService getServAffordManService() {
		return servAffordManService;
	}

	public void setServAffordManService(
			IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}

	
}
