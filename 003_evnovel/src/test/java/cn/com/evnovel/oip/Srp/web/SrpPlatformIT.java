/*
 * Drives the local route platform through one InterconnectConsole, which here also acts as the
 * SCP, and checks it on the console's list, in its combos and in the ESB plug-in's cache. save
 * posts a new platform over ConnSrpRegDwr and returns the id it gets back. platform rebuilds the
 * same record with that id for update, upLoad and synMemory. local pages the platform list by code
 * and requires exactly one row. The report test has to upload before it approves, since each step
 * moves the platform's status name on the local list, and only the upload makes a row appear on
 * the SCP list.
 */
package cn.com.evnovel.oip.Srp.web;

import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ConnInfoCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.conn.facade.ConnInfoFinder;

/**
 * J59 the local route platform at the SRP: added, listed, edited, reported to the SCP (W01 reportSrpInfo, here on
 * the same console, where it arrives as a new platform) and approved into the ESB plug-in's cache.
 */
public class SrpPlatformIT {

	@Test
	public void theLocalPlatformIsAddedEditedAndItsCombosFilled() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = code("L");
		// The id that save returns is compared with the listed row's id, so the list and the save
		// must refer to the same record.
		long id = save(console, code);
		JSONObject row = local(console, code);
		assertEquals(id, row.getLong("connRoutePlatId"));
		assertEquals("南京", row.getString("areaName"));
		// The list shows the status name looked up for the platform, not the raw srpStaticStatus
		// number that save sent; the second test follows how that name changes.
		assertEquals("新增", row.getString("srpStaStaName"));
		// update answers the literal text true and needs the id from save, because platform sends
		// it as connRoutePlatId to pick the row to change.
		assertEquals("true", console.dwr("ConnSrpRegDwr", "update", platform(id, code, "改名" + code)));
		assertEquals("改名" + code, local(console, code).getString("connRoutePlatName"));
		// isSrpExist finds the saved code, while a code fresh from code("N") has never been saved
		// and is not found.
		assertEquals("true", console.dwr("ConnSrpRegDwr", "isSrpExist", str(code)));
		assertEquals("false", console.dwr("ConnSrpRegDwr", "isSrpExist", str(code("N"))));

		// The area combo is matched as serialized JSON text, so the key order and spacing of the
		// entry for area 25 matter to this check.
		assertTrue(console.action("connSrpReg_queryArea").getJSONArray("areaList").toString().contains("{\"businid\":\"25\",\"businname\":\"南京\""));
		// The status combos have a fixed number of options, two dynamic and five static, and these
		// counts break if options are added or removed.
		assertEquals(2, console.action("connSrpReg_queryDynStatus").getLong("srpDynCount"));
		assertEquals(5, console.action("connSrpReg_queryStaticStatus").getLong("srpStaticCount"));
		// The platform combo lists every saved platform, including those left by earlier runs, so
		// the check only asks that the new code appears among them.
		assertTrue(console.action("connSrpReg_queryConnPlat").getJSONArray("sonnSrpRegList").toString().contains("\"connRoutePlatCode\":\"" + code + "\""));
	}

	@Test
	public void aReportedPlatformArrivesAtTheScpAndTheApprovedOneIsCached() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = code("R");
		long id = save(console, code);

		// dwrReturn(true, ...) requires a success and returns its message; because the console is
		// also the SCP, the report arrives on the same database.
		assertEquals("上传SRP信息成功!", console.dwrReturn(true, "ConnSrpRegDwr", "upLoad", platform(id, code, "上报平台" + code)));
		assertEquals("已上报", local(console, code).getString("srpStaStaName"));
		// On the SCP side the platform is looked up by the same code with the area and name
		// filters left empty, and only the reported name and status are checked.
		JSONArray atScp = console.page("connSrpRegSC_findConnSrpRegSC", "dto.connRoutePlatArea", "", "dto.connRoutePlatCode", code,
				"dto.connRoutePlatName", "");
		assertEquals(1, atScp.size());
		assertEquals("上报平台" + code, atScp.getJSONObject(0).getString("connRoutePlatName"));
		assertEquals("已接收上报", atScp.getJSONObject(0).getString("srpStaStaName"));

		// Approval sends the same full record again; it changes the local status name once more
		// and puts the platform into the ESB plug-in's cache.
		assertEquals("审核SRP数据成功!", console.dwrReturn(true, "ConnSrpRegDwr", "synMemory", platform(id, code, "上报平台" + code)));
		assertEquals("已下发审核", local(console, code).getString("srpStaStaName"));
		// ConnInfoFinder reads that cache directly, so this check passes only if synMemory stored
		// the platform's URL under its code.
		assertEquals("http://127.0.0.1:8080/oip", ConnInfoFinder.getSrpAddrBySrpCode(code));
		// The cached configuration is XML text, and the test looks for one element in it rather
		// than parsing it.
		assertTrue(new ConnInfoCacheDaoImpl().getInfoByKeys("ConnPlatConf", code).contains("<StaticStatus>4</StaticStatus>"));
	}

	/**
	 * Creates a platform in area 25 with the console's own URL and parses the id that the DWR save
	 * call answers as text.
	 */
	private static long save(InterconnectConsole console, String code) throws Exception {
		return Long.parseLong(console.dwr("ConnSrpRegDwr", "save", obj("connRoutePlatCode", code, "connRoutePlatName", "本地平台" + code,
				"connRoutePlatArea", "25", "connRoutePlatUrl", "http://127.0.0.1:8080/oip", "srpDynamicStatus", 1, "srpStaticStatus", 2)));
	}

	/**
	 * Builds the record that update, upLoad and synMemory expect: the same fields save sends, plus
	 * the platform's id and a chosen name.
	 */
	private static String platform(long id, String code, String name) {
		return obj("connRoutePlatId", id, "connRoutePlatCode", code, "connRoutePlatName", name, "connRoutePlatArea", "25",
				"connRoutePlatUrl", "http://127.0.0.1:8080/oip", "srpDynamicStatus", 1, "srpStaticStatus", 2);
	}

	/**
	 * Pages the local platform list filtered by code alone and fails unless exactly one row
	 * matches that code.
	 */
	private static JSONObject local(InterconnectConsole console, String code) throws Exception {
		JSONArray rows = console.page("connSrpReg_findConnSrpReg", "dto.connRoutePlatArea", "", "dto.connRoutePlatCode", code,
				"dto.connRoutePlatName", "");
		assertEquals(1, rows.size());
		return rows.getJSONObject(0);
	}

}
