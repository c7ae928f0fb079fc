/*
 * Exercises the WSDL pages and the test-call DWR methods against a live CalculatorProvider, opened
 * per test in try-with-resources so its address answers only inside that block. WSDLs are uploaded
 * or fetched from the provider, and their operations and parameters are read back and edited. Test
 * calls go either straight to the provider or through the ESB, whose entry address the registry
 * writes into the proxy WSDL. The ESB test builds a service, atomic service, relation, access
 * limit and caller IP in that order before it checks the definition. Failures are detected by the
 * texts the DWR methods return, not by exceptions.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.strings;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J21 WSDL and protocol configuration: upload a WSDL, its operations and parameters, protocol files;
 * J22 test calls of the provider's service, directly and through the ESB (its runtime's stand-in at the WSDL's
 * proxy address and ST_CONFIG SPEC_ESB_ROUTE_PATH).
 */
public class WsdlConfIT {

	@Test
	public void anUploadedWsdlGivesItsOperationsAndParameters() throws Exception {
		RegisterConsole console = new RegisterConsole();
		try (CalculatorProvider provider = new CalculatorProvider()) {
			long man = console.saveProvider(unique("W"), "接口方");
			// uploadWsdl answers with the action's success flag. The stored name drops the .wsdl
			// ending, as the next check shows.
			assertEquals("{success:true}", console.uploadWsdl(man, "calc.wsdl", provider.wsdl()));
			JSONObject conf = console.wsdls(man).getJSONObject(0);
			assertEquals("calc", conf.getString("wsdlName"));
			// Only the WSDL text is uploaded, so the stored provider address comes from the WSDL's
			// own location.
			assertEquals(provider.address(), conf.getString("servPrivateUrl"));
			// the WSDL the ESB publishes names the ESB's entry instead of the provider
			assertEquals("http://127.0.0.1:9100/esb", conf.getString("proxyServAddr"));
			assertTrue(conf.getString("proxyWsdlText").contains("location=\"http://127.0.0.1:9100/esb\""));
			long wsdl = conf.getLong("wsdlId");
			// The query action lists the same stored WSDL under the provider.
			assertEquals(wsdl, console.action("wsdlConf_queryWsdlConf", "wsdlConfDto.servManId", "" + man)
					.getJSONArray("wsdlConfList").getJSONObject(0).getLong("wsdlId"));

			// The provider's WSDL declares a single operation, add, with parameters a and b. Its
			// SOAP action, service and port are all read from that WSDL.
			JSONArray opers = console.operations(wsdl);
			assertEquals(1, opers.size());
			JSONObject oper = opers.getJSONObject(0);
			assertEquals("add", oper.getString("operName"));
			assertEquals("urn:add", oper.getString("soapAction"));
			assertEquals("Calculator", oper.getString("serviceName"));
			assertEquals("CalculatorPort", oper.getString("portName"));
			JSONArray paras = console.action("wsdlPara_findWsdlPara", "wsdlParaDto.wsdlOperId", oper.getString("wsdlOperId"))
					.getJSONArray("wsdlParaDtoList");
			assertEquals(2, paras.size());
			assertEquals("a", paras.getJSONObject(0).getString("paraName"));
			assertEquals("int", paras.getJSONObject(1).getString("paraDataType"));

			// the parameters' descriptions and default values are edited
			JSONObject a = paras.getJSONObject(0);
			a.put("paraDesc", "加数");
			a.put("paraDataValue", "2");
			// The edited parameter row goes back as a one-element URL-encoded array, then is read
			// again to confirm both fields were saved.
			console.text("wsdlPara_update", "saveWsdlParatypeJson", URLEncoder.encode(new JSONArray().element(a).toString(), "UTF-8"));
			a = console.action("wsdlPara_findWsdlPara", "wsdlParaDto.wsdlOperId", oper.getString("wsdlOperId"))
					.getJSONArray("wsdlParaDtoList").getJSONObject(0);
			assertEquals("加数", a.getString("paraDesc"));
			assertEquals("2", a.getString("paraDataValue"));

			// the service moves: the stored WSDL gets the new address
			JSONObject moved = new JSONObject().element("wsdlId", wsdl).element("servManId", man).element("wsdlName", "calc")
					.element("busiServAddr", "http://127.0.0.1:9/calc").element("busiWsdlText", conf.getString("busiWsdlText"))
					.element("proxyServAddr", conf.getString("proxyServAddr")).element("proxyWsdlText", conf.getString("proxyWsdlText"));
			// moved carries the whole WSDL row with a new busiServAddr. The old provider address
			// is still sent as servPrivateUrl, yet the stored address becomes the new one and the
			// stored WSDL text is rewritten to that location.
			console.text("wsdlConf_modify", "saveWsdlConfigtypeJson", URLEncoder.encode(new JSONArray().element(moved).toString(), "UTF-8"),
					"servPrivateUrl", provider.address());
			conf = console.wsdls(man).getJSONObject(0);
			assertEquals("http://127.0.0.1:9/calc", conf.getString("servPrivateUrl"));
			assertTrue(conf.getString("busiWsdlText").contains("location=\"http://127.0.0.1:9/calc\""));
		}
	}

