/*
 * Quartz job that looks up the srpServMonReportService bean through JobContextProvider and runs
 * it. A ParseException from run is printed to standard error and swallowed, so the firing still
 * completes normally.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.oip.Srp.webservcie.SrpServMonReportService;

import java.text.ParseException;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SrpServMonReportJob implements Job {

	@Override
	public void execute(JobExecutionContext ex) throws JobExecutionException {
		SrpServMonReportService pingTask = (SrpServMonReportService) JobContextProvider
				.getBean("srpServMonReportService", SrpServMonReportService.class);
		try {
			pingTask.run();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
