package cn.com.evnovel.tsaip.register.web;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import cn.com.evnovel.ConsoleClient;

/**
 * The registration pages' calls (actions and DWR) as the logged-in administrator makes them.
 */
public class RegisterConsole {

	public final ConsoleClient browser = new ConsoleClient();

	public RegisterConsole() throws IOException {
		browser.login("admin", "admin");
	}

	/** A name no other test run has used. */
	public static String unique(String prefix) {
		// Base 36 keeps the suffix short. A nanoTime of 1000000 gives "LFLS".
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/** Posts to an action with a json result. */
	public JSONObject action(String name, String... pairs) throws IOException {
		return JSONObject.fromObject(text(name, pairs));
	}

	/** Posts to an action and returns its text (the jsonStr results). */
	public String text(String name, String... pairs) throws IOException {
		// The trim drops whitespace around the JSON or plain text the action writes.
		return browser.post("/" + name + ".action", pairs).trim();
	}

	/** The value a DWR call hands to its callback, as script text. */
	public String dwr(String script, String method, String... params) throws IOException {
		return ConsoleClient.dwrResult(browser.dwr(script, method, params));
	}

	/** A DWR call that answers with a string. */
	public String dwrString(String script, String method, String... params) throws IOException {
		// Wrapping the value in brackets lets the JSON parser read a bare script string: "ok"
		// becomes ["ok"], which gives ok.
		return JSONArray.fromObject("[" + dwr(script, method, params) + "]").getString(0);
	}

	public JSONObject dwrBean(String script, String method, String... params) throws IOException {
		return JSONObject.fromObject(dwr(script, method, params));
	}

	/** A DWR call that answers with a ReturnBean: checks its flag and gives its message. */
	public String dwrReturn(boolean ok, String script, String method, String... params) throws IOException {
		JSONObject bean = dwrBean(script, method, params);
		// With ok false, a test can expect a refusal. On a mismatch the whole bean is shown.
		assertTrue(bean.toString(), bean.getBoolean("optFlag") == ok);
		return bean.getString("msg");
	}

	/** The children of a node of the service directory tree. */
	public JSONArray tree(String node) throws IOException {
		return JSONArray.fromObject(text("servTree_getServNodes", "node", node));
	}

	/** Adds a provider (with its directory node) and returns its id. */
	public long saveProvider(String code, String name) throws IOException {
		dwrReturn(true, "ServAffordManDwr", "save", obj("servManCode", code, "servManName", name));
		JSONArray found = action("getAllServMan_list", "servManDto.servManCode", code).getJSONObject("page").getJSONArray("result");
		// Takes the first row. The unique code should match only one.
		return found.getJSONObject(0).getLong("servManId");
	}

	/** Registers a service under a provider's node and returns its id. */
	public long saveService(long manId, String manName, String code, String name) throws IOException {
		// The provider's directory node id is "serv_man_" followed by its id, for example
		// serv_man_42.
		String id = dwr("ServManServRegDwr", "saveServ",
				obj("servCode", code, "servName", name, "servDesc", name, "servStat", 1, "servInvokeMode", 0, "callTimeOut", 30),
				str("serv_man_" + manId), str(manName), str("serv_man_" + manId), obj());
		return Long.parseLong(id);
	}

	/** Uploads a WSDL for a provider as the WSDL page's form does and gives the action's answer. */
	public String uploadWsdl(long manId, String fileName, String wsdl) throws IOException {
		return browser.upload("/wsdlConf_saveWsdlConf.action", "wsdlFile", fileName, wsdl.getBytes("UTF-8"),
				"servManId", "" + manId, "wsdlName", fileName, "fileName", "").trim();
	}

	/** The WSDL configurations of a provider. */
	public JSONArray wsdls(long manId) throws IOException {
		return action("wsdlConf_findWsdlConf", "wsdlConfDto.servManId", "" + manId).getJSONObject("page").getJSONArray("result");
	}

	/** The operations parsed from a WSDL. */
	public JSONArray operations(long wsdlId) throws IOException {
		return action("wsdlOper_findWsdlOper", "wsdlOperDto.wsdlId", "" + wsdlId).getJSONArray("wsdlOperDtoList");
	}

	/** Creates the next version of a service, as the definition page posts it; pairs add or replace fields. */
	public String version(long servId, String... pairs) throws IOException {
		// Insertion order is kept. A pair that replaces a base field keeps the base field's place
		// in the posted form.
		Map<String, String> form = new LinkedHashMap<String, String>();
		String[] base = { "servId", "" + servId, "servType", "1", "versionState", "0", "messageType", "1", "subscribeFlag", "2",
				"protocolConvertFlag", "0", "servProbeFlag", "0", "servPrivateUrl", "http://127.0.0.1:8080/oip/login.jsp" };
		for (int i = 0; i < base.length; i += 2) {
			form.put(base[i], base[i + 1]);
		}
		// Pairs must come in an even count. An odd count runs past the end of the array.
		for (int i = 0; i < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1]);
		}
		List<String> all = new ArrayList<String>();
		for (Map.Entry<String, String> e : form.entrySet()) {
			all.add(e.getKey());
			all.add(e.getValue());
		}
		return text("servDefine_saveServDefine", all.toArray(new String[0]));
	}

	/** A DWR array parameter of strings (the page's Vector arguments). */
	public static String strings(String... values) {
		// For example, strings("x", "y") gives
		// "Array:[reference:c0-e1,reference:c0-e2]\nc0-e1=string:x\nc0-e2=string:y". The elements
		// follow as extra lines numbered from 1.
		StringBuilder refs = new StringBuilder("Array:[");
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			refs.append(i == 0 ? "" : ",").append("reference:c0-e").append(i + 1);
			items.append("\nc0-e").append(i + 1).append('=').append(str(values[i]));
		}
		return refs.append(']').append(items).toString();
	}

	/** A DWR string parameter. */
	public static String str(String value) {
		try {
			// URLEncoder writes a space as "+", which is replaced with %20. "0 0 3 * * ?" becomes
			// "string:0%200%203%20*%20*%20%3F".
			return "string:" + URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (IOException e) {
			// Every Java platform supports UTF-8, so this is not reached.
			throw new IllegalStateException(e);
		}
	}

	/** A DWR bean parameter from name, value pairs; a value "reference:c0-eN" stays as it is. */
	public static String obj(Object... pairs) {
		// Numbers and booleans keep their DWR type, null becomes null:null and anything else is
		// sent as an encoded string. Pair order is kept, and an odd count runs past the end.
		StringBuilder s = new StringBuilder("Object_Object:{");
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			s.append(i == 0 ? "" : ",").append(pairs[i]).append(':');
			if (v == null) {
				s.append("null:null");
			} else if (v instanceof Number) {
				s.append("number:").append(v);
			} else if (v instanceof Boolean) {
				s.append("boolean:").append(v);
			} else if (v.toString().startsWith("reference:")) {
				s.append(v);
			} else {
				s.append(str(v.toString()));
			}
		}
		return s.append('}').toString();
	}

}
