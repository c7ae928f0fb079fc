/*
 * Tests the message count pages. Messages are written straight into AIP_MESSAGE, through
 * message(), or into AIP_MESSAGE_CONN, and the count and abnormal-list actions are then posted
 * with a sender or service filter and a time window. The unique tag in every code keeps each
 * test's rows apart in the shared database. The assertions expect one row per route and region,
 * and one row per service id for interconnect messages. Messages received outside the window are
 * not counted.
 */
package cn.com.evnovel.tsaip.audit.web;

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

/**
 * J34 message volume per sender, receiver and service, and the abnormal messages, internal and interconnect.
 */
public class AipMessageCountIT {

	@Test
	public void volumesAndAbnormalMessagesAreCountedPerRoute() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// Provider and service are registered through the console so that the count rows can carry
		// their names.
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "统计服务" + tag, 0);
		// Five messages are in state 0 and two in state 1, received 10 to 16 minutes ago, all
		// inside the one-hour window.
		for (int i = 0; i < 7; i++) {
			message(id(), "M" + i + tag, "C" + tag, "P" + tag, serv, "S" + tag, i < 5 ? 0 : 1, 10 + i);
		}
		// State 8, received two hours ago. It falls outside the at(-60) window and is not counted,
		// but the at(-180) query at the end finds it.
		message(id(), "M8" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 8, 120);

		JSONObject page = console.action("aipMessageCount_list", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1)).getJSONObject("page");
		assertEquals(1, page.getLong("totalCount"));
		JSONObject row = page.getJSONArray("result").getJSONObject(0);
		assertEquals(7, row.getLong("msgCount"));
		assertEquals(2, row.getLong("abMsgCount"));
		// 2 abnormal messages out of 7 is 0.2857, shown as 28.57%.
		assertEquals("28.57%", row.getString("failureRate"));
		assertEquals("消费方" + tag, row.getString("sendSystemName"));
		assertEquals("提供方" + tag, row.getString("receiveSystemName"));
		assertEquals("统计服务" + tag, row.getString("servName"));
		assertEquals(serv, row.getLong("servId"));

		// the route in another region, where its one message succeeded
		message(id(), "N" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 30);
		// message() always writes region 25, so moving this message to 26 splits the route into
		// two rows.
		sql("update AIP_MESSAGE set REGION_ID = 26 where MSG_ID = ?", "N" + tag);
		JSONArray regions = console.rows("aipMessageCount_list", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1));
		// Row 0 is region 25 with its two failures; row 1 is region 26 with none.
		assertEquals(2, regions.getJSONObject(0).getLong("abMsgCount"));
		assertEquals(26, regions.getJSONObject(1).getLong("regionId"));
		assertEquals(0, regions.getJSONObject(1).getLong("abMsgCount"));

		JSONArray abnormal = console.rows("aipMessageAbnormalCount_list", "aipMessageAbnormalCountDto.servId", "" + serv,
				"aipMessageAbnormalCountDto.beginTime", at(-60), "aipMessageAbnormalCountDto.endTime", at(1));
		assertEquals(2, abnormal.size());
		// The test expects M5, received 15 minutes ago, ahead of M6, received 16 minutes ago.
		assertEquals("M5" + tag, abnormal.getJSONObject(0).getString("msgId"));
		assertEquals("失败", abnormal.getJSONObject(0).getString("serviceStateName"));
		assertEquals("消费方" + tag, abnormal.getJSONObject(0).getString("sendSystemName"));
		// Widening the window to three hours takes in M8 as a third abnormal message.
		assertEquals(3, console.rows("aipMessageAbnormalCount_list", "aipMessageAbnormalCountDto.servId", "" + serv,
				"aipMessageAbnormalCountDto.beginTime", at(-180), "aipMessageAbnormalCountDto.endTime", at(1)).size());
	}

	@Test
	public void interconnectVolumesAndAbnormalMessagesAreCounted() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		for (int i = 0; i < 4; i++) {
			// Only K0 gets state 1 and the others get state 0. All are received 5 to 8 minutes
			// ago, in region 25.
			sql("insert into AIP_MESSAGE_CONN (ID, MSG_ID, REGION_ID, SEND_SYSTEM, RECEIVE_SYSTEM, RECEIVE_TIME, CSB_ID, SERV_CODE, SERV_ID,"
					+ " SERVICE_STATE, RESEND_COUNT, CONN_FLAG) values (?, ?, 25, ?, ?, ?, ?, ?, 0, ?, 0, 2)",
					id(), "K" + i + tag, "C" + tag, "P" + tag, ago(5 + i), "ESBK" + i + tag, "X" + tag, i == 0 ? 1 : 0);
		}
		JSONObject row = console.rows("aipMessageCount_connList", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1)).getJSONObject(0);
		assertEquals(4, row.getLong("msgCount"));
		assertEquals(1, row.getLong("abMsgCount"));
		// 1 abnormal message out of 4 is 25%.
		assertEquals("25%", row.getString("failureRate"));
		// A successful row in region 26 adds a second group with no abnormal messages.
		sql("insert into AIP_MESSAGE_CONN (ID, MSG_ID, REGION_ID, SEND_SYSTEM, RECEIVE_SYSTEM, RECEIVE_TIME, CSB_ID, SERV_CODE, SERV_ID,"
				+ " SERVICE_STATE, RESEND_COUNT, CONN_FLAG) values (?, ?, 26, ?, ?, ?, ?, ?, 0, 0, 0, 2)",
				id(), "L" + tag, "C" + tag, "P" + tag, ago(5), "ESBL" + tag, "X" + tag);
		assertEquals(0, console.rows("aipMessageCount_connList", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1)).getJSONObject(1).getLong("abMsgCount"));

		JSONArray abnormal = console.rows("aipMessageAbnormalCount_connList", "aipMessageAbnormalCountDto.sendSystem", "C" + tag,
				"aipMessageAbnormalCountDto.beginTime", at(-60), "aipMessageAbnormalCountDto.endTime", at(1));
		assertEquals(1, abnormal.size());
		assertEquals("K0" + tag, abnormal.getJSONObject(0).getString("msgId"));
		assertEquals("ESBK0" + tag, abnormal.getJSONObject(0).getString("csbId"));
	}

	@Test
	public void aServiceCodeUnderTwoServiceIdsIsCountedOncePerServiceId() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		for (int i = 0; i < 4; i++) {
			// SERV_ID is 1 + i / 2, so i = 0 and 1 go to id 1, and i = 2 and 3 go to id 2. The
			// state i % 2 alternates 0, 1, so each id gets two messages, one of them abnormal.
			sql("insert into AIP_MESSAGE_CONN (ID, MSG_ID, REGION_ID, SEND_SYSTEM, RECEIVE_SYSTEM, RECEIVE_TIME, CSB_ID, SERV_CODE, SERV_ID,"
					+ " SERVICE_STATE, RESEND_COUNT, CONN_FLAG) values (?, ?, 25, ?, ?, ?, ?, ?, ?, ?, 0, 2)",
					id(), "T" + i + tag, "C" + tag, "P" + tag, ago(5 + i), "ESBT" + i + tag, "X" + tag, 1 + i / 2, i % 2);
		}
		JSONArray rows = console.rows("aipMessageCount_connList", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1));
		assertEquals(2, rows.size());
		for (int i = 0; i < 2; i++) {
			assertEquals(2, rows.getJSONObject(i).getLong("msgCount"));
			assertEquals(1, rows.getJSONObject(i).getLong("abMsgCount"));
		}
	}

	@Test
	public void anEmptyDateRangeCountsNothing() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// Service id 0, state 1, received ten minutes ago.
		message(id(), "E" + tag, "C" + tag, "P" + tag, 0, "S" + tag, 1, 10);
		assertEquals(1, console.action("aipMessageCount_list", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1)).getJSONObject("page").getLong("totalCount"));
		// Begin and end are the same second, ten minutes back, which is an empty window, so the
		// message counted above must drop out.
		String now = at(-10);
		assertEquals(0, console.action("aipMessageCount_list", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", now, "aipMessageCountDto.endTime", now).getJSONObject("page").getLong("totalCount"));
	}

}
