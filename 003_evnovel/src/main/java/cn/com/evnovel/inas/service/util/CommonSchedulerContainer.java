/*
 * Holds one shared Quartz Scheduler in a static field; the synchronized getter creates it on first
 * use or after it has been shut down, and starts it if it has not started yet.
 */
package cn.com.evnovel.inas.service.util;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * 公用任务调度器容器，系统内共享同一个Quartz Scheduler实例
 */
public class CommonSchedulerContainer {

	private static Scheduler scheduler = null;

	/**
	 * 取得共享的Scheduler，首次调用(或原实例已关闭)时创建并启动
	 * @return 已启动的Scheduler
	 * @throws SchedulerException 创建或启动失败
	 */
	public static synchronized Scheduler getScheduler() throws SchedulerException {
		if (scheduler == null || scheduler.isShutdown()) {
			scheduler = StdSchedulerFactory.getDefaultScheduler();
		}
		if (!scheduler.isStarted()) {
			scheduler.start();
		}
		return scheduler;
	}
}
