/*
 * Checks the service-monitoring queries against rows the tests write themselves. figures inserts
 * SERV_MON statistics rows, and message plus raw SQL insert AIP_MESSAGE rows. Each test saves
 * fresh providers and a service through AuditConsole, seeds rows a given number of minutes old,
 * then reads the flux, quality, work-order or order-detail listings. showMode 1 lists the rows one
 * by one, newest first, and showMode 2 sums them per service, so each expected total or rate
 * follows from the seeded numbers.
 */
package cn.com.evnovel.tsaip.monitor.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.message;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * J45 service monitoring: the flux and quality figures that the statistics write (SERV_MON), row by row or summed
 * per service, and the messages of a service (work orders, order detail).
 */
public class ServMonIT {

	@Test
	public void fluxAndQualityOfAServiceAreListedAndSummed() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long consumer = console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "监控服务" + tag, 0);
		// Two rows for the same consumer. The older one is 20 minutes old with 2 requests, 2048
		// bytes and full success; the newer one is 10 minutes old with 8 requests, 6 responses,
		// 4096 bytes and a stored success rate of 0.75.
		figures(serv, "C" + tag, 20, 2048, 1024, 2, 2, 1.0);
		figures(serv, "C" + tag, 10, 4096, 2048, 8, 6, 0.75);

		// An empty consumer code means every consumer.
		JSONArray rows = console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.showMode", "1", "page.pageSize", "10");
		assertEquals(2, rows.size());
		JSONObject newest = rows.getJSONObject(0);
		assertEquals("监控服务" + tag, newest.getString("servName"));
		assertEquals("C" + tag, newest.getString("servManSendCode"));
		assertEquals("消费方" + tag, newest.getString("servManSendName"));
		assertEquals(8, newest.getLong("requestTimes"));
		// The 4096 bytes stored come back as 4.0, which matches the byte count divided by 1024.
		assertEquals(4.0, newest.getDouble("busiMoSum"), 1e-6);
		// Leaving the consumer parameter out altogether lists the same two rows.
		assertEquals(2, console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.showMode", "1",
				"page.pageSize", "10").size());
		assertEquals(2, console.rows("servMon_findServQualityInfo", "servMonDto.servId", "" + serv, "servMonDto.showMode", "1",
				"page.pageSize", "10").size());

		// summed per service, all consumers, then one consumer (chosen by its id)
		JSONObject sum = console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.showMode", "2", "page.pageSize", "10").getJSONObject(0);
		// Summed over both rows: requests 2 + 8 = 10, responses 2 + 6 = 8, and bytes (2048 + 4096)
		// / 1024 = 6.0. The receiving side is named after the service's provider.
		assertEquals(10, sum.getLong("requestTimes"));
		assertEquals(8, sum.getLong("responseTimes"));
		assertEquals(6.0, sum.getDouble("busiMoSum"), 1e-6);
		assertEquals("提供方" + tag, sum.getString("servManReceiveName"));
		// The consumer filter takes the consumer's saved id, not its code, while the summed row
		// reports the code.
		sum = console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "" + consumer,
				"servMonDto.showMode", "2", "page.pageSize", "10").getJSONObject(0);
		assertEquals("C" + tag, sum.getString("servManSendCode"));
		assertEquals(10, sum.getLong("requestTimes"));

		rows = console.rows("servMon_findServQualityInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.showMode", "1", "page.pageSize", "10");
		// The newest row shows its own stored rate, 0.75 as 75%.
		assertEquals("75%", rows.getJSONObject(0).getString("successRate"));
		JSONObject quality = console.rows("servMon_findServQualityInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.showMode", "2", "page.pageSize", "10").getJSONObject(0);
		// The summed 80% equals 8 responses out of 10 requests, not the plain average of 100% and
		// 75% (87.5%). The busiest service time is the larger BUSI_SERV_MAX_TIME, 100 + 20 * 10 =
		// 300 from the older row.
		assertEquals("80%", quality.getString("successRate"));
		assertEquals(300, quality.getLong("busiServMaxTime"));
	}

	@Test
	public void aWindowEndingBeforeItBeginsHoldsNoFigures() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "监控服务" + tag, 0);
		figures(serv, "P" + tag, 10, 2048, 1024, 2, 2, 1.0);
		// The window from at(-60) to at(1) holds the row that is 10 minutes old. The same bounds
		// swapped hold nothing, so a reversed window is not reordered.
		assertEquals(1, console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.updateTimeBegin", at(-60), "servMonDto.updateTimeEnd", at(1), "page.pageSize", "10").size());
		assertEquals(0, console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.updateTimeBegin", at(1), "servMonDto.updateTimeEnd", at(-60), "page.pageSize", "10").size());
	}

	@Test
	public void aServiceWithoutRequestsIsSummedAsNothing() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "监控服务" + tag, 0);
		// A row with no bytes, requests or responses, although it stores a success rate of 1.0.
		figures(serv, "C" + tag, 10, 0, 0, 0, 0, 1.0);
		JSONObject sum = console.rows("servMon_findServFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.showMode", "2", "page.pageSize", "10").getJSONObject(0);
		// With nothing requested, the sum shows 0 requests and the average bytes come back as 0.
		assertEquals(0, sum.getLong("requestTimes"));
		assertEquals(0.0, sum.getDouble("busiMoAvg"), 1e-6);
		JSONObject quality = console.rows("servMon_findServQualityInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.showMode", "2", "page.pageSize", "10").getJSONObject(0);
		// The summed success rate is 0% even though the stored rate is 1.0, because the row has no
		// requests.
		assertEquals("0%", quality.getString("successRate"));
	}

	@Test
	public void workOrdersCountTheMessagesOfAServiceAndTheOrderDetailListsThem() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "工单服务" + tag, 0);
		// The first message's id is kept because its order-detail row is found later by the csbId
		// built from it.
		long first = id();
		message(first, "M1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 30);
		message(id(), "M2" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 1, 20);
		// not answered yet
		sql("insert into AIP_MESSAGE (ID, MSG_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_ID, SERV_CODE, RECEIVE_TIME, SERVICE_STATE, CSB_ID, CONN_FLAG)"
				+ " values (?, ?, ?, ?, ?, ?, ?, 7, ?, 1)", id(), "M3" + tag, "C" + tag, "P" + tag, serv, "S" + tag, ago(10), "ESB3" + tag);

		// Work orders collect the service's messages in the window into one row per sender and
		// receiver. All three messages count as received, but the one inserted by SQL does not
		// count as answered.
		JSONArray orders = console.action("servMon_queryWorkOrder", "aipMessageDto.servId", "" + serv, "aipMessageDto.beginTime", at(-60),
				"aipMessageDto.endTime", at(1), "page1.pageSize", "10").getJSONObject("page1").getJSONArray("result");
		assertEquals(1, orders.size());
		JSONObject order = orders.getJSONObject(0);
		assertEquals("C" + tag, order.getString("sendSystem"));
		assertEquals("P" + tag, order.getString("receiveSystem"));
		assertEquals("工单服务" + tag, order.getString("servName"));
		assertEquals(3, order.getLong("receiveTimes"));
		assertEquals(2, order.getLong("responseTimes"));

		// Order detail is not windowed here and may hold many rows, so a page of 100000 is scanned
		// for the row whose csbId is ESB followed by the first message's id.
		JSONArray details = console.action("servMon_queryOrderDetail", "aipMessageDto.servId", "" + serv,
				"page1.pageSize", "100000").getJSONObject("page1").getJSONArray("result");
		JSONObject detail = null;
		for (int i = 0; i < details.size(); i++) {
			if (("ESB" + first).equals(details.getJSONObject(i).optString("csbId"))) {
				detail = details.getJSONObject(i);
			}
		}
		assertTrue(details.toString(), detail != null);
		assertEquals("C" + tag, detail.getString("sendSystem"));
		assertEquals("工单服务" + tag, detail.getString("servName"));
		assertEquals("成功", detail.getString("serviceStateName"));
	}

	/** A row of the statistics (SERV_MON) of a service and a consumer, ending some minutes ago. */
	public static void figures(long serv, String consumer, int minutesAgo, long bytes, long avgBytes, long requests, long responses,
			double success) throws Exception {
		// Both UPDATE_TIME and ANALYSIS_END_TIME are set to minutesAgo back. The failure rate is 1
		// - success, and BUSI_SERV_MAX_TIME is 100 + minutesAgo * 10, so older rows carry larger
		// maxima; the other timing columns are fixed literals.
		sql("insert into SERV_MON (SERV_MONITOR_ID, SERV_ID, SERV_MAN_SEND_CODE, BUSI_MO_SUM, BUSI_MO_AVG, REQUEST_TIMES, RESPONSE_TIMES,"
				+ " SUCCESS_RATE, FAILURE_RATE, RESPONSE_AVG_TIME, RESPONSE_MIN_TIME, RESPONSE_MAX_TIME, UPDATE_TIME, CTRL_ANALYSE_TIME,"
				+ " CSB_ACHIEVE_MAX_TIME, CSB_ACHIEVE_MIN_TIME, CSB_ACHIEVE_AVG_TIME, BUSI_SERV_MAX_TIME, BUSI_SERV_MIN_TIME, BUSI_SERV_AVG_TIME,"
				+ " ANALYSIS_END_TIME, CONN_FLAG) values (?, ?, ?, ?, ?, ?, ?, ?, ?, 120, 20, 400, ?, 60, 50, 5, 20, ?, 10, 100, ?, 1)",
				id(), serv, consumer, bytes, avgBytes, requests, responses, success, 1 - success, ago(minutesAgo),
				100 + minutesAgo * 10, ago(minutesAgo));
	}
}
