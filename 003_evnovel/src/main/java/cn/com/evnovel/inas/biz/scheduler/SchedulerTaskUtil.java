/*
 * Schedules, pauses and reschedules Quartz cron jobs described by JobConfigDto records, sharing
 * one lazily fetched Scheduler across every call. startJob and restartJobs both go through
 * createJob, which stores a JobDetail named by the job code and returns a matching CronTrigger in
 * group "DEFAULT" for the caller to schedule. stopJob and restartJobs look triggers up by that
 * same job code, so the code ties all operations together. Outcomes are written to the logger and
 * also published as platform log events, flag 0 for success and 1 for failure.
 */
package cn.com.evnovel.inas.biz.scheduler;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.util.GlobalLogEvent;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;

import java.text.ParseException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.springframework.scheduling.quartz.JobDetailBean;

public class SchedulerTaskUtil {

private static Log logger = LogFactory.getLog(SchedulerTaskInitializer.class);	
	
/**
 * Fetched from SecurityServiceProvider under the name "startQuartz" by whichever public method
 * runs first, then reused by all later calls.
 */
private static Scheduler scheduler = null;

public static void startJob(final List<JobConfigDto> jobs)
{
	if(scheduler == null)
		scheduler = SecurityServiceProvider.getSchedulerFactoryBean("startQuartz");
	for(int i=0;i<jobs.size();i++)
	{
		
		JobConfigDto dto = jobs.get(i);
		// Only jobs with a nonzero status are scheduled; a status of 0 skips the job with no log
		// at all.
		if(dto.getJobStatus() != 0)
		{
			// A null trigger means createJob already sent its own failure event, so this failure
			// produces a second event.
			CronTrigger tt = createJob(dto);
			if(tt == null )
			{
				logger.error("[定时任务创建失败]-->名称为 "+ dto.getJobName() + " 的任务不会启动");
				sendLog(dto.getJobCode(),"[定时任务创建]-->名称为 "+ dto.getJobName() + " 的任务创建失败",1);
				continue;
			}
			else
			{
				try {
					scheduler.scheduleJob(tt);
					sendLog(dto.getJobCode(),"[定时任务创建]-->名称为 "+ dto.getJobName() + " 的任务创建成功",0);
					logger.info("名称为 "+ dto.getJobName() + " 的定时任务启动成功");	
				} catch (SchedulerException e) {
					logger.error("[定时任务启动失败]-->[任务]"+dto.getJobName()+ "[启动失败]");
					sendLog(dto.getJobCode(),"[定时任务创建]-->名称为 "+ dto.getJobName() + " 的任务创建失败",1);
					e.printStackTrace();
				}
			}	
		}
	}
}

public static boolean stopJob(final String jobCode)
{
	if(scheduler == null)
		scheduler = SecurityServiceProvider.getSchedulerFactoryBean("startQuartz");
	try {
		// Lookup uses the job code in group "DEFAULT", the same names createJob gives each
		// trigger.
		if(scheduler.getTrigger(jobCode, "DEFAULT")==null)
		{
			logger.error("[定时任务关闭失败]-->要关闭的编码为 "+ jobCode + " 的任务没有找到");
			sendLog(jobCode,"[定时任务关闭]-->要关闭的编码为 "+ jobCode + " 的任务没有找到,关闭操作失败",1);
			return false;
		}
		CronTrigger tt = (CronTrigger) scheduler.getTrigger(jobCode, "DEFAULT");
		// Pausing leaves the job and trigger registered, so a later restartJobs for this code
		// finds the trigger and takes the reschedule branch.
		scheduler.pauseTrigger(tt.getName(),"DEFAULT");
	} catch (SchedulerException e) {
		logger.error("[定时任务关闭失败]-->[任务编码]"+jobCode);
		e.printStackTrace();
		return false;
	}
	logger.info("编码为 "+ jobCode + " 的定时任务成功关闭");
	sendLog(jobCode,"[定时任务关闭]-->编码为 "+ jobCode + " 的定时任务成功关闭",0);
	return true;
}

public static boolean restartJobs(final JobConfigDto dto)
{
	if(scheduler == null)
		scheduler = SecurityServiceProvider.getSchedulerFactoryBean("startQuartz");
	try {
		// With no trigger under this code, the job is built and scheduled from scratch; otherwise
		// only its cron expression is replaced.
		if(scheduler.getTrigger(dto.getJobCode(), "DEFAULT")==null)
		{
			CronTrigger tt = createJob(dto);
			if(tt == null)
			{
				logger.error("[定时任务创建失败]-->名称为 "+ dto.getJobName() + " 的任务不会启动");
				return false;
			}
			else
			{
				try {
					scheduler.scheduleJob(tt);
					logger.info("名称为 "+ dto.getJobName() + " 的定时任务启动成功");	
				} catch (SchedulerException e) {
					logger.error("[定时任务启动失败]-->[任务]"+dto.getJobName()+ "[启动失败]");
					sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务启动失败",1);
					e.printStackTrace();
					return false;
				}
			}
		}
		else
		{
			CronTrigger tt = (CronTrigger) scheduler.getTrigger(dto.getJobCode(), "DEFAULT");
			// A malformed expression throws ParseException here, caught below before rescheduleJob
			// runs.
			tt.setCronExpression(dto.getJobStartStrategy());
			scheduler.rescheduleJob(tt.getName(), "DEFAULT", tt);
		}
	} catch (SchedulerException e) {
		logger.error("[定时任务重启失败]-->[任务编码]"+dto.getJobCode());
		sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务启动失败",1);
		e.printStackTrace();
		return false;
	} catch (ParseException e) {
		logger.error("[定时任务重启失败]-->[任务编码]"+dto.getJobCode()+"[设置执行策略脚本错误]");	
		sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务启动失败,设置执行策略脚本错误",1);
		e.printStackTrace();
		return false;
	}
	logger.info("编码为 "+ dto.getJobCode() + " 的定时任务成功重启");
	sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务启动成功",0);
	return true;
}


private static CronTrigger createJob(final JobConfigDto dto)
{
	JobDetail jdetail = new JobDetailBean();
	jdetail.setName(dto.getJobCode());
	// The job parameter reaches the job class through its JobDataMap under the key "jobParam".
	jdetail.getJobDataMap().put("jobParam",dto.getJobParam());
	Class clazz = null;
	try
	{
		String className = dto.getJobExecClass4Busin();
		// An unknown class name aborts before anything is added to the scheduler.
		clazz = Class.forName(className);
	}
	catch(ClassNotFoundException e)
	{
		logger.error("[定时任务启动失败]-->[任务]"+dto.getJobName()+ "[提供类错误]" + dto.getJobExecClass4Busin());
		sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务启动失败",1);
		e.printStackTrace();
		
		return null;
	}
	jdetail.setJobClass(clazz);
	try {
		// Passing true replaces any job already stored under the same name.
		scheduler.addJob(jdetail, true);
	} catch (SchedulerException e) {
		logger.error("[定时任务启动失败]-->[任务]"+dto.getJobName()+ "[执行scheduler.addJob错误]");
		sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务执行scheduler.addJob错误",1);
		e.printStackTrace();
		return null;
	}
	CronTrigger tt = new CronTrigger(dto.getJobCode(), "DEFAULT", jdetail.getName(), "DEFAULT");
	try {
		// If this parse fails, the job detail added above stays stored without a trigger.
		tt.setCronExpression(dto.getJobStartStrategy());
	} catch (ParseException e) {
		logger.error("[定时任务启动失败]-->[任务]"+dto.getJobName()+ "[设置执行策略表达式错误]");
		sendLog(dto.getJobCode(),"[定时任务启动]-->名称为 "+dto.getJobName()+" 的定时任务设置执行策略表达式错误",1);
		e.printStackTrace();
		return null;
	}
	return tt;
}

/**
 * flag carries the caller's outcome, 0 for success and 1 for failure, while the platform log flag
 * is fixed at 3 for every message sent here.
 */
private static void sendLog(String jobCode,String msg,long flag){
	PlatformLog log = new PlatformLog();
	log.setPlatformCode(jobCode);
	log.setPlatformLogContent(msg);
	log.setPlatformLogFlag(3L);
	log.setFlag(flag);

	GlobalLogEvent event = new GlobalLogEvent("日志操作", log);
	
	ApplicationContextProvider.sendEvent(event);
	
}
}
