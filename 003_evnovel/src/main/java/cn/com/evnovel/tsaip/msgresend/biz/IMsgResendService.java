/*
 * Declares three resend entry points, one per calling source, each returning whether the resend
 * succeeded, plus a flag setter.
 */
package cn.com.evnovel.tsaip.msgresend.biz;

import cn.com.evnovel.tsaip.register.dto.ServResendDto;

public interface IMsgResendService {

	boolean resend4Webservice(ServResendDto servResendDto);

	boolean resend4Page(ServResendDto servResendDto);

	boolean resend4Auto(ServResendDto servResendDto);
	
	void setIsConnServResend(boolean isConnServResend);
}
