/*
 * Checks message combination rules through MessageConsole. The first test builds a provider, a
 * service and a template version with an Order node holding an Id leaf, and releases that version.
 * It then saves a rule with no template and expects the released tree, as XML, to be copied into
 * the rule. It follows the rule through the rule tree, the indented template list, modify, release
 * and remove. The second test shows that a rule of a service with no released version gets no
 * template and edition 0.
 */
package cn.com.evnovel.tsaip.message.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J43 message combination rules: a rule takes its message template from the node tree of the service's
 * released template version; rules are shown in a tree and a list, edited, released and deleted.
 */
public class CombinationRuleIT {

	@Test
	public void aRuleTakesTheReleasedTemplateOfItsService() throws Exception {
		MessageConsole console = new MessageConsole();
		// One tag makes the provider code, service code and names unique for this run.
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "组合服务" + tag, 0);
		long version = console.saveTemplate(serv, 2.0, "组合版" + tag);
		long root = console.saveNode(version, 0, "Order", false);
		console.saveNode(version, root, "Id", true);
		// Releasing the version comes before the rule is saved, because the save reads the
		// template from the released version.
		console.dwrReturn(true, "MessageTemplateDwr", "release", str("" + version), str("" + serv));

		// Saved with id 0 and a null template, so the rule's template comes from the service's
		// template and not from the form.
		console.dwrReturn(true, "MessageComRuleDwr", "save", rule(0, serv, "规则" + tag, null));
		JSONObject rule = console.rule(serv);
		long ruleId = rule.getLong("ruleId");
		assertEquals("<?xml version='1.0' encoding='UTF-8'?><Order><Id/></Order>", rule.getString("msgTemplate"));
		assertEquals(2.0, rule.getDouble("msgEdition"), 1e-9);
		// A newly saved rule counts as not valid until it is released.
		assertEquals("无效", rule.getString("isValidName"));
		assertEquals("提供方" + tag, rule.getString("servManName"));

		// The root of the rule tree lists services; the entry whose id matches this service is
		// picked out.
		JSONArray services = JSONArray.fromObject(console.text("messageRuleTree", "node", "menu_root"));
		JSONObject service = null;
		for (int i = 0; i < services.size(); i++) {
			if (services.getJSONObject(i).getLong("id") == serv) {
				service = services.getJSONObject(i);
			}
		}
		assertEquals("组合服务" + tag, service.getString("text"));
		// The service is a branch node, and its rules are its leaves.
		assertFalse(service.getBoolean("leaf"));
		JSONArray rules = JSONArray.fromObject(console.text("messageRuleTree", "node", "" + serv));
		assertEquals(1, rules.size());
		assertEquals(ruleId, rules.getJSONObject(0).getLong("id"));
		assertEquals("规则" + tag, rules.getJSONObject(0).getString("text"));
		assertTrue(rules.getJSONObject(0).getBoolean("leaf"));

		// The template list shows the same XML pretty-printed, one node per line, with children
		// indented by two spaces.
		String shown = console.rows("msgTemplateQuery_list", "servId", "" + serv).getJSONObject(0).getString("msgTemplate");
		assertTrue(shown, shown.contains("<Order>\n") && shown.contains("  <Id/>\n"));

		// Modify sends the stored template back unchanged along with the new description.
		console.dwrReturn(true, "MessageComRuleDwr", "modify", rule(ruleId, serv, "改后" + tag, rule.getString("msgTemplate")));
		assertEquals("改后" + tag, console.rule(serv).getString("ruleDesc"));
		assertEquals("发布成功！", console.dwrReturn(true, "MessageComRuleDwr", "release", str("" + ruleId)));
		assertEquals("有效", console.rule(serv).getString("isValidName"));
		console.dwrReturn(true, "MessageComRuleDwr", "remove", str("" + ruleId));
		assertTrue(JSONArray.fromObject(console.text("messageRuleTree", "node", "" + serv)).isEmpty());
	}

	@Test
	public void aRuleOfAServiceWithoutAReleasedTemplateHasNone() throws Exception {
		MessageConsole console = new MessageConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "无模板服务" + tag, 0);
		long version = console.saveTemplate(serv, 1.0, "未发布" + tag);
		// Version 1.0 is never released, so the service has no released template.
		console.saveNode(version, 0, "Order", true);

		console.dwrReturn(true, "MessageComRuleDwr", "save", rule(0, serv, "规则" + tag, null));
		JSONObject rule = console.rule(serv);
		// Passes whether the field is missing or holds the text "null".
		assertFalse(rule.has("msgTemplate") && !"null".equals(rule.getString("msgTemplate")));
		assertEquals(0.0, rule.getDouble("msgEdition"), 1e-9);
	}

	/** A rule as the rule page posts it. */
	private static String rule(long ruleId, long serv, String desc, String template) {
		// Builds the rule form as a DWR object. servAffordManReg points through reference:c0-e1 to
		// a second object that holds only the service id, and that object is appended on its own
		// line.
		return obj("ruleId", ruleId, "servAffordManReg", "reference:c0-e1", "version", 1.0, "ruleDesc", desc, "overTime", 30,
				"resendTimes", 3, "intervalTimes", 60, "msgVersion", 1, "msgTemplate", template, "isActive", false)
				+ "\nc0-e1=" + obj("servId", serv);
	}

}
