/*
 * Runs once after a resend: it sleeps for the configured delay, then asks IServVersionService
 * whether the message with the dto's CSB id was resent successfully. On success the message state
 * is set to 1. On failure, and only for automatic resends, the state is set to 101 once the next
 * count would exceed the allowed resend times, and an alarm is sent. isConnServResend decides
 * whether the alarm data comes from the ESB service definition or from the connection service
 * registry.
 */
package cn.com.evnovel.tsaip.msgresend.biz.impl;

import cn.com.evnovel.common.util.AlarmSendUtil;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Srp.biz.impl.ServRegServiceImpl;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

/**
 * 重投后结果检查线程
 *
 */
public class ResendResultCheckThread implements Runnable {

	private IServVersionService servVersionService;

	private ServResendDto servResendDto;

	private boolean needUpdateAipMessageState101;
	
    private boolean isConnServResend;

	public ResendResultCheckThread(IServVersionService servVersionService,
			ServResendDto servResendDto, boolean needUpdateAipMessageState101,boolean isConnServResend) {
		this.servResendDto = servResendDto;
		this.servVersionService = servVersionService;
		this.needUpdateAipMessageState101 = needUpdateAipMessageState101;
		this.isConnServResend = isConnServResend;
	}

	@Override
	public void run() {
		Object obj = ConfigControl.getStConfigCache().getConfigValue("RESEND_CHECK_INTEVAL_TIME");
		// The config value is in minutes and defaults to 4 when absent; 4 gives 4 * 1000 * 60 =
		// 240000 ms of sleep.
		int intevalTime = obj==null ?4:StringUtil.getIntegerFrom(obj).intValue();
		try {
			Thread.sleep(intevalTime * 1000 * 60);
		} catch (InterruptedException e) {
			// An interrupt only ends the wait early; the status check below still runs.
			e.printStackTrace();
		}
		boolean resendSuccess = servVersionService.checkResendStatus(servResendDto.getCsbId());
		if (!resendSuccess) {
			// 超过预警次数，改状态为预警状态
			if (needUpdateAipMessageState101) {
				// With resendCount 2 and resendTiems 3, 2 + 1 = 3 is not greater than 3, so
				// nothing changes. At count 3 the test becomes 4 > 3, and the state moves to 101.
				if (servResendDto.getResendCount() + 1L > servResendDto.getResendTiems()) {
					servVersionService.upateMsgPersist(servResendDto.getId(), 101);
				    if(!isConnServResend){
						ServDefineBean servDefine = ESBServDefineInfoFinder
								.findServDefineBean(servResendDto.getServCode(),
										servResendDto.getReceiveSystem());
						
						// 发送预警信息
						AlarmSendUtil.sendResendAlarm(servDefine, servResendDto);
				   }else{
					   // The servRegService bean is cast to ServRegServiceImpl, so a bean of any
					   // other type makes this line throw ClassCastException.
					   ConnServReg servDefine =((ServRegServiceImpl)ApplicationContextProvider.getBean("servRegService"))
					                                                                   .getConnServRegDto(servResendDto.getServCode());
					   AlarmSendUtil.sendConnResndAlarm(servDefine, servResendDto);
				   }
				}
			}
		} else {// 重投成功
			servVersionService.upateMsgPersist(servResendDto.getId(), 1);
		}
	}
}
