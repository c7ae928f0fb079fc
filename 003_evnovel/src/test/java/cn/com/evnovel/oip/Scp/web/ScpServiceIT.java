/*
 * Saves interconnect services at the SCP through ConnServRegSCDwr and reads them back with
 * services(), which filters the list by service code. The first test checks editing and removal on
 * that list. The push-down test adds a platform, an access limit for one consumer and a type 2
 * interface at SERV_INFO. It then checks the SCP's process status, the SRP's copy of the service,
 * the limit on the SRP's limits page and the send history under flag 2. The last test checks the
 * refusals for a missing id and for a service that is not found.
 */
package cn.com.evnovel.oip.Scp.web;

import static cn.com.evnovel.oip.InterconnectConsole.SERV_INFO;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J53 the interconnect services at the SCP; pushed down with their access limits (J55) they reach the SRP (W07
 * getServInfo), whose limits page (J61) shows them.
 */
public class ScpServiceIT {

	@Test
	public void servicesAreAddedEditedListedAndDeleted() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String serv = unique("S");
		JSONObject row = save(console, serv, code("P"), "P" + serv);
		assertEquals("互联服务" + serv, row.getString("connServName"));
		assertEquals("南京", row.getString("areaName"));

		// The update resends every field; connServId ties it to the saved row, and area 21 reads
		// back as 上海 instead of 南京.
		console.dwrReturn(true, "ConnServRegSCDwr", "update", obj("connServId", row.getLong("connServId"), "connServCode", serv,
				"connServName", "改名" + serv, "areaCode", "21", "connRoutePlatCode", row.getString("connRoutePlatCode"),
				"provideCode", "P" + serv, "connServType", 1, "connServInvokeMode", 2, "connServStatus", 1, "connServProcStatus", 1));
		row = services(console, serv).getJSONObject(0);
		assertEquals("改名" + serv, row.getString("connServName"));
		assertEquals("上海", row.getString("areaName"));

		// Removal needs both the id and the code; afterwards the list filtered by the code is
		// empty.
		console.dwrReturn(true, "ConnServRegSCDwr", "remove", obj("connServId", row.getLong("connServId"), "connServCode", serv));
		assertEquals(0, services(console, serv).size());
	}

	@Test
	public void aServicePushedDownReachesTheSrpWithItsAccessLimits() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String serv = unique("S"), plat = code("P"), consumer = unique("C");
		console.scpPlatform(plat, "平台" + plat);
		// The platform is registered first under the same code the service is saved with, and the
		// push reply below names that platform.
		long id = save(console, serv, plat, "P" + serv).getLong("connServId");
		console.dwrReturn(true, "ConnServLimitDwr", "save", obj("connServCode", serv, "connServManCode", consumer));
		long to = console.scpInterface(plat, SERV_INFO, 2);

		// The reply names the consumer whose limit went along and the platform; afterwards the SCP
		// row's process status is 4 while the SRP's copy reads 3.
		assertEquals("<br/>" + consumer + ";平台" + plat + ",下发成功!<br/>",
				console.dwrReturn(true, "ConnServRegSCDwr", "newDownLoad", "number:" + id, str("" + to), str("")));
		assertEquals(4, services(console, serv).getJSONObject(0).getLong("connServProcStatus"));
		JSONArray atSrp = console.page("connServReg_findConnServReg", "connServRegDto.connServCode", serv,
				"connServRegDto.connRoutePlatCode", "");
		assertEquals(1, atSrp.size());
		assertEquals(3, atSrp.getJSONObject(0).getLong("connServProcStatus"));
		// The SCP saved invoke mode 2, yet the SRP's copy reads 1.
		assertEquals(1, atSrp.getJSONObject(0).getLong("connServInvokeMode"));
		JSONArray limits = console.action("connServLimitSR_QueryConnServLimit", "connServCode", serv, "providerCode", consumer)
				.getJSONArray("limit");
		assertEquals(1, limits.size());
		assertEquals(consumer, limits.getJSONObject(0).getString("connServManCode"));
		JSONArray sent = console.page("connSendInfo_QuerySendInfo", "connSendInfoDto.connCode", serv, "connSendInfoDto.connFlag", "2");
		assertEquals(1, sent.getJSONObject(0).getLong("connStateFlag"));
	}

	@Test
	public void aServiceThatIsNotThereIsNotPushedDown() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		assertEquals("互联服务Id为空!", console.dwrReturn(false, "ConnServRegSCDwr", "downLoad", "number:0", str("")));
		// For service id 1 the single-route push answers that the service was not found.
		assertEquals("你所下发的服务没有找到", console.dwrReturn(true, "ConnServRegSCDwr", "downLoadSingleRoute", "number:1",
				str(SERV_INFO), str(code("P"))));
	}

	/**
	 * Requires exactly one row with the new code, so the unique code keeps services of other runs
	 * out of the result.
	 */
	private static JSONObject save(InterconnectConsole console, String serv, String plat, String provider) throws Exception {
		console.dwrReturn(true, "ConnServRegSCDwr", "save", obj("connServCode", serv, "connServName", "互联服务" + serv, "areaCode", "25",
				"connRoutePlatCode", plat, "provideCode", provider, "connServType", 1, "connServInvokeMode", 2, "connServStatus", 1,
				"connServProcStatus", 1, "description", "说明"));
		JSONArray rows = services(console, serv);
		assertEquals(1, rows.size());
		return rows.getJSONObject(0);
	}

	private static JSONArray services(InterconnectConsole console, String serv) throws Exception {
		// An empty platform code leaves that filter open, so only the service code narrows the
		// list.
		return console.page("connServRegSC_findConnServRegSC", "connServSCDto.connServCode", serv, "connServSCDto.connRoutePlatCode", "");
	}

}
