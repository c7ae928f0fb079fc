/*
 * Builds a two-level node tree under a new message template version through MessageConsole, then
 * edits, reads back and deletes its nodes over MsgNodeDwr. The provider, service and version are
 * saved first because each one is the parent key of the next. Deletion has to go leaves first,
 * because deleteMsgNode refuses a node that still has children. So the added sub node and the leaf
 * are removed before the root.
 */
package cn.com.evnovel.tsaip.message.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J42 the node tree of a message template version: browsed level by level, nodes added, edited and deleted; a
 * node with children is not deleted.
 */
public class MessageNodeIT {

	@Test
	public void theNodeTreeIsBuiltEditedAndPrunedLeavesFirst() throws Exception {
		MessageConsole console = new MessageConsole();
		// An empty prefix gives a bare unique tag, which then prefixes every code and name the
		// test saves.
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "节点服务" + tag, 0);
		long version = console.saveTemplate(serv, 1.0, "节点版" + tag);
		// Parent id 0 puts the node at the top level, and the last argument says whether the node
		// is a leaf.
		long root = console.saveNode(version, 0, "Root", false);
		long leaf = console.saveNode(version, root, "Item", true);

		// tree(version, parent) returns a single level. At the top there is only the root, and it
		// is not a leaf because it has a child.
		JSONArray top = console.tree(version, 0);
		assertEquals(1, top.size());
		assertFalse(top.getJSONObject(0).getBoolean("leaf"));
		JSONArray children = console.tree(version, root);
		assertEquals(1, children.size());
		assertEquals(leaf, children.getJSONObject(0).getLong("id"));
		assertTrue(children.getJSONObject(0).getBoolean("leaf"));

		console.dwrReturn(true, "MsgNodeDwr", "update", "number:" + leaf, str("Amount"), str("金额"), str("100"));
		// queryById is read raw: the DWR result is a JSON string literal, unwrapped through a
		// one-element array, and its object holds the node as the first entry under Upgrade.
		String shown = ConsoleClient.dwrResult(console.browser.dwr("MsgNodeDwr", "queryById", str("" + leaf)));
		JSONObject node = JSONObject.fromObject(JSONArray.fromObject("[" + shown + "]").getString(0)).getJSONArray("Upgrade").getJSONObject(0);
		assertEquals("Amount", node.getString("nodeName"));
		assertEquals("金额", node.getString("nodeCname"));
		assertEquals("100", node.getString("nodeValue"));
		assertEquals(root, node.getLong("parentNodeId"));

		// a child added under a parent keeps what it is given
		console.dwrReturn(true, "MsgNodeDwr", "addSubMsgNodeInfo", "number:" + root, str("Sub"), str("子项"), str("7"), "boolean:true");
		// The sub node is read straight from MSG_NODE as its id, NODE_CNAME, value and leaf flag
		// joined by spaces. The leaf flag sent as true is stored as 1, and the id, the first
		// field, is used to remove it.
		String sub = Inas.queryOne("select NODE_ID || ' ' || NODE_CNAME || ' ' || NODE_VALUE || ' ' || IS_LEAF from MSG_NODE where PARENT_NODE_ID = "
				+ root + " and NODE_NAME = 'Sub'");
		assertTrue(sub, sub != null && sub.endsWith(" 子项 7 1"));
		console.dwrReturn(true, "MsgNodeDwr", "remove", str(sub.split(" ")[0]));

		// dwrReturn(false, ...) expects the call to fail and returns the failure message, here
		// because the root still has its leaf.
		assertEquals("有子节点！禁止删除", console.dwrReturn(false, "MsgNodeDwr", "deleteMsgNode", str("" + root)));
		console.dwrReturn(true, "MsgNodeDwr", "remove", str("" + leaf));
		console.dwrReturn(true, "MsgNodeDwr", "deleteMsgNode", str("" + root));
		// Once both nodes are gone, the version's top level is empty.
		assertTrue(console.tree(version, 0).isEmpty());
	}

}
