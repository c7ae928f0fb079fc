/*
 * Quartz job that fetches the connHeartBeatService bean from JobContextProvider on every firing
 * and calls runHeart. Because the bean is looked up on each run, the job keeps no state between
 * firings.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.oip.Scp.biz.IConnHeartBeatService;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ConnHeartBeatJob implements Job {
	@Override
	public void execute(JobExecutionContext ex) throws JobExecutionException {
		IConnHeartBeatService pingTask = (IConnHeartBeatService) JobContextProvider
				.getBean("connHeartBeatService", IConnHeartBeatService.class);
		pingTask.runHeart();
	}
}
