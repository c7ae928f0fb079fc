/*
 * Registers route platforms at the SCP through InterconnectConsole.scpPlatform and checks them on
 * the SCP list page. It then pushes one down to this same console, which also acts as the SRP. A
 * push takes the platform id and an interface of type 1 at SR_INFO. Success shows in three places:
 * the SCP row's static status, the SRP's own platform list and the send history under flag 1. The
 * last test covers refusals: no id, a route code the registry lacks, and an interface whose
 * platform code the SCP does not know.
 */
package cn.com.evnovel.oip.Scp.web;

import static cn.com.evnovel.oip.InterconnectConsole.SR_INFO;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J52 the route platforms registered at the SCP, J56 the push-down history: a platform pushed down reaches the SRP
 * (W06 getSrInfo, here on the same console) and the push is recorded.
 */
public class ScpPlatformIT {

	/**
	 * Empty area and name leave those filters open; platform() appends the code filter so that a
	 * lookup matches one row.
	 */
	private static final String[] FILTER = { "dto.connRoutePlatArea", "", "dto.connRoutePlatName", "" };

	@Test
	public void platformsAreAddedEditedAndListed() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = code("P");
		long id = console.scpPlatform(code, "平台" + code);
		JSONObject row = platform(console, code);
		assertEquals(id, row.getLong("connRoutePlatId"));
		assertEquals("南京", row.getString("areaName"));
		assertEquals("新增", row.getString("srpStaStaName"));

		// Area 21 and dynamic status 2 come back below as 上海 and 失效, where area 25 read as 南京.
		assertEquals("true", console.dwr("ConnSrpRegSCDwr", "update", obj("connRoutePlatId", id, "connRoutePlatCode", code,
				"connRoutePlatName", "改名" + code, "connRoutePlatArea", "21", "connRoutePlatUrl", "http://127.0.0.1:8080/oip",
				"srpDynamicStatus", 2, "srpStaticStatus", 2)));
		row = platform(console, code);
		assertEquals("改名" + code, row.getString("connRoutePlatName"));
		assertEquals("上海", row.getString("areaName"));
		assertEquals("失效", row.getString("srpDynStaName"));
		JSONObject all = console.action("connSrpRegSC_findConnSrpRegSc");
		// The total is only bounded from below, because the list also holds platforms saved by
		// other tests.
		assertTrue(all.getLong("totalCount") >= 2);
		assertTrue(all.getJSONArray("list").toString().contains("\"connRoutePlatCode\":\"" + code + "\""));
	}

	@Test
	public void aPlatformPushedDownReachesTheSrpAndIsRecorded() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = code("D");
		long id = console.scpPlatform(code, "下发平台" + code);
		long to = console.scpInterface(code, SR_INFO, 1);

		// DWR arguments go as typed strings: number: before the platform id, and str() around the
		// interface id and an empty third value.
		String msg = console.dwrReturn(true, "ConnSrpRegSCDwr", "newDownLoad", "number:" + id, str("" + to), str(""));
		assertEquals("<br/>下发平台" + code + ",下发成功!<br/>", msg);
		assertEquals("已下发审核", platform(console, code).getString("srpStaStaName"));
		JSONArray atSrp = console.page("connSrpReg_findConnSrpReg", "dto.connRoutePlatArea", "", "dto.connRoutePlatCode", code,
				"dto.connRoutePlatName", "");
		assertEquals(1, atSrp.size());
		assertEquals("下发平台" + code, atSrp.getJSONObject(0).getString("connRoutePlatName"));
		assertEquals("已接收下发", atSrp.getJSONObject(0).getString("srpStaStaName"));

		// The send history is filtered with connFlag 1 here and with 2 in the service push test;
		// the one record keeps state flag 1 and the interface address used.
		JSONArray sent = console.page("connSendInfo_QuerySendInfo", "connSendInfoDto.connCode", code, "connSendInfoDto.connFlag", "1");
		assertEquals(1, sent.size());
		assertEquals(1, sent.getJSONObject(0).getLong("connStateFlag"));
		assertEquals(SR_INFO, sent.getJSONObject(0).getString("connInterAddr"));
		assertEquals("下发平台" + code, sent.getJSONObject(0).getString("connRoutePlatName"));
	}

	@Test
	public void pushingToNoPlatformOrToAnUnknownOneIsRefused() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		// Unlike the calls below, this one passes false to dwrReturn, which is the outcome
		// expected for platform id 0.
		assertEquals("下发平台ID为空!", console.dwrReturn(false, "ConnSrpRegSCDwr", "downLoad", "number:0", str("")));
		String code = code("U");
		long id = console.scpPlatform(code, "平台" + code);
		assertEquals("<br/>接口路由信息在服务域注册表查询不到!<br/>", console.dwrReturn(true, "ConnSrpRegSCDwr", "downLoadSingle",
				"number:" + id, str(SR_INFO), str(code("X"))));
		// an interface whose platform the SCP does not know is reported and skipped
		long to = console.scpInterface(code("Y"), SR_INFO, 1);
		assertEquals("<br/>接口路由编码对应的SRP平台不存在!<br/>", console.dwrReturn(true, "ConnSrpRegSCDwr", "newDownLoad",
				"number:" + id, str("" + to), str("")));
	}

	private static JSONObject platform(InterconnectConsole console, String code) throws Exception {
		// FILTER is copied before the code is appended, so the shared constant is never changed.
		String[] filter = new String[FILTER.length + 2];
		System.arraycopy(FILTER, 0, filter, 0, FILTER.length);
		filter[FILTER.length] = "dto.connRoutePlatCode";
		filter[FILTER.length + 1] = code;
		JSONArray rows = console.page("connSrpRegSC_findConnSrpRegSC", filter);
		assertEquals(1, rows.size());
		return rows.getJSONObject(0);
	}

}
