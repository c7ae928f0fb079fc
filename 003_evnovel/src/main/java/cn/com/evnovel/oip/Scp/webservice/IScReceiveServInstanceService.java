/*
 * Declares one SOAP operation that takes a report string, returns a string and may throw.
 */
package cn.com.evnovel.oip.Scp.webservice;

import javax.jws.WebService;

@WebService
public interface IScReceiveServInstanceService {
	public String crossDomainMsgCountCheckReport(String servInstanceReport) throws Exception;
}
