package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.persistence.entity.JobConfig;

import java.util.List;

/*
 * 定时任务管理：查询、新增、删除、修改、立即执行、停止定时任务
 */
public interface IJobConfigService {
	/**
	 * 获取定时任务列表
	 * @return
	 */
	public List<JobConfigDto> getAllJob();
	
	/**
	 * 修改最后启动时间
	 * @param id
	 */
	public void updateLastStartTime(long id);
	
	/**
	 * 分页查询定时任务
	 * @param page
	 * @return
	 */
	public Page<JobConfigDto> findJob(Page<JobConfigDto> page, JobConfigDto job);
	
	/**
	 * 保存定时任务
	 * @param job
	 * @return
	 */
	public long addJobConfig(JobConfig job);
	
	/**
	 * 修改定时任务
	 * @param job
	 */
	public void updateJobConfig(JobConfig job);
	
	/**
	 * 删除定时任务
	 * @param job
	 */
	public void deleteJobConfig(JobConfig job);
	
	/**
	 * 校验CRON表达式的正确性
	 * @param expression
	 * @return
	 */
	public boolean checkExpression(String expression);
	
	/**
	 * 校验jobCode是否重复
	 * @param jobCode
	 * @return
	 */
	public boolean checkJobCode(String jobCode);
	
	/**
	 * 手动执行定时任务
	 * @param jobId
	 * @return
	 */
	public String triggerJob(Long jobId);
	
	/**
	 * 停止定时任务
	 * @param jobId
	 * @return
	 */
	public String stopJob(String jobId);
	
	/**
	 * 获取定时任务详情
	 * @param jobId
	 * @return
	 */
	public JobConfigDto getJobConfigDto(Long jobId);
}
