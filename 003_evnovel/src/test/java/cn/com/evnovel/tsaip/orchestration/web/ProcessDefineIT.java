/*
 * Exercises the process-definition page of a running console. Each test saves a flow through a
 * Flex client, drives WfProcessDefineAction over DWR, and reads the resulting state straight from
 * the WF_PROCESSDEFINE and SERV_AFFORD_MAN_REG tables. A release reads the publish address from
 * the key/value store, so every release is preceded by refreshTCConfig, which reloads that store
 * from the dictionary. One test points the address at a closed port and restores it in a finally
 * block, because the dictionary row outlives the test. Process ids come from a unique tag or from
 * nanoTime, so repeated runs do not collide.
 */
package cn.com.evnovel.tsaip.orchestration.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.FlexClient;
import cn.com.evnovel.tsaip.audit.web.AuditConsole;
import cn.com.evnovel.tsaip.orchestration.flex.ServiceOrchestrationIT;

/**
 * J50 process definitions of a business process: listed, their XML, released to the orchestration engine (its
 * stand-in's publish entry, dictionary RPC_ADDRESS/ORCH_PUBLISH_URL) and deleted; the methods with arguments through
 * DWR (script WfProcessDefineAction). The definitions are saved by the designer (J51).
 */
public class ProcessDefineIT {

	/**
	 * Covers the whole life of one definition: it is listed with state 1, its XML is read, it is
	 * released to state 2 with the combined service at state 1, and it is deleted.
	 */
	@Test
	public void definitionIsListedReleasedAndDeleted() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// The process hangs under a type made for this run, so the listing below must hold exactly
		// the one definition saved next.
		long process = BusiProcessIT.saveProcess(console, BusiProcessIT.saveType(console, "发布类别" + tag), "发布流程" + tag);
		long id = saveFlow(process, tag);

		JSONObject list = JSONObject.fromObject(console.text("wfProcessDefine_getProcessDefine", "processId", "" + process));
		JSONArray defs = list.getJSONArray("list");
		assertEquals(1, defs.size());
		assertEquals(id, defs.getJSONObject(0).getLong("processdefid"));
		// The name is "flow." plus the process id plus ".1"; for process 42 it is flow.42.1, and
		// release is given the same text.
		assertEquals("flow." + process + ".1", defs.getJSONObject(0).getString("processdefname"));
		assertEquals("1", defs.getJSONObject(0).getString("currentstate"));
		// The DWR reply is a bare script string literal; wrapping it as {v:...} lets the JSON
		// parser unescape it before it is compared.
		String xml = JSONObject.fromObject("{v:" + console.dwr("WfProcessDefineAction", "getProcessDefineXML", "number:" + id) + "}").getString("v");
		assertEquals("<process name=\"flow." + process + ".1\"><start/><invoke service=\"A" + tag + "\"/><end/></process>", xml);

		// the publish entry is read from the key/value store that the system parameters page fills
		assertEquals("true", console.dwr("StConfigDwr", "refreshTCConfig"));
		// The last argument is the state the definition gets: 2 here is read back from the table
		// on the next line, as 3 is in the next test.
		assertEquals("\"success\"", console.dwr("WfProcessDefineAction", "release", "number:" + id, str("flow." + process + ".1"), "number:2"));
		assertEquals(2, state(id));
		// A release the engine answered leaves the combined service at state 1, where an
		// unanswered one leaves it at 2.
		assertEquals(1, servStat(tag));

		assertEquals("\"success\"", console.dwr("WfProcessDefineAction", "delProcessDefine", "number:" + id));
		assertEquals(0, JSONObject.fromObject(console.text("wfProcessDefine_getProcessDefine", "processId", "" + process))
				.getJSONArray("list").size());
	}

	/**
	 * The engine is unreachable, yet release still answers success, stores the requested state 3
	 * and moves the combined service to state 2.
	 */
	@Test
	public void releaseTakesEffectWhenTheEngineDoesNotAnswer() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// No business process row is saved here; the id only has to be fresh, and it falls between
		// 6000000 and 6999999 whenever nanoTime is positive.
		long process = 6000000 + System.nanoTime() % 1000000;
		long id = saveFlow(process, tag);
		// The current address is kept so that the finally block can put it back.
		Object url = column("select BUSINNAME from BNDICT_T_DICTIONARY where BUSINTYPEID = 'RPC_ADDRESS' and BUSINID = 'ORCH_PUBLISH_URL'").get(0);
		try {
			// the engine's publish entry moved where nothing listens
			sql("update BNDICT_T_DICTIONARY set BUSINNAME = 'http://127.0.0.1:9/orch/publish' where BUSINTYPEID = 'RPC_ADDRESS' and BUSINID = 'ORCH_PUBLISH_URL'");
			// Without this refresh the release would still read the old address from the store.
			assertEquals("true", console.dwr("StConfigDwr", "refreshTCConfig"));
			assertEquals("\"success\"", console.dwr("WfProcessDefineAction", "release", "number:" + id, str("flow." + process + ".1"), "number:3"));
			assertEquals(3, state(id));
			assertEquals(2, servStat(tag));
		} finally {
			sql("update BNDICT_T_DICTIONARY set BUSINNAME = ? where BUSINTYPEID = 'RPC_ADDRESS' and BUSINID = 'ORCH_PUBLISH_URL'", url);
			// Reloads the store after the restore so that later releases publish to the real
			// address again.
			ConsoleClient.dwrResult(console.browser.dwr("StConfigDwr", "refreshTCConfig"));
		}
	}

	@Test
	public void aNameWithASpaceAndAnAmpersandIsReleased() throws Exception {
		AuditConsole console = new AuditConsole();
		long id = saveFlow(6000000 + System.nanoTime() % 1000000, unique(""));
		// The name is changed in the table, so it reaches release without passing through the
		// page.
		sql("update WF_PROCESSDEFINE set PROCESSDEFNAME = 'flow a&b 1' where PROCESSDEFID = ?", id);
		assertEquals("true", console.dwr("StConfigDwr", "refreshTCConfig"));
		assertEquals("\"success\"", console.dwr("WfProcessDefineAction", "release", "number:" + id, str("flow a&b 1"), "number:2"));
		assertEquals(2, state(id));
	}

	/**
	 * Opens a Flex client for a single save and closes it even when the save throws; the returned
	 * id is the PROCESSDEFID that state() reads.
	 */
	private static long saveFlow(long process, String tag) throws Exception {
		FlexClient flex = new FlexClient();
		try {
			return ServiceOrchestrationIT.saveFlow(flex, 0, process, tag, "发布服务" + tag, "");
		} finally {
			flex.close();
		}
	}

	private static long state(long id) throws Exception {
		// The driver's numeric type is not fixed, so the value is read through Number; get(0)
		// expects that the row exists.
		return ((Number) column("select CURRENTSTATE from WF_PROCESSDEFINE where PROCESSDEFID = ?", id).get(0)).longValue();
	}

	/** The state of the combined service saved with the flow. */
	private static long servStat(String tag) throws Exception {
		// The service code is built from the tag: tag T1 gives esb.OT1.SynReq.
		return ((Number) column("select SERV_STAT from SERV_AFFORD_MAN_REG where SERV_CODE = ?", "esb.O" + tag + ".SynReq").get(0)).longValue();
	}
}
