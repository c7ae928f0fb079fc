package cn.com.evnovel.inas.biz.scheduler.task;

import static cn.com.evnovel.inas.biz.scheduler.task.ServRequestTimeoutCheckJobIT.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * B02 ResendTaskJob: the failed messages received since the job's last run whose service has a resend rule are
 * sent again, from the package the ESB runtime stored, to the ESB runtime (SPEC_ESB_ROUTE_PATH, its stand-in);
 * each resend is recorded (RESEND_INSTANCE). With the job parameter conn, the interconnect messages of the
 * interconnected services (connResendJob), else the platform's own (resendJob).
 */
public class ResendTaskJobIT {

	@Test
	public void aFailedMessageOfAServiceWithAResendRuleIsResent() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("R" + tag, "重投方" + tag);
		long serv = console.saveService(man, "重投方" + tag, "RS" + tag, "重投服务" + tag, 1);
		console.dwrReturn(true, "ServVersionDwr", "save", obj("servCode", "" + serv, "resendTimes", 1, "resendInterval", 1, "resendRule", "0"));

		// the seeded job of the same type (every minute) is stopped meanwhile: run at once with this one, both would resend
		console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:803", str("RESEND"), "number:1");
		try {
			String csbId = resendAfterFailure("RS" + tag, null, null);
			assertEquals("1", ScheduledJobs.awaitRow("select RESEND_COUNT from AIP_MESSAGE_PERSISTENCE where CSB_ID = '" + csbId
					+ "' and RESEND_COUNT = 1"));
		} finally {
			console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:803", str("RESEND"), "number:0");
		}
	}

	@Test
	public void aFailedInterconnectMessageIsResentByTheConnResend() throws Exception {
		AuditConsole console = new AuditConsole();
		String code = unique("RC");
		// an interconnected service registered at this SRP (its pages are another job, J60)
		Inas.execute("insert into CONN_SERV_REG (CONN_SERV_ID, CONN_SERV_CODE, CONN_SERV_NAME, CONN_SERV_TYPE, AREA_CODE, CONN_ROUTE_PLAT_CODE,"
				+ " CONN_SERV_INVOKE_MODE, CONN_SERV_STATUS, CONN_SERV_PROC_STATUS, WSDL_ID, PROTOCOL_ID, DEL_FLAG, SERV_DEFINE_ID) values"
				+ " (HIBERNATE_SEQUENCE.nextval, '" + code + "', '互联重投" + code + "', 1, '25', '25.SRP01', 1, 1, 1, 0, 0, 0, 0)");
		console.dwrReturn(true, "ServVersionDwr", "save", obj("servCode", code, "resendTimes", 1, "resendInterval", 1, "resendRule", "0"));

		resendAfterFailure(code, "2", "conn");
	}

	/**
	 * A request sent to the ESB runtime that failed, recorded as the ESB runtime records it once the job has run;
	 * waits for the job's resend of it and gives its ESB id.
	 */
	private static String resendAfterFailure(String servCode, String connFlag, String param) throws Exception {
		String answer = esb(servCode);
		String csbId = header(answer, "EsbId");
		try (ScheduledJobs job = new ScheduledJobs("RESEND", param)) {
			Thread.sleep(3000);
			Inas.execute("insert into AIP_MESSAGE_PERSISTENCE (ID, CSB_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_CODE, STORE_KEY, RECEIVE_TIME,"
					+ " RESEND_COUNT, SERVICE_STATE, CONN_FLAG) values (HIBERNATE_SEQUENCE.nextval, '" + csbId + "', 'C" + servCode + "', 'P"
					+ servCode + "', '" + servCode + "', '" + header(answer, "StoreKey") + "', " + at((System.currentTimeMillis() / 1000 + 1) * 1000)
					+ ", 0, 1, " + connFlag + ")");
			String resend = ScheduledJobs.awaitRow("select RESULT || ' ' || RESEND_METHOD || ' ' || RESEND_ESB_ID from RESEND_INSTANCE"
					+ " where ESB_ID = '" + csbId + "'");
			assertTrue(resend, resend.matches("1 3 [-0-9a-f]{36}"));
		}
		return csbId;
	}

	/** A request as a consumer sends it to the ESB runtime; the answer carries its ESB id and store key. */
	private static String esb(String servCode) throws Exception {
		String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header><Esb><Route><Sender>C"
				+ servCode + "</Sender><ServCode>" + servCode + "</ServCode><MsgId>m1</MsgId></Route></Esb></soapenv:Header>"
				+ "<soapenv:Body><getUser><id>7</id></getUser></soapenv:Body></soapenv:Envelope>";
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:9100/esb").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(soap.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	private static String header(String answer, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]+)</" + name + ">").matcher(answer);
		assertTrue(answer, m.find());
		return m.group(1);
	}

}
