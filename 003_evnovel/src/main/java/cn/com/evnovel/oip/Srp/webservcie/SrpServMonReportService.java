/*
 * Reports service monitoring records to the URL under SERV_MON_REPORT_WS_URL. run asks the
 * injected IServRegService for the last report time, fetches records from that time, converts them
 * to XML and sends them through a newly built CXF proxy. Only a response whose XPath-extracted
 * value is SUCCESS, in any letter case, moves the stored report time forward to the latest
 * analysis end time in the batch. The IServRegService must be set through its setter before run is
 * called.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.oip.Scp.webservice.IServMonReportService;
import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SrpServMonReportService {
	private Logger log = LoggerFactory.getLogger(SrpServMonReportService.class);
	private IServRegService servRegService;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public void run() throws ParseException {
		log.info("[服务状态上报]准备发送数据");
		
		//获取上次上报时间
		
		Date startDate = servRegService.getLastReportTime();
		// With no stored time, the query starts from the current time.
		if(startDate == null){
			startDate = new Date();
		}
		 
		List<SrpServMonDto> list = servRegService.getServMonSrp(startDate);
		// An empty batch returns before any proxy is built, and the stored time stays unchanged.
		if(list.size() == 0 ){
			return;
		}
		String xml = OipCommonUtil.encapSrpServMon2Xml(list);

		// A proxy of the SCP's interface: the dynamic client compiles the WSDL's classes for
		// Java 6, which the compiler of JDK 17 refuses.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IServMonReportService.class);
		String responseXML = "";
			factory
					.setAddress(((String) ConfigControl.getStConfigCache()
							.getConfigValue("SERV_MON_REPORT_WS_URL") == null ? ""
							: (String) ConfigControl.getStConfigCache()
									.getConfigValue("SERV_MON_REPORT_WS_URL")));
			IServMonReportService client = (IServMonReportService) factory.create();

			try {
				responseXML = client.receiveResportServMon(xml);
				String response = OipCommonUtil.getXpathElement(responseXML);
				log.info("[服务状态上报]发送数据返回结果"+response);
				// Only a success reply moves the time. On any other reply, or on an exception
				// (caught and printed below), the next run starts from the same time.
				if(response.toUpperCase().equals("SUCCESS")){
					Date lastDate = null;
					// Keeps the latest end time in the batch. For example, end times 10:00, 10:05
					// and 10:02 leave lastDate at 10:05.
					for (SrpServMonDto dto : list) {
						if(lastDate == null){
							lastDate = dto.getAnalysisEndTime();
							continue;
						}
						lastDate = dto.getAnalysisEndTime().after(lastDate)?dto.getAnalysisEndTime():lastDate;
					}
					if(lastDate != null){
						servRegService.updateLastReportTime(lastDate);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	public String getPreTime(String sj1, int jj) { 
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	    String mydate1 = ""; 
	    try { 
	        Date date1 = format.parse(sj1); 
	        // Adds jj minutes at whole-second precision. For example, 12:00:00 with jj = 5 gives
	        // 12:05:00, and a negative jj moves the time back. A parse failure is swallowed, and
	        // the method then returns "".
	        long Time = (date1.getTime() / 1000) + jj*60; 
	        date1.setTime(Time * 1000); 
	        mydate1 = format.format(date1); 
	    } catch (Exception e) { } 
	    return mydate1; 
	} 
	
	public IServRegService getServRegService() {
		return servRegService;
	}
	public void setServRegService(IServRegService servRegService) {
		this.servRegService = servRegService;
	}
	
	
}
