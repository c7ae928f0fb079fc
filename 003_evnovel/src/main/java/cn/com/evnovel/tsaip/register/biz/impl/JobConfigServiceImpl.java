/*
 * Manages scheduled-job configuration by combining DAO persistence with scheduler control through
 * SchedulerTaskUtil. Deleting a config also stops its job, and stopping a job marks the stored
 * config as stopped. Restarting a job records its last start time only when the scheduler reports
 * success. Job codes are checked for existing use, and cron strings are validated with Quartz.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.inas.biz.scheduler.SchedulerTaskUtil;
import cn.com.evnovel.tsaip.register.biz.IJobConfigService;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.persistence.dao.JobConfigDao;
import cn.com.evnovel.tsaip.register.persistence.entity.JobConfig;

import java.text.ParseException;
import java.util.List;

import org.quartz.CronExpression;

public class JobConfigServiceImpl implements IJobConfigService{
	public JobConfigDao jobConfigDao;

	@Override
	public List<JobConfigDto> getAllJob() {
		return jobConfigDao.getAllJob();
	}
	@Override
	public void updateLastStartTime(long jobId){
		jobConfigDao.updateLastStartTime(jobId);
	}
	@Override
	public Page<JobConfigDto> findJob(Page<JobConfigDto> page, JobConfigDto dto){
		return jobConfigDao.findJob(page, dto);
	}
	@Override
	public long addJobConfig(JobConfig jobConfig){
		// The DAO returns the generated identifier as an Object, which is unboxed here as a Long.
		long id = (Long) jobConfigDao.save(jobConfig);
		return id;
	}
	@Override
	public void updateJobConfig(JobConfig jobConfig){
		jobConfigDao.update(jobConfig);
	}
	@Override
	public void deleteJobConfig(JobConfig jobConfig){
		// The row is deleted before stopJob runs, so if the delete is already visible, stopJob's
		// lookup finds nothing and only the scheduler stop takes effect.
		jobConfigDao.delete(jobConfig);
		stopJob(jobConfig.getJobCode());
	}
	public JobConfigDao getJobConfigDao() {
		return jobConfigDao;
	}
	public void setJobConfigDao(JobConfigDao jobConfigDao) {
		this.jobConfigDao = jobConfigDao;
	}
	@Override
	public boolean checkExpression(String cronExp) {
		try {
			CronExpression exp = new CronExpression(cronExp);
			exp = null;
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
	@Override
	public boolean checkJobCode(String jobCode) {
		List<JobConfig> list = jobConfigDao.getJobsByJobCode(jobCode);
		if(list.size()>0){
			return true;
		}
		return false;
	}
	@Override
	public String triggerJob(Long id) {
		JobConfigDto dto = getJobConfigDao().getJobConfigDto(id);
		boolean flag = SchedulerTaskUtil.restartJobs(dto);
		if(flag){
			updateLastStartTime(id);
			return "重启成功";
		}else{
			return "重启失败";
		}
	}
	@Override
	public String stopJob(String jobCode) {
		// On success, only the first config matching the code is set to status 0. On failure, the
		// stored status is left unchanged.
		boolean flag = SchedulerTaskUtil.stopJob(jobCode);
		if(flag){
			List<JobConfig> list = jobConfigDao.getJobsByJobCode(jobCode);
			if(list.size()>0){
				JobConfig jobConfig = list.get(0);
				jobConfig.setJobStatus(0L);
				updateJobConfig(jobConfig);
			}
			return "停止任务成功";
		}else{
			return "停止任务失败";
		}
	}
	@Override
	public JobConfigDto getJobConfigDto(Long id) {
		return jobConfigDao.getJobConfigDto(id);
	}
}
