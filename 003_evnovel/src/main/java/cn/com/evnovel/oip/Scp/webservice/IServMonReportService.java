/*
 * Declares one SOAP operation that takes a report string and returns a reply string.
 */
package cn.com.evnovel.oip.Scp.webservice;

import javax.jws.WebService;

@WebService
public interface IServMonReportService {

	/** 接受平台的状态信息 **/
	public String receiveResportServMon(String servMonReport);

}
