/*
 * Checks the internal service instance pages against rows written directly to the database. Two
 * messages of one service are logged, and each gets a consumer report and a provider report. The
 * summary query must then show one row with the counts, and the detail query one row per message
 * with its statuses. A second test shows that a range given as dates without times makes the query
 * fail with status 500.
 */
package cn.com.evnovel.tsaip.monitor.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.message;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * J47 internal service instances: the messages of a service as the ESB logged them (AIP_MESSAGE) beside what the
 * consumer and the provider reported of them (SERV_INSTANCE, flag 1 and 2), counted per service and listed per message.
 */
public class InnerServInstanceIT {

	@Test
	public void instancesOfAServiceAreCountedAndListed() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// The consumer is registered as a provider with its own code, since the messages name
		// sending and receiving systems by code.
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "实例服务" + tag, 0);
		long m1 = id();
		long m2 = id();
		// Two messages from the consumer to the provider, 30 and 20 minutes old, each with its own
		// id.
		message(m1, "M1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 30);
		message(m2, "M2" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 20);
		// the consumer saw its request of M1 answered, not the one of M2; the provider received and answered both
		instance("C" + tag, "S" + tag, "ESB" + m1, 1, 1, 1, 30);
		instance("C" + tag, "S" + tag, "ESB" + m2, 1, 1, 0, 20);
		instance("C" + tag, "S" + tag, "ESB" + m1, 2, 1, 1, 30);
		instance("C" + tag, "S" + tag, "ESB" + m2, 2, 1, 1, 20);

		// The summary query finds the service's instances between at(-60) and at(1) and reads the
		// page of results under pageInner.
		JSONArray rows = console.action("innerServInstance_queryInnerServInstance", "innerServInstanceDto.servCode", "S" + tag,
				"beginTime", at(-60), "endTime", at(1), "pageInner.pageSize", "10").getJSONObject("pageInner").getJSONArray("result");
		assertEquals(1, rows.size());
		JSONObject row = rows.getJSONObject(0);
		assertEquals("C" + tag, row.getString("sendSystem"));
		assertEquals("P" + tag, row.getString("receiveSystem"));
		assertEquals("实例服务" + tag, row.getString("servName"));
		// Both messages are counted on each side; only the consumer's answers differ, 1 of 2,
		// because M2's answer status is 0.
		assertEquals(2, row.getLong("receiveTimes"));
		assertEquals(2, row.getLong("sendTimes"));
		assertEquals(2, row.getLong("consumerRequestTimes"));
		assertEquals(1, row.getLong("consumerResponseTimes"));
		assertEquals(2, row.getLong("aimReceiveTimes"));

		// The detail page uses its own parameter names, innerServInstanceDto1 and pageInner1, and
		// is narrowed by the sending system.
		rows = console.action("innerServInstance_queryInnerServInstanceDetail", "innerServInstanceDto1.servCode", "S" + tag,
				"innerServInstanceDto1.sendSystem", "C" + tag, "beginTime", at(-60), "endTime", at(1), "pageInner1.pageSize", "10")
				.getJSONObject("pageInner1").getJSONArray("result");
		assertEquals(2, rows.size());
		// The two rows may come in either order, so M2's row is chosen by its message id.
		JSONObject m2row = "M2".concat(tag).equals(rows.getJSONObject(0).getString("msgId")) ? rows.getJSONObject(0) : rows.getJSONObject(1);
		assertEquals("1", m2row.getString("consumerRequestStatus"));
		assertEquals("0", m2row.getString("consumerResponseStatus"));
		assertEquals("1", m2row.getString("sendStatus"));
		assertEquals("1", m2row.getString("aimSendStatus"));
	}

	@Test
	public void aWindowNotGivenAsDateAndTimeIsRefused() throws Exception {
		AuditConsole console = new AuditConsole();
		console.browser.post("/innerServInstance_queryInnerServInstance.action", "innerServInstanceDto.servCode", "S1",
				"beginTime", "2026-01-01", "endTime", "2026-01-02", "pageInner.pageSize", "10");
		// A range of dates without times is refused by the action, and the page answers with
		// status 500.
		assertEquals(500, console.browser.getLastStatus());
	}

	/** What a system reported of a message: flag 1 the consumer's request and answer, 2 the provider's receipt and answer. */
	private static void instance(String consumer, String serv, String esbId, int flag, int first, int second, int minutesAgo)
			throws Exception {
		// Flag 1 writes the request and response statuses and the request time; any other flag
		// writes the receive and send statuses and the receive time. first and second fill the two
		// statuses in that order. The consumer code is stored as both the system code and the
		// consumer.
		if (flag == 1) {
			sql("insert into SERV_INSTANCE (SERV_INSTANCE_ID, SERV_MAN_CODE, SERV_CODE, CONSUMER, ESB_ID, REQUEST_STATUS, RESPONSE_STATUS,"
					+ " REQUEST_TIME, SYS_FLAG) values (?, ?, ?, ?, ?, ?, ?, ?, 1)", id(), consumer, serv, consumer, esbId, first, second,
					ago(minutesAgo));
		} else {
			sql("insert into SERV_INSTANCE (SERV_INSTANCE_ID, SERV_MAN_CODE, SERV_CODE, CONSUMER, ESB_ID, RECEIVE_STATUS, SEND_STATUS,"
					+ " RECEIVE_TIME, SYS_FLAG) values (?, ?, ?, ?, ?, ?, ?, ?, 2)", id(), consumer, serv, consumer, esbId, first, second,
					ago(minutesAgo));
		}
	}
}
