/*
 * Runs one pass of the scheduled interconnection resend. Each call of run builds a fresh
 * ConnResendTools from the three injected services and hands it preDate, logging a start and an
 * end line. The setters must supply the services and preDate before run is called, and run changes
 * neither of them.
 */
package cn.com.evnovel.tsaip.register.biz.job.conn;

import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* @Description: 定时重投任务
 */

public class ConnResendJob {

	private Logger log = LoggerFactory.getLogger(ConnResendJob.class);

	private IServVersionService servVersionService;

	private IServRegService servRegService;
	
	private IMsgResendService msgResendService;

	/**
	 * Handed unchanged to the resend query on every run to pick which pending resend records are
	 * due; nothing in this class updates it.
	 */
	private Date preDate;
	/**
	 * @Description: 启动定时重投任务
	 */
	public void run() {

		log.info("互联定时重投任务开始");

		// A new helper is built per run, so it uses whichever services are set at that moment.
		// aotuResend returns once its tasks are submitted, so the end log can appear while resends
		// are still running.
		ConnResendTools rt = new ConnResendTools(servVersionService, servRegService, msgResendService);

		rt.aotuResend(preDate);

		
		log.info("互联定时重投任务结束");
	}

	/**
	 * @return servVersionService
	 */
	public IServVersionService getServVersionService() {
		return servVersionService;
	}

	/**
	 * @param servVersionService 要设置的 servVersionService
	 */
	public void setServVersionService(IServVersionService servVersionService) {
		this.servVersionService = servVersionService;
	}

	/**
	 * @return servRegService
	 */
	public IServRegService getServRegService() {
		return servRegService;
	}

	/**
	 * @param servRegService 要设置的 servRegService
	 */
	public void setServRegService(IServRegService servRegService) {
		this.servRegService = servRegService;
	}

	/**
	 * @param msgResendService 要设置的 msgResendService
	 */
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
