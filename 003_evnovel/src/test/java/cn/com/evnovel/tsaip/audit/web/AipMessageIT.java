/*
 * Tests the service message pages: the internal and interconnect lists, the resend lists and a
 * message's stored packets. The internal and interconnect list rows are written straight into
 * AIP_MESSAGE and AIP_MESSAGE_CONN. The detail tests instead send a request through the ESB
 * runtime with throughEsb and look the message up by the returned EsbId. Every code carries a
 * unique tag, so each filter sees only the test's own rows.
 */
package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.message;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.throughEsb;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.pkg.facade.PkgStore;

/**
 * J33 service messages: the query of internal and interconnect messages, the messages that may be resent, a
 * message's detail with the packets the ESB stored.
 */
public class AipMessageIT {

	@Test
	public void messagesOfAServiceAreListedWithTheirStateAndTimes() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "查询服务" + tag, 0);
		// The id is kept to check that the list returns the row's own id.
		long first = id();
		// M1 is the oldest, from 30 minutes ago in state 0, and M2 is from 20 minutes ago in state
		// 1. M3, inserted next, is the newest at 10 minutes.
		message(first, "M1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 30);
		message(id(), "M2" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 1, 20);
		// a message not yet answered: no response, no sizes, never resent
		sql("insert into AIP_MESSAGE (ID, MSG_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_ID, SERV_CODE, RECEIVE_TIME, SERVICE_STATE, CSB_ID, CONN_FLAG)"
				+ " values (?, ?, ?, ?, ?, ?, ?, 7, ?, 1)", id(), "M3" + tag, "C" + tag, "P" + tag, serv, "S" + tag, ago(10), "ESB3" + tag);

		JSONObject page = console.action("aipMessage_list", "aipMessageDto.servId", "" + serv,
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1)).getJSONObject("page");
		assertEquals(3, page.getLong("totalCount"));
		JSONArray rows = page.getJSONArray("result");
		// The test expects the newest message first, so M3 leads and M1 is row 2. M3 has no
		// request time, and the list shows '-' for it.
		assertEquals("M3" + tag, rows.getJSONObject(0).getString("msgId"));
		assertEquals("超时", rows.getJSONObject(0).getString("serviceStateName"));
		assertEquals("-", rows.getJSONObject(0).getString("requestReceiveTime"));
		JSONObject m1 = rows.getJSONObject(2);
		assertEquals(first, m1.getLong("id"));
		assertEquals("成功", m1.getString("serviceStateName"));
		assertEquals("消费方" + tag, m1.getString("sendSystemName"));
		assertEquals("提供方" + tag, m1.getString("receiveSystemName"));
		assertEquals("查询服务" + tag, m1.getString("servName"));
		// message() sets the request 20 ms and the response 320 ms after receipt, so request minus
		// receive is 20 and response minus request is 300.
		assertEquals("20", m1.getString("requestReceiveTime"));
		assertEquals("300", m1.getString("responseRequestTime"));
		assertEquals(2048, m1.getLong("msgSize"));

		// by message id and by state, the receiver given by its provider id
		rows = console.rows("aipMessage_list", "aipMessageDto.msgId", "M2" + tag, "aipMessageDto.receiveSystem", "" + man,
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1));
		// RECEIVE_SYSTEM holds the code P<tag>, while the filter posts the provider's numeric id,
		// and the test still expects M2 to match.
		assertEquals(1, rows.size());
		assertEquals("失败", rows.getJSONObject(0).getString("serviceStateName"));
		// Filtering on state 1 leaves only M2 of the service's three messages.
		assertEquals(1, console.rows("aipMessage_list", "aipMessageDto.servId", "" + serv, "aipMessageDto.serviceState", "1",
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1)).size());

		// The whole state list is checked as JSON text for the expected label.
		JSONArray states = console.action("aipMessage_queryServiceState").getJSONArray("list");
		assertTrue(states.toString(), states.toString().contains("\"重投失败告警\""));
	}

	@Test
	public void failedMessagesOfAsynchronousServicesMayBeResent() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		// invokeMode 1 registers the asynchronous service and 0 the synchronous one.
		long async = console.saveService(man, "提供方" + tag, "A" + tag, "异步服务" + tag, 1);
		long sync = console.saveService(man, "提供方" + tag, "Y" + tag, "同步服务" + tag, 0);
		// F1 failed on the asynchronous service, F2 succeeded on it and F3 failed on the
		// synchronous one; only F1 should be offered for resend.
		message(id(), "F1" + tag, "C" + tag, "P" + tag, async, "A" + tag, 1, 10);
		message(id(), "F2" + tag, "C" + tag, "P" + tag, async, "A" + tag, 0, 10);
		message(id(), "F3" + tag, "C" + tag, "P" + tag, sync, "Y" + tag, 1, 10);

		JSONObject page = console.action("aipMessage_msgResendList", "aipMessageDto.sendSystem", "C" + tag,
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1)).getJSONObject("page");
		assertEquals(1, page.getLong("totalCount"));
		JSONObject row = page.getJSONArray("result").getJSONObject(0);
		assertEquals("F1" + tag, row.getString("msgId"));
		assertEquals("异步服务" + tag, row.getString("servName"));
		assertEquals("失败", row.getString("serviceStateName"));
	}

	@Test
	public void interconnectMessagesAreListedAndTheFailedOnesOfferedForResend() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		for (int state : new int[] { 0, 8 }) {
			// One interconnect row in state 0 and one in state 8, both with a HOST value.
			sql("insert into AIP_MESSAGE_CONN (ID, MSG_ID, REGION_ID, SEND_SYSTEM, RECEIVE_SYSTEM, RECEIVE_TIME, CSB_ID, SERV_CODE, SERV_ID,"
					+ " SERVICE_STATE, RESEND_COUNT, CONN_FLAG, HOST) values (?, ?, 25, ?, ?, ?, ?, ?, 0, ?, 0, 2, '127.0.0.1')",
					id(), "K" + state + tag, "C" + tag, "P" + tag, ago(5), "ESBK" + state + tag, "X" + tag, state);
		}
		// The same posted fields serve the list and the resend list, with connRoutePlatCode posted
		// empty.
		String[] filter = { "aipMessageDto.servCode", "X" + tag, "aipMessageDto.connRoutePlatCode", "",
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1) };
		JSONObject page = console.action("aipMessage_connList", filter).getJSONObject("page");
		assertEquals(2, page.getLong("totalCount"));
		assertEquals("127.0.0.1", page.getJSONArray("result").getJSONObject(0).getString("host"));
		JSONArray resend = console.rows("aipMessage_connResendList", filter);
		// Only the row in state 8 is offered for resend.
		assertEquals(1, resend.size());
		assertEquals("K8" + tag, resend.getJSONObject(0).getString("msgId"));
		assertEquals("服务不可用", resend.getJSONObject(0).getString("serviceStateName"));
	}

	@Test
	public void aMessagesDetailShowsThePacketsTheEsbStored() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// routable must run first so that the ESB can route S<tag>. throughEsb returns {id, EsbId,
		// StoreKey}, and the detail is looked up with the EsbId as csbId.
		console.routable(tag);
		String[] m = throughEsb("M" + tag, tag, "<getUser><id>7</id></getUser>", 0);
		JSONObject detail = console.rows("aipMessageInfo_list", "aipMessageInfoDto.csbId", m[1], "aipMessageInfoDto.msgId", "M" + tag)
				.getJSONObject(0);
		// The receive packet is the whole envelope throughEsb sent, header and body included.
		String received = detail.getString("receivePkg");
		assertTrue(received, received.startsWith("<soapenv:Envelope") && received.contains("<MsgId>M" + tag + "</MsgId>")
				&& received.endsWith("<soapenv:Body><getUser><id>7</id></getUser></soapenv:Body></soapenv:Envelope>"));
		// no conversion script for the service: the request goes on as it came
		assertEquals(received, detail.getString("requestPkg"));
		// The response packet must carry the EsbId and StoreKey that throughEsb read from it.
		String response = detail.getString("responsePkg");
		assertTrue(response, response.contains("<EsbId>" + m[1] + "</EsbId><StoreKey>" + m[2] + "</StoreKey>")
				&& response.contains("<Access>0</Access>"));
		assertEquals(response, detail.getString("sendPkg"));

		// the key is written again, for another message
		PkgStore.writePkg(m[2], "<Aip><Persit><EsbId>" + unique("ESB") + "</EsbId></Persit><Msg><Receive/></Msg></Aip>");
		// The packet under the key now names a different EsbId from the message's, and each of the
		// four fields must report the key as covered instead of showing a packet.
		detail = console.rows("aipMessageInfo_list", "aipMessageInfoDto.csbId", m[1], "aipMessageInfoDto.msgId", "M" + tag).getJSONObject(0);
		for (String packet : new String[] { "receivePkg", "requestPkg", "responsePkg", "sendPkg" }) {
			assertEquals("messagePackage had been covered!/storKey=" + m[2], detail.getString(packet));
		}
	}

	@Test
	public void aMessageWhosePacketsWereNeverStoredShowsThat() throws Exception {
		// A fresh EsbId has no persistence row and so no store key, and every packet field must
		// say so.
		JSONObject detail = new AuditConsole().rows("aipMessageInfo_list", "aipMessageInfoDto.csbId", unique("ESB"),
				"aipMessageInfoDto.msgId", "M").getJSONObject(0);
		for (String packet : new String[] { "receivePkg", "requestPkg", "responsePkg", "sendPkg" }) {
			assertEquals("storeKey is not exists!", detail.getString(packet));
		}
	}

	@Test
	public void anEmptyDateRangeFindsNothing() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// Service id 0, state 0, received ten minutes ago; first checked to be found in the wide
		// window.
		message(id(), "E" + tag, "C" + tag, "P" + tag, 0, "S" + tag, 0, 10);
		assertEquals(1, console.rows("aipMessage_list", "aipMessageDto.msgId", "E" + tag,
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1)).size());
		// Begin and end are the same second, an empty window, so the page must report 0 and an
		// empty result.
		String now = at(-10);
		JSONObject page = console.action("aipMessage_list", "aipMessageDto.msgId", "E" + tag,
				"aipMessageDto.beginTime", now, "aipMessageDto.endTime", now).getJSONObject("page");
		assertEquals(0, page.getLong("totalCount"));
		assertTrue(page.getJSONArray("result").isEmpty());
	}

}
