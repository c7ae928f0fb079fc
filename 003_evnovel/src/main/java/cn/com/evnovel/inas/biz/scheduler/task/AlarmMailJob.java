/*
 * Quartz job that, on each firing, looks up the alarmMailTask bean through JobContextProvider and
 * runs it on the scheduler thread. The job context is not read.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.tsinms.mail.AlarmMailTask;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class AlarmMailJob implements Job {

	
	@Override
	public void execute(JobExecutionContext arg0) throws JobExecutionException {
		 AlarmMailTask task = JobContextProvider.getBean("alarmMailTask", AlarmMailTask.class);
		 task.run();
	}

}
