/*
 * Scheduled entry point for automatic message resending: each run builds a fresh ResendTools from
 * the three injected services and hands it preDate, so no ResendTools state carries over between
 * runs.
 */
package cn.com.evnovel.tsaip.register.biz.job;

import cn.com.evnovel.tsaip.common.biz.IAlarmService;
import cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自启动重投
 *
 */
public class ResendJob {
	private Logger log = LoggerFactory.getLogger(ResendJob.class);

	private IServVersionService servVersionService;
	private IAlarmService alarmService;
	private IMsgResendService msgResendService;
	
	/**
	 * Passed unchanged to aotuResend, which uses it to select the records to resend; it stays null
	 * unless setPreDate is called.
	 */
	private Date preDate;

	public void run(){
		log.info("定时重投任务开始");
		ResendTools rt = new ResendTools(servVersionService,alarmService,msgResendService);
		// aotuResend starts its threads and returns without waiting, so the end log marks the
		// dispatch, not the end of resending.
		rt.aotuResend(preDate);
		log.info("定时重投任务结束");
	}

	public IServVersionService getServVersionService() {
		return servVersionService;
	}

	public void setServVersionService(IServVersionService servVersionService) {
		this.servVersionService = servVersionService;
	}

	public IAlarmService getAlarmService() {
		return alarmService;
	}

	public void setAlarmService(IAlarmService alarmService) {
		this.alarmService = alarmService;
	}
	
	public void setMsgResendService(IMsgResendService msgResendService) {
		this.msgResendService = msgResendService;
	}

	public Date getPreDate() {
		return preDate;
	}

	public void setPreDate(Date preDate) {
		this.preDate = preDate;
	}

}
