/*
 * Serves resend requests over the web service. The incoming XML is parsed into a ResendQeqDto, the
 * matching persisted message is looked up through IServVersionService, and the resend is handed to
 * IMsgResendService. Outcomes after parsing are reported as a <Return> XML string built by
 * encapReturnInfo, with Flag 0 for success and 1 for failure. Both services are set through
 * setters and are used on every request.
 */
package cn.com.evnovel.inas.biz.scheduler.ws;

import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.msgresend.biz.IMsgResendService;
import cn.com.evnovel.tsaip.register.biz.IServVersionService;
import cn.com.evnovel.tsaip.register.dto.ServResendDto;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ResendService implements IResendService{
	
	private Logger log = LoggerFactory.getLogger(ResendService.class);
	private IServVersionService servVersionService;
	private IMsgResendService msgResendService;
	
	public void setServVersionService(IServVersionService servVersionService) {
		this.servVersionService = servVersionService;
	}

	public void setMsgResendService(IMsgResendService msgResendService) {
		this.msgResendService = msgResendService;
	}



	@Override
	public String resend(String xml) {
		ResendQeqDto resendQeqDto = getXpathElement(xml);
		// A null result means parsing failed, and a plain text message is returned instead of a
		// <Return> document.
		if(resendQeqDto == null){
			return "解析传入参数失败，将不进行重投操作！";
		}else{
			return resendHandler(resendQeqDto);
		}
	}

	private String resendHandler(ResendQeqDto resendQeqDto) {
		String msgInfo = "重投通知已成功送达平台";
		// The message is found by its MsgId together with the StaffName taken from the request.
		AipMessageDto amDto = this.servVersionService.getServResend(resendQeqDto.getMsgId(), resendQeqDto.getReceive());
		if(amDto==null){
			msgInfo= "error：提供的msgid/" + resendQeqDto.getMsgId() + ",staffName/"+resendQeqDto.getReceive() +" 没有发现对应的持久化信息";
			log.error(msgInfo);
			return encapReturnInfo(resendQeqDto.getMsgId(), "" ,1L,msgInfo);
		}
		ServResendDto resendDto = this.servVersionService.getServResendById(amDto.getId(), true);
		// An existing message with no resend record is reported as already delivered.
		if (resendDto == null) {
			msgInfo= "error：提供的msgid/" + resendQeqDto.getMsgId() + ",esbId/"+resendQeqDto.getEsbId()+" 已投递成功，无需再重投！";
			log.error(msgInfo);
			return encapReturnInfo(amDto.getMsgId(), "" ,1L,msgInfo);
		}
	
		boolean isOk = this.msgResendService.resend4Webservice(resendDto);
		
		if(isOk){
			// On success the reply carries the message's CsbId as EsbId. Failure replies leave
			// EsbId empty.
			return encapReturnInfo(amDto.getMsgId(), amDto.getCsbId() ,0L,msgInfo);
		}
		
		msgInfo= "error：提供的msgid/" + resendQeqDto.getMsgId() + ",esbId/"+resendQeqDto.getEsbId()+" 重投失败！";
		log.error(msgInfo);
		return encapReturnInfo(amDto.getMsgId(), "" ,1L,msgInfo);
	}
	
	/**
	 * Values are appended as given. Time is the current local time in yyyy-MM-dd HH:mm:ss form.
	 */
	private String encapReturnInfo(String msgId,String esbId,Long flag,String detail){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		StringBuffer sb = new StringBuffer("<Return>").append("<MsgId>").append(msgId).append("</MsgId>")
		   .append("<EsbId>").append(esbId).append("</EsbId>")
		   .append("<Time>").append(sdf.format(new Date())).append("</Time>")
		   .append("<Flag>").append(flag).append("</Flag>")
		   .append("<Detail>").append(detail).append("</Detail>").append("</Return>");
		return sb.toString();
	}
	
	@SuppressWarnings("unchecked")
	public ResendQeqDto getXpathElement(String responseStrXML){
		Document document = null;
		ResendQeqDto dto = null;
		try {
			SAXReader reader = new SAXReader();
			// external entities are never resolved
			reader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// If read throws DocumentException, dto is never created and null is returned.
			document = reader.read(new StringReader(responseStrXML));
			dto = new ResendQeqDto();
			Element feedbackEl = (Element) document.selectSingleNode("//ReqRoot/Time");
			// A missing Time element gives an empty string rather than null.
			dto.setTime(feedbackEl != null && !"null".equals(feedbackEl) ? feedbackEl.getText() : "");
			feedbackEl = (Element) document.selectSingleNode("//ReqRoot/MsgId");
			dto.setMsgId(feedbackEl.getText());
			feedbackEl = (Element) document.selectSingleNode("//ReqRoot/StaffName");
			dto.setReceive(feedbackEl.getText());
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return dto;
	}
}
