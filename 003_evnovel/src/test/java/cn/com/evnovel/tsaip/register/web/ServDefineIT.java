/*
 * Runs the service-definition actions and ServDefineDwr calls against a provider and service that
 * each test creates under a unique tag. The first test creates a version and reads it through each
 * query. It then publishes it, sets its probe flag, saves and updates a data-format converter, and
 * deletes the definition. The second test shows that version numbers climb from 0.1. The third
 * checks dictionary sizes, the XML format check and the probe answers.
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
 * J19 service definitions and their versions: query, create a version, edit, delete, data-format converter,
 * probe flag and probe test.
 */
public class ServDefineIT {

	@Test
	public void versionsAreCreatedEditedConvertedAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("F" + tag, "定义方" + tag);
		long serv = console.saveService(man, "定义方" + tag, "D" + tag, "定义" + tag);
		// The save answers with the literal text {success:true}, so it is compared as a string,
		// not parsed as JSON.
		assertEquals("{success:true}", version(console, serv));
		JSONArray versions = console.action("servDefine_queryVersionByServId", "servId", "" + serv).getJSONArray("servVersionList");
		assertEquals(1, versions.size());
		// A service's first version is numbered 0.1. It is compared as a double within a small
		// tolerance, so float rounding cannot fail the check.
		assertEquals(0.1, versions.getJSONObject(0).getDouble("versionNo"), 1e-9);
		long define = versions.getJSONObject(0).getLong("servDefineId");

		JSONObject byId = console.action("servDefine_queryServDefineById", "servId", "" + serv, "start", "0", "limit", "10");
		assertEquals(1, byId.getInt("totalProperty"));
		JSONObject row = byId.getJSONArray("servDefineDtoList").getJSONObject(0);
		assertEquals("基础服务", row.getString("servTypeName"));
		assertEquals("已定义", row.getString("verStateName"));
		assertEquals("D" + tag, row.getString("servCode"));
		assertEquals(1, console.action("servDefine_queryServDefine", "servManId", "" + man, "servType", "1", "start", "0", "limit", "10")
				.getJSONArray("servDefineDtoList").size());
		assertEquals(define, console.action("servDefine_queryServDefineVersion", "servDefineDto.servCode", "D" + tag)
				.getJSONArray("servDefineDtoList").getJSONObject(0).getLong("servDefineId"));

		// The update posts the whole form again with versionState "1"; the later read shows that
		// this state is listed as published.
		assertEquals("{success:true}", console.text("servDefine_updateServDefine", "servDefineId", "" + define, "servId", "" + serv,
				"servType", "1", "versionNo", "0.1", "versionState", "1", "servPrivateUrl", "http://127.0.0.1:8080/oip/login.jsp"));
		// modify sets the probe flag to 2. The read that follows checks both the new state and the
		// flag.
		assertEquals("true", console.dwr("ServDefineDwr", "modify", "number:" + define, "number:2"));
		row = console.action("servDefine_queryServDefineById", "servId", "" + serv, "start", "0", "limit", "10")
				.getJSONArray("servDefineDtoList").getJSONObject(0);
		assertEquals("已发布", row.getString("verStateName"));
		assertEquals(2, row.getLong("servProbeFlag"));
		// getServType answers the type posted with the version ("1"), as script text.
		assertEquals("1", console.dwr("ServDefineDwr", "getServType", "number:" + serv));

		// the data-format converter of the definition for one caller
		assertEquals("{success:true}", console.text("servDefine_saveOrUpdateFormatConverter", "dataFormatConverter.servDefineId", "" + define,
				"dataFormatConverter.servManCode", "F" + tag, "dataFormatConverter.reqConvertScript", "<req/>"));
		// The converter is found by definition id and provider code. The DWR string holds a JSON
		// array, and its first element is the converter.
		JSONObject converter = JSONArray.fromObject(console.dwrString("ServDefineDwr", "getDataFormatConverter", "number:" + define, str("F" + tag)))
				.getJSONObject(0);
		assertEquals("<req/>", converter.getString("reqConvertScript"));
		// Passing back the dataFormatId from the lookup makes the same action update that
		// converter; without it, the action would save a new one.
		assertEquals("{success:true}", console.text("servDefine_saveOrUpdateFormatConverter", "dataFormatConverter.dataFormatId",
				converter.getString("dataFormatId"), "dataFormatConverter.servDefineId", "" + define,
				"dataFormatConverter.servManCode", "F" + tag, "dataFormatConverter.reqConvertScript", "<req2/>"));
		assertTrue(console.dwrString("ServDefineDwr", "getDataFormatConverter", "number:" + define, str("F" + tag)).contains("<req2/>"));