	@Test
	public void aWsdlIsReadFromTheProvidersAddress() throws Exception {
		RegisterConsole console = new RegisterConsole();
		try (CalculatorProvider provider = new CalculatorProvider()) {
			// Here the registry fetches the WSDL from the provider's ?wsdl address instead of
			// taking an upload.
			console.text("wsdlConfBulid_parseWsdl", "urlLocation", provider.address() + "?wsdl");
			// the action files it under the provider it names itself (221)
			JSONArray all = console.action("wsdlConf_queryWsdlConf", "wsdlConfDto.servManId", "221").getJSONArray("wsdlConfList");
			JSONObject conf = null;
			// That provider's list can hold WSDLs from earlier runs, so the one pointing at this
			// run's provider address is picked; if several match, the last one wins.
			for (int i = 0; i < all.size(); i++) {
				if (provider.address().equals(all.getJSONObject(i).getString("servPrivateUrl"))) {
					conf = all.getJSONObject(i);
				}
			}
			assertTrue(all.toString(), conf != null);
			assertEquals("add", console.operations(conf.getLong("wsdlId")).getJSONObject(0).getString("operName"));
		}
	}

	@Test
	public void aProtocolFileIsStoredAndListed() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("P"), "协议方");
		String name = unique("spec");
		// Posts a multipart form directly: the protocol file with the provider id, an empty
		// wsdlName and a Windows-style fileName. The reply is trimmed before it is compared.
		assertEquals("{success:true}", console.browser.upload("/wsdlConf_saveWsdlConf.action", "protocolFile", name + ".txt",
				"接口说明".getBytes("UTF-8"), "servManId", "" + man, "wsdlName", "", "fileName", "C:\\docs\\" + name + ".txt").trim());
		JSONObject protocol = console.action("protocolInfo_findProtocolInfo", "protocolInfoDto.servManId", "" + man)
				.getJSONObject("page").getJSONArray("result").getJSONObject(0);
		assertEquals(name, protocol.getString("protocolName"));
		assertEquals(man, protocol.getLong("servManId"));
		// The file is stored under /protocolFile/ with its uploaded name, and that name without
		// its ending becomes protocolName.
		assertEquals("/protocolFile/" + name + ".txt", protocol.getString("filePath"));
		JSONObject all = console.action("protocolInfo_queryProtocolInfo", "protocolInfoDto.servManId", "" + man);
		assertEquals(1, all.getLong("totalProperty"));
		// The download action returns the stored bytes, compared here as UTF-8 text.
		assertEquals("接口说明", console.browser.get("/download.action?path=" + URLEncoder.encode(protocol.getString("filePath"), "UTF-8")
				+ "&name=" + name + ".txt"));
	}

	@Test
	public void aWsdlThatDoesNotParseIsRefused() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("X"), "坏接口方");
		// A truncated WSDL fails to parse, and no row is left for the provider.
		assertEquals("{success:false}", console.uploadWsdl(man, "broken.wsdl", "<definitions><service name=\"x\">"));
		assertTrue(console.wsdls(man).isEmpty());
	}

	@Test
	public void theProviderIsCalledDirectlyWithTheWsdlsParameters() throws Exception {
		RegisterConsole console = new RegisterConsole();
		try (CalculatorProvider provider = new CalculatorProvider()) {
			String manCode = unique("T");
			long man = console.saveProvider(manCode, "测试方");
			console.uploadWsdl(man, "calc.wsdl", provider.wsdl());
			long wsdl = console.wsdls(man).getJSONObject(0).getLong("wsdlId");
			long oper = console.operations(wsdl).getJSONObject(0).getLong("wsdlOperId");

			// webProble returns a readable report of the response's part and value; here 2 plus 3
			// gives sum 5.
			String text = console.dwrString("WsdlConfDwr", "webProble", str("S1"), str(manCode), "number:" + wsdl, "number:" + oper,
					strings("2", "3"), "number:5000");
			assertTrue(text, text.startsWith("sum:\n5"));
			// webProbleInvoke answers a three-element array, with the result value first and the
			// raw response second; 40 plus 2 gives 42.
			JSONArray answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "webProbleInvoke", str("S1"), str(manCode),
					"number:" + wsdl, "number:" + oper, strings("40", "2"), "number:5000"));
			assertEquals("42", answer.getString(0));
			assertTrue(answer.getString(1), answer.getString(1).contains("<sum>42</sum>"));
			assertEquals(3, answer.size());

			// a message written by hand goes to the provider as it is
			answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "invokeDirectly", str(provider.address()), str("urn:add"),
					str(CalculatorProvider.request("7", "8")), "number:5000"));
			// invokeDirectly posts the hand-written envelope to the given address with the given
			// SOAP action, and 7 plus 8 comes back as 15.
			assertTrue(answer.getString(1), answer.getString(1).contains("<sum>15</sum>"));
		}
	}

	@Test
	public void faultsAndAnAbsentProviderAreReported() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String manCode = unique("F");
		long man = console.saveProvider(manCode, "故障方");
		// Declared outside the try so the same ids can be reused after the provider has closed.
		long wsdl;
		long oper;
		try (CalculatorProvider provider = new CalculatorProvider()) {
			console.uploadWsdl(man, "calc.wsdl", provider.wsdl());
			wsdl = console.wsdls(man).getJSONObject(0).getLong("wsdlId");
			oper = console.operations(wsdl).getJSONObject(0).getLong("wsdlOperId");
			// A non-numeric argument makes the provider answer with a fault, whose text comes back
			// first in the array.
			JSONArray fault = JSONArray.fromObject(console.dwr("WsdlConfDwr", "webProbleInvoke", str("S1"), str(manCode),
					"number:" + wsdl, "number:" + oper, strings("x", "1"), "number:5000"));
			assertTrue(fault.getString(0), fault.getString(0).startsWith("not two numbers"));
		}
		// With the provider closed, the same call reaches nothing, and the first element holds the
		// server-error message.
		JSONArray down = JSONArray.fromObject(console.dwr("WsdlConfDwr", "webProbleInvoke", str("S1"), str(manCode),
				"number:" + wsdl, "number:" + oper, strings("1", "1"), "number:5000"));
		assertEquals("服务端异常~请联系管理员", down.getString(0));
		// A wsdl id of 0 is refused before any call is made, with a message about the missing
		// configuration id.
		assertEquals("wsdl配置id为空~请检查~", console.dwrString("WsdlConfDwr", "webProble", str("S1"), str(manCode), "number:0",
				"number:" + oper, strings("1", "1"), "number:5000"));
	}

	@Test
	public void aPublishedServiceIsCalledThroughTheEsb() throws Exception {
		RegisterConsole console = new RegisterConsole();
		try (CalculatorProvider provider = new CalculatorProvider()) {
			String tag = unique("");
			long man = console.saveProvider("P" + tag, "提供方" + tag);
			long caller = console.saveProvider("C" + tag, "消费方" + tag);
			// saveServ takes the service fields, the provider referenced in its serv_man_ form and
			// the provider's name, and answers with the new service id as text.
			long serv = Long.parseLong(console.dwr("ServManServRegDwr", "saveServ", obj("servCode", "E" + tag, "servName", "计算" + tag,
					"servDesc", "", "servStat", 0, "servInvokeMode", 0, "callTimeOut", 30), str("serv_man_" + man), str("提供方" + tag),
					str("serv_man_" + man), obj()));
			console.uploadWsdl(man, "calc.wsdl", provider.wsdl());
			long wsdl = console.wsdls(man).getJSONObject(0).getLong("wsdlId");
			long oper = console.operations(wsdl).getJSONObject(0).getLong("wsdlOperId");
			// The atomic service ties the add operation to the provider, and its id comes back in
			// the result's title.
			long atom = Long.parseLong(console.dwrBean("AtomServDefineDwr", "save", obj("servAtomservId", 0, "wsdlOperId", oper,
					"atomservCode", "A" + tag, "atomservName", "加法" + tag, "servBusitype", "ACCOUNT", "status", 1, "conndetectFlag", 0,
					"delFlag", 0, "servManId", man), str("atom_sys_" + man)).getString("title"));
			// Links operation, WSDL, atomic service and service into a definition, which is then
			// found through its atomic service.
			assertEquals("true", console.dwr("AtomServDefineDwr", "saveRelationDefine", obj("servType", 1, "versionState", 1), str("0"),
					str("" + oper), str("" + wsdl), str("" + atom), str("" + serv)));
			long define = console.action("servDefine_findServDefineByAtomId", "atomServId", "" + atom, "start", "0", "limit", "10")
					.getJSONArray("servDefineList").getJSONObject(0).getLong("servDefineId");
			assertEquals("true", console.dwr("ServManServRegDwr", "saveServVisitLimit", "number:" + caller, "number:" + serv, "number:0.1", "number:0"));
			console.text("servManIpConf_saveOrupdate", "saveServManIPConfigtypeJson", URLEncoder.encode(new JSONArray().element(
					new JSONObject().element("servManId", caller).element("servManIp", "127.0.0.1").element("delFlag", 1)).toString(), "UTF-8"));
			// check answers ok while the definition is in the ESB's store. After the definition is
			// deleted below, it answers that the store has no such record.
			assertEquals("ok", console.dwrString("WsdlConfDwr", "check", "number:" + define));

			// the ESB routes the caller's test call to the provider's address
			String text = console.dwrString("WsdlConfDwr", "ServTest", str("E" + tag), str("C" + tag), "number:" + wsdl, "number:" + oper,
					strings("2", "3"), "number:5000");
			// ServTest reports the ESB's route result: Access 0, and the provider address the call
			// was routed to.
			assertTrue(text, text.contains("Access:\n0") && text.contains("Address:\n" + provider.address()));
			JSONArray answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "ServInvoke", str("E" + tag), str("C" + tag),
					"number:" + wsdl, "number:" + oper, strings("40", "2"), "number:5000"));
			assertEquals(3, answer.size());
			// The second element shows the route header the ESB fills in: sender, service code, a
			// 36-character EsbId of hex digits and dashes, Access 0, and then the arguments 40 and
			// 2.
			assertTrue(answer.getString(1), answer.getString(1).matches("(?s).*<Sender>C" + tag + "</Sender><ServCode>E" + tag
					+ "</ServCode><EsbId>[-0-9a-f]{36}</EsbId>.*<Access>0</Access>.*<a>40</a><b>2</b>.*"));
			// a message written by hand, its route header included
			answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "invokeOfEsb", str(envelope("C" + tag, "E" + tag)), "number:5000"));
			assertTrue(answer.getString(1), answer.getString(1).contains("<Access>0</Access><Detail/>")
					&& answer.getString(1).contains("<Address>" + provider.address() + "</Address>"));
			// a caller not allowed is refused by the ESB
			text = console.dwrString("WsdlConfDwr", "ServTest", str("E" + tag), str("P" + tag), "number:" + wsdl, "number:" + oper,
					strings("2", "3"), "number:5000");
			// With the provider's own code as sender, which has no limit on this service, the ESB
			// answers Access 6.
			assertTrue(text, text.startsWith("Access:\n6"));

			// a definition deleted on the definition page leaves the ESB's store
			assertEquals("true", console.dwr("ServDefineDwr", "deleteServDefine", "number:" + define));
			assertEquals("缓存中没有这条服务定义记录", console.dwrString("WsdlConfDwr", "check", "number:" + define));
		}
	}

	@Test
	public void aMessageTheEsbCannotTakeIsReported() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// no route header: the ESB answers with an error status, and nothing comes back
		JSONArray answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "invokeOfEsb",
				str("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body/></soapenv:Envelope>"),
				"number:5000"));
		// When the ESB rejects the message, the second element holds the error text instead of a
		// response.
		assertEquals("测试异常，请重试", answer.getString(1));
		// Ids of 0 name no WSDL configuration, so ServInvoke puts a message about that in the
		// first element.
		answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "ServInvoke", str("S1"), str("C1"), "number:0", "number:0",
				strings("1", "1"), "number:5000"));
		assertEquals("请查看wsdlconf是否存在", answer.getString(0));
	}

	/** A consumer's request, the ESB's route header included. */
	private static String envelope(String sender, String servCode) {
		// Builds a route header with only Sender and ServCode; the body asks to add 1 and 2.
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header><Esb><Route><Sender>" + sender
				+ "</Sender><ServCode>" + servCode + "</ServCode></Route></Esb></soapenv:Header><soapenv:Body>"
				+ "<add><a>1</a><b>2</b></add></soapenv:Body></soapenv:Envelope>";
	}

}
