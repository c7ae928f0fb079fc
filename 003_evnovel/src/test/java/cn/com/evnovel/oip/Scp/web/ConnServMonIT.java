/*
 * Registers a route platform with one service of its own and one service under another platform
 * code. It then posts a single SOAP monitoring report with a ServMon entry for each service, both
 * tagged with the first platform. The console's monitoring pages must count the platform's own
 * service as in-flow and the other platform's service as out-flow, each also shown as a share of
 * the bandwidth. A second test sends a malformed date and then an empty body, and checks the error
 * text that comes back in FeedBack.
 */
package cn.com.evnovel.oip.Scp.web;

import static cn.com.evnovel.oip.InterconnectConsole.SCP;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.oip.InterconnectConsole.feedBack;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * W04 the monitoring reports of the route platforms and J57 the interconnect monitoring they feed: a platform's
 * flow into its own services and out to the services of others, against the overall bandwidth (100 MB).
 */
public class ConnServMonIT {

	@Test
	public void reportedFlowsAreShownInOverallInAndOut() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String plat = code("M"), other = code("O"), own = unique("S"), foreign = unique("F");
		console.dwr("ConnSrpRegDwr", "save", obj("connRoutePlatCode", plat, "connRoutePlatName", "监控平台" + plat, "connRoutePlatArea", "25",
				"connRoutePlatUrl", "http://127.0.0.1:8080/oip", "srpDynamicStatus", 1, "srpStaticStatus", 2));
		service(console, own, plat);
		service(console, foreign, other);

		// 52428800 bytes is 50 MB and 10485760 is 10 MB; against the 100 MB bandwidth they give
		// the 50% and 10% checked below.
		assertEquals("SUCCESS", feedBack(soap("servMonReportService", SCP, "receiveResportServMon", "<ServMonInfo>"
				+ mon(plat, own, 52428800) + mon(plat, foreign, 10485760) + "</ServMonInfo>")));

		// The same filter narrows all three pages to this one platform, so one() can insist on a
		// single row.
		String[] filter = { "connServMonScDto.connPlatFormCode", plat, "connServMonScDto.srpDynamicStatus", "0" };
		JSONObject overall = one(console.page("connServMonSc_findConnServMonSc", filter));
		assertEquals("监控平台" + plat, overall.getString("platFormName"));
		assertEquals("正常", overall.getString("srpDynStaName"));
		assertEquals(52428800, overall.getLong("inFlow"));
		assertEquals(10485760, overall.getLong("outFlow"));
		assertEquals("50%", overall.getString("inFlowRation"));
		assertEquals("10%", overall.getString("outFlowRation"));
		assertEquals(52428800, one(console.page("connServMonSc_findServMonInFlow", filter)).getLong("inFlow"));
		assertEquals("10%", one(console.page("connServMonSc_findServMonOutFlow", filter)).getString("outFlowRation"));
	}

	@Test
	public void aReportWithABadDateOrNoneIsRefused() throws Exception {
		// The UpdateTime "today" cannot be parsed as a date, so the whole report is refused with
		// the date error and not stored.
		assertEquals("error:上报的运行状态信息中日期格式的字段有异常", feedBack(soap("servMonReportService", SCP, "receiveResportServMon",
				"<ServMonInfo><ServMon><ConnServCode>X</ConnServCode><UpdateTime>today</UpdateTime></ServMon></ServMonInfo>")));
		assertEquals("error:上报的运行状态信息为空", feedBack(soap("servMonReportService", SCP, "receiveResportServMon", "")));
	}

	private static void service(InterconnectConsole console, String serv, String plat) throws Exception {
		console.dwr("ConnServRegDwr", "save", obj("connServCode", serv, "connServName", "服务" + serv, "areaCode", "25",
				"connRoutePlatCode", plat, "provideCode", "P" + serv, "connServType", 1, "connServInvokeMode", 1, "connServStatus", 1));
	}

	/** A ServMon entry as SrpServMonReportService builds it. */
	private static String mon(String plat, String serv, long flow) {
		// Both time fields take at(-5); AverageFlow is TotalFlow over the ten RequestTimes, so
		// 52428800 gives 5242880.
		return "<ServMon><ConnServCode>" + serv + "</ConnServCode><ConnServStat>1</ConnServStat><UpdateTime>"
				+ InterconnectConsole.at(-5) + "</UpdateTime><RequestTimes>10</RequestTimes><ExceptionRate>0.1</ExceptionRate>"
				+ "<BusiTimeConsuming>200</BusiTimeConsuming><AipTimeConsuming>20</AipTimeConsuming><TotalFlow>" + flow + "</TotalFlow>"
				+ "<AverageFlow>" + flow / 10 + "</AverageFlow><StatisticsEndTime>" + InterconnectConsole.at(-5) + "</StatisticsEndTime>"
				+ "<ConnRoutePlatCode>" + plat + "</ConnRoutePlatCode></ServMon>";
	}

	/**
	 * Fails with the rows in its message unless exactly one came back, so a filter that matches
	 * too much shows what it matched.
	 */
	private static JSONObject one(JSONArray rows) {
		assertEquals(rows.toString(), 1, rows.size());
		return rows.getJSONObject(0);
	}

}
