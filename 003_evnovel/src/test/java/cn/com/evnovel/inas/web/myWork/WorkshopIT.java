/*
 * Covers the personal workshop in two tests. The first starts from a new user's default shortcuts
 * and replaces them with two chosen menus through saves. It then places menus at positions through
 * saves2 and removes them with deselectMenu until the ordered list is empty. The second inserts a
 * device and its tasks straight into the database. It checks that the overflow alert leaves the
 * device out with one task and names it with a count of 2 after a second task. It removes both
 * kinds of row in a finally block.
 */
package cn.com.evnovel.inas.web.myWork;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J10 my workshop: the default shortcuts, the menu tree to pick from, customising, ordering and
 * deselecting, and the alert on overflowing task queues.
 */
public class WorkshopIT {

	@Test
	public void userCustomisesTheWorkshop() throws Exception {
		ConsoleClient me = Inas.login(Inas.newUser(Inas.admin()), "000000");
		String defaults = me.get("/myWork_queryMyWorkMenu.action");
		assertTrue(defaults, defaults.contains("{\"id\":\"2011\",\"text\":\"业务字典\",\"leaf\":true,\"url\":\"businessDictionary.action\"}")
				&& defaults.contains("{\"id\":\"1101\",\"text\":\"公告\",\"leaf\":true,\"url\":\"noticeInfo_getAllNoticeTitle2.action\"}"));
		// This result is JSON nested inside a string, so its quotes arrive backslash-escaped.
		assertTrue(dwrResult(me.dwr("MenuInfoManager", "getMyWorkShopDate")).contains(
				"\\\"isHome\\\" :\\\"1\\\" ,\\\"id\\\" :\\\"menu_1101\\\""));
		// node=0 gives the top level of the menu tree, and node=1 the children of menu 1.
		assertTrue(me.get("/orderMenuTree.action?node=0").startsWith("[{\"id\":1,\"text\":\"系统管理\",\"leaf\":false},"));
		assertTrue(me.get("/orderMenuTree.action?node=1").contains("{\"id\":102,\"text\":\"角色管理\",\"leaf\":true}"));

		// a list of beans travels as references to further lines of the call, as the page's engine sends it
		assertEquals("true", dwrResult(me.dwr("OrderMenuManager", "saves",
				"Array:[reference:c0-e1,reference:c0-e2]\nc0-e1=Object_Object:{menuId:number:102, isHome:string:1}"
						+ "\nc0-e2=Object_Object:{menuId:number:103, isHome:string:0}")));
		// After saves, both chosen menus are shortcuts whatever their isHome value, and default
		// menu 2011 is gone, so the call replaces the whole set.
		String shortcuts = me.get("/myWork_queryMyWorkMenu.action");
		assertTrue(shortcuts, shortcuts.contains("{\"id\":\"102\",\"text\":\"角色管理\",\"leaf\":true,\"url\":\"roleInfo_getAllRoleInfo.action\"}")
				&& shortcuts.contains("\"id\":\"103\"") && !shortcuts.contains("\"id\":\"2011\""));

		// The first call puts menu 101 at position 1 with no second id, and the reply's first
		// element is null. The second call moves 101 to position 2 and passes 104. The reply's
		// first element is then "1", and the ordered list shows 104 at position 1.
		assertEquals("[null,\"true\"]", dwrResult(me.dwr("OrderMenuManager", "saves2",
				"Object_Object:{menuId:number:101, position:number:1}", "null:null")));
		assertEquals("[\"1\",\"true\"]", dwrResult(me.dwr("OrderMenuManager", "saves2",
				"Object_Object:{menuId:number:101, position:number:2}", "number:104")));
		String ordered = dwrResult(me.dwr("OrderMenuManager", "queryUserOrderMenu"));
		assertTrue(ordered, ordered.contains("menuId:104") && ordered.contains("position:1")
				&& ordered.contains("menuId:101") && ordered.contains("position:2"));
		// deselectMenu takes the position and the menu id as queryUserOrderMenu shows them.
		assertEquals("true", dwrResult(me.dwr("OrderMenuManager", "deselectMenu", "number:1", "number:104")));
		assertEquals("true", dwrResult(me.dwr("OrderMenuManager", "deselectMenu", "number:2", "number:101")));
		assertEquals("[]", dwrResult(me.dwr("OrderMenuManager", "queryUserOrderMenu")));
	}

	@Test
	public void overflowingTaskQueuesRaiseTheAlert() throws Exception {
		ConsoleClient admin = Inas.admin();
		// The current time in milliseconds serves as a device id that existing rows are unlikely
		// to hold. devId + 1 is the id of the second task.
		long devId = System.currentTimeMillis();
		String devName = Inas.unique("dev");
		try {
			Inas.execute("insert into dev_info values (" + devId + ", '" + devName + "', 1)");
			// Values are given in table column order without column names. The first task reuses
			// devId as its own id.
			Inas.execute("insert into ews_task values (" + devId + ", " + devId + ", 0)");
			assertFalse(dwrResult(admin.dwr("MenuInfoManager", "getOverflowdata")).contains(devName));
			Inas.execute("insert into ews_task values (" + (devId + 1) + ", " + devId + ", 1)");
			String alert = dwrResult(admin.dwr("MenuInfoManager", "getOverflowdata"));
			// The alert counts 2 for the device, so it counts both tasks once the second one
			// exists.
			assertTrue(alert, alert.startsWith("\"\\u5F53\\u524D") && alert.contains(devName + "  2 \\u6761;"));
		} finally {
			// Tasks are deleted before the device row they refer to.
			Inas.execute("delete from ews_task where dev_id = " + devId);
			Inas.execute("delete from dev_info where dev_id = " + devId);
		}
	}
}
