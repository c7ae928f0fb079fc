/*
 * Static helper facade for the SRP and SCP sides. It builds and reads the small ReceiveFlag
 * feedback XML itself. It forwards every conversion between registration, service or monitoring
 * objects and XML to one shared SrpCommonUtil or ScpCommonUtil instance. Because callers reach
 * these only through static methods, both delegate instances are shared across all threads.
 */
package cn.com.evnovel.oip.common;

import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServMonSc;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Srp.dto.SrpServMonDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnServReg;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;

import java.text.ParseException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class OipCommonUtil {
	
	private static Log log = LogFactory.getLog(OipCommonUtil.class);

	private static String XML_TOP = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	
	private static String FEED_BACK_CONT = "{FEED_BACK_CONTENT}";
	
	/**
	 * Template with a single placeholder that getFeedBack replaces with the given content.
	 */
	private static String FEED_BACK = XML_TOP + "<ReceiveFlag>" +
			"<FeedBack>" + FEED_BACK_CONT + "</FeedBack>" +"</ReceiveFlag>";
	
	private static SrpCommonUtil srpCommonUtil = new SrpCommonUtil();
	
	private static ScpCommonUtil scpCommonUtil = new ScpCommonUtil();
	
	/**
	 * 获取反馈信息 
	 */
	public static String getFeedBack(String content) {
		// For content 1 the result is the XML header followed by
		// <ReceiveFlag><FeedBack>1</FeedBack></ReceiveFlag>.
		return FEED_BACK.replace(FEED_BACK_CONT, content);
	}
	
	/**
	 * 获取节点相关结果
	 */
	public static String getXpathElement(String responseStrXML) {
		Document document = null;
		try {
			document = DocumentHelper.parseText(responseStrXML);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// Reads the FeedBack text of a ReceiveFlag reply, the inverse of getFeedBack, so the
		// string built from content 1 yields 1. A reply without that path leaves feedbackEl null,
		// and getText then throws.
		Element feedbackEl = (Element) document.selectSingleNode("//ReceiveFlag/FeedBack");	
		String feedbackStr = feedbackEl.getText();
		return feedbackStr;
	}
	
	public static void main(String[] args) {
	}
	
	/**
	 * 取出 dom
	 */
	public static Object[] encapServInfos4Dom4j(String servInfoXml) throws DocumentException {
		// Forwards unchanged to the SRP helper, and a malformed document surfaces as
		// DocumentException.
		return srpCommonUtil.encapServInfos4Dom4j(servInfoXml);
	}
	
	/**
	 * This method and the next three forward to the SRP helper.
	 */
	public static String encapSrpServInfo2Xml(ConnServReg connServReg,
			List<ServFluxCtrlDto> fluxCtls) {
		return srpCommonUtil.encapSrpServInfo2Xml(connServReg, fluxCtls);
	}
	
	public static String encapSrInfo2Xml(ConnSrpReg connSrpReg) {
		return srpCommonUtil.encapSrInfo2Xml(connSrpReg);
	}
	
	public static List<ConnSrpReg> encapSrInfos4Dom4j(String srInfoXml) throws DocumentException {
		return srpCommonUtil.encapSrInfos4Dom4j(srInfoXml);
	}
	
	public static Object encapHearBeatXml(String plainCode) {
		return srpCommonUtil.encapHearBeatXml(plainCode);
	}
	
	/**
	 * From here on, methods forward to the SCP helper, except encapSrpServMon2Xml, which goes to
	 * the SRP helper.
	 */
	public static String encapScpInfo2Xml(ConnSrpRegSc connSrpRegSc) {
		return scpCommonUtil.encapScpInfo2Xml(connSrpRegSc);
	}
	
	public static String encapScpServInfo2Xml(String servManCodes,ConnServSCDto connServSCDto) {
		return scpCommonUtil.encapScpServInfo2Xml(servManCodes,connServSCDto);
	}
	
	public static Element getRootElement(String resportXml) {
		return scpCommonUtil.getRootElement(resportXml);
	}
	
	public static List<ConnSrpRegSc> encapScpInfos4Dom4j(String reportSrpInfo) throws DocumentException{
		return scpCommonUtil.encapScpInfos4Dom4j(reportSrpInfo);
	}

	public static String encapSrpServMon2Xml(List<SrpServMonDto> list) {
		return srpCommonUtil.encapSrpServMon2Xml(list);
	}
	
	public static List<ConnServMonSc> encapConnServMonSc4Dom4j(String infoXml) throws ParseException {
		return scpCommonUtil.encapConnServMonSc4Dom4j(infoXml);
	}
}
