/*
 * Web-service endpoint that exchanges SRP registration data in both directions. getSrInfo parses
 * incoming XML into ConnSrpReg records with dom4j, stores them through the injected ISrpService,
 * publishes one WebserviceEvent covering every record and answers with feedback XML. pushSrInfo
 * serialises one record and sends it through a CXF proxy to the address under SRP_REPORT_WS_URL.
 * Both paths write a platform log through PlatFormLogUtil, with flag 0 for success and 1 for
 * error; the last argument is 8 when receiving and 7 when reporting. srpService must be set before
 * getSrInfo runs.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Scp.webservice.ISrpSCReportService;
import cn.com.evnovel.oip.Srp.biz.ISrpService;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.oip.common.ws.WebserviceEvent;
import cn.com.evnovel.oip.common.ws.WebserviceEventDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.dom4j.DocumentException;

@WebService
public class SrpWSServiceImpl implements ISrpWSService {
	private ISrpService srpService;
	/**
	 * 获得下发的SRP信息，同步至OIP数据库
	 * 
	 * @param srInfoXml
	 *            下发的SRP信息XML
	 * @return String 返回接口执行结果(success或error+错误信息)
	 */
	@Override
	public String getSrInfo(String srInfoXml) {
		PlatFormLogUtil plat = new PlatFormLogUtil();
		// Null and empty input both take the else branch and return the empty-input error without
		// parsing.
		if(srInfoXml!=null&&!"".equals(srInfoXml)){
		List<ConnSrpReg> list = null;
			try {
				list = OipCommonUtil.encapSrInfos4Dom4j(srInfoXml);
				boolean flag = srpService.updateSrInfos(list);
				// When updateSrInfos returns false, the caller gets the storage error reply. Only
				// a DocumentException is caught here, so any other exception from parsing or
				// storage leaves the method.
				if(!flag){
					plat.sendLog("CONN_SRP_RECEIVE_URL", "接收内容："+srInfoXml
							+";返回结果："+OipCommonUtil.getFeedBack("error:下发的SRP信息入库阶段出现异常"), 1L,8L);
					return OipCommonUtil.getFeedBack("error:下发的SRP信息入库阶段出现异常");	
				}
			} catch (DocumentException e) {
				e.printStackTrace();
				plat.sendLog("CONN_SRP_RECEIVE_URL", "接收内容："+srInfoXml
						+";返回结果："+OipCommonUtil.getFeedBack("error:下发的SRP信息解析出现异常")
						+";异常信息："+e.getMessage(), 1L,8L);
				return OipCommonUtil.getFeedBack("error:下发的SRP信息解析出现异常");
			}
			// 发布收到下发服务域的通知事件
			sendWebserviceRequestEvent(list);
			
			// 返回返回结果
			plat.sendLog("CONN_SRP_RECEIVE_URL", "接收内容："+srInfoXml
					+";返回结果："+OipCommonUtil.getFeedBack("success"), 0L,8L);
			return OipCommonUtil.getFeedBack("success");
		}else{
			plat.sendLog("CONN_SRP_RECEIVE_URL", "接收内容："+srInfoXml
					+";返回结果："+OipCommonUtil.getFeedBack("error:下发的SRP信息为空"), 1L,8L);
			return OipCommonUtil.getFeedBack("error:下发的SRP信息为空");
		}
	}

	/**
	 * 向上级平台上报SRP信息
	 * 
	 * @param connSrpReg
	 *            上报的SRP信息对象
	 * @return boolean true或false
	 */
	@Override
	public boolean pushSrInfo(ConnSrpReg connSrpReg) {
		PlatFormLogUtil plat = new PlatFormLogUtil();
		boolean flag = false;
		// A null record is logged and rejected before any config or network access.
		if (connSrpReg == null) {
			plat.sendLog("SRP_REPORT_WS_URL", "异常信息：上报的互联服务域信息为空", 1L,7L);
			return flag;
		}
		String  srpWsUrl = 
			(ConfigControl.getStConfigCache()
				.getConfigValue("SRP_REPORT_WS_URL") == null ? ""
					: (String) ConfigControl.getStConfigCache()
							.getConfigValue("SRP_REPORT_WS_URL"));
		// 对象转换成XML
		String srInfoXml = OipCommonUtil.encapSrInfo2Xml(connSrpReg);
		
		// A proxy of the SCP's interface, as pushServInfo uses: the dynamic client compiles the
		// WSDL's classes for Java 6, which the compiler of JDK 17 refuses.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(ISrpSCReportService.class);
		factory.setAddress(srpWsUrl);
		String responseXML = "";
		try {
			responseXML = ((ISrpSCReportService) factory.create()).reportSrpInfo(srInfoXml);
			String responseStr = OipCommonUtil.getXpathElement(responseXML);
			// The reply is compared ignoring case. Any other reply leaves flag false and writes no
			// log.
			if(responseStr.toUpperCase().equals("SUCCESS")){
				plat.sendLog("SRP_REPORT_WS_URL", "上报信息："+srInfoXml
						+";返回结果："+responseStr, 0L,7L);
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			plat.sendLog("SRP_REPORT_WS_URL", "上报信息："+srInfoXml
					+";异常信息："+e.getMessage(), 1L,7L);
			flag = false;
		}
		
		return flag;
	}

	private void sendWebserviceRequestEvent(List<ConnSrpReg> list) {
		List<WebserviceEventDto> res = new ArrayList<WebserviceEventDto>();
		for (ConnSrpReg csr : list) {
			WebserviceEventDto dto = new WebserviceEventDto();
			// Builds one DTO per received record, each stamped with the current time; the whole
			// list is published as a single event through the application context.
			dto.setDesc("收到下发服务域 " + csr.getConnRoutePlatName() + " ，请尽快处理。");
			dto.setOrgtime(new Date());
			res.add(dto);
		}
		WebserviceEvent event = new WebserviceEvent(res);
		ApplicationContextProvider.getContext().publishEvent(event);
	}

	public ISrpService getSrpService() {
		return srpService;
	}

	public void setSrpService(ISrpService srpService) {
		this.srpService = srpService;
	}

}
