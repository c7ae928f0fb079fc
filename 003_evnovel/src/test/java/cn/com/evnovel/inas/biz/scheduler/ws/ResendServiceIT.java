/*
 * Drives the resend web service over SOAP in three cases. In the first, a message is sent through
 * the ESB and then resent. In the second, an id that was never sent gets flag 1 and an empty ESB
 * id. In the third, a body that is not XML is refused with a plain text reply. The first case
 * registers the tag as routable and sends through the ESB before asking for the resend, so a
 * persisted message with that id and sender exists when the service looks for it.
 */
package cn.com.evnovel.inas.biz.scheduler.ws;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.throughEsb;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * W11 resend on request of an outside system (SOAP /oip/wsservice/resendService): the message is found by its
 * id and sender among the persisted messages, and its stored request goes again to the ESB runtime.
 */
public class ResendServiceIT {

	@Test
	public void aPersistedMessageIsResentThroughTheEsb() throws Exception {
		// An empty prefix gives a bare unique tag. The message id is "W" plus the tag and the
		// staff name is "C" plus the tag, the pair the resend request then names.
		String tag = unique("");
		new AuditConsole().routable(tag);
		// m[1] is the ESB id that the runtime gave the message. Both the reply and the
		// RESEND_INSTANCE row are matched against it.
		String[] m = throughEsb("W" + tag, tag, "<pay><sum>5</sum></pay>", 1);
		String reply = soap("resendService", NS, "resend",
				"<ReqRoot><Time>2012-01-01 00:00:00</Time><MsgId>W" + tag + "</MsgId><StaffName>C" + tag + "</StaffName></ReqRoot>");
		// Only the start and the end of the reply are compared, because its Time element lies
		// between them and changes from run to run.
		assertTrue(reply, reply.startsWith("<Return><MsgId>W" + tag + "</MsgId><EsbId>" + m[1] + "</EsbId><Time>"));
		assertTrue(reply, reply.endsWith("<Flag>0</Flag><Detail>重投通知已成功送达平台</Detail></Return>"));
		// method 1 (the web service), result 1
		assertEquals("1/1", column("select RESEND_METHOD || '/' || RESULT from RESEND_INSTANCE where ESB_ID = ?", m[1]).get(0));
	}

	/**
	 * Target namespace of the resend service, used by every call in this class.
	 */
	static final String NS = "http://ws.scheduler.biz.inas.evnovel.com.cn/";

	@Test
	public void aMessageThatWasNeverPersistedIsNotResent() throws Exception {
		String msgId = unique("W");
		String reply = soap("resendService", NS, "resend",
				"<ReqRoot><Time>2012-01-01 00:00:00</Time><MsgId>" + msgId + "</MsgId><StaffName>C</StaffName></ReqRoot>");
		// An unknown message id is answered with an empty EsbId element rather than no element.
		assertTrue(reply, reply.startsWith("<Return><MsgId>" + msgId + "</MsgId><EsbId></EsbId><Time>"));
		assertTrue(reply, reply.endsWith("<Flag>1</Flag><Detail>error：提供的msgid/" + msgId + ",staffName/C 没有发现对应的持久化信息</Detail></Return>"));
	}

	@Test
	public void aRequestThatIsNoXmlIsRefused() throws Exception {
		assertEquals("解析传入参数失败，将不进行重投操作！", soap("resendService", NS, "resend", "MsgId=1"));
	}

}
