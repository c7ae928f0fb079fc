/*
 * Quartz job that looks up the srpHearBeatReportService bean through JobContextProvider on every
 * firing and calls its run method. Unchecked exceptions from run leave execute unhandled.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.oip.Srp.webservcie.SrpHearBeatReportService;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SrpHearBeatReportJob implements Job {

	@Override
	public void execute(JobExecutionContext ex) throws JobExecutionException {
		SrpHearBeatReportService pingTask = (SrpHearBeatReportService) JobContextProvider
				.getBean("srpHearBeatReportService", SrpHearBeatReportService.class);
		pingTask.run();
	}

}
