/*
 * Checks a service's message template versions through MessageConsole. One version is saved and
 * found in the list with its service and provider names. It is then modified and released, which
 * makes it valid. A second version's release is refused while the first stays released, and after
 * the second is removed only the first is left.
 */
package cn.com.evnovel.tsaip.message.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J41 message templates: the versions of a service's template are listed, added, edited, deleted and released;
 * only one version of a service may be released.
 */
public class MessageTemplateIT {

	@Test
	public void templateVersionsAreKeptAndOneOfThemReleased() throws Exception {
		MessageConsole console = new MessageConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "模板服务" + tag, 0);
		// saveTemplate finds the new version's id by its description, which the tag makes unique.
		long v1 = console.saveTemplate(serv, 1.0, "第一版" + tag);
		JSONObject row = console.rows("messageTemplate_queryByServId", "servId", "" + serv).getJSONObject(0);
		assertEquals("模板服务" + tag, row.getString("servName"));
		assertEquals("提供方" + tag, row.getString("servManName"));
		assertEquals("无效", row.getString("isValidName"));
		// The same list can also be queried by provider id; the new provider has exactly this one
		// version.
		assertEquals(1, console.rows("messageTemplate_queryByServId", "servManId", "" + man).size());

		// Modify carries versionId v1, so it changes that row: description and version number 1.1.
		console.dwrReturn(true, "MessageTemplateDwr", "modify", obj("versionId", v1, "servAffordManReg", "reference:c0-e1",
				"version", 1.1, "versionDesc", "修订" + tag, "isActive", false) + "\nc0-e1=" + obj("servId", serv));
		row = console.rows("messageTemplate_queryByServId", "servId", "" + serv).getJSONObject(0);
		assertEquals("修订" + tag, row.getString("versionDesc"));
		assertEquals(1.1, row.getDouble("version"), 1e-9);

		// Release takes the version id and the service id as two DWR strings.
		assertEquals("发布成功！", console.dwrReturn(true, "MessageTemplateDwr", "release", str("" + v1), str("" + serv)));
		assertEquals("有效", console.rows("messageTemplate_queryByServId", "servId", "" + serv).getJSONObject(0).getString("isValidName"));

		long v2 = console.saveTemplate(serv, 2.0, "第二版" + tag);
		// dwrReturn false expects a refusal: with v1 already released, v2 cannot be released as
		// well.
		assertEquals("不准同时发布多个版本！", console.dwrReturn(false, "MessageTemplateDwr", "release", str("" + v2), str("" + serv)));
		console.dwrReturn(true, "MessageTemplateDwr", "remove", str("" + v2));
		JSONArray rows = console.rows("messageTemplate_queryByServId", "servId", "" + serv);
		assertEquals(1, rows.size());
		// After removal the remaining row is still v1, so the refusal left the released version in
		// place.
		assertEquals(v1, rows.getJSONObject(0).getLong("versionId"));
	}

}
