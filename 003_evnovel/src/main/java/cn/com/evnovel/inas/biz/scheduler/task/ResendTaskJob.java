/*
 * Quartz job that chooses between two resend jobs. When the job data map's jobParam equals "conn",
 * ignoring case, it runs the connResendJob bean; otherwise it runs the resendJob bean. Either way
 * it first passes on the trigger's previous fire time.
 */
package cn.com.evnovel.inas.biz.scheduler.task;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.tsaip.register.biz.job.ResendJob;
import cn.com.evnovel.tsaip.register.biz.job.conn.ConnResendJob;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ResendTaskJob implements Job {
	public void execute(JobExecutionContext ex) throws JobExecutionException {
		Object obj = ex.getJobDetail().getJobDataMap().get("jobParam");
		// Quartz returns null here on the first firing, and that null is handed to the resend job
		// as is.
		Date preDate = ex.getPreviousFireTime();
		// A missing jobParam falls through to the default resendJob.
		if(obj!=null && "conn".equals(((String)obj).toLowerCase())){
			ConnResendJob connResendTask = (ConnResendJob) JobContextProvider.getBean("connResendJob",
				ConnResendJob.class);
			connResendTask.setPreDate(preDate);
			connResendTask.run();
		}else{
			ResendJob resendTask = (ResendJob) JobContextProvider.getBean("resendJob",
					ResendJob.class);
			resendTask.setPreDate(preDate);
			resendTask.run();
		}
	}
}
