/*
 * Quartz job that measures the time since the trigger's previous firing and hands it to the
 * requestTimeoutService bean as its interval before running it.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.tsaip.monitor.biz.RequestTimeoutService;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ServRequestTimeoutCheckJob implements Job {
	
	@Override
	public void execute(JobExecutionContext ex) throws JobExecutionException {
		Date preDate = ex.getPreviousFireTime();
		// On the first firing there is no previous time, so preTime is now and the interval is
		// about 0 ms. A previous firing 60000 ms ago gives 60000.
		long preTime = preDate==null? new Date().getTime(): preDate.getTime();
		long nowTime = new Date().getTime();
		long between = nowTime - preTime;
		RequestTimeoutService task = (RequestTimeoutService) JobContextProvider.getBean("requestTimeoutService",
				RequestTimeoutService.class);
		task.setInterval(between);
		task.run();
	}

}
