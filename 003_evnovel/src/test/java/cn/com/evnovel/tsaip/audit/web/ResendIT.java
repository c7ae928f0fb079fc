package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.throughEsb;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * J38 manual resend from the message page (AipMessageDwr.resend: ids of persisted messages, comma-separated): the
 * stored request goes again to the ESB runtime (ST_CONFIG SPEC_ESB_ROUTE_PATH); the resend is recorded, and checked
 * after RESEND_CHECK_INTEVAL_TIME minutes.
 */
public class ResendIT {

	@Test
	public void aFailedMessageIsResentThroughTheEsbAndFoundDeliveredAtTheCheck() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		console.routable(tag);
		String[] m = throughEsb("R" + tag, tag, "<pay><sum>5</sum></pay>", 1);
		assertEquals("消息重投完成！", console.dwrReturn(true, "AipMessageDwr", "resend", AuditConsole.str(m[0] + ",")));
		// method 2 (the page), result 1, and the EsbId the ESB gave the resent message
		String resent = (String) column("select RESEND_METHOD || '/' || RESULT || '/' || RESEND_ESB_ID from RESEND_INSTANCE where ESB_ID = ?",
				m[1]).get(0);
		assertTrue(resent, resent.matches("2/1/[-0-9a-f]{36}") && !resent.endsWith(m[1]));

		// the ESB runtime logs the resent message as delivered; the check after the interval (1 minute) marks the message so
		sql("insert into AIP_MESSAGE_PERSISTENCE (ID, CSB_ID, MSG_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_CODE, RECEIVE_TIME, RESEND_COUNT,"
				+ " SERVICE_STATE, CONN_FLAG) values (?, ?, ?, ?, ?, ?, ?, 0, 0, 1)", id(), resent.substring(4), "R" + tag, "C" + tag,
				"P" + tag, "S" + tag, AuditConsole.ago(0));
		String state = "select SERVICE_STATE from AIP_MESSAGE_PERSISTENCE where ID = ?";
		assertEquals(1, ((Number) column(state, Long.parseLong(m[0])).get(0)).intValue());
		long end = System.currentTimeMillis() + 100000;
		while (((Number) column(state, Long.parseLong(m[0])).get(0)).intValue() != 0 && System.currentTimeMillis() < end) {
			Thread.sleep(1000);
		}
		assertEquals(0, ((Number) column(state, Long.parseLong(m[0])).get(0)).intValue());
		assertNotNull(column("select RESEND_TIME from AIP_MESSAGE_PERSISTENCE where ID = ?", Long.parseLong(m[0])).get(0));
	}

	@Test
	public void idsWithoutAPersistedMessageResendNothingAndBadIdsFail() throws Exception {
		AuditConsole console = new AuditConsole();
		assertEquals("消息重投完成！", console.dwrReturn(true, "AipMessageDwr", "resend", AuditConsole.str(id() + ",")));
		assertEquals("消息重投失败！", console.dwrReturn(false, "AipMessageDwr", "resend", AuditConsole.str("x1,")));
	}

}
