/*
 * Covers the business-type and business-process pages: types and processes are created through
 * page actions, and their ids are read back from the tree JSON, where they appear as "TYPE_<id>"
 * and "PROC_<id>". The records are then read through DWR, edited under the same ids and deleted,
 * and each step is checked against the tree again. Names carry a tag from unique, so a lookup by
 * text finds only this run's node.
 */
package cn.com.evnovel.tsaip.orchestration.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * J49 business types and processes of the orchestration: the tree, types and processes saved (id 0 new, else an
 * edit), read and deleted (the methods with arguments through DWR, script WfBusiProcessAction).
 */
public class BusiProcessIT {

	@Test
	public void typesAndProcessesAreSavedShownAndDeleted() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		// The save actions answer only {success:true}, so saveType and saveProcess find the new
		// ids in the tree.
		long type = saveType(console, "业务类别" + tag);
		long process = saveProcess(console, type, "业务流程" + tag);
		JSONObject node = node(console, "业务类别" + tag);
		// Tree ids are the database id with a prefix, e.g. type 42 shows as "TYPE_42".
		assertEquals("TYPE_" + type, node.getString("id"));
		assertFalse(node.getBoolean("leaf"));
		assertEquals("PROC_" + process, node.getJSONArray("children").getJSONObject(0).getString("id"));

		// The DWR answer is wrapped as {v:...} so it parses as an object; then v is read as a JSON
		// array whose first element is the record.
		JSONObject read = JSONArray.fromObject(JSONObject.fromObject("{v:" + console.dwr("WfBusiProcessAction", "getBusitype", "number:" + type) + "}")
				.getString("v")).getJSONObject(0);
		assertEquals("业务类别" + tag, read.getString("name"));
		read = JSONArray.fromObject(JSONObject.fromObject("{v:" + console.dwr("WfBusiProcessAction", "getBusiprocess", "number:" + process) + "}")
				.getString("v")).getJSONObject(0);
		assertEquals("业务流程" + tag, read.getString("flowname"));
		// The process's type id comes back as text, so it is compared with "" + type.
		assertEquals("" + type, read.getString("busitypeid"));

		// edits: the same ids
		assertEquals("{success:true}", console.text("wfBusiProcess_saveOrUpdate", "stFlowBusitype.busitypeid", "" + type,
				"stFlowBusitype.parentid", "0", "stFlowBusitype.name", "改名类别" + tag, "stFlowBusitype.isleaf", "1"));
		// Passing the existing process id instead of 0 makes this an edit of the same row.
		assertEquals("{success:true}", console.text("wfBusiProcess_saveOrUpdateProcess", "stFlowBusiprocess.busiprocessid", "" + process,
				"stFlowBusiprocess.flowname", "改名流程" + tag, "stFlowBusiprocess.descn", "说明", "busitypeid", "" + type));
		// node matches on the text, so the renamed type must be looked up by its new name.
		node = node(console, "改名类别" + tag);
		assertEquals("改名流程" + tag, node.getJSONArray("children").getJSONObject(0).getString("text"));

		// The process is deleted before its type; both deletions answer the quoted string
		// "success".
		assertEquals("\"success\"", console.dwr("WfBusiProcessAction", "delProcessById", "number:" + process));
		assertEquals("\"success\"", console.dwr("WfBusiProcessAction", "delById", "number:" + type));
		// The closing quote keeps "TYPE_12" from matching a node "TYPE_123".
		assertFalse(console.text("wfBusiProcess_getTree").contains("TYPE_" + type + "\""));
	}

	@Test
	public void deletingATypeThatIsNotThereAnswersError() throws Exception {
		AuditConsole console = new AuditConsole();
		// An id that matches no row, here -1, answers the quoted string "error" for both kinds of
		// deletion.
		assertEquals("\"error\"", console.dwr("WfBusiProcessAction", "delById", "number:-1"));
		assertEquals("\"error\"", console.dwr("WfBusiProcessAction", "delProcessById", "number:-1"));
	}

	/** Adds a top-level business type through the page and returns its id (read from the tree). */
	public static long saveType(AuditConsole console, String name) throws Exception {
		// Id 0 makes a new type, and parent 0 puts it at the top of the tree.
		assertEquals("{success:true}", console.text("wfBusiProcess_saveOrUpdate", "stFlowBusitype.busitypeid", "0",
				"stFlowBusitype.parentid", "0", "stFlowBusitype.name", name, "stFlowBusitype.isleaf", "1"));
		// Strips the prefix: "TYPE_42" gives 42.
		return Long.parseLong(node(console, name).getString("id").substring("TYPE_".length()));
	}

	/** Adds a process under a type and returns its id (read from the tree). */
	public static long saveProcess(AuditConsole console, long type, String name) throws Exception {
		assertEquals("{success:true}", console.text("wfBusiProcess_saveOrUpdateProcess", "stFlowBusiprocess.busiprocessid", "0",
				"stFlowBusiprocess.flowname", name, "stFlowBusiprocess.descn", "说明", "busitypeid", "" + type));
		JSONArray tree = JSONArray.fromObject(console.text("wfBusiProcess_getTree"));
		for (int i = 0; i < tree.size(); i++) {
			JSONArray processes = tree.getJSONObject(i).optJSONArray("children");
			// A type without processes may have no children array; optJSONArray then gives null,
			// which ends the inner loop.
			for (int j = 0; processes != null && j < processes.size(); j++) {
				if (name.equals(processes.getJSONObject(j).getString("text"))) {
					return Long.parseLong(processes.getJSONObject(j).getString("id").substring("PROC_".length()));
				}
			}
		}
		// Fails the test with the whole tree in the message.
		throw new AssertionError(name + " not in " + tree);
	}

	/** The node of the tree with this text. */
	private static JSONObject node(AuditConsole console, String text) throws Exception {
		// Only top-level nodes (the types) are searched; processes one level down are not matched.
		JSONArray tree = JSONArray.fromObject(console.text("wfBusiProcess_getTree"));
		for (int i = 0; i < tree.size(); i++) {
			if (text.equals(tree.getJSONObject(i).getString("text"))) {
				return tree.getJSONObject(i);
			}
		}
		throw new AssertionError(text + " not in " + tree);
	}
}
