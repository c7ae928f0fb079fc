/*
 * Logs in through ConsoleClient and drives the host network-monitoring pages. DWR calls on
 * HostNetmonConfDwr save, update, flag, ping and delete hosts. The result actions are read as JSON
 * through page, or as Excel through excel. Each host's description is made unique with nanoTime
 * and serves as every query's filter, so rows of other runs do not change the counts. The results
 * test depends on the scheduled ping reaching the saved host and polls until it has.
 */
package cn.com.evnovel.oip.dcn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

import cn.com.evnovel.ConsoleClient;

/**
 * J65 host network-monitoring configuration and live ping/traceroute, J66 the results that the
 * scheduled PingTask stores (query, statistics, Excel).
 */
public class HostNetmonIT {

	@Test
	public void hostIsAddedEditedSwitchedAndDeleted() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		String desc = "it-host-" + System.nanoTime();
		// A null id leaves hostNetmonConfId out of the bean, so save creates a new host.
		assertOk(browser.dwr("HostNetmonConfDwr", "save", host(null, "127.0.0.1", desc)));
		Map<String, Object> row = onlyHost(browser, desc);
		assertEquals("127.0.0.1", row.get("hostAddress"));
		assertEquals("应用服务器", row.get("hostClassName"));
		// The id arrives as a JSON number; String.valueOf turns it into the text the later DWR
		// parameters carry.
		String id = String.valueOf(row.get("hostNetmonConfId"));

		assertOk(browser.dwr("HostNetmonConfDwr", "update", host(id, "127.0.0.2", desc)));
		assertEquals("127.0.0.2", onlyHost(browser, desc).get("hostAddress"));

		// multiSet and multiUnset switch the netmon flag; the list shows it by its display name.
		assertOk(browser.dwr("HostNetmonConfDwr", "multiSet", "string:" + id));
		assertEquals("是", onlyHost(browser, desc).get("netmonFlagName"));
		assertOk(browser.dwr("HostNetmonConfDwr", "multiUnset", "string:" + id));
		assertEquals("否", onlyHost(browser, desc).get("netmonFlagName"));

