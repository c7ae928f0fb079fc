/*
 * Exercises the sampling pages of the interconnect console end to end. The first test saves a
 * sampling task through MsgChosenDwr, finds it in the task list, filters it, edits it and removes
 * it, then checks SERV_INSTANCE_GATHER_TASK_SC directly. The second test registers the service on
 * the serving platform and posts a domain report over SOAP. It then waits until the report is
 * stored, triggers a notice for a time window and reads the sampled instance through the summary
 * and detail queries.
 */
package cn.com.evnovel.oip.Srp.web;

import static cn.com.evnovel.oip.InterconnectConsole.NOTICE;
import static cn.com.evnovel.oip.InterconnectConsole.SRP;
import static cn.com.evnovel.oip.InterconnectConsole.at;
import static cn.com.evnovel.oip.InterconnectConsole.await;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J62 the cross-domain sampling tasks and J63 the instances they bring: a domain system reports its instances to
 * the SRP (W09), the SCP's notice (ServInstanceGatheringHandNotice, W08) makes the SRP report them back (W05), and
 * the instance query shows them between the sampled platform and the platform of the service.
 */
public class SamplingIT {

	@Test
	public void tasksAreAddedListedEditedAndDeleted() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String from = code("F"), to = code("T");
		console.scpPlatform(from, "采集平台" + from);
		console.scpPlatform(to, "服务平台" + to);
		// The task is saved with id 0, and the answer, parsed as a long, is the id used in every
		// later step.
		long id = Long.parseLong(console.dwr("MsgChosenDwr", "save", task(0, from, to, NOTICE)));
		// The list row shows the names of the two platforms registered above, not just their
		// codes.
		JSONObject row = task(console, id);
		assertEquals("采集平台" + from, row.getString("connRoutePlatName"));
		assertEquals("服务平台" + to, row.getString("servOipName"));
		// the page's filter: the tasks of one sampled platform
		assertEquals(1, console.page("msgChosen_findMsgChosen", "msgChosenDto.oipCode", from).size());
		// Filtering by the serving platform's code finds nothing, so the filter matches the
		// sampled platform only.
		assertEquals(0, console.page("msgChosen_findMsgChosen", "msgChosenDto.oipCode", to).size());

		// Only the address differs from the saved task, so reading it back shows that the update
		// replaced the stored values.
		console.dwrReturn(true, "MsgChosenDwr", "update", task(id, from, to, NOTICE + "?wsdl"));
		assertEquals(NOTICE + "?wsdl", task(console, id).getString("address"));
		assertTrue(console.action("msgChosen_findCode").getJSONArray("areaList").toString().contains("\"connRoutePlatCode\":\"" + from + "\""));
		// Checks only that areaCount1 is present and not negative.
		assertTrue(console.action("msgChosen_findAllServInfo").getLong("areaCount1") >= 0);
		console.dwrReturn(true, "MsgChosenDwr", "remove", obj("taskId", id));
		// Removal is checked in the table itself rather than through the page.
		assertEquals("0", column("select count(*) from SERV_INSTANCE_GATHER_TASK_SC where TASK_ID = ?", id).get(0).toString());
	}

	@Test
	public void instancesReportedInTheDomainAreSampledIntoTheScp() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String from = code("F"), to = code("T"), serv = unique("S"), consumer = unique("C");
		console.scpPlatform(from, "采集平台" + from);
		console.scpPlatform(to, "服务平台" + to);
		console.dwrReturn(true, "ConnServRegSCDwr", "save", obj("connServCode", serv, "connServName", "采集服务" + serv, "areaCode", "25",
				"connRoutePlatCode", to, "provideCode", "P" + serv, "connServType", 1));
		// Two minutes back, which lies inside the notice window used below; the time is formatted
		// with milliseconds because it goes into the report text.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() - 120000));

		// a domain system's report of one message: received from the consumer (ServCalled), passed to the provider (ServCall)
		String message = "E1" + serv + ",M1" + serv + ",O1," + serv + "," + consumer + "," + time;
		// One report carries the same message twice, once as received from the consumer and once
		// as passed to the provider. Each record is the comma-separated fields of message plus two
		// trailing numbers, ended by a semicolon.
		assertTrue(soap("MsgCountCheckReport", SRP, "msgCountCheckReport", "<MsgDigestReport><CheckBatchId>B" + serv
				+ "</CheckBatchId><CheckContent><ServCalled>" + message + ",1,1;</ServCalled><ServCall>" + message
				+ ",1,0;</ServCall></CheckContent></MsgDigestReport>").contains("<FeedBack>1</FeedBack>"));
		// The report is stored asynchronously, so the count is polled until both records are in
		// SERV_INSTANCE.
		await(() -> column("select count(*) from SERV_INSTANCE where SERV_CODE = ?", serv).get(0).toString().equals("2"));

		console.dwrReturn(true, "MsgChosenDwr", "sendNotice", str(from), str(to), str(serv), str(NOTICE), str(at(-10)), str(at(1)));
		// The two domain records come back to the SCP as a single SERV_INSTANCE_SC row with a
		// request time.
		await(() -> column("select count(*) from SERV_INSTANCE_SC where SERV_CODE = ? and REQUEST_TIME is not null", serv).get(0).toString().equals("1"));

		JSONArray rows = console.action("servInstance_queryServInstance", "page.pageSize", "10", "servInstanceDto.servCode", serv,
				"beginTime", at(-10), "endTime", at(1)).getJSONObject("page").getJSONArray("result");
		// The summary holds one row for the service, with both platforms' names and the counts for
		// the one message.
		assertEquals(1, rows.size());
		JSONObject row = rows.getJSONObject(0);
		assertEquals(from, row.getString("fromOipCode"));
		assertEquals("采集平台" + from, row.getString("fromOipName"));
		assertEquals("服务平台" + to, row.getString("toOipName"));
		assertEquals("采集服务" + serv, row.getString("servName"));
		assertEquals(consumer, row.getString("consumer"));
		assertEquals(1, row.getLong("receiveTimes"));
		assertEquals(1, row.getLong("requestTimes"));
		assertEquals(0, row.getLong("responseTimes"));
		// The detail query narrows the results to the service and the consumer and lists the
		// message itself by its MsgId.
		JSONArray detail = console.action("servInstance_queryServInstanceDetail", "page1.pageSize", "10", "servInstanceDto1.servCode", serv,
				"servInstanceDto1.consumer", consumer, "beginTime", at(-10), "endTime", at(1)).getJSONObject("page1").getJSONArray("result");
		assertEquals(1, detail.size());
		assertEquals("M1" + serv, detail.getJSONObject(0).getString("msgId"));
		assertEquals(1, detail.getJSONObject(0).getInt("sendStatus"));
		assertEquals(0, detail.getJSONObject(0).getInt("responseStatus"));
		assertTrue(console.action("servInstance_findAllServInfo", "connRoutePlatCode", to).getJSONArray("areaList").toString()
				.contains("\"connServCode\":\"" + serv + "\""));
	}

	private static String task(long id, String from, String to, String address) {
		return obj("taskId", id, "oipCode", from, "servOipCode", to, "servSet", "S1,S2", "address", address);
	}

	/**
	 * Scans the unfiltered task list for the id and, when it is absent, fails the test with the
	 * rows in the message.
	 */
	private static JSONObject task(InterconnectConsole console, long id) throws Exception {
		JSONArray rows = console.page("msgChosen_findMsgChosen");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getJSONObject(i).getLong("taskId") == id) {
				return rows.getJSONObject(i);
			}
		}
		throw new AssertionError(id + " not in " + rows);
	}

}
