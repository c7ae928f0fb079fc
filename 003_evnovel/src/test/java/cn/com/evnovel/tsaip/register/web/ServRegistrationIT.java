/*
 * Tests registering services under a provider through ServManServRegDwr and the servAffordManReg
 * actions. The first test registers a service and finds it in the tree, the lists, the detail page
 * and the name filter, then renames it with updateServ and deletes it. The second checks the
 * invoke-mode dictionaries and the service combo. The third shows the code-uniqueness check. The
 * private names helper reduces a dictionary to a JSON array of its businname values.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J17 services registered under providers: add, edit, delete, code check, lists and combos, invoke modes, details.
 */
public class ServRegistrationIT {

	@Test
	public void serviceIsRegisteredListedEditedAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String manCode = unique("R");
		long man = console.saveProvider(manCode, "注册方" + manCode);
		String code = unique("SV");
		// findServByCode with id 0, as for a service not yet saved, answers true while the code is
		// free.
		assertEquals("true", console.dwr("ServManServRegDwr", "findServByCode", "number:0", str(code)));
		long serv = console.saveService(man, "注册方" + manCode, code, "服务" + code);
		assertTrue(console.tree("serv_man_" + man).toString().contains("\"serv_" + serv + "\""));

		assertEquals("服务" + code, console.action("servAffordManReg_queryServByServMan", "servAffordManId", "" + man)
				.getJSONArray("servDtoList").getJSONObject(0).getString("servName"));
		assertEquals(code, console.action("servAffordManReg_queryServCodeByServMan", "servAffordManCode", manCode)
				.getJSONArray("servDtoList").getJSONObject(0).getString("servCode"));
		assertTrue(console.action("servAffordManReg_queryAllServInfo").toString().contains("服务" + code));
		// The detail query filters by provider and invoke mode 0, the mode saveService sets, and
		// pages with start and limit.
		JSONObject detail = console.action("servAffordManReg_queryServDetailInfo", "servAffordManId", "" + man, "servInvokeMode", "0",
				"start", "0", "limit", "10", "recordCount", "0");
		assertEquals(1, detail.getInt("totalProperty"));
		// callTimeOut 30 is the value saveService sends.
		assertEquals(30, detail.getJSONArray("servDtoList").getJSONObject(0).getLong("callTimeOut"));
		assertEquals(code, JSONObject.fromObject(console.dwrString("ServManServRegDwr", "findServInfoById", "number:" + serv)).getString("servCode"));
		assertEquals("[\"serv_" + serv + "\"]", console.dwr("ServManServRegDwr", "filterServByName", str(code)));

		// The provider goes as a second DWR object named c0-e1 and is appended after a newline.
		// obj leaves the "reference:c0-e1" value as it is, so the bean points at that object.
		String reg = obj("servId", serv, "servCode", code, "servName", "新名" + code, "servStat", 2, "servInvokeMode", 1,
				"servAffordManConfig", "reference:c0-e1") + "\nc0-e1=" + obj("servManId", man);
		// updateServ receives the new bean, a provider name, a number, and the service's old name
		// and code. The tree and the invoke list then show the new name.
		assertEquals("true", console.dwr("ServManServRegDwr", "updateServ", reg, str("注册方"), "number:1", str("服务" + code), str(code)));
		assertTrue(console.tree("serv_man_" + man).toString().contains("新名" + code));
		assertEquals("新名" + code, console.action("servAffordManReg_queryInvokeServByServMan", "servAffordManId", "" + man)
				.getJSONArray("servDtoList").getJSONObject(0).getString("servName"));

		// deleteServ takes the serv_ and serv_man_ node ids plus the service and provider names.
		// The service then leaves both the list and the tree.
		assertEquals("true", console.dwr("ServManServRegDwr", "deleteServ", str("serv_" + serv), str("serv_man_" + man), str("新名" + code), str("注册方")));
		assertTrue(console.action("servAffordManReg_queryServByServMan", "servAffordManId", "" + man).getJSONArray("servDtoList").isEmpty());
		assertFalse(console.tree("serv_man_" + man).toString().contains("\"serv_" + serv + "\""));
	}

	@Test
	public void invokeModesAndCombosComeFromTheDictionary() throws Exception {
		RegisterConsole console = new RegisterConsole();
		JSONArray modes = console.action("servAffordManReg_queryInvokeMode").getJSONArray("invokeMode");
		// queryInvokeMode gives exactly two modes, 同步 and 异步, in that order.
		assertEquals("[\"同步\",\"异步\"]", names(modes));
		JSONObject withAll = console.action("servAffordManReg_findInvokeMode");
		// findInvokeMode gives three entries, and the third has businid -1.
		assertEquals(3, withAll.getLong("invokeModeCount1"));
		assertEquals("-1", withAll.getJSONArray("invokeMode1").getJSONObject(2).getString("businid"));
		assertEquals(2, console.action("servAffordManReg_queryConnInvokeMode").getJSONArray("invokeMode2").size());
		// With provider id 0, the service combo ends with an entry named 所有.
		JSONArray all = console.action("servAffordManReg_queryAllServ", "servAffordManId", "0").getJSONArray("servDtoList");
		assertEquals("所有", all.getJSONObject(all.size() - 1).getString("servName"));
	}

	@Test
	public void aServiceCodeIsTakenOnce() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("C"), "编码方");
		String code = unique("SC");
		long serv = console.saveService(man, "编码方", code, "编码服务");
		// A code that is already taken answers false for a new service (id 0). It answers true
		// when the id passed is the service that owns the code.
		assertEquals("false", console.dwr("ServManServRegDwr", "findServByCode", "number:0", str(code)));
		// the service being edited may keep its own code
		assertEquals("true", console.dwr("ServManServRegDwr", "findServByCode", "number:" + serv, str(code)));
	}

	/**
	 * Keeps dictionary order, so the string comparison checks the order of the names as well as
	 * the names.
	 */
	private static String names(JSONArray dictionary) {
		JSONArray names = new JSONArray();
		for (int i = 0; i < dictionary.size(); i++) {
			names.add(dictionary.getJSONObject(i).getString("businname"));
		}
		return names.toString();
	}

}