		assertOk(browser.dwr("HostNetmonConfDwr", "del", "number:" + id));
		// After del, the same description yields an empty result list.
		assertEquals(0, ((List<?>) page(browser.get("/hostNetmonConf_findHostNetmonConf.action?page.start=0"
				+ "&page.pageSize=10&hostNetMonConf.hostDesc=" + desc)).get("result")).size());
	}

	@Test
	public void deletingAnUnknownHostFails() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		// No saved host has id -1. The reply still arrives normally and carries optFlag false.
		String reply = ConsoleClient.dwrResult(browser.dwr("HostNetmonConfDwr", "del", "number:-1"));
		assertTrue(reply, reply.contains("optFlag:false"));
	}

	@Test
	public void pingAndTraceroutePushTheirLinesToThePage() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		// a page without active reverse AJAX asks for the scripts pushed to it with its calls: the batch
		// field nextReverseAjaxIndex, sent on the line after the parameter
		String ping = browser.dwr("HostNetmonConfDwr", "ping", "string:127.0.0.3\nnextReverseAjaxIndex=0");
		assertTrue(ping, ping.contains("pingClientFunc('\"PING 127.0.0.3 "));
		// The loopback address answers, so all 4 packets are expected back.
		assertTrue(ping, ping.contains("pingClientFunc('\"4 packets transmitted, 4 received"));
		String trace = browser.dwr("HostNetmonConfDwr", "tracert", "string:127.0.0.3\nnextReverseAjaxIndex=0");
		assertTrue(trace, trace.contains("pingClientFunc('\"traceroute to 127.0.0.3 "));
	}

	@Test
	public void resultsOfTheScheduledPingAreQueriedCountedAndExported() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		String desc = "it-result-" + System.nanoTime();
		assertOk(browser.dwr("HostNetmonConfDwr", "save", host(null, "127.0.0.4", desc)));

		String query = "/hostNetmonResult_findNetMonResult.action?page.start=0&page.pageSize=10"
				+ "&hostNetMonResultDto.hostDesc=" + desc;
		List<?> rows = null;
		// Tries up to 45 times, sleeping 2 s before every try but the first, which gives about 88
		// s for the scheduled ping to store a result. rows is non-null after the first call.
		for (int i = 0; i < 45 && (rows == null || rows.isEmpty()); i++) {
			Thread.sleep(i == 0 ? 0 : 2000);
			rows = (List<?>) page(browser.get(query)).get("result");
		}
		assertTrue("no result of the scheduled ping", !rows.isEmpty());
		Map<?, ?> row = (Map<?, ?>) rows.get(0);
		assertEquals("127.0.0.4", row.get("hostAddress"));
		// Jackson reads small JSON integers as Integer, so they are compared with int values.
		assertEquals(4, row.get("packetTotal"));
		assertEquals(0, row.get("packetLoss"));
		assertEquals(0, row.get("ttl"));

		assertTrue(browser.get("/hostNetmonResult_statNetMonResult.action").contains(desc));
		// A window long before the host was saved finds none of its results.
		assertEquals(0, ((List<?>) page(browser.get(query
				+ "&testStartTime=2001-01-01%2000:00:00&testEndTime=2001-01-02%2000:00:00")).get("result")).size());

		HSSFSheet found = excel("/hostNetmonResult_exportSearchResult.action?hostNetMonResultDto.hostDesc=" + desc);
		assertEquals("主机IP", found.getRow(0).getCell(3).getStringCellValue());
		assertEquals(desc, found.getRow(1).getCell(2).getStringCellValue());
		HSSFSheet stat = excel("/hostNetmonResult_exportStatResult.action");
		boolean listed = false;
		// Row 0 is the heading, so the scan starts at 1 and looks for the description in column 2.
		for (int r = 1; r <= stat.getLastRowNum(); r++) {
			listed |= desc.equals(stat.getRow(r).getCell(2).getStringCellValue());
		}
		assertTrue(listed);
	}

	private static String host(String id, String address, String desc) {
		// With an id the bean names an existing host for update; without one it describes a new
		// host.
		return "Object_Object:{" + (id == null ? "" : "hostNetmonConfId:number:" + id + ",") + "hostAddress:string:"
				+ address + ",hostDesc:string:" + desc + ",hostClass:string:1,hostOperType:number:1,pingFlag:string:1"
				+ ",netmonFlag:string:1}";
	}

	private static void assertOk(String reply) {
		// dwrResult extracts the call's result from the DWR reply. The whole reply becomes the
		// failure message when optFlag is not true.
		assertTrue(reply, ConsoleClient.dwrResult(reply).contains("optFlag:true"));
	}

	private static Map<String, Object> onlyHost(ConsoleClient browser, String desc) throws Exception {
		List<?> rows = (List<?>) page(browser.get("/hostNetmonConf_findHostNetmonConf.action?page.start=0"
				+ "&page.pageSize=10&hostNetMonConf.hostDesc=" + desc)).get("result");
		// Exactly one host may carry the description, which also shows that update and the flag
		// calls did not create a second host.
		assertEquals(1, rows.size());
		@SuppressWarnings("unchecked")
		Map<String, Object> row = (Map<String, Object>) rows.get(0);
		return row;
	}

	static Map<?, ?> page(String json) throws Exception {
		// Parses the JSON reply into maps with Jackson and returns its top-level page member, null
		// when absent.
		return property(json, "page");
	}

	static Map<?, ?> property(String json, String name) throws Exception {
		return (Map<?, ?>) new ObjectMapper().readValue(json, Map.class).get(name);
	}

	/** Downloads an export (the browser's session is not needed) and opens its first sheet. */
	static HSSFSheet excel(String path) throws Exception {
		// A new connection without the browser's session. The export must still answer 200 with a
		// single Content-Disposition that names an attachment.
		HttpURLConnection conn = (HttpURLConnection) new URL(ConsoleClient.BASE + path).openConnection();
		assertEquals(200, conn.getResponseCode());
		assertEquals(1, conn.getHeaderFields().get("Content-Disposition").size());
		assertTrue(conn.getHeaderField("Content-Disposition").startsWith("attachment; filename="));
		return new HSSFWorkbook(new ByteArrayInputStream(conn.getInputStream().readAllBytes())).getSheetAt(0);
	}

}
