package cn.com.evnovel.tsaip.message.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;

import java.io.IOException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * The message template, node and rule pages' calls.
 */
class MessageConsole extends AuditConsole {

	MessageConsole() throws IOException {
		super();
	}

	/** Saves a template version of a service and returns its id. */
	long saveTemplate(long serv, double version, String desc) throws IOException {
		// The new version is found again by its description, so descriptions must not repeat
		// within a service.
		dwrReturn(true, "MessageTemplateDwr", "save", obj("servAffordManReg", "reference:c0-e1", "version", version,
				"versionDesc", desc, "isActive", false) + "\nc0-e1=" + obj("servId", serv));
		JSONArray rows = rows("messageTemplate_queryByServId", "servId", "" + serv);
		for (int i = 0; i < rows.size(); i++) {
			if (desc.equals(rows.getJSONObject(i).getString("versionDesc"))) {
				return rows.getJSONObject(i).getLong("versionId");
			}
		}
		// Fails with the rows listed when no version has the description.
		throw new AssertionError(rows.toString());
	}

	/** Adds a node under a parent (0 for the top) of a template version and returns its id. */
	long saveNode(long version, long parent, String name, boolean leaf) throws IOException {
		// The level is always 1 and the type always 1, whatever the depth. Only parentNodeId
		// places the node.
		dwrReturn(true, "MsgNodeDwr", "save", obj("msgTemplateVersion", "reference:c0-e1", "nodeName", name, "nodeCname", name,
				"parentNodeId", parent, "nodeLevel", 1, "isLeaf", leaf, "msgType", 1) + "\nc0-e1=" + obj("versionId", version));
		// The node is found by name among the parent's children, so sibling names must not repeat.
		JSONArray nodes = tree(version, parent);
		for (int i = 0; i < nodes.size(); i++) {
			if (name.equals(nodes.getJSONObject(i).getString("text"))) {
				return nodes.getJSONObject(i).getLong("id");
			}
		}
		throw new AssertionError(nodes.toString());
	}

	/** The children of a node of a template version's request message (message type 1). */
	JSONArray tree(long version, long parent) throws IOException {
		return JSONArray.fromObject(text("messageNodeTree", "node", "" + parent, "versionId", "" + version, "msgType", "1"));
	}

	/** The first combination rule of a service as its list shows it. */
	JSONObject rule(long serv) throws IOException {
		// Fails when the service has no rule, because the list is then empty.
		return rows("messageRuleConfig_queryByServId", "servId", "" + serv).getJSONObject(0);
	}

}
