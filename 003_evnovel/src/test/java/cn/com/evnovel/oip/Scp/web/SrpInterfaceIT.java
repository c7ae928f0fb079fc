/*
 * Drives the SCP's route-platform interface pages through an InterconnectConsole. It registers a
 * platform with a unique code and adds two interfaces to it. It then checks that the area 25
 * lists, the platform-name queries and the type and address lookups show them. Finally it edits
 * one interface into another type and address, and deletes both. find picks a row by
 * connSrpInterId and fails at once when the row is absent, so each page check first proves that
 * the interface is listed.
 */
package cn.com.evnovel.oip.Scp.web;

import static cn.com.evnovel.oip.InterconnectConsole.NOTICE;
import static cn.com.evnovel.oip.InterconnectConsole.SR_INFO;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J54 the interfaces of the route platforms at the SCP: added, listed by area, edited, deleted; their types and the
 * sampling addresses.
 */
public class SrpInterfaceIT {

	/**
	 * The type 1 interface with the SR_INFO address is the one checked and edited. The type 3
	 * NOTICE interface is only deleted at the end, so neither interface is left behind.
	 */
	@Test
	public void interfacesAreAddedListedEditedAndDeleted() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = code("I");
		// The platform is created first because the interface rows report its name as
		// connRoutePlatName.
		console.scpPlatform(code, "平台" + code);
		long id = console.scpInterface(code, SR_INFO, 1);
		long notice = console.scpInterface(code, NOTICE, 3);

		JSONObject row = find(console.page("connSrpIntefaces_queryConnSrpIntfaces", "areaCode", "25"), id);
		assertEquals(SR_INFO, row.getString("connInterAddr"));
		assertEquals("路由平台下发接口", row.getString("connInterTypeName"));
		assertTrue(find(console.page("connSrpIntefaces_findConnSrpIntfaces", "areaCode", "25"), id) != null);
		assertEquals("平台" + code, find(console.pageOf("pageConn", "connSrpIntefaces_queryConnSrpIntfaceSc"), id).getString("connRoutePlatName"));
		JSONObject types = console.action("connSrpIntefaces_queryConnInterType");
		assertEquals(3, types.getLong("count"));
		String addresses = console.action("connSrpIntefaces_findMsgChosenAddr").getJSONArray("areaList").toString();
		assertTrue(addresses.contains("\"connRoutePlatName\":\"平台" + code + "\""));

		// After the update the interface carries SERV_INFO and type 2, so it is looked for under
		// the service-interface actions.
		console.dwrReturn(true, "ConnSrpIntefacesDwr", "update", obj("connSrpInterId", id, "connRoutePlatCode", code,
				"connInterAddr", InterconnectConsole.SERV_INFO, "connInterType", 2));
		assertTrue(find(console.page("connSrpIntefaces_findConnServIntfaces", "areaCode", "25"), id) != null);
		assertEquals("平台" + code, find(console.pageOf("pageConn", "connSrpIntefaces_queryConnServIntfaceSc"), id).getString("connRoutePlatName"));

		// The final check matches the trailing comma after the id. That way id 12 is not found
		// inside a row whose id is 123, since ":123," does not contain ":12,".
		assertEquals("true", console.dwr("ConnSrpIntefacesDwr", "deleteConnSrpInterfaceSc", "number:" + id));
		assertEquals("true", console.dwr("ConnSrpIntefacesDwr", "deleteConnSrpInterfaceSc", "number:" + notice));
		assertFalse(console.page("connSrpIntefaces_queryConnSrpIntfaces", "areaCode", "25").toString().contains("\"connSrpInterId\":" + id + ","));
	}

	/**
	 * Scans the rows in order and returns the first whose connSrpInterId equals id. An empty array
	 * or no match throws an AssertionError listing the rows, which counts as a test failure.
	 */
	private static JSONObject find(JSONArray rows, long id) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getJSONObject(i).getLong("connSrpInterId") == id) {
				return rows.getJSONObject(i);
			}
		}
		throw new AssertionError(id + " not in " + rows);
	}

}
