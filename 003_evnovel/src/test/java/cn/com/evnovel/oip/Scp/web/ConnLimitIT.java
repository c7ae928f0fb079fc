/*
 * Creates a provider and a service, then walks the SCP console's access-limit actions with them.
 * The provider is saved and its code added to the SERV_MAN_CONVERT dictionary type. The full
 * provider list then shows the provider's name. The area-25 list shows the code with the prefix
 * 25. and the name with the area's name. A service of area 25 must then be open to that provider.
 * A limit is saved for the pair, found by findLimitSc and removed by its id, after which the
 * lookup answers an empty array.
 */
package cn.com.evnovel.oip.Scp.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J55 the access limits at the SCP: the interconnect providers (all, by area), the services open to them, limits
 * added, listed and removed.
 */
public class ConnLimitIT {

	@Test
	public void providersAreOfferedTheServicesOfAnAreaAndLimitsKept() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String man = unique("M"), serv = unique("S");
		console.saveProvider(man, "提供方" + man);
		// the provider's interconnect code, as the dictionary page keeps it
		assertEquals("", console.text("businessDictionary_saveBndictDictionary", "saveBndictDictionaryJson", URLEncoder.encode(
				"[{\"busintypeid\":\"SERV_MAN_CONVERT\",\"businid\":\"" + man + "\",\"businname\":\"" + man + "\",\"status\":\"1\"}]", "UTF-8")));
		assertTrue(console.action("connLimitSc_queryConnMan").getJSONArray("conManList").toString()
				.contains("{\"businid\":\"" + man + "\",\"businname\":\"提供方" + man + "\""));
		assertTrue(console.action("connLimitSc_queryAreaConnMan", "areaCode", "25").getJSONArray("conManList").toString()
				.contains("{\"businid\":\"25." + man + "\",\"businname\":\"南京" + man + "\""));

		console.dwrReturn(true, "ConnServRegSCDwr", "save", obj("connServCode", serv, "connServName", "服务" + serv, "areaCode", "25",
				"connRoutePlatCode", InterconnectConsole.code("P"), "provideCode", "P" + serv, "connServType", 1));
		// Both filters match what was just saved: area 25 and the provider code.
		JSONObject open = console.action("connLimitSc_queryConnServSc", "connLimitSCDto.areaCode", "25", "connLimitSCDto.connServManCode", man);
		assertTrue(open.getJSONArray("servSCList").toString().contains("\"connServCode\":\"" + serv + "\""));

		console.dwrReturn(true, "ConnServLimitDwr", "save", obj("connServCode", serv, "connServManCode", man));
		JSONArray limits = JSONArray.fromObject(console.dwr("ConnServLimitDwr", "findLimitSc", str(man), str(serv)));
		assertEquals(1, limits.size());
		// The remove call needs the id that the lookup returned, sent along with the service and
		// provider codes of the same pair.
		long id = limits.getJSONObject(0).getLong("connServLimitId");
		console.dwrReturn(true, "ConnServLimitDwr", "remove", obj("connServLimitId", id, "connServCode", serv, "connServManCode", man));
		assertEquals("[]", console.dwr("ConnServLimitDwr", "findLimitSc", str(man), str(serv)));
	}

}
