package cn.com.evnovel.tsaip.register.web;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URLEncoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import cn.com.evnovel.ConsoleClient;

/**
 * The registration pages' calls (actions and DWR) as the logged-in administrator makes them.
 */
class RegisterConsole {

	final ConsoleClient browser = new ConsoleClient();

	RegisterConsole() throws IOException {
		browser.login("admin", "admin");
	}

	/** A name no other test run has used. */
	static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/** Posts to an action with a json result. */
	JSONObject action(String name, String... pairs) throws IOException {
		return JSONObject.fromObject(text(name, pairs));
	}

	/** Posts to an action and returns its text (the jsonStr results). */
	String text(String name, String... pairs) throws IOException {
		return browser.post("/" + name + ".action", pairs).trim();
	}

	/** The value a DWR call hands to its callback, as script text. */
	String dwr(String script, String method, String... params) throws IOException {
		return ConsoleClient.dwrResult(browser.dwr(script, method, params));
	}

	/** A DWR call that answers with a string. */
	String dwrString(String script, String method, String... params) throws IOException {
		return JSONArray.fromObject("[" + dwr(script, method, params) + "]").getString(0);
	}

	JSONObject dwrBean(String script, String method, String... params) throws IOException {
		return JSONObject.fromObject(dwr(script, method, params));
	}

	/** A DWR call that answers with a ReturnBean: checks its flag and gives its message. */
	String dwrReturn(boolean ok, String script, String method, String... params) throws IOException {
		JSONObject bean = dwrBean(script, method, params);
		assertTrue(bean.toString(), bean.getBoolean("optFlag") == ok);
		return bean.getString("msg");
	}

	/** The children of a node of the service directory tree. */
	JSONArray tree(String node) throws IOException {
		return JSONArray.fromObject(text("servTree_getServNodes", "node", node));
	}

	/** Adds a provider (with its directory node) and returns its id. */
	long saveProvider(String code, String name) throws IOException {
		dwrReturn(true, "ServAffordManDwr", "save", obj("servManCode", code, "servManName", name));
		JSONArray found = action("getAllServMan_list", "servManDto.servManCode", code).getJSONObject("page").getJSONArray("result");
		return found.getJSONObject(0).getLong("servManId");
	}

	/** Registers a service under a provider's node and returns its id. */
	long saveService(long manId, String manName, String code, String name) throws IOException {
		String id = dwr("ServManServRegDwr", "saveServ",
				obj("servCode", code, "servName", name, "servDesc", name, "servStat", 1, "servInvokeMode", 0, "callTimeOut", 30),
				str("serv_man_" + manId), str(manName), str("serv_man_" + manId), obj());
		return Long.parseLong(id);
	}

	/** A DWR string parameter. */
	static String str(String value) {
		try {
			return "string:" + URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A DWR bean parameter from name, value pairs; a value "reference:c0-eN" stays as it is. */
	static String obj(Object... pairs) {
		StringBuilder s = new StringBuilder("Object_Object:{");
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			s.append(i == 0 ? "" : ",").append(pairs[i]).append(':');
			if (v == null) {
				s.append("null:null");
			} else if (v instanceof Number) {
				s.append("number:").append(v);
			} else if (v.toString().startsWith("reference:")) {
				s.append(v);
			} else {
				s.append(str(v.toString()));
			}
		}
		return s.append('}').toString();
	}

}
