/*
 * Checks the probe-configuration lists and the catalogue search for a provider and service that
 * each test creates. The first test makes one version, finds it in the unprobed list, sets its
 * probe flag through ServDefineDwr, and then finds it only in the probed list. The second uploads
 * the WSDL that CalculatorProvider serves and publishes a version bound to its first operation. It
 * then searches the catalogue by provider and by name and reads back the proxy URL and the
 * operation's input and output parameters.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J24 the probe configuration lists; J26 the catalogue search: published services, proxy URLs, WSDL parameters.
 */
public class ServCatalogueIT {

	@Test
	public void definitionsMoveFromTheUnprobedToTheProbedList() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("B" + tag, "探针方" + tag);
		long serv = console.saveService(man, "探针方" + tag, "BS" + tag, "探针服务" + tag);
		// version posts servProbeFlag "0", which places the new definition in the unprobed list.
		console.version(serv);
		assertEquals(4, console.action("servProbe_queryServProbeType").getJSONArray("servProbeType").size());

		JSONArray unprobed = console.action("servProbe_queryServProbeUnConfig", "servManId", "" + man, "start", "0", "limit", "10")
				.getJSONArray("servProbeUnconfig");
		assertEquals(1, unprobed.size());
		JSONObject row = unprobed.getJSONObject(0);
		assertEquals("BS" + tag, row.getString("servCode"));
		assertEquals("基础服务", row.getString("servTypeName"));
		assertEquals("已定义", row.getString("verStateName"));

		// The DWR modify takes the definition id and the new probe flag as numbers and answers
		// with the script text true.
		assertEquals("true", console.dwr("ServDefineDwr", "modify", "number:" + row.getLong("servDefineId"), "number:2"));
		assertTrue(console.action("servProbe_queryServProbeUnConfig", "servManId", "" + man, "start", "0", "limit", "10")
				.getJSONArray("servProbeUnconfig").isEmpty());
		// servId and servProbeFlag of -1 do not narrow the list: the row found carries flag 2.
		// Only the provider id filters it.
		JSONArray probed = console.action("servProbe_queryServProbeConfig", "servDefineDto.servManId", "" + man,
				"servDefineDto.servId", "-1", "servDefineDto.servProbeFlag", "-1", "start", "0", "limit", "10").getJSONArray("servProbeConfig");
		assertEquals(1, probed.size());
		assertEquals(2, probed.getJSONObject(0).getLong("servProbeFlag"));
		assertEquals("探针服务" + tag, probed.getJSONObject(0).getString("servName"));
	}

	@Test
	public void publishedServicesAreFoundWithTheirOperationsAndParameters() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("Q" + tag, "目录方" + tag);
		long serv = console.saveService(man, "目录方" + tag, "QS" + tag, "查询服务" + tag);
		long wsdl;
		long oper;
		// The provider runs only while its WSDL is uploaded and parsed. The WSDL and operation ids
		// are kept in locals for use after it closes.
		try (CalculatorProvider provider = new CalculatorProvider()) {
			console.uploadWsdl(man, "calc.wsdl", provider.wsdl());
			wsdl = console.wsdls(man).getJSONObject(0).getLong("wsdlId");
			oper = console.operations(wsdl).getJSONObject(0).getLong("wsdlOperId");
		}
		// versionState "1", together with the WSDL and operation ids, publishes this version. The
		// next call adds a version still in state 0, and a totalCount of 1 shows that only the
		// published one is searchable.
		console.version(serv, "versionState", "1", "wsdlId", "" + wsdl, "wsdlOperId", "" + oper);
		// a version still being defined is not in the catalogue
		console.version(serv);

		JSONObject page = console.action("servSearch_queryServices", "servManId", "" + man).getJSONObject("page");
		assertEquals(1, page.getLong("totalCount"));
		JSONObject found = page.getJSONArray("result").getJSONObject(0);
		assertEquals("查询服务" + tag, found.getString("servName"));
		assertEquals("add", found.getString("operName"));
		assertEquals("基础服务", found.getString("servTypeName"));
		// The service's responseWsdl points at the platform proxy, the same address that
		// getProxyUrl reports below.
		assertTrue(found.getString("responseWsdl").contains("http://127.0.0.1:9100/esb"));
		assertEquals(1, console.action("servSearch_queryServices", "servName", "查询服务" + tag).getJSONObject("page").getLong("totalCount"));

		assertEquals("{root:[{\"servType\":\"Webservice\",\"proxyUrl\":\"http://127.0.0.1:9100/esb\"}]}", console.text("servSearch_getProxyUrl"));
		// paraType "1" gives the operation's inputs, a then b in that order; paraType "2" gives
		// its single output, sum.
		JSONArray in = JSONObject.fromObject(console.text("servSearch_getParameters", "operaId", "" + oper, "paraType", "1")).getJSONArray("root");
		assertEquals("a", in.getJSONObject(0).getString("paraName"));
		assertEquals("b", in.getJSONObject(1).getString("paraName"));
		JSONArray out = JSONObject.fromObject(console.text("servSearch_getParameters", "operaId", "" + oper, "paraType", "2")).getJSONArray("root");
		assertEquals("sum", out.getJSONObject(0).getString("paraName"));

		JSONArray names = JSONObject.fromObject(console.text("servSearch_queryServByName", "servName", "查询服务" + tag,
				"tempServManId", "" + man)).getJSONArray("servDtoList");
		// The name list has three entries: the matching service comes last, after an entry with id
		// -1 and an entry named 全部.
		assertEquals(3, names.size());
		assertEquals(-1, names.getJSONObject(0).getLong("servId"));
		assertEquals("全部", names.getJSONObject(1).getString("servName"));
		assertEquals(serv, names.getJSONObject(2).getLong("servId"));
	}

}
