/*
 * Checks flux-control rules through FluxCtrlCfgDwr and the list page. One test saves a rule for a
 * new service, checks the listed fields, modifies its count limit and removes it. The other shows
 * that a second save for the same service is refused and leaves the first rule as it was.
 */
package cn.com.evnovel.tsaip.monitor.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * J44 flux-control configuration: the rules of a service are listed by the page and added, edited and deleted
 * through FluxCtrlCfgDwr.
 */
public class FluxCtrlIT {

	@Test
	public void fluxRuleIsAddedListedEditedAndDeleted() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("F" + tag, "流控方" + tag);
		long serv = console.saveService(man, "流控方" + tag, "FS" + tag, "流控服务" + tag, 0);

		// Each FluxCtrlCfgDwr call answers with a confirmation text, which is checked against the
		// expected one.
		assertEquals("已经保存！", console.dwrReturn(true, "FluxCtrlCfgDwr", "save", rule(0, serv, 100)));
		JSONArray rows = rules(console, serv);
		assertEquals(1, rows.size());
		JSONObject row = rows.getJSONObject(0);
		assertEquals("流控服务" + tag, row.getString("servName"));
		assertEquals("流控方" + tag, row.getString("servManName"));
		assertEquals(man, row.getLong("servManId"));
		assertEquals(100, row.getLong("countUp"));
		// The form sends 2048 for the message size and the list shows 2.0, which is 2048 / 1024.
		assertEquals(2.0, row.getDouble("oneBusiBagUp"), 1e-6);
		// The id the list reports is what modify and remove act on.
		long id = row.getLong("servCtrlId");

		assertEquals("已经修改！", console.dwrReturn(true, "FluxCtrlCfgDwr", "modify", rule(id, serv, 250)));
		assertEquals(250, rules(console, serv).getJSONObject(0).getLong("countUp"));

		assertEquals("已经删除！", console.dwrReturn(true, "FluxCtrlCfgDwr", "remove", str("" + id)));
		assertEquals(0, rules(console, serv).size());
	}

	@Test
	public void aServiceHasOneRuleOnly() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("F" + tag, "流控方" + tag);
		long serv = console.saveService(man, "流控方" + tag, "FS" + tag, "流控服务" + tag, 0);
		console.dwrReturn(true, "FluxCtrlCfgDwr", "save", rule(0, serv, 100));
		// A second rule for the same service is refused as a duplicate service code, and the
		// stored count limit is still 100.
		assertEquals("服务编码重复！", console.dwrReturn(false, "FluxCtrlCfgDwr", "save", rule(0, serv, 300)));
		assertEquals(100, rules(console, serv).getJSONObject(0).getLong("countUp"));
	}

	/** A rule as the page's form sends it: a count limit per 60 s, 2 KB a message, 4 KB/s. */
	private static String rule(long id, long serv, long countUp) {
		// Id 0 is sent as null, so save creates a new rule; any other id makes modify change that
		// rule. The service goes as a referenced DWR object c0-e1.
		return obj("servCtrlId", id == 0 ? null : id, "servAffordManReg", "reference:c0-e1", "ctrlType", 1, "countUp", countUp,
				"countUpStatisticsLength", 60, "ctrlAnalyseTime", 60, "oneBusiBagUp", 2048, "busiRateUp", 4096)
				+ "\nc0-e1=" + obj("servId", serv);
	}

	private static JSONArray rules(AuditConsole console, long serv) throws Exception {
		// Lists one service's rules through the page's filter, ten to a page.
		return console.rows("servFluxCtrlConfig_list", "servFluxCtrl.servId", "" + serv, "page.pageSize", "10");
	}
}
