/*
 * Sends hand-written XML to the SRP's and SCP's SOAP services and checks the answers and the
 * stored rows. Two tests point an external entity at a temp file written by secret and assert that
 * the file's text never reaches the database. refused accepts a fault whether soap returns it or
 * throws it. The instance-report tests first create a batch through the SCP's sendNotice call,
 * because each report names that batch's id.
 */
package cn.com.evnovel.oip.Srp.webservcie;

import static cn.com.evnovel.oip.InterconnectConsole.NOTICE;
import static cn.com.evnovel.oip.InterconnectConsole.SCP;
import static cn.com.evnovel.oip.InterconnectConsole.SRP;
import static cn.com.evnovel.oip.InterconnectConsole.at;
import static cn.com.evnovel.oip.InterconnectConsole.await;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.oip.InterconnectConsole.feedBack;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * What the SRP's web services refuse: W06 getSrInfo and W07 getServInfo answer empty or malformed push-downs with an
 * error and read no outside entity; W08 crossDomainMsgCountCheckInform and W09 msgCountCheckReport refuse a
 * DOCTYPE; W05 at the SCP reads no outside entity of a report.
 */
public class SrpWebServiceIT {

	@Test
	public void emptyOrMalformedPushDownsAreAnsweredWithAnError() throws Exception {
		// Empty input and unparsable input get different error texts. The well-formed but empty
		// ServInfo element is answered with the parse-failure text.
		assertEquals("error:下发的SRP信息为空", feedBack(soap("srpWSService", SRP, "getSrInfo", "")));
		assertEquals("error:下发的SRP信息解析出现异常", feedBack(soap("srpWSService", SRP, "getSrInfo", "<SRInfo><SR>")));
		assertEquals("error:下发的服务信息为空", feedBack(soap("servRegWSService", SRP, "getServInfo", "")));
		assertEquals("error:下发的服务信息解析出现异常", feedBack(soap("servRegWSService", SRP, "getServInfo", "<ServInfo>")));
		assertEquals("error:下发的服务信息解析出现异常", feedBack(soap("servRegWSService", SRP, "getServInfo", "<ServInfo/>")));
	}

	@Test
	public void anOutsideEntityOfAPushedDownPlatformIsNotRead() throws Exception {
		File secret = secret("SECRET");
		String code = code("E");
		// &x; precedes the name text. If the entity were expanded the name would begin with
		// SECRET, so a stored name of exactly the text after it shows the entity was not read,
		// while the request still succeeds.
		assertEquals("success", feedBack(soap("srpWSService", SRP, "getSrInfo", "<!DOCTYPE SRInfo [<!ENTITY x SYSTEM \""
				+ secret.toURI() + "\">]><SRInfo><SR><ConnRoutePlatCode>" + code + "</ConnRoutePlatCode><ConnRoutePlatName>&x;平台"
				+ "</ConnRoutePlatName><ConnRoutePlatArea>25</ConnRoutePlatArea><ConnPlatStatus>1</ConnPlatStatus></SR></SRInfo>")));
		assertEquals("平台", column("select CONN_ROUTE_PLAT_NAME from CONN_SRP_REG where CONN_ROUTE_PLAT_CODE = ?", code).get(0));
	}

	@Test
	public void noticesAndReportsWithADoctypeAreRefused() throws Exception {
		// The entity is internal and harmless, so the refusal rests on the DOCTYPE itself.
		String doctype = "<!DOCTYPE MsgDigestQuery [<!ENTITY x \"y\">]>";
		refused("CrossDomainMsgCountCheckInform", "crossDomainMsgCountCheckInform", doctype + "<MsgDigestQuery><CheckBatchId>1"
				+ "</CheckBatchId><ServCodeSet>&x;</ServCodeSet><StartTime>2024-01-01 00:00:00.000</StartTime><EndTime>2024-01-01 00:30:00.000"
				+ "</EndTime></MsgDigestQuery>");
		refused("MsgCountCheckReport", "msgCountCheckReport", doctype + "<MsgDigestReport><CheckBatchId>B</CheckBatchId><CheckContent>"
				+ "<ServCalled/><ServCall/></CheckContent></MsgDigestReport>");
	}

