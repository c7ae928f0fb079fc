/*
 * Exercises interconnect service registration over ConnServRegDwr and the list actions behind it,
 * on one InterconnectConsole that also plays the SCP. service builds the full record that save,
 * update, upLoad and synMemory all send. services pages the registry by service code, and string
 * unwraps a bare DWR value. The first test goes through add, code check, listing, edit and delete.
 * The second must first save and approve a platform, register a provider and upload a protocol
 * file, because the service record names all three by code or id before it can be reported and
 * approved into the plug-in cache.
 */
package cn.com.evnovel.oip.Srp.web;

import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.oip.InterconnectConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ConnInfoCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.conn.facade.ConnInfoFinder;

/**
 * J60 the interconnect services at the SRP: added, listed, edited, reported to the SCP with their protocol file
 * (W02 reportServRegInfo, here on the same console), approved into the ESB plug-in's cache, deleted.
 */
public class SrpServiceIT {

	@Test
	public void servicesAreAddedListedEditedAndDeleted() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		// Every run gets fresh codes from unique and code, so checks that expect one listed row
		// still hold in a shared database.
		String serv = unique("S"), plat = code("P"), man = unique("M");
		long id = save(console, serv, plat, man, 0);
		// check refuses the saved code for a new record (id 0) but accepts it for the record that
		// owns it, so the id it is given decides which row may keep the code.
		assertEquals("输入的编码已经存在，请重新输入!", string(console.dwr("ConnServRegDwr", "check", "number:0", str(serv))));
		assertEquals("ok", string(console.dwr("ConnServRegDwr", "check", "number:" + id, str(serv))));
		// queryLocalAreaCode answers the console's own platform code, the same code the platform
		// combo below must list.
		assertEquals("25.SRP01", string(console.dwr("ConnServRegDwr", "queryLocalAreaCode")));

		JSONObject row = services(console, serv).getJSONObject(0);
		assertEquals(id, row.getLong("connServId"));
		assertEquals("南京", row.getString("areaName"));
		// The provider lookup is filtered by man's code, which no earlier run used, so exactly one
		// entry is expected.
		assertEquals(1, console.action("connServReg_findConnManServ", "provideCode", man).getJSONArray("list").size());
		assertTrue(console.action("connServReg_findConnServ", "connRoutePlatCode", plat).getJSONArray("servList").toString()
				.contains("\"connServCode\":\"" + serv + "\""));
		assertTrue(console.action("connServReg_findConnFlat").getJSONArray("connPlatList").toString().contains("\"connRoutePlatCode\":\"25.SRP01\""));

