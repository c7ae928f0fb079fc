/*
 * Declares one SOAP operation that takes an information string and returns a reply string.
 */
package cn.com.evnovel.oip.Scp.webservice;

import javax.jws.WebService;

@WebService
public interface ISrpSCReportService {

	/** 上发平台数据 **/
	public String reportSrpInfo(String srpInfo);

}
