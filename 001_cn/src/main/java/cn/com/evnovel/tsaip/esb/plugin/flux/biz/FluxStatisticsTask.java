/*
 * Runnable that carries a service code and sender, set through the setters before it runs; run
 * passes them to the shared validate service's statistics method and discards its boolean result.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxCtrlValidatorServiceImpl;

/**
 * 流量控制线程池定时执行器
 *
 */
public class FluxStatisticsTask implements Runnable {
	/**
	 * 用于流量控制请求次数统计操作逻辑层实例
	 */
	private static final IFluxCtrlValidateService fcvs = 
			new FluxCtrlValidatorServiceImpl();
	// 请求主体
	/**
	 * 服务编码
	 */
	private String servCode = "";
	/**
	 * 生产者
	 */
	private String sender = "";
	/**
	 * 同步对象
	 */
	private static final Object LOCK = new Object();
	/**
	 * 执行请求次数统计
	 */
	public void run() {
		// 同步锁保证请求时序性
		synchronized (LOCK) {
			fcvs.statistics(servCode ,sender);
		}
	}

	public String getServCode() {
		return servCode;
	}

	/**
	 * 服务编码
	 * @param servCode 服务编码
	 */
	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String getSender() {
		return sender;
	}

	/**
	 * 生产者
	 * @param sender 生产者
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}

}
