/*
 * Quartz entry point that, on each trigger firing, fetches the "atomServProbeTask" bean from
 * JobContextProvider and runs its probe pass on the calling scheduler thread.
 */
package cn.com.evnovel.oip.dcn.task;

import cn.com.evnovel.inas.service.JobContextProvider;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 原子服务探测定时任务Job
 */
public class AtomServProbeJob implements Job {
	public void execute(JobExecutionContext context) throws JobExecutionException {
		AtomServProbeTask AtomProbe = JobContextProvider.getBean("atomServProbeTask", AtomServProbeTask.class);
		AtomProbe.run();
	}

}
