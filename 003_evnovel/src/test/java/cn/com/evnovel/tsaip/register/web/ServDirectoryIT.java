/*
 * Builds directory levels through ServDictionaryLevelDwr and checks them in the node ids that the
 * tree calls return. A level is "type_" plus its id, a provider is "serv_man_" plus its id, a
 * service is "serv_" plus its business id, and the root is "serv_directory_level_root". Most DWR
 * calls take a JSON object plus the parent's node id or node type as a separate string. Names
 * carry a unique suffix so that filters and substring checks match only this run's nodes.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;

import org.junit.Test;

/**
 * J16 the service directory tree: browse and filter, add, edit, delete and move levels, rebuild.
 */
public class ServDirectoryIT {

	/**
	 * Follows three levels through a rename, a provider move, a name filter and a deletion,
	 * rebuilding the tree from the table twice so that each change is checked in stored rows as
	 * well as in the live tree.
	 */
	@Test
	public void levelsAreAddedRenamedMovedFilteredDeletedAndRebuilt() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String name = unique("目录");
		// Parent 0 places a level at the root; the third level hangs under the first.
		long top = level(console, name + "A", 0);
		long other = level(console, name + "B", 0);
		long child = level(console, name + "C", top);
		String levels = console.action("servDirectoryLevel_queryAllServLevel").getJSONArray("servLevelList").toString();
		assertTrue(levels, levels.contains(name + "C"));
		// Node ids are quoted in the tree JSON, so searching for the quoted "type_1" does not also
		// match type_12.
		assertTrue(console.tree("serv_directory_level_root").toString().contains("\"type_" + top + "\""));
		assertTrue(console.tree("type_" + top).toString().contains(name + "C"));

		console.dwrReturn(true, "ServDictionaryLevelDwr", "update",
				obj("servDirectoryLevelId", child, "servDirectoryLevelName", name + "D", "servDirectoryLevelType", "type", "PId", top), str("type"));
		assertTrue(console.tree("type_" + top).toString().contains(name + "D"));

		// a provider's node moves from the root into a level
		long man = console.saveProvider(unique("V"), name + "提供方");
		// The arguments are the target node, the moved node, its old parent and its name;
		// afterwards the provider shows under the second level and no longer under the root.
		console.dwrReturn(true, "ServDictionaryLevelDwr", "moveNode", str("type_" + other), str("serv_man_" + man),
				str("serv_directory_level_root"), str(name + "提供方"));
		assertFalse(console.tree("serv_directory_level_root").toString().contains("\"serv_man_" + man + "\""));
		assertTrue(console.tree("type_" + other).toString().contains("\"serv_man_" + man + "\""));

		JSONArray filtered = JSONArray.fromObject(console.text("servTree_getServNodes", "node", "serv_directory_level_root",
				"filterName", name, "servId", "serv_man_" + man));
		// The first level's name also contains the filter text, yet only the second level comes
		// back, the one that holds the provider named by servId.
		assertEquals(1, filtered.size());
		assertEquals("type_" + other, filtered.getJSONObject(0).getString("id"));

		// the tree built again from the table keeps the names and the move
		console.dwrReturn(true, "ServDictionaryLevelDwr", "rebuildTree", str("serv_directory_level_root"));
		assertTrue(console.tree("type_" + top).toString().contains(name + "D"));
		assertTrue(console.tree("type_" + other).toString().contains("\"serv_man_" + man + "\""));

		// Deleting the only child leaves the first level empty, and it stays empty after the
		// rebuild that follows.
		console.dwrReturn(true, "ServDictionaryLevelDwr", "deleteDirectory", obj("servDirectoryLevelId", child), str("type_" + top));
		assertTrue(console.tree("type_" + top).isEmpty());
		console.dwrReturn(true, "ServDictionaryLevelDwr", "rebuildTree", str("serv_directory_level_root"));
		assertTrue(console.tree("type_" + top).isEmpty());
	}

	@Test
	public void aLevelCanHangUnderAProviderAndAMissingNodeIsNotDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("L"), "目录提供方");
		// the page sends the provider's id as the parent; the level row points at the provider's directory row
		String id = console.dwr("ServDictionaryLevelDwr", "save",
				obj("servDirectoryLevelName", "提供方下级", "servDirectoryLevelType", "type", "PId", man), str("serv_man"));
		// The level id comes back as text and is used unchanged in the node id.
		assertTrue(console.tree("serv_man_" + man).toString().contains("\"type_" + id + "\""));
		// a service saved under the provider shows in its tree
		long busi = System.nanoTime() % 1000000000L;
		console.dwr("ServDictionaryLevelDwr", "saveServ", obj("servDirectoryLevelName", "提供方服务", "servDirectoryLevelType", "serv", "PId", man,
				"busiId", busi), str("serv_man"), obj("servCode", unique("D"), "servName", "目录服务"));
		assertTrue(console.tree("serv_man_" + man).toString().contains("\"serv_" + busi + "\""));

		// dwrReturn with false expects a failure reply; level 1 is not found under the root, so
		// the delete is refused with this message.
		String msg = console.dwrReturn(false, "ServDictionaryLevelDwr", "deleteDirectory", obj("servDirectoryLevelId", 1), str("serv_directory_level_root"));
		assertEquals("获得目录节点失败！", msg);
	}

	/**
	 * Saves a level of node type "type" under the given parent (0 is the root) and returns its new
	 * id.
	 */
	private static long level(RegisterConsole console, String name, long parent) throws Exception {
		return Long.parseLong(console.dwr("ServDictionaryLevelDwr", "save",
				obj("servDirectoryLevelName", name, "servDirectoryLevelType", "type", "PId", parent), str("type")));
	}

}
