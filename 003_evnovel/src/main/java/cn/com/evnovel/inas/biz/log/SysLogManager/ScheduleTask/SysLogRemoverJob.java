/*
 * Quartz job that, each time it fires, asks the handler from LogServiceProvider to delete system
 * logs older than the fixed 40 days.
 */
package cn.com.evnovel.inas.biz.log.SysLogManager.ScheduleTask;

import cn.com.evnovel.inas.biz.log.LogServiceProvider;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * @ClassName: SysLogRemoverJob.java
 * @Description: 清除指定天数以前的系统日志
 */
public class SysLogRemoverJob implements Job {
    private static final Integer day = 40 ;

	public void execute(JobExecutionContext context) throws JobExecutionException {
		LogServiceProvider.getSysLogHandler().removeWithDay(day);
	}

}
