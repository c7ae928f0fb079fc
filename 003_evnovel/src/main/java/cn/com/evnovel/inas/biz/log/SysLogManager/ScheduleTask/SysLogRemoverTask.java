/*
 * Registers SysLogRemoverJob with the shared scheduler from CommonSchedulerContainer under a daily
 * cron trigger; any failure while scheduling is logged and run() returns early.
 */
package cn.com.evnovel.inas.biz.log.SysLogManager.ScheduleTask;

import cn.com.evnovel.inas.biz.scheduler.ITaskRunner;
import cn.com.evnovel.inas.service.util.CommonSchedulerContainer;

import org.apache.log4j.Logger;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;

/**
 * @ClassName: SysLogRemoverTask.java
 * @Description: 启动日志清理系统任务调度器的任务
 */
public class SysLogRemoverTask implements ITaskRunner {
	
	private static Logger logger = Logger.getLogger(SysLogRemoverTask.class);
	
	public void run() {
		logger.info("开始启动定时日志清理任务调度...");
		// Used as both the job name and the job group.
		String jobGroup = "SysLogRemoverTask";
		try {
			//取得Scheduler实例 
			Scheduler scheduler = CommonSchedulerContainer.getScheduler();
			//创建JobDetail对象，指定其name和group，以及要执行任务的类
			JobDetail jobDetail = new JobDetail(jobGroup, jobGroup, SysLogRemoverJob.class);
			//每天凌晨1点执行任务
			CronTrigger trigger = new CronTrigger( "MyTrigger-log" , null , "0 0 1 * * ?" );
			//使用scheduler的scheduleJob方法执行定时任务 
			scheduler.scheduleJob(jobDetail, trigger);
		} catch (Exception ex) {
			// Quartz rejects a job whose name and group are already stored, so a repeated run() on
			// one scheduler ends here.
			logger.error(ex.getMessage());
			ex.printStackTrace();
			logger.error("启动日志清理任务调度 -- 失败！");
			return;
		}
		logger.info("成功启动日志清理任务调度");
	}

}
