/*
 * Probes each registered service's WSDL address and raises an alarm for any that does not answer
 * as reachable, then records the run's start time in the job configuration table. wsdlProbeRun
 * drives the loop through urlProbe and ends with the start-time update. reScheduleJob separately
 * reads the JOB_WSDL_PROBE strategy through getCronExpressionFromDB and pauses, resumes or
 * re-times wsdlprobeCronTrigger to match it. All three collaborators arrive through setters, so
 * they must be set before any method runs.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.springframework.scheduling.quartz.CronTriggerBean;

/**
 * wsdl粒度探测
 *
 */
public class WsdlProbeServiceImpl {
	
	private  IServDefineService servDefineService;
	private  IAlarmService alarmService;
	private Scheduler scheduler;
	
	/**
	 * wsdl地址探测，并记录本次任务的启动时间
	 */
	public void wsdlProbeRun() {
		List list = servDefineService.findwsdlProbe();		
		// The time is taken before any probing, so the stored value marks when the run began, not
		// when it ended.
		String lastStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		for(int i=0;i<list.size();i++){
			ServDefineProbeDto servDefineProbeDto = (ServDefineProbeDto)list.get(i);
			urlProbe(servDefineProbeDto);
			System.out.println("wsdl粒度探测，进行wsdl地址连接探测：第"+i+"次探测");
		}
		// The formatted start time is spliced into the SQL text, so the update only matches
		// if that text fits the yyyy-MM-dd hh24:mi:ss pattern.
		String sql = "update job_config  t set t.job_lasttime_startup = to_date('" +
				lastStart + "','yyyy-MM-dd hh24:mi:ss') where t.job_code = " +
						"'JOB_WSDL_PROBE'";
		try {
			// A failed update is only printed; the alarms already raised by the probes stay in
			// place.
			servDefineService.update(sql);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 访问地址探测方法 指定URL地址,判断是否可以正常访问。
	 */
	public void urlProbe(ServDefineProbeDto servDefineProbeDto){
		String url = servDefineProbeDto.getServPrivateUrl();
		// Stays empty when validateUrl throws, and the empty text then counts as unreachable and
		// raises the alarm below.
		String str = "";
		try{
		    str = servDefineService.validateUrl(url+"?wsdl");
		}catch(RuntimeException e1){
			e1.printStackTrace();
		}
		// Only this exact reply text, after trimming, counts as success; any other reply,
		// including an error message, raises an alarm.
		if(!str.trim().equals("地址可以正常访问")){
			try{    			
				Alarms alarmInfo = new Alarms();
				alarmInfo.setDetail("[接入系统]"+servDefineProbeDto.getServManName()+" [服务] "+servDefineProbeDto.getServName()+" [异常]当前服务不可用");
				// The service id serves as both the parent instance and the alarm id, and the
				// definition id as the instance, so alarms for one service carry the same alarm
				// id.
				alarmInfo.setFatherinstanceid(servDefineProbeDto.getServId());
				alarmInfo.setInstanceid(servDefineProbeDto.getServDefineId());
				alarmInfo.setAlarmlevelkey("1");
				alarmInfo.setGategorykey("2");
				alarmInfo.setRestypeid(0L);
				alarmInfo.setCauseid(0L);
				alarmInfo.setAlarmtypekey("1");
				alarmInfo.setOrgintime(new Date());
				alarmInfo.setRepeattimes(1L);
				alarmInfo.setState(1L);
				alarmInfo.setNettypeid(1L);
				alarmInfo.setAlarmid(servDefineProbeDto.getServId());
				alarmService.handle(alarmInfo);

				
			}catch(IllegalArgumentException e){
				e.printStackTrace();
			}catch (RuntimeException e) { 
	        	e.printStackTrace();
			}
		}		
	}
	
	/**
	 * 获取修改后的定时策略
	 */
	public String getCronExpressionFromDB(){
		String JobStartStrategy = "";
		String key = "JOB_WSDL_PROBE";
		JobConfigDto dto = new JobConfigDto();
		dto.setJobCode(key);
		List<JobConfigDto> list = servDefineService.findJobStartStrategy(dto);
		if(list != null && list.size() > 0){
			// Only the first matching row is used; a null list, an empty list or a null strategy
			// all give an empty string, which reScheduleJob treats as a request to pause.
			JobStartStrategy = list.get(0).getJobStartStrategy()==null?"":list.get(0).getJobStartStrategy().toString(); 
		}
		return JobStartStrategy;
	}
	
	/**
	 * 重新设定调度
	 * @throws ParseException 
	 * @throws SchedulerException 
	 */
	public void reScheduleJob() throws SchedulerException, ParseException{
		CronTriggerBean trigger = (CronTriggerBean)scheduler.getTrigger("wsdlprobeCronTrigger", Scheduler.DEFAULT_GROUP);
		String dbCronExpression = getCronExpressionFromDB();
		String originConExpression = trigger.getCronExpression();
		// An empty strategy pauses the trigger and returns before the expressions are compared, so
		// the old cron expression stays on the paused trigger.
		if(dbCronExpression.trim().equals("")){
			scheduler.pauseTrigger("wsdlprobeCronTrigger", Scheduler.DEFAULT_GROUP);
			return;
		}else{
			int state = scheduler.getTriggerState("wsdlprobeCronTrigger", Scheduler.DEFAULT_GROUP);
			// Any state other than 0 resumes the trigger before re-timing, so a strategy restored
			// after an empty one makes the trigger fire again.
			if(state!=0){
				scheduler.resumeTrigger("wsdlprobeCronTrigger", Scheduler.DEFAULT_GROUP);
			}
		}
		// The case-insensitive compare means a strategy that differs only in letter case causes no
		// reschedule.
		if (!originConExpression.equalsIgnoreCase(dbCronExpression)) {
			//修改调度时间
			trigger.setCronExpression(dbCronExpression); 
			
			// Replaces the stored trigger under the same name and group with the one carrying the
			// new expression.
			scheduler.rescheduleJob("wsdlprobeCronTrigger", Scheduler.DEFAULT_GROUP, trigger);
			System.out.println("wsdl定时任务策略修改成功");
		}
	}

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public void setServDefineService(IServDefineService servDefineService) {
		this.servDefineService = servDefineService;
	}

	public void setAlarmService(IAlarmService alarmService) {
		this.alarmService = alarmService;
	}

}
