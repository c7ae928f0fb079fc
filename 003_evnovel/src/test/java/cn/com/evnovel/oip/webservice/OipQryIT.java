/*
 * Tests the SOAP order query (oipQry) in two ways: by writing message rows straight into
 * AIP_MESSAGE_PERSISTENCE, or by sending a real request through the ESB runtime. It then asks for
 * an OrderDetailQuery with a MsgId and reads the reply XML by plain tag names, taking the first
 * match each time.
 */
package cn.com.evnovel.oip.webservice;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.throughEsb;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * W10 the order and message status query of outside systems (SOAP /oip/wsservice/oipQry): how often a message
 * was received, when last, in which state, and the request and response packets the ESB stored for it.
 */
public class OipQryIT {

	/**
	 * Namespace of the oipQry operation, which soap() puts on the request element.
	 */
	static final String NS = "http://webservice.oip.evnovel.com.cn/";

	/**
	 * The exact text the service answers for every refused request below.
	 */
	static final String FORMAT_ERROR = "请求的参数格式异常，请检查传入的参数是否符合XML格式!";

	@Test
	public void aMessageIsAnsweredWithItsReceiveCountLastTimeAndState() throws Exception {
		String msgId = unique("Q");
		Timestamp last = ago(5);
		// Two rows share the MsgId: an older one from 30 minutes ago in state 1 and a newer one
		// from 5 minutes ago in state 0. The reply must count 2 and report the newer row's time
		// and state.
		persisted(msgId, ago(30), 1);
		persisted(msgId, last, 0);

		Element reply = xml(soap("oipQry", NS, "oipQryId", "<OrderDetailQuery><MsgId>" + msgId + "</MsgId></OrderDetailQuery>"));
		assertEquals("OrderDetailQueryResponse", reply.getTagName());
		assertEquals(msgId, text(reply, "MsgId"));
		assertEquals("2", text(reply, "ReciveCount"));
		// LastTime is compared at second precision, in the format the reply uses.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last), text(reply, "LastTime"));
		assertEquals("0", text(reply, "Status"));
	}

	@Test
	public void aMessageIsAnsweredWithThePacketsTheEsbStored() throws Exception {
		String tag = unique("");
		new AuditConsole().routable(tag);
		String[] m = throughEsb("Q" + tag, tag, "<getOrder><no>9</no></getOrder>", 0);

		Element reply = xml(soap("oipQry", NS, "oipQryId", "<OrderDetailQuery><MsgId>Q" + tag + "</MsgId></OrderDetailQuery>"));
		assertEquals("1", text(reply, "ReciveCount"));
		Element request = (Element) reply.getElementsByTagName("RequestMsgBody").item(0);
		assertEquals("9", text(request, "no"));
		assertEquals("Q" + tag, text(request, "MsgId"));
		Element response = (Element) reply.getElementsByTagName("ResponseMsgBody").item(0);
		assertEquals(m[1], text(response, "EsbId"));
		assertTrue(text(response, "Address").startsWith("http://127.0.0.1:9/"));
	}

	@Test
	public void anUnknownMessageOrARequestThatIsNoXmlIsRefused() throws Exception {
		// An unknown MsgId, a query without a MsgId element and text that is not XML all get the
		// same answer.
		assertEquals(FORMAT_ERROR, soap("oipQry", NS, "oipQryId", "<OrderDetailQuery><MsgId>" + unique("U") + "</MsgId></OrderDetailQuery>"));
		assertEquals(FORMAT_ERROR, soap("oipQry", NS, "oipQryId", "<OrderDetailQuery><Id>1</Id></OrderDetailQuery>"));
		assertEquals(FORMAT_ERROR, soap("oipQry", NS, "oipQryId", "MsgId=1"));
	}

	/** A message as the ESB runtime keeps it for resend and query (AIP_MESSAGE_PERSISTENCE). */
	static void persisted(String msgId, Timestamp received, int state) throws Exception {
		// CSB_ID is built from the same generated id, so each row is distinct. The systems and the
		// service code are fixed one-letter values, and the resend count is 0.
		long id = id();
		sql("insert into AIP_MESSAGE_PERSISTENCE (ID, CSB_ID, MSG_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_CODE, RECEIVE_TIME, RESEND_COUNT,"
				+ " SERVICE_STATE, CONN_FLAG) values (?, ?, ?, 'C', 'P', 'S', ?, 0, ?, 1)", id, "ESB" + id, msgId, received, state);
	}

	/**
	 * The parser is not namespace-aware, so elements are found by their plain tag names.
	 */
	private static Element xml(String text) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	/**
	 * Returns the text of the first element with that tag anywhere under e. If the tag is missing,
	 * item(0) is null and the call throws a NullPointerException.
	 */
	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent();
	}

}
