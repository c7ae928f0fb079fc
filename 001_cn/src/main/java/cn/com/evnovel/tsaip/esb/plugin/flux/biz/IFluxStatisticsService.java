package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

/**
 * ESB流量控制统计操作逻辑接口
 *
 */
public interface IFluxStatisticsService {

	/**
	 * 统计所有服务的流量控制信息
	 * 执行入库等操作
	 */
	public void addUp();
	
	
	/**
	 * 执行对某项服务的访问数据进行累加
	 * 
	 */
	public void addUp(long servId, String servCode);
	
	/**
	 * 定时查询服务生产者的WS地址
	 */
	public void addUpCsbCount();
}
