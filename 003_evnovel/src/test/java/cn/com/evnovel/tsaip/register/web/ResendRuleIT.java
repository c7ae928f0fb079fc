/*
 * Drives the resend-rule actions for a provider and a service that each test makes under one
 * unique tag. Rules are saved through ServVersionDwr and read back by provider id through the
 * private rules helper. The first test follows one rule through add, edit and remove. The second
 * shows that a second save for the same service is refused and that one rule remains.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J27 message resend rules of services: list, add, edit, delete; one rule a service.
 */
public class ResendRuleIT {

	@Test
	public void aServicesResendRuleIsAddedEditedAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("M" + tag, "重投方" + tag);
		long serv = console.saveService(man, "重投方" + tag, "MS" + tag, "重投服务" + tag);
		// servCode carries the service id here, not the service code. Rule kind "0" is listed
		// under the interval name checked below.
		console.dwrReturn(true, "ServVersionDwr", "save", obj("servCode", "" + serv, "resendTimes", 3, "resendInterval", 60, "resendRule", "0"));

		JSONObject rule = rules(console, man).getJSONObject(0);
		assertEquals("重投服务" + tag, rule.getString("servName"));
		assertEquals("重投方" + tag, rule.getString("servManName"));
		assertEquals(3, rule.getLong("resendTimes"));
		assertEquals("按间隔重投", rule.getString("resendRuleName"));

		// modify finds the rule by recordsn, the id the list returned. Switching to kind "1" with
		// a sendTime turns it into the daily timed rule.
		console.dwrReturn(true, "ServVersionDwr", "modify", obj("recordsn", rule.getLong("id"), "servCode", "" + serv, "resendTimes", 5,
				"resendInterval", 0, "sendTime", "02:00", "resendRule", "1"));
		rule = rules(console, man).getJSONObject(0);
		assertEquals(5, rule.getLong("resendTimes"));
		assertEquals("02:00", rule.getString("sendTime"));
		assertEquals("每日定时重投", rule.getString("resendRuleName"));

		console.dwrReturn(true, "ServVersionDwr", "remove", str("" + rule.getLong("id")));
		assertTrue(rules(console, man).isEmpty());
	}

	@Test
	public void aServiceHasOneRuleOnly() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("N" + tag, "单规则方" + tag);
		long serv = console.saveService(man, "单规则方" + tag, "NS" + tag, "单规则服务" + tag);
		console.dwrReturn(true, "ServVersionDwr", "save", obj("servCode", "" + serv, "resendTimes", 1, "resendInterval", 10, "resendRule", "0"));
		assertEquals("该服务版本对应的消息重投规则已经存在，不能再次添加！", console.dwrReturn(false, "ServVersionDwr", "save",
				obj("servCode", "" + serv, "resendTimes", 2, "resendInterval", 10, "resendRule", "0")));
		assertEquals(1, rules(console, man).size());
		// the interconnect rules are listed by the interconnected service's code
		JSONObject conn = console.action("servVersion_versionConnList", "servVersionDto.connServCode", "NS" + tag);
		assertEquals(0, conn.getJSONObject("page").getLong("totalCount"));
	}

	/**
	 * Lists rules by provider id. Each test's provider is new, so index 0 is the rule that test
	 * just saved.
	 */
	private static JSONArray rules(RegisterConsole console, long man) throws Exception {
		return console.action("servVersion_versionList", "servVersionDto.servManId", "" + man).getJSONObject("page").getJSONArray("result");
	}

}
