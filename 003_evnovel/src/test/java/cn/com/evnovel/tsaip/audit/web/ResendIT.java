package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * J38 manual resend from the message page (AipMessageDwr.resend: ids of persisted messages, comma-separated).
 */
public class ResendIT {

	@Test
	public void idsWithoutAPersistedMessageResendNothingAndBadIdsFail() throws Exception {
		AuditConsole console = new AuditConsole();
		assertEquals("消息重投完成！", console.dwrReturn(true, "AipMessageDwr", "resend", AuditConsole.str(id() + ",")));
		assertEquals("消息重投失败！", console.dwrReturn(false, "AipMessageDwr", "resend", AuditConsole.str("x1,")));
	}

}
