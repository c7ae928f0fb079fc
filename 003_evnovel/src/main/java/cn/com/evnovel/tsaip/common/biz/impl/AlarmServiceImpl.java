/*
 * Sends one alarm record to a remote alarm service over RMI. On every call, handle builds a new
 * Spring RmiProxyFactoryBean for IRemoteService, initialises it, and passes the alarm to
 * alarmHandler on the proxy. Any failure goes to ExceptionHandler, so the caller gets no error.
 * main fills a sample alarm and sends it through the same path.
 */
package cn.com.evnovel.tsaip.common.biz.impl;

import cn.com.evnovel.alarm.server.rmi.IRemoteService;
import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

import java.util.Date;

import org.springframework.remoting.rmi.RmiProxyFactoryBean;

public class AlarmServiceImpl implements IAlarmService {

	@Override
	public void handle(Alarms alarmInfo) {
		try {
			IRemoteService distributeCenterBO = null;
			RmiProxyFactoryBean rmiProxyFactoryBean = null;
			rmiProxyFactoryBean = new RmiProxyFactoryBean();
			rmiProxyFactoryBean.setServiceInterface(IRemoteService.class);
			// 告警服务的 RMI 地址取自业务字典
			rmiProxyFactoryBean.setServiceUrl(DictionaryFacade.getBusiName("RPC_ADDRESS", "ALARM_RMI"));
			// This must run after the interface and URL are set, because it builds the proxy that
			// getObject returns; without it getObject has no proxy yet.
			rmiProxyFactoryBean.afterPropertiesSet();
			// If getObject does not yield an IRemoteService (for example a null proxy), the alarm
			// is not sent and nothing is reported.
			if (rmiProxyFactoryBean.getObject() instanceof IRemoteService) {
				distributeCenterBO = (IRemoteService) rmiProxyFactoryBean.getObject();
				distributeCenterBO.alarmHandler(alarmInfo);
			}
		} catch (Exception e) {
			// Any exception, including a bad dictionary address or an RMI failure, stops here and
			// is not rethrown to the caller.
			ExceptionHandler.handle(this, e, "发送告警信息失败");
		}
	}

	/**
	 * A manual run that sends one alarm with fixed sample field values through handle.
	 */
	public static void main(String[] args) {
		IAlarmService as = new AlarmServiceImpl();
		Alarms alarmInfo = new Alarms();
		alarmInfo.setDetail(
				"[CsbID]sdfadfa1111111 [服务] 1101.SYNC-01.SynReq [异常]重投没有成功，重投次数超过上线");
		alarmInfo.setFatherinstanceid(1120L);
		alarmInfo.setInstanceid(1102L);
		alarmInfo.setAlarmlevelkey("1");
		alarmInfo.setGategorykey("3");
		alarmInfo.setRestypeid(0L);
		alarmInfo.setCauseid(0L);
		alarmInfo.setAlarmtypekey("1");
		alarmInfo.setOrgintime(new Date());
		alarmInfo.setRepeattimes(1L);// 重复次数为1
		alarmInfo.setState(1L);
		alarmInfo.setNettypeid(1L);
		as.handle(alarmInfo);
	}
}