		assertEquals("true", console.dwr("ServDefineDwr", "deleteServDefine", "number:" + define));
		assertTrue(console.action("servDefine_queryVersionByServId", "servId", "" + serv).getJSONArray("servVersionList").isEmpty());
	}

	@Test
	public void aNewVersionComesAfterTheHighestThatExists() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("G" + tag, "版本方" + tag);
		long serv = console.saveService(man, "版本方" + tag, "V" + tag, "版本" + tag);
		// Two saves without a version number give 0.1 and then 0.2. Each new version lands one
		// step above the highest that exists.
		version(console, serv);
		version(console, serv);
		JSONArray versions = console.action("servDefine_queryVersionByServId", "servId", "" + serv).getJSONArray("servVersionList");
		assertEquals(0.1, versions.getJSONObject(0).getDouble("versionNo"), 1e-9);
		assertEquals(0.2, versions.getJSONObject(1).getDouble("versionNo"), 1e-9);
		assertEquals(2, console.action("servDefine_queryServDefineById", "servManId", "" + man, "start", "0", "limit", "10").getInt("totalProperty"));
	}

	@Test
	public void dictionariesFormatCheckAndProbes() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// Each dictionary action reports its size under its own key; the value is read as int or
		// long to match the assertion.
		assertEquals(3, console.action("servDefine_queryServType").getInt("results_SERVTYPE"));
		assertEquals(3, console.action("servDefine_queryVersionState").getLong("result_versionState"));
		assertEquals(2, console.action("servDefine_querySubscribeFlag").getLong("result_subscribeFlag"));
		assertEquals(2, console.action("servDefine_queryProConvertFlag").getLong("result_proConvertFlag"));

		// Well-formed request and response texts answer null; a malformed one answers a message
		// that names the part at fault.
		assertEquals("null", console.dwr("ServDefineDwr", "checkDomFormat", str("<a><b/></a>"), str("<c/>")));
		assertEquals("请求报文格式定义有误，请核对！", console.dwrString("ServDefineDwr", "checkDomFormat", str("<a>"), str("")));
		assertEquals("响应报文格式定义有误，请核对！", console.dwrString("ServDefineDwr", "checkDomFormat", str(""), str("<a></b>")));

		// Probe type 0 is refused outright. Type 2 reports whether the address answers. Type 3
		// also tries to parse the page as a WSDL, which the login page is not.
		assertEquals("无服务探针类型，无法进行服务探测", console.dwrString("ServDefineDwr", "servProbe", "number:0", str("http://127.0.0.1:8080/oip/login.jsp")));
		assertEquals("地址可以正常访问", console.dwrString("ServDefineDwr", "servProbe", "number:2", str("http://127.0.0.1:8080/oip/login.jsp")));
		assertEquals("wsdl地址访问不通，可能服务未启动", console.dwrString("ServDefineDwr", "servProbe", "number:2", str("http://127.0.0.1:9/x")));
		assertEquals("无法解析wsdl", console.dwrString("ServDefineDwr", "servProbe", "number:3", str("http://127.0.0.1:8080/oip/login.jsp")));
	}

	/** Creates the next version of a service, as the definition page posts it. */
	private static String version(RegisterConsole console, long serv) throws Exception {
		// Posts the same defaults as RegisterConsole.version with no extra pairs: type 1, state 0
		// (being defined) and probe flag 0.
		return console.text("servDefine_saveServDefine", "servId", "" + serv, "servType", "1", "versionState", "0", "messageType", "1",
				"subscribeFlag", "2", "protocolConvertFlag", "0", "servProbeFlag", "0", "servPrivateUrl", "http://127.0.0.1:8080/oip/login.jsp");
	}

}
