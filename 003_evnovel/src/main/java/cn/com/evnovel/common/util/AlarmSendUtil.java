/*
 * Builds an Alarms record saying a resend failed after the retry limit was exceeded, and hands it
 * to the alarm service bean. The two entry points differ only in where the name and ids come from,
 * a service definition or a connection service registration; every constant field is set
 * identically in both.
 */
package cn.com.evnovel.common.util;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.tsaip.common.biz.impl.AlarmServiceImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

import java.util.Date;

/**
 * 
 * 
 * 告警发送工具类
 * 
 *
 */
public class AlarmSendUtil {
	public static void sendResendAlarm( ServDefineBean dto , ServResendDto resendDto ){
		Alarms alarmInfo = new Alarms();
  		// The detail text joins the resend record's CSB id and the service name by string
  		// concatenation, so a null getter result shows up as the word null.
  		alarmInfo.setDetail("[CsbID]"+resendDto.getCsbId()+" [服务] "+dto.getServName()+" [异常]重投没有成功，重投次数超过上限");
		alarmInfo.setFatherinstanceid(dto.getServManId());
		alarmInfo.setInstanceid(dto.getServId());
		alarmInfo.setAlarmlevelkey("1");
		alarmInfo.setGategorykey("2");
		alarmInfo.setRestypeid(0L);
		alarmInfo.setCauseid(0L);
		alarmInfo.setAlarmtypekey("1");
		alarmInfo.setOrgintime(new Date());
		alarmInfo.setRepeattimes(1L);
		alarmInfo.setState(1L);
		alarmInfo.setNettypeid(1L);
		alarmInfo.setAlarmid(dto.getServId());
  		// The bean registered as alarmService is cast to the implementation class, so a bean of
  		// any other type there throws ClassCastException.
  		AlarmServiceImpl alarmService = (AlarmServiceImpl)ApplicationContextProvider.getBean("alarmService");  	
  		alarmService.handle(alarmInfo);
	}
	
	public static void sendConnResndAlarm( ConnServReg servDefine , ServResendDto resendDto ){
		Alarms alarmInfo = new Alarms();
  		alarmInfo.setDetail("[CsbID]"+resendDto.getCsbId()+" [服务] "+servDefine.getConnServName()+" [异常]重投没有成功，重投次数超过上限!");
		// Both father instance id and instance id take the connection service id here, whereas
		// sendResendAlarm uses the managing service id as father.
		alarmInfo.setFatherinstanceid(servDefine.getConnServId());
		alarmInfo.setInstanceid(servDefine.getConnServId());
		alarmInfo.setAlarmlevelkey("1");
		alarmInfo.setGategorykey("2");
		alarmInfo.setRestypeid(0L);
		alarmInfo.setCauseid(0L);
		alarmInfo.setAlarmtypekey("1");
		alarmInfo.setOrgintime(new Date());
		alarmInfo.setRepeattimes(1L);
		alarmInfo.setState(1L);
		alarmInfo.setNettypeid(1L);
		alarmInfo.setAlarmid(servDefine.getConnServId());
  		AlarmServiceImpl alarmService = (AlarmServiceImpl)ApplicationContextProvider.getBean("alarmService");  	
  		alarmService.handle(alarmInfo);
	}
}
