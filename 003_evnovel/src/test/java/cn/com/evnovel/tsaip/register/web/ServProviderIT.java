/*
 * Covers the provider actions and ServAffordManDwr calls; each test makes a provider with a unique
 * code. The first test follows one provider through adding, two kinds of edit, linking a receiving
 * queue, and removal, checking the directory tree after each step. The second adds a provider as a
 * child of another provider's node. The third shows that a code can be saved only once, and that a
 * provider with a registered service cannot be removed.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.security.MessageDigest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import biz.source_code.base64Coder.Base64Coder;

/**
 * J15 service providers: list and page, add, edit, delete, queue, auth code, directory node.
 */
public class ServProviderIT {

	@Test
	public void providerIsAddedEditedGivenAQueueAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String code = unique("P");
		long id = console.saveProvider(code, "提供方" + code);
		// saveProvider also adds a node named serv_man_ plus the provider id under the directory
		// root.
		assertTrue(console.tree("serv_directory_level_root").toString().contains("\"serv_man_" + id + "\""));
		assertTrue(console.action("servAffordManReg_queryAllRegiteredServMans").toString().contains("提供方" + code));
		JSONArray all = console.action("getAllServMan_queryAllServMan").getJSONArray("servManDtoList");
		// The full provider list ends with an entry named 所有, placed after the real providers.
		assertEquals("所有", all.getJSONObject(all.size() - 1).getString("servManName"));

		// edit: the auth code is stored as its MD5 digest in Base64
		console.dwrReturn(true, "ServAffordManDwr", "update",
				obj("servManId", id, "servManCode", code, "servManName", "改名" + code, "authCode", "secret"), "null:null");
		JSONObject row = console.action("getAllServMan_list", "servManDto.servManCode", code).getJSONObject("page")
				.getJSONArray("result").getJSONObject(0);
		assertEquals("改名" + code, row.getString("servManName"));
		// The expected value is computed the same way the console stores it: the MD5 digest of the
		// bytes of "secret", Base64-encoded with encodeLines.
		assertEquals(Base64Coder.encodeLines(MessageDigest.getInstance("md5").digest("secret".getBytes())), row.getString("authCode"));
		assertTrue(console.tree("serv_directory_level_root").toString().contains("改名" + code));
		assertEquals("\"" + code + "\"", console.dwr("ServAffordManDwr", "queryServMan", "number:" + id));

		// a receiving queue: the row (new id 0) is saved and linked to the provider
		String queue = URLEncoder.encode("[{\"queueId\":0,\"queueName\":\"Q" + code + "\",\"url\":\"tcp://127.0.0.1:61616\"}]", "UTF-8");
		String saved = console.text("queueConf_saveQueueConf", "queueConfJson", queue, "servAffordManConf.servManId", "" + id,
				"servAffordManConf.servManCode", code, "servAffordManConf.servManName", "改名" + code);
		assertTrue(saved, saved.startsWith("{success:true,queueId:"));
		// Drops every non-digit, so {success:true,queueId:17} yields 17. This only holds while the
		// answer carries no other digits.
		long queueId = Long.parseLong(saved.replaceAll("\\D", ""));
		JSONObject withQueue = console.action("getAllServMan_findQueue", "servManDto.servManId", "" + id).getJSONArray("servManDtoList").getJSONObject(0);
		assertEquals("Q" + code, withQueue.getString("queueName"));
		assertEquals("Q" + code, console.action("queueConf_findQueueConf", "queueConfDto.queueId", "" + queueId)
				.getJSONObject("page").getJSONArray("result").getJSONObject(0).getString("queueName"));

		// edit from the provider page: the queue kept, the directory row and node renamed
		console.dwrReturn(true, "ServAffordManDwr", "modify", obj("servManId", id, "servManCode", code, "servManName", "再改" + code),
				str("改名" + code), str(code), obj("queueId", queueId));
		assertTrue(console.tree("serv_directory_level_root").toString().contains("再改" + code));
		assertEquals(queueId, console.action("getAllServMan_findQueue", "servManDto.servManId", "" + id).getJSONArray("servManDtoList")
				.getJSONObject(0).getLong("queueId"));

		// remove takes the id and the current name. Afterwards the provider is gone from both the
		// list and the tree.
		console.dwrReturn(true, "ServAffordManDwr", "remove", str("" + id), str("再改" + code));
		assertTrue(console.action("getAllServMan_list", "servManDto.servManCode", code).getJSONObject("page").getJSONArray("result").isEmpty());
		assertFalse(console.tree("serv_directory_level_root").toString().contains("\"serv_man_" + id + "\""));
	}

	@Test
	public void providerAddedUnderANodeIsNotMountedInTheDirectory() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String code = unique("N");
		long mounted = console.saveProvider(unique("M"), "已挂载");
		// addSerManNode answers with the new provider's id as script text; that id is used to find
		// its node under the parent's node.
		String id = console.dwr("ServAffordManDwr", "addSerManNode", obj("servManCode", code, "servManName", "节点" + code),
				str("serv_man_" + mounted));
		assertTrue(console.tree("serv_man_" + mounted).toString().contains("\"serv_man_" + id + "\""));
		JSONObject page = console.action("getAllServMan_findManPage", "page.pageSize", "1000").getJSONObject("page");
		assertTrue(page.toString().contains("节点" + code));
		// The page, sized to 1000 rows, lists the new provider but not the provider it was added
		// under.
		assertFalse(page.toString().contains("\"servManId\":" + mounted + ","));
	}

	@Test
	public void aProviderCodeIsTakenOnceAndAProviderWithServicesStays() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String code = unique("D");
		long id = console.saveProvider(code, "重复" + code);
		// A second save with the same code fails, and the test returns the duplicate-code message.
		assertEquals("服务商编码重复！", console.dwrReturn(false, "ServAffordManDwr", "save", obj("servManCode", code, "servManName", "另一个")));

		console.saveService(id, "重复" + code, unique("S"), "服务" + code);
		// Once a service is registered, remove fails and the provider stays, as the count of one
		// confirms.
		String refused = console.dwrReturn(false, "ServAffordManDwr", "remove", str("" + id), str("重复" + code));
		assertTrue(refused, refused.contains("服务商已经提供服务,不允许删除"));
		assertEquals(1, console.action("getAllServMan_list", "servManDto.servManCode", code).getJSONObject("page").getJSONArray("result").size());
	}

}
