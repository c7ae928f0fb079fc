/*
 * Runnable that, on each run, calls addUpCsbCount on one statistics service shared by every
 * instance.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxStaticsticsServiceImpl;

/**
 * 流量控制实时统计定时任务，定时查询服务生产者的WS地址
 */
public class CsbStatisticsScheduleExecutorTask implements Runnable {

	private static final IFluxStatisticsService fss = new FluxStaticsticsServiceImpl();
	
	public void run() {
		fss.addUpCsbCount();
	}

}
