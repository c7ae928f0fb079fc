/*
 * java.util.TimerTask whose run calls addUp on its own flux statistics service; the Timer's
 * schedule sets how often it runs.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxStaticsticsServiceImpl;

import java.util.TimerTask;

/**
 * 流量控制统计数据累加定时器 对PLUGIN中的数据进行累加
 */
public class FluxStatisticsTimerTask extends TimerTask {
	/**
	 * 用于流量控制统计的操作逻辑实例
	 */
	private IFluxStatisticsService fss = new FluxStaticsticsServiceImpl();
	
	/**
	 * 调用流量控制统计业务逻辑实例的累加统计方法
	 */
	public void run() {
		fss.addUp();
	}

}
