/*
 * Receives a platform's heartbeat XML over SOAP and saves a ConnHeartBeat with the platform code
 * from it and the current time. If the save works, the first registration matching that code gets
 * its static status set to 1. The reply is the XML built by OipCommonUtil.getFeedBack: an error
 * text for empty input or a failed save, otherwise success. After a save attempt, sendLog
 * publishes a GlobalLogEvent with the outcome for the platform, which it finds through scpService.
 * Both services must be injected before use.
 */
package cn.com.evnovel.oip.Scp.webservice.impl;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.oip.Scp.biz.IConnHeartBeatService;
import cn.com.evnovel.oip.Scp.biz.IScpService;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnHeartBeat;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Scp.webservice.IHeartBeatReportService;
import cn.com.evnovel.oip.common.OipCommonUtil;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.util.GlobalLogEvent;

import java.util.Date;
import java.util.List;

import javax.jws.WebService;

import org.dom4j.Element;

/**
 * 更新心跳状态的webservice
 */
@WebService(targetNamespace = "http://webservice.Scp.oip.evnovel.com.cn/")
public class HeartBeatReportServiceImpl implements IHeartBeatReportService {

	private IConnHeartBeatService connHeartBeatService;
	
	private IScpService scpService;

	/**
	 * Only null or empty input is turned away here. If the root has no ConnRoutePlatCode child,
	 * dom4j's element returns null and getText throws NullPointerException out of this method
	 * instead of sending an error reply.
	 */
	public String receiveResportHeart(String resportXml) {

		if (resportXml == null || "".equals(resportXml)) {
			return OipCommonUtil.getFeedBack("error:上报的状态信息为空");
		}

		System.out.println(resportXml);

		Element el = OipCommonUtil.getRootElement(resportXml);
		Element routePlatCodeel = el.element("ConnRoutePlatCode");
		String platCodeStr = routePlatCodeel.getText();

		ConnHeartBeat connheartBeat = new ConnHeartBeat();
		connheartBeat.setConnRoutePlatCode(platCodeStr);
		connheartBeat.setEndReportTime(new Date());
		System.out.println(platCodeStr);

		try {
			connHeartBeatService.save(connheartBeat);
		} catch (Exception e) {
			e.printStackTrace();
			this.sendLog(connheartBeat,"失败");
			return OipCommonUtil.getFeedBack("error:上报出现异常");
		}
		
		// Reached only when the save succeeded. Only the first matching registration is updated,
		// and an empty list skips the status change but still answers success.
		List listSrp = connHeartBeatService.findByPlatCodeList(platCodeStr);
		if (listSrp.size() > 0) {
			ConnSrpRegSc entity = (ConnSrpRegSc) listSrp.get(0);
			entity.setSrpStaticStatus(1l);
			connHeartBeatService.updateSrpEntity(entity);
		}
		this.sendLog(connheartBeat,"成功");
		return OipCommonUtil.getFeedBack("success");
	}
	/**
	 * Looks up the platform by code and, when at least one registration matches, publishes a log
	 * event with its name followed by the outcome text; when none matches, nothing is sent.
	 */
	private void sendLog(ConnHeartBeat connheartBeat,String msg){
		//发送监控日志
		List<ConnSrpRegSc> list = scpService.findConnSrpRegScByCodeList(connheartBeat.getConnRoutePlatCode());
		if(list!=null&&list.size()>0){
			PlatformLog log=new PlatformLog();
			log.setPlatformCode(list.get(0).getConnRoutePlatCode());
			log.setPlatformLogContent(list.get(0).getConnRoutePlatName()+"发送心跳包"+msg);
			log.setPlatformLogFlag(2l);
			GlobalLogEvent event=new GlobalLogEvent("日志操作",log);
			ApplicationContextProvider.sendEvent(event);
		}
	}

	public void setConnHeartBeatService(
			IConnHeartBeatService connHeartBeatService) {
		this.connHeartBeatService = connHeartBeatService;
	}

	public IScpService getScpService() {
		return scpService;
	}

	public void setScpService(IScpService scpService) {
		this.scpService = scpService;
	}

}
