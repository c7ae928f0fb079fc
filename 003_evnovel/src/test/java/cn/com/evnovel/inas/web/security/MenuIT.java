/*
 * Takes a new sub-menu of menu 1 through its whole life by DWR calls. The add call answers only
 * true, so the generated id is read from the menu tree action. A function is added under a
 * time-based id, renamed and deleted. The menu's page and flags are then changed and the menu is
 * removed, with each step checked through the tree, getAllMenu or the function list action. A
 * second test shows that an existing function id cannot be saved again.
 */
package cn.com.evnovel.inas.web.security;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J08 menus and their functions: add a sub-menu, its functions (add, check the id, rename,
 * delete), edit and delete the menu; the database and the menu tree follow.
 */
public class MenuIT {

	@Test
	public void administratorManagesAMenuAndItsFunctions() throws Exception {
		ConsoleClient admin = Inas.admin();
		String name = Inas.unique("Menu");
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "addSubMenuInfo", "string:menu_1", "string:" + name,
				"string:noticeInfo_getAllNoticeTitle2.action", "number:0", "number:1")));
		// The tree node of menu 1 lists its children with numeric ids. Matching on the unique name
		// recovers the new menu's id.
		Matcher m = Pattern.compile("\\{\"id\":(\\d+),\"text\":\"" + name + "\",\"leaf\":true\\}").matcher(admin.get("/orderMenuTree.action?node=1"));
		assertTrue(m.find());
		String menuId = m.group(1);
		// The reply is JSON inside a DWR string, so it arrives escaped twice.
		assertEquals("\"{\\\"isDisplay\\\":1,\\\"pageUrl\\\":\\\"noticeInfo_getAllNoticeTitle2.action\\\"}\"",
				dwrResult(admin.dwr("MenuFuncInfoManager", "getMenuInfoByMenuId", "number:" + menuId)));
		assertTrue(dwrResult(admin.dwr("MenuInfoManager", "getAllMenu")).contains("'id':'menu_" + menuId + "'"));

		// The current time in milliseconds gives a function id that is not yet in use.
		String funcId = String.valueOf(System.currentTimeMillis());
		// findMenuFuncInfoByFuncId answers true while the id is free and false once it is taken.
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "findMenuFuncInfoByFuncId", "number:" + funcId)));
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "save", "number:" + menuId, "number:" + funcId, "string:Add")));
		assertEquals("false", dwrResult(admin.dwr("MenuFuncInfoManager", "findMenuFuncInfoByFuncId", "number:" + funcId)));
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "update", "number:" + menuId, "number:" + funcId, "string:Edit")));
		assertEquals("[{\"funcName\":\"Edit\",\"menuId\":" + menuId + ",\"funcId\":" + funcId + "}]",
				admin.get("/menuInfo_getMenuFuncByMenuId.action?menuId=" + menuId));
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "deleteMenuFuncInfo", "number:" + funcId)));
		assertEquals("[]", admin.get("/menuInfo_getMenuFuncByMenuId.action?menuId=" + menuId));

		// The update names the parent and the menu with their menu_ prefixes, unlike the bare
		// numeric id used by the function calls.
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "updateMenuInfo", "string:menu_1", "string:menu_" + menuId,
				"string:" + name, "string:businessDictionary.action", "number:1", "number:0")));
		assertTrue(dwrResult(admin.dwr("MenuFuncInfoManager", "getMenuInfoByMenuId", "number:" + menuId)).contains("businessDictionary.action"));
		assertTrue(dwrResult(admin.dwr("MenuInfoManager", "getAllMenu")).contains("'url':'businessDictionary.action'"));

		// deleteMenuInfo takes the menu's node and its parent's node.
		assertEquals("true", dwrResult(admin.dwr("MenuFuncInfoManager", "deleteMenuInfo", "string:menu_" + menuId, "string:menu_1")));
		assertFalse(admin.get("/orderMenuTree.action?node=1").contains(name));
		assertFalse(dwrResult(admin.dwr("MenuInfoManager", "getAllMenu")).contains("'id':'menu_" + menuId + "'"));
	}

	@Test
	public void aTakenFunctionIdIsRefused() throws Exception {
		ConsoleClient admin = Inas.admin();
		// 10101 is an existing function of menu 101. It is reported as taken, saving it again
		// fails, and its original name stays in the list.
		assertEquals("false", dwrResult(admin.dwr("MenuFuncInfoManager", "findMenuFuncInfoByFuncId", "number:10101")));
		assertEquals("false", dwrResult(admin.dwr("MenuFuncInfoManager", "save", "number:101", "number:10101", "string:Other")));
		assertTrue(admin.get("/menuInfo_getMenuFuncByMenuId.action?menuId=101").contains("{\"funcName\":\"新增\",\"menuId\":101,\"funcId\":10101}"));
	}
}
