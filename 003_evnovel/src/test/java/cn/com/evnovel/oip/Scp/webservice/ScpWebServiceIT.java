/*
 * Calls the SCP's web services as a route platform would and checks what they answer and store.
 * Platform reports and heartbeats go through soap. Service reports go through mtom, which posts a
 * hand-built multipart/related request carrying the protocol file as an XOP attachment. Replies
 * are read with feedBack and stored rows with column. srInfo and servInfo build the report XML
 * around codes from code and unique, so each test works on its own rows. The last test pins the
 * error texts for empty, malformed and unknown input.
 */
package cn.com.evnovel.oip.Scp.webservice;

import static cn.com.evnovel.oip.InterconnectConsole.SCP;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.oip.InterconnectConsole.feedBack;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.oip.InterconnectConsole;

/**
 * The SCP's web services under /oip/wsservice/: W01 platform reports (and the notice they raise on the pages), W02
 * service reports with their protocol file as an MTOM attachment, W03 heartbeats; what they refuse.
 */
public class ScpWebServiceIT {

	@Test
	public void aReportedPlatformIsSavedOnceAndAnnouncedToThePages() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		console.dwr("ConnSrpRegDwr", "isSrpExist", str("page"));
		String code = code("W");
		assertEquals("success", feedBack(soap("srpSCReportService", SCP, "reportSrpInfo", srInfo(code, "上报" + code))));
		// The second report reuses the code under another name. The query below expects one row
		// carrying the second name, so a repeated report updates rather than adds.
		assertEquals("success", feedBack(soap("srpSCReportService", SCP, "reportSrpInfo", srInfo(code, "再报" + code))));
		JSONArray rows = console.page("connSrpRegSC_findConnSrpRegSC", "dto.connRoutePlatArea", "", "dto.connRoutePlatCode", code,
				"dto.connRoutePlatName", "");
		assertEquals(1, rows.size());
		assertEquals("再报" + code, rows.getJSONObject(0).getString("connRoutePlatName"));
		assertEquals("已接收上报", rows.getJSONObject(0).getString("srpStaStaName"));
		// the scripts pushed to the page, their text in \\uXXXX escapes
		Matcher m = Pattern.compile("\\\\u([0-9A-F]{4})").matcher(console.browser.dwrPoll());
		StringBuffer pushed = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(pushed, "" + (char) Integer.parseInt(m.group(1), 16));
		}
		// appendTail copies what follows the last escape; without it the end of the pushed script
		// would be lost.
		m.appendTail(pushed);
		assertTrue(pushed.toString(), pushed.toString().contains("dwrInfoWindow(\"收到上报服务域 再报" + code));
	}

	@Test
	public void aReportedServiceIsSavedWithItsProtocolFileAndWsdl() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		// The protocol file name is unique because the stored path is later looked up by that
		// name.
		String serv = unique("S"), plat = code("W"), file = unique("proto") + ".txt";
		String reply = mtom(servInfo(serv, plat), "协议文件内容".getBytes(StandardCharsets.UTF_8), file, "<definitions/>", "W" + serv);
		assertEquals("success", feedBack(reply));
		JSONObject row = console.page("connServRegSC_findConnServRegSC", "connServSCDto.connServCode", serv, "connServSCDto.connRoutePlatCode", "")
				.getJSONObject(0);
		assertEquals("报送服务" + serv, row.getString("connServName"));
		assertEquals(plat, row.getString("connRoutePlatCode"));
		// FILE_PATH is resolved against the parent directory of the working directory, where the
		// test reads the file from.
		String stored = (String) column("select FILE_PATH from CONN_PROTOCOL_SC where PROTOCOL_NAME = ?", file).get(0);
		assertEquals("协议文件内容", new String(Files.readAllBytes(new File("..", stored).toPath()), StandardCharsets.UTF_8));
		// The WSDL text column is cast to varchar so that toString yields the text itself.
		assertEquals("<definitions/>", column("select cast(PROXY_WSDL_TEXT as varchar) from CONN_WSDL_SC where WSDL_NAME = ?", "W" + serv).get(0).toString());
		// 7 is the FlowLimit that servInfo writes into the ServControl part.
		assertEquals("7", column("select FLOW_LIMIT from CONN_SERV_CONTROL_SC where CONN_SERV_CODE = ?", serv).get(0).toString());
	}

	@Test
	public void aRepeatedReportOverwritesTheProtocolFileAndSavesTheServicesItAdds() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String first = unique("S"), second = unique("S"), plat = code("W"), file = unique("proto") + ".txt";
		assertEquals("success", feedBack(mtom(servInfo(first, plat), "A".getBytes(StandardCharsets.UTF_8), file, "<definitions/>", "W" + first)));
		// Same file name, content B. The stored file must then hold B, so a repeated report
		// overwrites the file.
		assertEquals("success", feedBack(mtom(servInfo(first, plat), "B".getBytes(StandardCharsets.UTF_8), file, "<definitions/>", "W" + first)));
		String stored = (String) column("select FILE_PATH from CONN_PROTOCOL_SC where PROTOCOL_NAME = ?", file).get(0);
		assertEquals("B", new String(Files.readAllBytes(new File("..", stored).toPath()), StandardCharsets.UTF_8));
		String added = servInfo(second, plat);
		// Splices second's ServReg, cut from its own report up to its ServControl, in front of
		// first's ServControl. This gives Serv containing ServReg first, ServReg second, then
		// ServControl.
		String both = servInfo(first, plat).replace("<ServControl>", added.substring(added.indexOf("<ServReg>"), added.indexOf("<ServControl>"))
				+ "<ServControl>");
		assertEquals("success", feedBack(mtom(both, "C".getBytes(StandardCharsets.UTF_8), unique("proto") + ".txt", "<definitions/>", "W" + second)));
		// The added service is found once, and first still has exactly one control row after being
		// reported three times.
		assertEquals(1, console.page("connServRegSC_findConnServRegSC", "connServSCDto.connServCode", second, "connServSCDto.connRoutePlatCode", "")
				.size());
		assertEquals("1", column("select count(*) from CONN_SERV_CONTROL_SC where CONN_SERV_CODE = ?", first).get(0).toString());
	}

	@Test
	public void aHeartbeatMarksItsPlatformUp() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = code("H");
		console.scpPlatform(code, "心跳平台" + code);
		// The known platform's SRP_STATIC_STATUS must become 1, one END_REPORT_TIME row must be
		// recorded, and a log line built from the platform name must be written.
		assertEquals("success", feedBack(soap("heartBeatReportService", SCP, "receiveResportHeart",
				"<HearBeat><ConnRoutePlatCode>" + code + "</ConnRoutePlatCode></HearBeat>")));
		assertEquals("1", column("select SRP_STATIC_STATUS from CONN_SRP_REG_SC where CONN_ROUTE_PLAT_CODE = ?", code).get(0).toString());
		assertEquals(1, column("select END_REPORT_TIME from CONN_HEART_BEAT where CONN_ROUTE_PLAT_CODE = ?", code).size());
		assertEquals("心跳平台" + code + "发送心跳包成功",
				column("select PLATFORM_LOG_CONTENT from PLATFORM_LOG where PLATFORM_CODE = ? and PLATFORM_LOG_FLAG = 2", code).get(0));
	}

	@Test
	public void reportsThatAreEmptyMalformedOrOfAnUnknownPlatformAreAnsweredSo() throws Exception {
		// Refusals come back as ordinary replies whose feedBack text starts with error:, not as
		// SOAP faults. The unclosed SRInfo is answered with the save-failure text.
		assertEquals("error:上报的状态信息为空", feedBack(soap("srpSCReportService", SCP, "reportSrpInfo", "")));
		assertEquals("error:上报的信息保存出现异常", feedBack(soap("srpSCReportService", SCP, "reportSrpInfo", "<SRInfo><SR>")));
		// The empty MTOM request is answered with a plain message without the error: prefix, read
		// straight from mtom's return.
		assertEquals("上传内容为空，请检查上传内容。", mtom("", new byte[0], "", "", ""));
		assertEquals("error:上报的状态信息为空", feedBack(soap("heartBeatReportService", SCP, "receiveResportHeart", "")));
		// a heartbeat of a platform the SCP does not know is taken, and logs nothing
		String unknown = code("U");
		assertEquals("success", feedBack(soap("heartBeatReportService", SCP, "receiveResportHeart",
				"<HearBeat><ConnRoutePlatCode>" + unknown + "</ConnRoutePlatCode></HearBeat>")));
		assertEquals(0, column("select PLATFORM_LOG from PLATFORM_LOG where PLATFORM_CODE = ?", unknown).size());
	}

	/** A platform report as SrpWSServiceImpl.pushSrInfo builds it. */
	static String srInfo(String code, String name) {
		// Only code and name vary. The id, URL, area 25, status 1 and DelFlag 0 are fixed, so two
		// reports of one code differ only in name.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><SRInfo><SR><ConnRoutePlatId>7</ConnRoutePlatId><ConnRoutePlatCode>" + code
				+ "</ConnRoutePlatCode><ConnRoutePlatUrl>http://127.0.0.1:8080/oip</ConnRoutePlatUrl><ConnRoutePlatName>" + name
				+ "</ConnRoutePlatName><ConnRoutePlatArea>25</ConnRoutePlatArea><ConnPlatStatus>1</ConnPlatStatus><DelFlag>0</DelFlag></SR></SRInfo>";
	}

	/** A service report as ServRegWSServiceImpl.pushServInfo builds it. */
	private static String servInfo(String serv, String plat) {
		// Serv holds one ServReg followed by one ServControl. The repeated-report test splices on
		// those two tags, so each must appear exactly once.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ServInfo><Serv><ServReg><ConnServId>9</ConnServId><ConnServCode>" + serv
				+ "</ConnServCode><ConnServName>报送服务" + serv + "</ConnServName><ConnServType>1</ConnServType><AreaCode>25</AreaCode>"
				+ "<ConnRoutePlatCode>" + plat + "</ConnRoutePlatCode><ProvideCode>P" + serv + "</ProvideCode><ConnServInvokeMode>2"
				+ "</ConnServInvokeMode><ConnServStatus>1</ConnServStatus><ConnServProcStatus>1</ConnServProcStatus><WsdlId>3</WsdlId>"
				+ "<ProtocolId>4</ProtocolId><DelFlag>0</DelFlag><Description></Description></ServReg><ServControl><FrequencyLimit>5"
				+ "</FrequencyLimit><PkgSizeLimit>6</PkgSizeLimit><FlowLimit>7</FlowLimit></ServControl></Serv></ServInfo>";
	}

	/** W02 called with the protocol file as an MTOM (XOP) attachment; returns the SOAP reply. */
	private static String mtom(String info, byte[] file, String fileName, String wsdl, String wsdlName) throws Exception {
		// nanoTime makes the boundary unlikely to occur inside the envelope or the file bytes.
		String boundary = "mtom" + System.nanoTime();
		// info and wsdl are escaped into the text of arg0 and arg3. arg1 holds only an xop:Include
		// whose cid:protocol names the second part's Content-ID, so the service receives the file
		// bytes as that argument.
		String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns:reportServRegInfo xmlns:ns=\""
				+ SCP + "\"><arg0>" + escape(info) + "</arg0><arg1><xop:Include xmlns:xop=\"http://www.w3.org/2004/08/xop/include\""
				+ " href=\"cid:protocol\"/></arg1><arg2>" + fileName + "</arg2><arg3>" + escape(wsdl) + "</arg3><arg4>" + wsdlName
				+ "</arg4></ns:reportServRegInfo></soap:Body></soap:Envelope>";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The root part, Content-ID root, carries the envelope as 8-bit UTF-8. Header lines end in
		// CRLF, and a blank line separates the headers from the body.
		body.write(("--" + boundary + "\r\nContent-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n"
				+ "Content-Transfer-Encoding: 8bit\r\nContent-ID: <root>\r\n\r\n" + envelope + "\r\n--" + boundary
				+ "\r\nContent-Type: application/octet-stream\r\nContent-Transfer-Encoding: binary\r\nContent-ID: <protocol>\r\n\r\n")
				.getBytes(StandardCharsets.UTF_8));
		// The file bytes go in raw, matching the binary transfer encoding; an empty array gives an
		// empty attachment.
		body.write(file);
		// The boundary followed by two dashes closes the multipart body.
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		HttpURLConnection conn = (HttpURLConnection) new URL(ConsoleClient.BASE + "/wsservice/servReportSCService").openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// start names the root part, and type and start-info declare it XOP-wrapped text/xml,
		// which is how the service finds the envelope among the parts.
		conn.setRequestProperty("Content-Type", "multipart/related; type=\"application/xop+xml\"; boundary=\"" + boundary
				+ "\"; start=\"<root>\"; start-info=\"text/xml\"");
		OutputStream out = conn.getOutputStream();
		out.write(body.toByteArray());
		out.close();
		// A status of 400 or more has its body on the error stream, where SOAP faults arrive.
		// Reading it there returns the fault as text; getInputStream would throw an IOException
		// instead.
		String reply = new String((conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream()).readAllBytes(),
				StandardCharsets.UTF_8);
		// Keeps what lies between return tags, with (?s) letting the dot cross line breaks, then
		// undoes three entity escapes. A reply without a return element is kept whole apart from
		// those escapes.
		return reply.replaceAll("(?s).*<return>(.*)</return>.*", "$1").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	/**
	 * The ampersand is escaped first so the entities added afterwards are not escaped again: a<b&c
	 * becomes a&lt;b&amp;c.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
