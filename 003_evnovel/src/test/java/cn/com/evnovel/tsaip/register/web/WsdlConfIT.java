package cn.com.evnovel.tsaip.register.web;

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
 * J22 test calls of the provider's service, directly.
 */
public class WsdlConfIT {

	@Test
	public void anUploadedWsdlGivesItsOperationsAndParameters() throws Exception {
		RegisterConsole console = new RegisterConsole();
		try (CalculatorProvider provider = new CalculatorProvider()) {
			long man = console.saveProvider(unique("W"), "接口方");
			assertEquals("{success:true}", console.uploadWsdl(man, "calc.wsdl", provider.wsdl()));
			JSONObject conf = console.wsdls(man).getJSONObject(0);
			assertEquals("calc", conf.getString("wsdlName"));
			assertEquals(provider.address(), conf.getString("servPrivateUrl"));
			// the WSDL the ESB publishes names the ESB's entry instead of the provider
			assertEquals("http://127.0.0.1:9100/esb", conf.getString("proxyServAddr"));
			assertTrue(conf.getString("proxyWsdlText").contains("location=\"http://127.0.0.1:9100/esb\""));
			long wsdl = conf.getLong("wsdlId");
			assertEquals(wsdl, console.action("wsdlConf_queryWsdlConf", "wsdlConfDto.servManId", "" + man)
					.getJSONArray("wsdlConfList").getJSONObject(0).getLong("wsdlId"));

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
			console.text("wsdlPara_update", "saveWsdlParatypeJson", URLEncoder.encode(new JSONArray().element(a).toString(), "UTF-8"));
			a = console.action("wsdlPara_findWsdlPara", "wsdlParaDto.wsdlOperId", oper.getString("wsdlOperId"))
					.getJSONArray("wsdlParaDtoList").getJSONObject(0);
			assertEquals("加数", a.getString("paraDesc"));
			assertEquals("2", a.getString("paraDataValue"));

			// the service moves: the stored WSDL gets the new address
			JSONObject moved = new JSONObject().element("wsdlId", wsdl).element("servManId", man).element("wsdlName", "calc")
					.element("busiServAddr", "http://127.0.0.1:9/calc").element("busiWsdlText", conf.getString("busiWsdlText"))
					.element("proxyServAddr", conf.getString("proxyServAddr")).element("proxyWsdlText", conf.getString("proxyWsdlText"));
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
			console.text("wsdlConfBulid_parseWsdl", "urlLocation", provider.address() + "?wsdl");
			// the action files it under the provider it names itself (221)
			JSONArray all = console.action("wsdlConf_queryWsdlConf", "wsdlConfDto.servManId", "221").getJSONArray("wsdlConfList");
			JSONObject conf = null;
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
		assertEquals("{success:true}", console.browser.upload("/wsdlConf_saveWsdlConf.action", "protocolFile", name + ".txt",
				"接口说明".getBytes("UTF-8"), "servManId", "" + man, "wsdlName", "", "fileName", "C:\\docs\\" + name + ".txt").trim());
		JSONObject protocol = console.action("protocolInfo_findProtocolInfo", "protocolInfoDto.servManId", "" + man)
				.getJSONObject("page").getJSONArray("result").getJSONObject(0);
		assertEquals(name, protocol.getString("protocolName"));
		assertEquals("/protocolFile/" + name + ".txt", protocol.getString("filePath"));
		JSONObject all = console.action("protocolInfo_queryProtocolInfo", "protocolInfoDto.servManId", "" + man);
		assertEquals(1, all.getLong("totalProperty"));
		assertEquals("接口说明", console.browser.get("/download.action?path=" + URLEncoder.encode(protocol.getString("filePath"), "UTF-8")
				+ "&name=" + name + ".txt"));
	}

	@Test
	public void aWsdlThatDoesNotParseIsRefused() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("X"), "坏接口方");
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

			String text = console.dwrString("WsdlConfDwr", "webProble", str("S1"), str(manCode), "number:" + wsdl, "number:" + oper,
					strings("2", "3"), "number:5000");
			assertTrue(text, text.startsWith("sum:\n5"));
			JSONArray answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "webProbleInvoke", str("S1"), str(manCode),
					"number:" + wsdl, "number:" + oper, strings("40", "2"), "number:5000"));
			assertEquals("42", answer.getString(0));
			assertTrue(answer.getString(1), answer.getString(1).contains("<sum>42</sum>"));
			assertEquals(3, answer.size());

			// a message written by hand goes to the provider as it is
			answer = JSONArray.fromObject(console.dwr("WsdlConfDwr", "invokeDirectly", str(provider.address()), str("urn:add"),
					str(CalculatorProvider.request("7", "8")), "number:5000"));
			assertTrue(answer.getString(1), answer.getString(1).contains("<sum>15</sum>"));
		}
	}

	@Test
	public void faultsAndAnAbsentProviderAreReported() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String manCode = unique("F");
		long man = console.saveProvider(manCode, "故障方");
		long wsdl;
		long oper;
		try (CalculatorProvider provider = new CalculatorProvider()) {
			console.uploadWsdl(man, "calc.wsdl", provider.wsdl());
			wsdl = console.wsdls(man).getJSONObject(0).getLong("wsdlId");
			oper = console.operations(wsdl).getJSONObject(0).getLong("wsdlOperId");
			JSONArray fault = JSONArray.fromObject(console.dwr("WsdlConfDwr", "webProbleInvoke", str("S1"), str(manCode),
					"number:" + wsdl, "number:" + oper, strings("x", "1"), "number:5000"));
			assertTrue(fault.getString(0), fault.getString(0).startsWith("not two numbers"));
		}
		JSONArray down = JSONArray.fromObject(console.dwr("WsdlConfDwr", "webProbleInvoke", str("S1"), str(manCode),
				"number:" + wsdl, "number:" + oper, strings("1", "1"), "number:5000"));
		assertEquals("服务端异常~请联系管理员", down.getString(0));
		assertEquals("wsdl配置id为空~请检查~", console.dwrString("WsdlConfDwr", "webProble", str("S1"), str(manCode), "number:0",
				"number:" + oper, strings("1", "1"), "number:5000"));
	}

}
