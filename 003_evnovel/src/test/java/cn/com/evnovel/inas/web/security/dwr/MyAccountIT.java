/*
 * Acts as a freshly created user on their own account. It reads the validity and extends it, edits
 * the profile and changes the password, and checks each change through the database or a fresh
 * login. The other tests show that updateSelf writes to the caller's record whatever user id is
 * passed, and that a wrong old password leaves the password unchanged.
 */
package cn.com.evnovel.inas.web.security.dwr;

import static cn.com.evnovel.ConsoleClient.dwrResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J04 my account: validity shown and extended by three months, own profile, own password.
 */
public class MyAccountIT {

	@Test
	public void userExtendsValidityEditsProfileAndChangesPassword() throws Exception {
		String userId = Inas.newUser(Inas.admin());
		ConsoleClient me = Inas.login(userId, "000000");

		// A new user starts with a fixed validity end. delayLimitTime moves it three months later,
		// and the user_info row then holds the new day.
		assertEquals("\"2099-12-31 00:00:00.0\"", dwrResult(me.dwr("LogInManager", "getLogInLimitTime")));
		assertEquals("\"2100-03-31 00:00:00.0\"", dwrResult(me.dwr("LogInManager", "delayLimitTime")));
		assertEquals("2100-03-31", Inas.queryOne("select to_char(limit_time, 'yyyy-mm-dd') from user_info where user_id = '" + userId + "'"));

		assertEquals("true", dwrResult(me.dwr("UserInfoManager", "updateSelf", "string:" + userId, "string:Renamed",
				"number:2", "string:025-1", "string:139", "string:me@example.org")));
		String info = dwrResult(me.dwr("LogInManager", "getLogInUserInfo"));
		assertTrue(info, info.contains("Renamed") && info.contains("me@example.org"));

		// updatePassword answers 1 on success and 3 for a wrong old password.
		assertEquals("1", dwrResult(me.dwr("UserInfoManager", "updatePassword", "string:000000", "string:secret")));
		// A fresh client for each login keeps the sessions apart. A successful login is recognised
		// by the logout link on the page.
		assertTrue(new ConsoleClient().login(userId, "secret").contains("logout.action"));
		assertTrue(new ConsoleClient().login(userId, "000000").contains("密码不正确"));
	}

	@Test
	public void editingTheProfileChangesOnlyTheUsersOwnRecord() throws Exception {
		ConsoleClient admin = Inas.admin();
		String other = Inas.newUser(admin);
		String userId = Inas.newUser(admin);
		ConsoleClient me = Inas.login(userId, "000000");
		// Another user's id is passed, but the new name lands on the caller's own record. The
		// other user's name stays equal to that user's id.
		assertEquals("true", dwrResult(me.dwr("UserInfoManager", "updateSelf", "string:" + other, "string:Hijack",
				"number:1", "string:", "string:", "string:")));
		assertEquals(other, Inas.queryOne("select name from user_info where user_id = '" + other + "'"));
		assertEquals("Hijack", Inas.queryOne("select name from user_info where user_id = '" + userId + "'"));
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		String userId = Inas.newUser(Inas.admin());
		ConsoleClient me = Inas.login(userId, "000000");
		assertEquals("3", dwrResult(me.dwr("UserInfoManager", "updatePassword", "string:wrong", "string:secret")));
		assertTrue(new ConsoleClient().login(userId, "000000").contains("logout.action"));
	}
}
