/*
 * Starts a Quartz scheduler from StdSchedulerFactory that runs FluxStatisticsQuartzTask on a cron
 * trigger. task returns once the scheduler has started, and the job then runs on Quartz's own
 * threads.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import org.quartz.CronExpression;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

/**
 * 流量控制统计数据累加定时执行器。
 * 实例化一个异步执行的定时器，执行FluxStatisticsQuartzTask类型的任务
 *  
 */
public class FluxStatisticsQuartzTaskRule {
	/**
	 * 执行体，执行FluxStatisticsQuartzTask类型的任务，时间间隔为1秒。
	 */
	public void task() {
		SchedulerFactory schedulerFactory = null;
		Scheduler scheduler = null;
		try {
			schedulerFactory = new StdSchedulerFactory();
			scheduler = schedulerFactory.getScheduler();
			// new JobDetail（自定义的工作任务名，工作任务组,执行的工作任务Job）
			JobDetail jobDetail = new JobDetail("jobDetail2", "jobDetailGroup2",
					FluxStatisticsQuartzTask.class);
			// new CronTrigger (自定义的任务触发器名，任务触发器组 ）
			CronTrigger cronTrigger = new CronTrigger("cronTrigger",
					"triggerGroup2");
			// Quartz cron fields begin with seconds, so 0/1 fires at second 0 and every second
			// after it, once per second.
			CronExpression cexp = new CronExpression("0/1 * * * * ?");
			cronTrigger.setCronExpression(cexp);
			scheduler.scheduleJob(jobDetail, cronTrigger);
			scheduler.start();
		} catch (Exception e) {
			// Any scheduler or cron error is logged through ExceptionHandler and task returns
			// normally, so the caller gets no failure signal.
			ExceptionHandler.handle(this, e, "\u5b9a\u65f6\u7edf\u8ba1\u4efb\u52a1\u6267\u884c\u51fa\u9519");
		}
	}
}
