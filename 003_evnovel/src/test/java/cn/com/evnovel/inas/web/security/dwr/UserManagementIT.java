/*
 * The administrator takes a new user through an edit, a role grant and revocation, a password
 * reset and deletion. Each step is checked by DWR, by the user list action or by a fresh login.
 * The second test shows that a taken user id is refused: the check answers false, and save answers
 * null without adding the user.
 */
package cn.com.evnovel.inas.web.security.dwr;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J05 manage users: add, edit, roles, password reset, delete, users of my organisation.
 */
public class UserManagementIT {

	@Test
	public void administratorManagesAUser() throws Exception {
		ConsoleClient admin = Inas.admin();
		String userId = Inas.newUser(admin);
		assertTrue(admin.get("/operateLog_getUserInfo.action").contains("\"userId\":\"" + userId + "\""));

		// The arguments are positional, with Inas.FAR_AHEAD passed in the eighth slot as it
		// stands.
		assertEquals("true", dwrResult(admin.dwr("UserInfoManager", "update", "string:" + userId, "string:Edited", "number:2",
				"string:", "string:", "string:", "number:1", Inas.FAR_AHEAD, "number:1", "string:note")));
		assertTrue(admin.get("/operateLog_getUserInfo.action").contains("\"name\":\"Edited\""));

		// Role 1 is granted and then revoked. findUserRoleInfo lists role ids as strings.
		assertEquals("true", dwrResult(admin.dwr("UserInfoManager", "saveUserRoleInfo", "string:" + userId, "number:1")));
		assertEquals("[\"1\"]", dwrResult(admin.dwr("UserInfoManager", "findUserRoleInfo", "string:" + userId)));
		assertEquals("true", dwrResult(admin.dwr("UserInfoManager", "delUserRoleInfo", "string:" + userId, "number:1")));
		assertEquals("[]", dwrResult(admin.dwr("UserInfoManager", "findUserRoleInfo", "string:" + userId)));

		ConsoleClient user = Inas.login(userId, "000000");
		// The user first changes the password, so that resetting it back to the default is
		// observable in the next login.
		assertEquals("1", dwrResult(user.dwr("UserInfoManager", "updatePassword", "string:000000", "string:mine")));
		assertEquals("true", dwrResult(admin.dwr("UserInfoManager", "resumePassword", "string:" + userId)));
		assertTrue(new ConsoleClient().login(userId, "000000").contains("logout.action"));

		// After deletion, the login page shows the deleted-user message instead of the logout
		// link.
		assertEquals("true", dwrResult(admin.dwr("UserInfoManager", "deleteUser", "string:" + userId, "number:1")));
		assertTrue(new ConsoleClient().login(userId, "000000").contains("用户已被删除"));
	}

	@Test
	public void aTakenUserIdIsRefused() throws Exception {
		ConsoleClient admin = Inas.admin();
		String userId = Inas.newUser(admin);
		assertEquals("false", dwrResult(admin.dwr("UserInfoManager", "findByUserId", "string:" + userId)));
		assertEquals("true", dwrResult(admin.dwr("UserInfoManager", "findByUserId", "string:" + Inas.unique("free"))));
		// save answers null for a taken id, and the other name never appears in the user list.
		assertEquals("null", dwrResult(admin.dwr("UserInfoManager", "save", "string:" + userId, "string:Other", "number:1",
				"string:", "string:", "string:", "number:1", Inas.FAR_AHEAD, "number:1", "string:")));
		assertFalse(admin.get("/operateLog_getUserInfo.action").contains("\"name\":\"Other\""));
	}
}
