/*
 * Declares one SOAP operation that takes a report string, a DataHandler file and three further
 * strings, and returns a reply string.
 */
package cn.com.evnovel.oip.Scp.webservice;

import javax.activation.DataHandler;
import javax.jws.WebService;

@WebService
public interface IservRegSCService {

	public String reportServRegInfo(String servRegInfo, DataHandler file,
			String fileTrueName, String versionId, String fileDir);
}
