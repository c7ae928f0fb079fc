/*
 * Quartz job whose execute calls addUp on the flux statistics service; each job instance builds
 * its own service object in a field initializer.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

import cn.com.evnovel.tsaip.esb.plugin.flux.biz.impl.FluxStaticsticsServiceImpl;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 流量控制统计数据累加定时任务
 *定时任务主要是对PLUGIN中的流量控制进行进行累加
 */
public class FluxStatisticsQuartzTask implements Job {

	private IFluxStatisticsService fss = new FluxStaticsticsServiceImpl();
	/**
	 * 累加统计数据累加
	 */
	public void execute(JobExecutionContext arg0) throws JobExecutionException {
		fss.addUp();
	}

}
