/*
 * Reports service-status records to a remote web service in batches. run fetches status DTOs from
 * the stored last report time and sends them as one XML document through a dynamically built CXF
 * client. Only a SUCCESS reply advances the stored time to the latest analysis end time sent, so
 * after a failed send the same records are offered again on the next run.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  数据推送Client
 *
 */
public class ISrpServMonReportService{
	private Logger log = LoggerFactory.getLogger(ISrpServMonReportService.class);
	private IServRegService servRegService;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //时间格式
	public void run() throws ParseException {
		Date startDate = null;
		log.info("[服务状态上报]准备发送数据");
		startDate = servRegService.getLastReportTime();   //上次上报时间，为空时取当前时间
		if(startDate == null){
			startDate = new Date();
		}
		List<SrpServMonDto> list = servRegService.getServMonSrp(startDate);       //返回服务状态dto列表
		if(list.size() == 0){
			return;
		}
		String xml = OipCommonUtil.encapSrpServMon2Xml(list);
	   JaxWsDynamicClientFactory fb= JaxWsDynamicClientFactory.newInstance();  
	   Client client=null;
	   String responseXML = "";
	   // A missing SERV_MON_REPORT_WS_URL becomes an empty address; client creation sits outside
	   // the try, so its failures leave run uncaught.
	   client = fb.createClient(ConfigControl.getStConfigCache().getConfigValue("SERV_MON_REPORT_WS_URL") == null?"":(String)ConfigControl.getStConfigCache().getConfigValue("SERV_MON_REPORT_WS_URL"));  
		Object[] o = null;
		try {
			o = client.invoke("receiveResportServMon", xml);
			// Only the first element of the reply is kept; an empty reply leaves responseXML
			// empty.
			for (int i = 0; i < o.length; i++) {
			
				responseXML = o[0].toString();
			}
			String response = OipCommonUtil.getXpathElement(responseXML);
			log.info("[服务状态上报]发送数据返回结果" + response);
			if(response.toUpperCase().equals("SUCCESS")){      //接收方接收到数据返回成功
				Date lastDate = null;
				// Keeps the latest end time in the batch; for example, ends of 10:05 and 10:20
				// store 10:20.
				for (SrpServMonDto dto : list) {
					if (lastDate == null) {
						lastDate = dto.getAnalysisEndTime();
					}else{
						lastDate = dto.getAnalysisEndTime().after(lastDate) ? dto.getAnalysisEndTime() : lastDate;
					}
				}
				if(lastDate != null){
					servRegService.updateLastReportTime(lastDate);   //设置最后发送数据的时间
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Shifts a yyyy-MM-dd HH:mm:ss time by jj minutes (a negative jj goes back) and drops
	 * fractions of a second; 10:00:00 with jj=30 gives 10:30:00, and unparsable input gives an
	 * empty string.
	 */
	public  String getPreTime(String sj1, int jj) {
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String mydate1 = "";
	    try {
	      Date date1 = format.parse(sj1);
	      long Time = (date1.getTime() / 1000) + jj*60;
	      date1.setTime(Time * 1000);
	      mydate1 = format.format(date1);
	    } catch (Exception e) {
	    }
	    return mydate1;
	 }
	public IServRegService getServRegService() {
		return servRegService;
	}

	public void setServRegService(IServRegService servRegService) {
		this.servRegService = servRegService;
	}
}
