/*
 * Checks the console's menu and rights lookups for three callers: the administrator, a fresh user
 * without any role, and a client that never logged in. Each call goes through DWR, and the
 * unwrapped result is compared as raw text. The code from findCapaByMenuId tells the callers
 * apart: 0 for the administrator, 1 for a logged-in user without the right, and 2 without a
 * session. The boolean checks of SysPowerCheckManager answer true only for the administrator.
 */
package cn.com.evnovel.inas.web.dwr;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J09 the user's menu and the permission checks on menus and menu functions.
 */
public class PermissionIT {

	@Test
	public void administratorSeesTheMenuAndHoldsItsRights() throws Exception {
		ConsoleClient admin = Inas.admin();
		String menu = dwrResult(admin.dwr("MenuInfoManager", "getAllMenu"));
		// The menu arrives as one quoted string with single-quoted keys and non-ASCII text as
		// escapes, so it is matched as text rather than parsed.
		assertTrue(menu, menu.startsWith("\"[{'id':'menu_1', 'text':'\\u7CFB\\u7EDF\\u7BA1\\u7406', 'isHead':'true','childs':[")
				&& menu.contains("{'id':'menu_101', 'text':'\\u7EC4\\u7EC7\\u673A\\u6784', 'url':'organInfo_getAllOrganInfo.action'}"));

		assertEquals("0", dwrResult(admin.dwr("UserInfoManager", "findCapaByMenuId", "string:menu_101")));
		assertEquals("0", dwrResult(admin.dwr("UserInfoManager", "findCapaByMenuFuncId", "string:10101")));
		// An array of ids gives an array of codes in the same order. An id may carry the menuFunc_
		// prefix or be bare, and both give 0 for the administrator.
		assertEquals("[0,0]", dwrResult(admin.dwr("UserInfoManager", "findCapaByMenuFuncIdArr",
				"Array:[string:menuFunc_10101,string:10102]")));
		assertEquals("true", dwrResult(admin.dwr("SysPowerCheckManager", "checkMenu", "number:101")));
		assertEquals("true", dwrResult(admin.dwr("SysPowerCheckManager", "checkMenuFunction", "number:10102")));
	}

	@Test
	public void aUserWithoutRolesHasNoRight() throws Exception {
		// A new user logs in with the default password and holds no role, so every check below
		// fails.
		ConsoleClient user = Inas.login(Inas.newUser(Inas.admin()), "000000");
		assertEquals("1", dwrResult(user.dwr("UserInfoManager", "findCapaByMenuId", "string:menu_101")));
		assertEquals("[1]", dwrResult(user.dwr("UserInfoManager", "findCapaByMenuFuncIdArr", "Array:[string:10101]")));
		assertEquals("false", dwrResult(user.dwr("SysPowerCheckManager", "checkMenu", "number:101")));
		assertEquals("false", dwrResult(user.dwr("SysPowerCheckManager", "checkMenuFunction", "number:10101")));
	}

	@Test
	public void withoutALoginThereIsNoMenuAndNoRight() throws Exception {
		ConsoleClient nobody = new ConsoleClient();
		// Without a session the menu call returns the marker string logout1 instead of a menu.
		assertEquals("\"logout1\"", dwrResult(nobody.dwr("MenuInfoManager", "getAllMenu")));
		assertEquals("2", dwrResult(nobody.dwr("UserInfoManager", "findCapaByMenuId", "string:menu_101")));
		assertEquals("false", dwrResult(nobody.dwr("SysPowerCheckManager", "checkMenu", "number:101")));
	}
}
