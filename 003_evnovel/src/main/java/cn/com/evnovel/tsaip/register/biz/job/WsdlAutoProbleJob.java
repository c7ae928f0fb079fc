/*
 * Quartz job that, on each firing, fetches the wsdlAutoProbleService bean by name from
 * JobContextProvider and runs it, keeping no state of its own.
 */
package cn.com.evnovel.tsaip.register.biz.job;

import cn.com.evnovel.inas.service.JobContextProvider;
import cn.com.evnovel.tsaip.register.biz.IWsdlAutoProbleService;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class WsdlAutoProbleJob implements Job{

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		IWsdlAutoProbleService service = JobContextProvider.getBean("wsdlAutoProbleService", IWsdlAutoProbleService.class);
		service.run();
	}

}
