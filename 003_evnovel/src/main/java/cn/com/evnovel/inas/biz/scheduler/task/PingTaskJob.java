/*
 * Quartz job that resolves the schedulePingTask bean via JobContextProvider on each firing and
 * calls run, which performs one host ping pass.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class PingTaskJob implements Job{
	public void execute(JobExecutionContext ex) throws JobExecutionException {
		SchedulePingTask pingTask = (SchedulePingTask) JobContextProvider.getBean("schedulePingTask",
				SchedulePingTask.class);
		pingTask.run();
	}
}
