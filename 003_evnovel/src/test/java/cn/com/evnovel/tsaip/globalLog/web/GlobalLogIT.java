/*
 * Checks the platform log pages through an AuditConsole session. The first test sends a uniquely
 * tagged message status query over SOAP, waits, and then looks for the entry it left under several
 * time ranges and kind filters. The second test reads the PLATFORM_LOG_FLAG dictionary that fills
 * the page's kind combo. The helper find matches an entry by the tag inside its content.
 */
package cn.com.evnovel.tsaip.globalLog.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.soap;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * J40 the platform log: the entries that the platform-log events leave (here the message status query's), by
 * kind and time, and the kinds for the page's combo.
 */
public class GlobalLogIT {

	/**
	 * The time format the page's beginTimeStr and endTimeStr parameters are built with.
	 */
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Test
	public void aServiceQueryLeavesAPlatformLogEntry() throws Exception {
		AuditConsole console = new AuditConsole();
		// The unique tag is sent as the query's content, so only this run's entry carries it, even
		// when the log holds older rows.
		String tag = unique("LOG");
		soap("oipQry", "http://webservice.oip.evnovel.com.cn/", "oipQryId", tag);
		// the default range ends at the current second, which it leaves out
		Thread.sleep(2000);

		// A page size of 1000 keeps the new entry on the first page while the log is busy; with no
		// range given, the page's default range applies.
		JSONObject entry = find(console.rows("globalLog_findPlatformLog", "page.pageSize", "1000"), tag);
		assertNotNull(entry);
		assertEquals("SERV_QRY_URL", entry.getString("platformCode"));
		assertEquals("消息状态查询", entry.getString("platformLogFlagName"));
		assertEquals(1, entry.getLong("flag"));
		assertTrue(entry.getString("platformLogContent").startsWith("接收内容：" + tag + ";返回结果："));
		// Empty begin and end strings must not hide the entry either.
		assertNotNull(find(console.rows("globalLog_findPlatformLog", "beginTimeStr", "", "endTimeStr", "", "page.pageSize", "1000"), tag));

		// A window from one minute before now to one minute after, so the entry written about two
		// seconds ago falls inside it.
		String[] window = { "beginTimeStr", FORMAT.format(new Date(System.currentTimeMillis() - 60000)),
				"endTimeStr", FORMAT.format(new Date(System.currentTimeMillis() + 60000)), "page.pageSize", "1000" };
		// Within the same window, filtering by kind 11 keeps the entry and kind 3 leaves it out.
		assertNotNull(find(console.rows("globalLog_findPlatformLog", concat(window, "platformLogDto.platformLogFlag", "11")), tag));
		assertEquals(null, find(console.rows("globalLog_findPlatformLog", concat(window, "platformLogDto.platformLogFlag", "3")), tag));
		String now = FORMAT.format(new Date());
		// A range that begins and ends at the current second excludes an entry made at least two
		// seconds earlier.
		assertEquals(null, find(console.rows("globalLog_findPlatformLog", "beginTimeStr", now, "endTimeStr", now, "page.pageSize", "1000"), tag));
	}

	@Test
	public void theKindsOfEntriesComeFromTheDictionary() throws Exception {
		JSONObject dic = new AuditConsole().action("globalLog_getDic", "busintypeid", "PLATFORM_LOG_FLAG");
		assertEquals(dic.getJSONArray("dicts").size(), dic.getInt("dicCount"));
		assertTrue(dic.getJSONArray("dicts").toString(), dic.getJSONArray("dicts").toString().contains("\"消息状态查询\""));
	}

	/**
	 * Returns the first row whose content contains the tag, or null when none does; an empty array
	 * gives null.
	 */
	private static JSONObject find(JSONArray rows, String tag) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getJSONObject(i).getString("platformLogContent").contains(tag)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Appends b after a into a new array, for example {"x","1"} and "y","2" become
	 * {"x","1","y","2"}; neither input is changed.
	 */
	private static String[] concat(String[] a, String... b) {
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

}
