/*
 * Resends a stored message by loading its received packet from PkgStore and unescaping it when
 * needed. It then adds ResendFlag and Resender elements under Esb/Route and posts the packet to
 * the ESB route URL read from the config cache. The three public entry points differ only in the
 * method code they record: 1 for web service, 2 for page and 3 for automatic. After each attempt
 * that returns normally, saveResendInstance writes a ResendInstance record and starts a
 * ResendResultCheckThread, which later checks the outcome and updates the message state.
 */
package cn.com.evnovel.tsaip.msgresend.biz.impl;

import cn.com.evnovel.common.util.RemoteRPCHandler;
import cn.com.evnovel.tsaip.esb.plugin.pkg.facade.PkgStore;
import cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService;
import cn.com.evnovel.tsaip.msgresend.persistence.entity.ResendInstance;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

import org.apache.commons.httpclient.HttpException;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * errorReason and result are instance fields shared by every call. result is cleared at the start
 * of each resend, but a record saved after one resend can carry the error text of an earlier one.
 */
public class MsgResendServiceImpl implements IMsgResendService {

	private Logger log = LoggerFactory.getLogger(MsgResendServiceImpl.class);

	/**
	 * Static and rewritten on every resend, so all instances share the value most recently read
	 * from the cache.
	 */
	private static String ESB_ROUTE_URL = null;

	private String errorReason = "";

	private String result = "";
	
	private boolean isConnServResend = false;

	private IServVersionService servVersionService;
	
	public void setServVersionService(IServVersionService servVersionService) {
		this.servVersionService = servVersionService;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService#resend4Webservice(cn.com.evnovel.tsaip.register.dto.ServResendDto)
	 */
	@Override
	public boolean resend4Webservice(ServResendDto servResendDto) {
		boolean res = resend(servResendDto);
		// Status is 1 for success and 0 for failure, and method code 1 marks a web service resend.
		saveResendInstance(res ? 1 : 0, servResendDto.getCsbId(), "1",
				servResendDto);
		return res;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService#resend4Page(cn.com.evnovel.tsaip.register.dto.ServResendDto)
	 */
	@Override
	public boolean resend4Page(ServResendDto servResendDto) {
		boolean res = resend(servResendDto);
		saveResendInstance(res ? 1 : 0, servResendDto.getCsbId(), "2",
				servResendDto);
		return res;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService#resend4Auto(cn.com.evnovel.tsaip.register.dto.ServResendDto)
	 */
	@Override
	public boolean resend4Auto(ServResendDto servResendDto) {
		boolean res = resend(servResendDto);
		saveResendInstance(res ? 1 : 0, servResendDto.getCsbId(), "3",
				servResendDto);
		return res;
	}

	private boolean resend(ServResendDto servResendDto) {

		ESB_ROUTE_URL = (String) ConfigControl.getStConfigCache().getConfigValue("SPEC_ESB_ROUTE_PATH");

		// A missing or empty URL is only logged; the resend still goes ahead and passes that value
		// to invoke.
		if (ESB_ROUTE_URL == null || "".equals(ESB_ROUTE_URL)) {
			log.error("webservice接口重投错误：【原因：没有配置ESB_ROUTE_URL，或者没有在缓存中查找到此配置】");
		}
		// Cleared first so that a failed attempt leaves result empty, and the saved record cannot
		// pick up an EsbId from an earlier success.
		this.result = "";
		String soap = null;
		soap = PkgStore.getPkg(servResendDto.getCsbId(),"Receive");
		// Returns without setting errorReason, so the record saved for this attempt carries
		// whatever error text an earlier call left.
		if (soap == null) {
			return false;
		}
		soap = formatChange(soap);

		if (soap != null) {
			try {
				// A packet that parses but has no Esb/Route element makes addResendFlag throw
				// NullPointerException. That exception is not caught here, so no ResendInstance is
				// saved and no check thread starts for the attempt.
				soap = addResendFlag(soap);
				byte[] b = RemoteRPCHandler.invoke(ESB_ROUTE_URL, soap, 6 * 20 * 1000);

				if (b == null) {
					errorReason = "返回结果为null";
					return false;
				}
				// new String(b) decodes the response bytes with the platform default charset.
				this.result = new String(b);
				return true;
			} catch (HttpException e) {
				errorReason = e.getMessage();
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				errorReason = e.getMessage();
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	private void saveResendInstance(int resendStatus, String csbId,
			String resendMethod, ServResendDto servResendDto) {
		ResendInstance ri = new ResendInstance();
		ri.setErrorReason(errorReason);
		ri.setEsbId(csbId);
		ri.setResender((String) ConfigControl.getStConfigCache().getConfigValue("SRP_CODE"));
		// If the resend failed, result holds the empty string. The empty case makes the parse
		// fail and gives an empty EsbId.
		ri.setResendEsbId(getEsbId(result));
		ri.setResendMethod(resendMethod);
		ri.setResendTime(new Date());
		// The status is stored as the string "1" or "0".
		ri.setResult("" + resendStatus);
		servVersionService.saveResendInstance(ri);

		ResendResultCheckThread t = new ResendResultCheckThread(
				servVersionService, servResendDto, "3".equals(resendMethod), isConnServResend);
		Thread thread = new Thread(t);
		// The thread runs detached, so this method returns without waiting for the delayed check.
		thread.start();

	}

	/**
	 * Unescapes the packet only when it contains both "&lt;" and "&gt;".
	 */
	private String formatChange(String msg) {
		if (msg.contains("&lt;") && msg.contains("&gt;")) {
			msg = msg.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
		}
		return msg;
	}

	// Parses XML text without resolving external entities or DTDs.
	private Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// If a feature is unsupported, parsing still proceeds with the reader's default
			// settings for that feature.
			log.warn("XML parser feature not supported", e);
		}
		return reader.read(new StringReader(text));
	}

	private String addResendFlag(String soap) {
		Document document = null;
		try {
			document = parseXml(soap);
			Element singleNode = (Element) document
					.selectSingleNode("//Esb/Route");

			// Both elements are appended as the last children of the first Route match: ResendFlag
			// with "1", then Resender with the SRP_CODE config value.
			Element newElement = singleNode.addElement("ResendFlag");
			newElement.setText("1");
			newElement = singleNode.addElement("Resender");
			newElement.setText((String) ConfigControl.getStConfigCache()
					.getConfigValue("SRP_CODE"));
			return document.asXML();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// Reached only when the packet is not well-formed XML; resend then hands this null on to
		// invoke.
		return null;
	}

	private String getEsbId(String responseStrXML) {
		Document document = null;
		try {
			document = parseXml(responseStrXML);

			Element feedbackEl = (Element) document
					.selectSingleNode("//Esb/Route/EsbId");
			// A response without Esb/Route/EsbId gives an empty EsbId.
			return feedbackEl == null ? "" : feedbackEl.getText();

		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void setIsConnServResend(boolean isConnServResend) {
		// Only check threads started after this call see the new value; threads already running
		// keep the value they were built with.
		this.isConnServResend = isConnServResend;
	}
}
