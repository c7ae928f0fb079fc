/*
 * Checks the start page's per-service message statistics and registry counts, and the one-day run
 * figures, through startPage actions and BusiDwr calls. The first test snapshots the counts before
 * registering anything. It then compares differences rather than totals, so data left by other
 * tests does not affect it.
 */
package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.message;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J32 the start page: message statistics per receiving system and service, the counts of providers and
 * services, the run figures of the last day.
 */
public class StartPageIT {

	@Test
	public void theStartPageShowsMessagesPerServiceAndTheRegistryCounts() throws Exception {
		AuditConsole console = new AuditConsole();
		JSONObject before = JSONObject.fromObject(console.dwr("BusiDwr", "getCount"));
		String tag = unique("");
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "首页服务" + tag, 0);
		message(id(), "M1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 10);
		message(id(), "M2" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 9);
		message(id(), "M3" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 1, 8);

		JSONObject stat = null;
		// Rows are matched by the tagged service name, and when several match, the last one is
		// kept.
		JSONArray lt = console.action("startPage_findServStat").getJSONArray("lt");
		for (int i = 0; i < lt.size(); i++) {
			if (("首页服务" + tag).equals(lt.getJSONObject(i).getString("servName"))) {
				stat = lt.getJSONObject(i);
			}
		}
		assertEquals("提供方" + tag, stat.getString("receiveSystemName"));
		assertEquals(3, stat.getLong("msgCount"));
		// Of the three messages only M3 was written with state 1, so abMsgCount is 1 and
		// failureRate is 1/3, shown with two decimals as 33.33%.
		assertEquals(1, stat.getLong("abMsgCount"));
		assertEquals("33.33%", stat.getString("failureRate"));

		JSONObject after = JSONObject.fromObject(console.dwr("BusiDwr", "getCount"));
		// Two providers (C and P) were saved and one service under P; saveService is expected to
		// leave the number of service definitions unchanged.
		assertEquals(before.getLong("servManId") + 2, after.getLong("servManId"));
		assertEquals(before.getLong("serServManId") + 1, after.getLong("serServManId"));
		assertEquals(before.getLong("servId") + 1, after.getLong("servId"));
		assertEquals(before.getLong("servDefineId"), after.getLong("servDefineId"));

		assertTrue(console.action("startPage_findServMessage").has("list"));
	}

	@Test
	public void theRunFiguresCoverTheLastDay() throws Exception {
		String reply = new AuditConsole().dwr("BusiDwr", "getRunAnly");
		// The DWR reply holds JavaScript new Date(millis) literals that JSON cannot parse, so the
		// regex swaps each one for its bare millisecond number and getLong can read it.
		JSONObject run = JSONObject.fromObject(reply.replaceAll("new Date\\((\\d+)\\)", "$1"));
		// 24 × 3600 × 1000 = 86,400,000 ms, so the window must end exactly one day after it
		// begins.
		assertEquals(24 * 3600 * 1000L, run.getLong("updateTimeEnd") - run.getLong("updateTimeBegin"));
		assertTrue(run.getString("failureRate").endsWith("%"));
	}

}
