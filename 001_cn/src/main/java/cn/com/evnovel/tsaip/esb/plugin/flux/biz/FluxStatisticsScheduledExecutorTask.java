/*
 * Runnable that carries one service id and code, set through the setters before it runs; run
 * passes them to addUp on the shared statistics service.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxStaticsticsServiceImpl;

/**
 * 流量控制线程池定时执行器
 *
 */
public class FluxStatisticsScheduledExecutorTask implements Runnable {
	private static final IFluxStatisticsService fss = new FluxStaticsticsServiceImpl();
	// 请求主体
	private long servId;
	private String servCode = "";
	private static final Object LOCK = new Object();
	/**
	 * 对该服务的访问数据进行累加
	 */
	public void run() {
		// 同步锁保证请求时序性
		synchronized (LOCK) {
			fss.addUp(servId,servCode);
		}
	}
	
	
	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}
}
