/*
 * Declares a JAX-WS service that takes XML and returns a text reply.
 */
package cn.com.evnovel.inas.biz.scheduler.ws;

import javax.jws.WebService;

@WebService
public interface IResendService {
	public String resend(String xml);
}
