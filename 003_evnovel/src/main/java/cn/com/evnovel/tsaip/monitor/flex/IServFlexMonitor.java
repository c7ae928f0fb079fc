package cn.com.evnovel.tsaip.monitor.flex;

import cn.com.evnovel.tsaip.monitor.dto.ServArdManCfgDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInkTrendExpDto;
import cn.com.evnovel.tsaip.monitor.dto.ServInvokeTrendDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServManDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceAnalyseDto;
import cn.com.evnovel.tsaip.monitor.dto.ToServiceDto;

import java.util.List;

/**
 * Query contract behind the monitor and topology managers.
 */
public interface IServFlexMonitor {

	/**
	 * @param conditionParam
	 * @return
	 */
	List<ServInvokeTrendDto> servIvkTrentQuery(ConditionParam conditionParam);
	
	/**
	 * @param conditionParam
	 * @return
	 */
	List<ServInkTrendExpDto> servInkTrentExpQuery(ConditionParam conditionParam);
	
	/**
	 * 查询可用服务分配方的列表
	 * @return
	 */
	List<ServArdManCfgDto> getServManCfgs();
	
	/**
	 * 查询服务分配方的的所有服务
	 * @param servManCfgId
	 * @return
	 */
	List<ServArdManRegDto> getServManRegs(Long servManCfgId);
	
	// 获取服务分配方
	List<ToServManDto> getServManDtos();

	// 根据服务分配方获取相关服务
	List<ToServiceDto> getServicesDtos(Long servManId);
	// 服务监控里查询 eims分析
	ToServiceAnalyseDto queryServiceAnalyseMon(String systemCode);
	// 服务拓朴 eims分析
	ToServiceAnalyseDto queryServiceAnalyse(String systemCode);
	
	// 服务监控里查询 CSB分析
	List<ToServiceAnalyseDto> findServiceAnalyseDtosMon();
	// service_topo服务拓朴查询 CSB分析
	List<ToServiceAnalyseDto> findServiceAnalyseDtos();
	
	/**
	  * <p>Description: 服务分配方下未提供的能力 </p>
	 */
	List findCanOfferServman(Long servId);
	

	/**
	 * 根据服务分配方获取所有相关服务
	 * @param servManId
	 * @return
	 */
	List<ToServiceDto> findAllServicesDtosByServmanId(Long servManId);
	
	/**
	 * @param fwxff
	 * @param fwtgf
	 * @param servId
	 * @param conditionParam
	 * @param dataField
	 * @return
	 */
	List<ServMonSearchDto> findServMonSearchData(String fwxff, String fwtgf, long servId,ConditionParam conditionParam,String dataField);
	
	
	/**
	 *接口：根据服务配置编号查询该服务配置的主要服务列表
	 * @return
	 */
	List<ServArdManRegDto> getServices(Long serManCfgId);
	
	
	/**
	 * 
	 * @param conditionParam
	 * @param dataField
	 * @param topN
	 * @param type
	 */
	List<ServMonSearchDto> findServTopData(ConditionParam conditionParam,String dataField, int topN, int type);


	
	/**
	 * @param conditionParam
	 * @param code
	 * @param servId
	 * @param dataField
	 * @param type
	 * @return
	 */
	List<ServMonSearchDto> findServMonpData(ConditionParam conditionParam, String code,
			long servId, String dataField, int type) ;
	
	/**
	  * <p>Description: 根据服务编号，查询相关原子服务 </p>
	 */
	List findAtomSer(Long servId);
	

}