	@Test
	public void anOutsideEntityOfAnInstanceReportIsNotRead() throws Exception {
		String hidden = unique("H"), shown = unique("S"), from = code("X");
		// a batch the SCP issued with a sampling notice
		new InterconnectConsole().dwrReturn(true, "MsgChosenDwr", "sendNotice", str(from), str(from), str(shown), str(NOTICE), str(at(-10)), str(at(1)));
		Object batch = column("select CHECK_BATCH_ID from CHECK_BATCH where SYS_CODE = ?", from).get(0);
		// Records are eight comma-separated fields ended by a semicolon, the fourth being the
		// service code. This one would add a row for hidden if &x; were expanded.
		File secret = secret("E1,M1,O1," + hidden + ",C,2024-01-01 00:00:00.000,1,1;");
		assertTrue(soap("scReceiveServInstanceService", SCP, "crossDomainMsgCountCheckReport", "<!DOCTYPE MsgDigestReport [<!ENTITY x SYSTEM \""
				+ secret.toURI() + "\">]><MsgDigestReport><CheckBatchId>" + batch + "</CheckBatchId><CheckContent><ServCalled>&x;</ServCalled>"
				+ "<ServCall>E2" + shown + ",M2,O2," + shown + ",C,2024-01-01 00:00:00.000,1,1;</ServCall></CheckContent></MsgDigestReport>")
				.contains("<FeedBack>1</FeedBack>"));
		// Instances are stored after the reply, so await polls until shown has its row before
		// hidden's count of 0 is trusted.
		await(() -> column("select count(*) from SERV_INSTANCE_SC where SERV_CODE = ?", shown).get(0).toString().equals("1"));
		assertEquals("0", column("select count(*) from SERV_INSTANCE_SC where SERV_CODE = ?", hidden).get(0).toString());
	}

	@Test
	public void anInstanceRecordWithAnEmptyResponseIsStillStored() throws Exception {
		String serv = unique("S"), from = code("Y");
		new InterconnectConsole().dwrReturn(true, "MsgChosenDwr", "sendNotice", str(from), str(from), str(serv), str(NOTICE), str(at(-10)), str(at(1)));
		Object batch = column("select CHECK_BATCH_ID from CHECK_BATCH where SYS_CODE = ?", from).get(0);
		// The last field, just before the semicolon, is empty. The record is still stored, with
		// SEND_STATUS and RESPONSE_STATUS both 0.
		String record = "E" + serv + ",M" + serv + ",O" + serv + "," + serv + ",C,2024-01-01 00:00:00.000,1,;";
		// The same record goes in both ServCalled and ServCall, yet one row is expected for the
		// service.
		assertTrue(soap("scReceiveServInstanceService", SCP, "crossDomainMsgCountCheckReport", "<MsgDigestReport><CheckBatchId>" + batch
				+ "</CheckBatchId><CheckContent><ServCalled>" + record + "</ServCalled><ServCall>" + record + "</ServCall></CheckContent>"
				+ "</MsgDigestReport>").contains("<FeedBack>1</FeedBack>"));
		await(() -> column("select count(*) from SERV_INSTANCE_SC where SERV_CODE = ?", serv).get(0).toString().equals("1"));
		assertEquals("0", column("select SEND_STATUS from SERV_INSTANCE_SC where SERV_CODE = ?", serv).get(0).toString());
		assertEquals("0", column("select RESPONSE_STATUS from SERV_INSTANCE_SC where SERV_CODE = ?", serv).get(0).toString());
	}

	/**
	 * An AssertionError from soap is caught and its message taken as the answer. Either way the
	 * answer must contain a faultstring that mentions DOCTYPE.
	 */
	private static void refused(String service, String operation, String xml) throws Exception {
		String answer;
		try {
			answer = soap(service, SRP, operation, xml);
		} catch (AssertionError fault) {
			answer = fault.getMessage();
		}
		assertTrue(answer, answer.contains("<faultstring>") && answer.contains("DOCTYPE"));
	}

	/**
	 * Writes content to a new temp file deleted when the JVM exits; the entities point at its URI.
	 */
	private static File secret(String content) throws Exception {
		File f = File.createTempFile("secret", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

}
