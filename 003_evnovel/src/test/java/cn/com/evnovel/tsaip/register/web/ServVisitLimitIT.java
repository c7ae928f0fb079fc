/*
 * Checks access limits and subscriptions end to end, mixing DWR calls on ServManServRegDwr with
 * console actions. Each step is read back by another path before the next step runs. The first
 * test walks one caller's limit from absent through saved, queried, edited and deleted. The second
 * saves, changes and deletes one subscription of a definition. Every code and name carries a
 * unique tag, so earlier runs' rows are never matched.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J18 access limits (which providers may call a service) and subscriptions.
 */
public class ServVisitLimitIT {

	@Test
	public void aCallerIsAllowedChangedAndRemoved() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long offering = console.saveProvider("A" + tag, "提供" + tag);
		long caller = console.saveProvider("B" + tag, "调用" + tag);
		// A third provider with no limit; it must appear among the providers that may still be
		// allowed.
		console.saveProvider("C" + tag, "未授权" + tag);
		long serv = console.saveService(offering, "提供" + tag, "S" + tag, "受限" + tag);

		// check takes caller, service and version, and answers false before any limit is saved.
		assertEquals("false", console.dwr("ServManServRegDwr", "check", "number:" + caller, "number:" + serv, "number:0.1"));
		// The final 1 is stored as the limit's isConfirm, as the query below shows.
		assertEquals("true", console.dwr("ServManServRegDwr", "saveServVisitLimit", "number:" + caller, "number:" + serv, "number:0.1", "number:1"));
		assertEquals("true", console.dwr("ServManServRegDwr", "check", "number:" + caller, "number:" + serv, "number:0.1"));

		// Paging runs from 0 with room for 10. totalProperty counts this caller's limits, here
		// exactly one.
		JSONObject limits = console.action("servAffordManReg_queryLimitServ", "servManId", "" + caller, "start", "0", "limit", "10", "recordCount", "0");
		assertEquals(1, limits.getInt("totalProperty"));
		JSONObject limit = limits.getJSONArray("servLimitList").getJSONObject(0);
		assertEquals("受限" + tag, limit.getString("servName"));
		// Version numbers come back as doubles, so they are compared with a tolerance.
		assertEquals(0.1, limit.getDouble("versionNo"), 1e-9);
		assertEquals(1, limit.getLong("isConfirm"));
		assertEquals("受限" + tag, JSONArray.fromObject(console.dwr("ServManServRegDwr", "getServVisitLimitById", "number:" + caller))
				.getJSONObject(0).getString("servName"));
		// The lookup by service answers only the allowed callers' ids, as a bare JSON array.
		assertEquals("[" + caller + "]", console.dwr("ServManServRegDwr", "getServManVisitLimitById", "number:" + serv));
		// the allowed callers of the service, and the providers that may still be allowed
		JSONObject allowed = console.action("servAffordManReg_queryAllServMan", "servId", "" + serv, "start", "0", "limit", "10", "recordCount", "0");
		assertEquals(caller, allowed.getJSONArray("servManList").getJSONObject(0).getLong("servManId"));
		// The combo lists providers not yet allowed. It leaves out both the allowed caller and the
		// service's own provider, while the 4comboall variant below still includes the caller.
		String combo = console.action("servAffordManReg_queryAllServMan4combo", "servId", "" + serv).toString();
		assertTrue(combo, combo.contains("未授权" + tag) && !combo.contains("调用" + tag) && !combo.contains("提供" + tag));
		assertTrue(console.action("servAffordManReg_queryAllServMan4comboall", "servId", "" + serv).toString().contains("调用" + tag));
		// Saving a definition for the service gives a servDefineId, whose allowed callers are then
		// read through getCanReqServman.
		assertEquals("{success:true}", console.text("servDefine_saveServDefine", "servId", "" + serv, "servType", "1"));
		long define = console.action("servDefine_queryVersionByServId", "servId", "" + serv).getJSONArray("servVersionList")
				.getJSONObject(0).getLong("servDefineId");
		assertEquals("调用" + tag, console.action("servDefine_getCanReqServman", "servDefineId", "" + define)
				.getJSONArray("canVisitServManList").getJSONObject(0).getString("servManName"));

		// The second number is the limit's id and the first string comes back as flux. After this
		// update isConfirm reads 0 where it was 1.
		assertEquals("true", console.dwr("ServManServRegDwr", "updateServVisitLimita", "number:0", "number:" + limit.getLong("servLimitId"),
				"number:" + caller, "number:" + serv, "number:0.1", str("100"), str("10")));
		limit = console.action("servAffordManReg_queryLimitServ", "servManId", "" + caller, "start", "0", "limit", "10")
				.getJSONArray("servLimitList").getJSONObject(0);
		assertEquals("100", limit.getString("flux"));
		assertEquals(0, limit.getLong("isConfirm"));

		// Deleting by caller and service turns check false again and returns the caller to the
		// combo of providers that may be allowed.
		assertEquals("true", console.dwr("ServManServRegDwr", "delServVisitLimit", "number:" + caller, "number:" + serv));
		assertEquals("false", console.dwr("ServManServRegDwr", "check", "number:" + caller, "number:" + serv, "number:0.1"));
		assertTrue(console.action("servAffordManReg_queryAllServMan4combo", "servId", "" + serv).toString().contains("调用" + tag));
	}

	@Test
	public void aDefinitionSubscribesToAServiceVersion() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		// One provider owns both services: own gets the subscribing definition, and offered is the
		// service it subscribes to.
		long man = console.saveProvider("O" + tag, "订阅方" + tag);
		long offered = console.saveService(man, "订阅方" + tag, "T" + tag, "被订阅" + tag);
		long own = console.saveService(man, "订阅方" + tag, "U" + tag, "订阅者" + tag);
		assertEquals("{success:true}", console.text("servDefine_saveServDefine", "servId", "" + own, "servType", "1"));
		long define = console.action("servDefine_queryVersionByServId", "servId", "" + own).getJSONArray("servVersionList")
				.getJSONObject(0).getLong("servDefineId");

		// The first number is the subscription id. 0 saves a new subscription, while the id read
		// back below updates the same one to version 0.2.
		assertEquals("true", console.dwr("ServManServRegDwr", "saveOrUpdateSubscribeConf", "number:0", "number:" + man,
				"number:" + define, "number:" + offered, "number:0.1"));
		JSONObject conf = JSONArray.fromObject(console.dwr("ServManServRegDwr", "getSubscribeConfById", "number:" + define)).getJSONObject(0);
		assertEquals("被订阅" + tag, conf.getString("servName"));
		long confId = conf.getLong("subscribeConfId");
		assertEquals("true", console.dwr("ServManServRegDwr", "saveOrUpdateSubscribeConf", "number:" + confId, "number:" + man,
				"number:" + define, "number:" + offered, "number:0.2"));
		conf = JSONArray.fromObject(console.dwr("ServManServRegDwr", "getSubscribeConfById", "number:" + define)).getJSONObject(0);
		assertEquals(0.2, conf.getDouble("versionNo"), 1e-9);

		assertEquals("true", console.dwr("ServManServRegDwr", "deleteSubscribeConf", "number:" + confId, "number:" + define));
		// After deletion the lookup by definition answers an empty array.
		assertEquals("[]", console.dwr("ServManServRegDwr", "getSubscribeConfById", "number:" + define));
	}

}
