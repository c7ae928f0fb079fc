/*
 * Sends a heartbeat to the web service at the configured HEAR_BEAT_REPORT_URL and records the
 * outcome as a platform log event. run reads the URL, reuses or builds a CXF proxy for it, wraps
 * the configured SRP_CODE in heartbeat XML through OipCommonUtil and calls the remote method.
 * Success or any exception is then handed to sendLog, which publishes a GlobalLogEvent through
 * ApplicationContextProvider.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Scp.webservice.IHeartBeatReportService;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.util.GlobalLogEvent;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SrpHearBeatReportService {
	/**
	 * Proxies keyed by address. The map is static, so a proxy built once is shared by all
	 * instances while the configured URL stays the same, and a changed URL adds a new entry.
	 */
	private static HashMap<String,IHeartBeatReportService> CXF_CLIENT  = new HashMap<String, IHeartBeatReportService>();
	
	private Logger log = LoggerFactory.getLogger(SrpHearBeatReportService.class);
	
	public void run(){
		log.info("["+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"]"+"已发送心跳包"+"到scp");
		
		try{
		//定义webServiceURL
		String url = 
			((String)ConfigControl.getStConfigCache().getConfigValue("HEAR_BEAT_REPORT_URL")== null? 
					"":(String)ConfigControl.getStConfigCache().getConfigValue("HEAR_BEAT_REPORT_URL"));
		// A missing config value becomes the empty string, so the cache key is never null.
		if(CXF_CLIENT.get(url) == null){
			// A proxy of the SCP's interface: the dynamic client compiles the WSDL's classes for
			// Java 6, which the compiler of JDK 17 refuses.
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(IHeartBeatReportService.class);
			factory.setAddress(url);
			CXF_CLIENT.put(url, (IHeartBeatReportService) factory.create());
		}
		String plainCode = ((String)ConfigControl.getStConfigCache().getConfigValue("SRP_CODE")== null? 
				"":(String)ConfigControl.getStConfigCache().getConfigValue("SRP_CODE"));
		CXF_CLIENT.get(url).receiveResportHeart((String) OipCommonUtil.encapHearBeatXml(plainCode));
					
		// Flag 0 marks success. The catch logs flag 1 with the exception message, so a failed
		// heartbeat never propagates out of run.
		sendLog("HEAR_BEAT_REPORT_URL", "上报心跳包成功", 0L);
		}catch(Exception e){
			e.printStackTrace();
			sendLog("HEAR_BEAT_REPORT_URL", "上报心跳包失败:"+e.getMessage(), 1l);
		}
		
		
		
	}
	
	private void sendLog(String jobCode,String msg,long flag){
		PlatformLog log = new PlatformLog();
		log.setPlatformCode(jobCode);
		log.setPlatformLogContent(msg);
		// The second flag is fixed at 2 for every log written here, while flag carries the outcome
		// passed in by run.
		log.setPlatformLogFlag(2L);
		log.setFlag(flag);
		GlobalLogEvent event = new GlobalLogEvent("日志操作", log);
		ApplicationContextProvider.sendEvent(event);
	}
}
