/*
 * Implements the service-registration SOAP endpoint in both directions. getServInfo parses service
 * XML sent down into service records and access-limit records, clears their cache entries and
 * stores both lists; on success it publishes a Spring event naming each received service.
 * pushServInfo builds an XML report for one service, attaches its protocol file and WSDL when they
 * are stored, and sends everything through a CXF proxy. Each outcome is also sent to
 * PlatFormLogUtil, with 0 passed on success paths and 1 on error paths.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import cn.com.evnovel.common.util.PlatFormLogUtil;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Scp.webservice.IservRegSCService;
import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.biz.ISrpConnVisitLimitSrService;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.oip.common.ws.WebserviceEvent;
import cn.com.evnovel.oip.common.ws.WebserviceEventDto;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.jws.WebService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.dom4j.DocumentException;

/**
 * SRP爲SCP提供的OIP接口，用作SCP下發的服務相關的信息存入庫中
 *
 */
@WebService
public class ServRegWSServiceImpl implements IServRegWSService {
	private IServRegService servRegService;
	
	private ISrpConnVisitLimitSrService srpConnVisitLimitSrService;

	@Override
	public String getServInfo(String servInfoXml) {
		PlatFormLogUtil plat = new PlatFormLogUtil();		
		if(servInfoXml == null || "".equals(servInfoXml)){
			plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("error:下发的服务信息为空"),1L,6L);		
			return OipCommonUtil.getFeedBack("error:下发的服务信息为空");
		}
		List<ConnServReg> list = null;
		try {
			// The parser returns the service list at index 0 and the access-limit list at index 1;
			// null signals a parse failure without an exception.
			Object[] obj = OipCommonUtil.encapServInfos4Dom4j(servInfoXml);
			if(obj == null){
				plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("error:下发的服务信息解析出现异常"),1L,6L);
				return OipCommonUtil.getFeedBack("error:下发的服务信息解析出现异常");
			}
			list = (List<ConnServReg>)obj[0];
			List<ConnVisitLimitSr> cvlList = (List<ConnVisitLimitSr>)obj[1];
			// All three updates run before any result is checked, so a failed cache delete is
			// reported even though both stores were already attempted; if several fail, the
			// message follows the order cache, service, access limit.
			boolean flagCache = servRegService.deleteCache(list);
			
			
			boolean flagServReg = servRegService.updateServInfos(list);
			boolean flagCvl = srpConnVisitLimitSrService.updateConnVisitLimitSrs(cvlList);
			if(!flagCache){
				plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("error:删除缓存信息出错！"),1L,6L);
				return OipCommonUtil.getFeedBack("error:删除缓存信息出错！");
			}			
			if(!flagServReg){
				plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("error:下发的服务信息入库阶段（跨域服务）出现异常"),1L,6L);
				return OipCommonUtil.getFeedBack("error:下发的服务信息入库阶段（跨域服务）出现异常");
			}
			if(!flagCvl){
				plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("error:下发的服务信息入库阶段（服务访问权限）出现异常"),1L,6L);
				return OipCommonUtil.getFeedBack("error:下发的服务信息入库阶段（服务访问权限）出现异常");
			}
		} catch (DocumentException e) {
			e.printStackTrace();
			plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("error:下发的服务信息解析出现异常")+";异常信息："+ e.getMessage(),1L,6L);
			return OipCommonUtil.getFeedBack("error:下发的服务信息解析出现异常");
		}
		// Reached only when every step succeeded, so listeners never hear of a rejected batch.
		sendWebserviceRequestEvent( list);
		plat.sendLog("CONN_SERV_RECEIVE_URL", "接收内容："+ servInfoXml+";返回结果：" + OipCommonUtil.getFeedBack("success"),0L,6L);
		return OipCommonUtil.getFeedBack("success");
	}
	

	@Override
	public boolean pushServInfo(ConnServReg connServReg) {
		PlatFormLogUtil plat = new PlatFormLogUtil();
		boolean flag = false;
		if(connServReg == null){
			plat.sendLog("SERV_REPORT_WS_URL", "异常信息：上报互联服务内容为空",1L,5L);
			flag = false;
			return flag;
		}
		// The flux-control lookup, XML building and proxy creation sit outside the try, so their
		// exceptions reach the caller instead of returning false.
		List<ServFluxCtrlDto> fluxCtls = servRegService.getServFluxCtrlDtoByServDefineId(connServReg.getServDefineId());
		String srInfoXml = OipCommonUtil.encapSrpServInfo2Xml(connServReg,fluxCtls);
		
		//cxf-webservice
		JaxWsProxyFactoryBean   factory =   new JaxWsProxyFactoryBean();   
		factory.setServiceClass(IservRegSCService.class);
		factory.setAddress(ConfigControl.getStConfigCache().getConfigValue("SERV_REPORT_WS_URL") == null?"":(String)ConfigControl.getStConfigCache().getConfigValue("SERV_REPORT_WS_URL"));   
		   IservRegSCService client = (IservRegSCService) factory.create();  
		   String responseXML = "";
		Object[] o = null;
		try {
			DataHandler dh =null;
		    String protocolFileName = "";
			// objs[0] gives the base of the sent file name and objs[1] the path under
			// PROTOCOL_FILE_SAVE_PATH; with no stored file, the attachment stays null and the name
			// stays empty.
			Object[] objs = servRegService.getProtocolFilePath(connServReg.getProtocolId());
			if(objs != null){
				String savePath = ConfigControl.getStConfigCache().getConfigValue("PROTOCOL_FILE_SAVE_PATH")==null
						 ? ""
						 : (String)ConfigControl.getStConfigCache().getConfigValue("PROTOCOL_FILE_SAVE_PATH");
				String filePath = (String)objs[1];
				// Keeps the extension with its dot; for example, base P1 and path doc/spec.pdf
				// send P1.pdf, and a path with no dot adds nothing.
				String sufix = filePath.substring(filePath.lastIndexOf(".")==-1 
															? filePath.length() 
															: filePath.lastIndexOf(".")
												  , filePath.length());
				protocolFileName = (String) objs[0] + sufix;
			    DataSource ds = new FileDataSource(savePath+filePath);
				dh = new DataHandler(ds);
			}
			// objs[0] is the WSDL name and objs[1] the WSDL string; both are sent as empty strings
			// when none is stored.
			objs = servRegService.getWsdl(connServReg.getWsdlId());
			String wsdlName = "";
			String wsdl = "";
			if(objs != null){
				wsdlName = (String)objs[0];
				wsdl = (String) objs[1];
			}
			String response =  client.reportServRegInfo(srInfoXml,dh,protocolFileName,wsdl,wsdlName);
			String responseStr = OipCommonUtil.getXpathElement(response);
			if(responseStr.toUpperCase().equals("SUCCESS")){      //接收方接收到数据返回成功
				plat.sendLog("SERV_REPORT_WS_URL", "上报信息："+ srInfoXml+";返回结果："+responseStr,0L,5L);
				flag = true;
				return flag;
			}else{
				plat.sendLog("SERV_REPORT_WS_URL", "上报信息："+ srInfoXml+";返回结果："+responseStr,1L,5L);
				flag = false;
				return flag;
			}
		} catch (Exception e) {
			e.printStackTrace();
			plat.sendLog("SERV_REPORT_WS_URL", "上报信息："+ srInfoXml+";异常信息："+e.getMessage(),1L,5L);
			flag = false;
			return flag;
		} 
	}
	
	//发送收到下发服务的事件
	private void sendWebserviceRequestEvent( List<ConnServReg> list){
		// Makes one entry per received service, with a notice naming it and the current time, and
		// publishes them together as a single WebserviceEvent through the Spring context; an empty
		// list still publishes an event.
		List<WebserviceEventDto> res = new ArrayList<WebserviceEventDto>();
		WebserviceEventDto dto;
		for(ConnServReg csr :list){
			 dto = new WebserviceEventDto();
			 dto.setDesc("收到下发服务 "+csr.getConnServName()+" ，请尽快处理。");
			 dto.setOrgtime(new Date());
			 res.add( dto);
		}
		WebserviceEvent event = new WebserviceEvent(res);
		ApplicationContextProvider.getContext().publishEvent( event);
	}
	
	public IServRegService getServRegService() {
		return servRegService;
	}

	public void setServRegService(IServRegService servRegService) {
		this.servRegService = servRegService;
	}


	public ISrpConnVisitLimitSrService getSrpConnVisitLimitSrService() {
		return srpConnVisitLimitSrService;
	}


	public void setSrpConnVisitLimitSrService(
			ISrpConnVisitLimitSrService srpConnVisitLimitSrService) {
		this.srpConnVisitLimitSrService = srpConnVisitLimitSrService;
	}
	
	
}