		// update and remove are checked only through the list afterwards: the renamed service
		// shows its new name, and a removed one leaves no row for its code.
		console.dwrReturn(true, "ConnServRegDwr", "update", service(id, serv, "改名" + serv, plat, man, 0));
		assertEquals("改名" + serv, services(console, serv).getJSONObject(0).getString("connServName"));
		console.dwrReturn(true, "ConnServRegDwr", "remove", obj("connServId", id, "connServCode", serv));
		assertEquals(0, services(console, serv).size());
	}

	@Test
	public void aReportedServiceArrivesAtTheScpWithItsProtocolFileAndTheApprovedOneIsCached() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String serv = unique("S"), man = unique("M"), spec = unique("spec"), plat = code("P");
		// the service's platform, approved into the plug-in's cache
		String platform = obj("connRoutePlatCode", plat, "connRoutePlatName", "平台" + plat, "connRoutePlatArea", "25",
				"connRoutePlatUrl", "http://127.0.0.1:8080/oip", "srpDynamicStatus", 1, "srpStaticStatus", 2);
		// The platform is saved, then approved with the same object text plus the id that save
		// returned; replace puts connRoutePlatId first, in the number: form the DWR call reads.
		long platId = Long.parseLong(console.dwr("ConnSrpRegDwr", "save", platform));
		console.dwrReturn(true, "ConnSrpRegDwr", "synMemory", platform.replace("{", "{connRoutePlatId:number:" + platId + ","));
		long manId = console.saveProvider(man, "提供方" + man);
		// The protocol file is posted as a multipart upload tied to the provider's id, and the
		// action's success answer is trimmed of surrounding whitespace before the comparison.
		assertEquals("{success:true}", console.browser.upload("/wsdlConf_saveWsdlConf.action", "protocolFile", spec + ".txt",
				"互联接口说明".getBytes(StandardCharsets.UTF_8), "servManId", "" + manId, "wsdlName", "", "fileName", spec + ".txt").trim());
		// The protocol id is taken from the first row listed for the provider; because the
		// provider is new, this upload is its only file.
		long protocol = console.page("protocolInfo_findProtocolInfo", "protocolInfoDto.servManId", "" + manId).getJSONObject(0).getLong("protocolId");
		// The service is saved only after its platform, provider and protocol exist, since its
		// record refers to each of them.
		long id = save(console, serv, plat, man, protocol);

		assertEquals("上报互联信息成功!", console.dwrReturn(true, "ConnServRegDwr", "upLoad", service(id, serv, "服务" + serv, plat, man, protocol)));
		// Reporting changes the local processing status from the 2 the record was saved with.
		assertEquals(5, services(console, serv).getJSONObject(0).getLong("connServProcStatus"));
		JSONArray atScp = console.page("connServRegSC_findConnServRegSC", "connServSCDto.connServCode", serv, "connServSCDto.connRoutePlatCode", "");
		assertEquals(1, atScp.size());
		assertEquals("服务" + serv, atScp.getJSONObject(0).getString("connServName"));
		// The SCP copy shows invoke mode 2 although the record sent carries 1, so the reported row
		// is not a field-for-field copy of the local one.
		assertEquals(2, atScp.getJSONObject(0).getLong("connServInvokeMode"));
		// The SCP keeps the protocol file's path relative to the parent of the working directory;
		// the test resolves it with File("..", stored) and reads it back as UTF-8 to compare the
		// content.
		String stored = (String) column("select FILE_PATH from CONN_PROTOCOL_SC where CONN_ROUTE_PLAT_CODE = ? and PROTOCOL_NAME = ?",
				plat, spec + ".txt").get(0);
		assertEquals("互联接口说明", new String(Files.readAllBytes(new File("..", stored).toPath()), StandardCharsets.UTF_8));

		// Approval sends the same record as the report, and the plug-in's cache is then read two
		// ways: through ConnInfoFinder and straight through the cache DAO.
		assertEquals("审核互联信息成功!", console.dwrReturn(true, "ConnServRegDwr", "synMemory", service(id, serv, "服务" + serv, plat, man, protocol)));
		assertEquals(4, services(console, serv).getJSONObject(0).getLong("connServProcStatus"));
		String cached = ConnInfoFinder.findServInfoByCode(serv);
		// The cached entry is XML; its first agent URL is the platform's URL, which shows the
		// service was stored together with its approved platform.
		assertTrue(cached, cached.contains("<ConnServCode>" + serv + "</ConnServCode>")
				&& cached.contains("<FirstAgentUrl>http://127.0.0.1:8080/oip</FirstAgentUrl>"));
		assertTrue(new ConnInfoCacheDaoImpl().getInfoByKeys("ConnServReg", serv).contains("<ConnServProcStstus>4</ConnServProcStstus>"));
	}

	/**
	 * Saves with id 0 so that the backend assigns an id, and parses that id from the DWR text
	 * answer.
	 */
	private static long save(InterconnectConsole console, String serv, String plat, String man, long protocol) throws Exception {
		return Long.parseLong(console.dwr("ConnServRegDwr", "save", service(0, serv, "服务" + serv, plat, man, protocol)));
	}

	/**
	 * Builds the service record; between calls only the id, name and protocol change, while area
	 * 25 and the type, mode and status values stay fixed.
	 */
	private static String service(long id, String serv, String name, String plat, String man, long protocol) {
		return obj("connServId", id, "connServCode", serv, "connServName", name, "areaCode", "25", "connRoutePlatCode", plat,
				"provideCode", man, "connServType", 1, "connServInvokeMode", 1, "connServStatus", 1, "connServProcStatus", 2,
				"protocolId", protocol, "description", "说明");
	}

	/**
	 * Lists the services whose code matches serv, with the platform filter left empty.
	 */
	private static JSONArray services(InterconnectConsole console, String serv) throws Exception {
		return console.page("connServReg_findConnServReg", "connServRegDto.connServCode", serv, "connServRegDto.connRoutePlatCode", "");
	}

	/**
	 * A DWR string value comes back as a quoted script literal; wrapping it in brackets lets
	 * JSONArray parse it and return the unquoted text.
	 */
	private static String string(String dwrValue) {
		return JSONArray.fromObject("[" + dwrValue + "]").getString(0);
	}

}
