/*
 * At startup, loads the job configurations returned by getAllJob and hands the whole list to
 * SchedulerTaskUtil.startJob, logging before and after.
 */
package cn.com.evnovel.inas.biz.scheduler;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.service.init.Initializer;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SchedulerTaskInitializer implements Initializer {

    private Log logger = LogFactory.getLog(SchedulerTaskInitializer.class);

    @Override
    public void Initial() {
        logger.info("------------ 定时任务管理开始执行 --------------");

        List<JobConfigDto> jobs = SecurityServiceProvider.getJobConfigService().getAllJob();
        SchedulerTaskUtil.startJob(jobs);

        // This line is logged only after startJob returns. An exception from the service or from
        // startJob skips it.
        logger.info("------------ 定时任务初始化结束，健康的任务开始执行 --------------");

    }
}
