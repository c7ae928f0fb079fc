/*
 * Drives the running console through ConsoleClient as a browser would: it loads the login page,
 * logs in, asks DWR services about the session and logs out. TimeOutDwr.isTimeOut serves as the
 * probe of whether the session holds a login. It answers "true" before login, after logout and
 * after each refused attempt, and "false" while logged in.
 */
package cn.com.evnovel.inas.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;

/**
 * J01 log in, J02 log out, J03 the session time-out check, through the started console.
 */
public class LoginIT {

	@Test
	public void administratorLogsInAndOut() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		assertTrue(browser.get("/").contains("name=\"userCode\""));
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("TimeOutDwr", "isTimeOut")));
		// The session id handed out with the login page is kept so it can be compared with the one
		// after login.
		String before = sessionId(browser);

		String main = browser.login("admin", "admin");
		// the login goes on in a new session, not in the one handed out before it
		assertFalse(before.equals(sessionId(browser)));
		assertTrue(main, main.contains("系统管理员") && main.contains("logout.action"));
		assertEquals("false", ConsoleClient.dwrResult(browser.dwr("TimeOutDwr", "isTimeOut")));
		// The DWR result keeps a string's quotes, hence the quoted user id.
		assertEquals("\"admin\"", ConsoleClient.dwrResult(browser.dwr("LogInManager", "getLogInUserId")));
		String online = ConsoleClient.dwrResult(browser.dwr("LogInManager", "logIn"));
		assertTrue(online, online.contains("'count':'") && online.contains("'onlineUsers':'\\u7CFB"));

		browser.get("/logout.action");
		// Logging out answers with a redirect to the login page rather than with a page of its
		// own.
		assertEquals(302, browser.getLastStatus());
		assertTrue(browser.getLastLocation().endsWith("/oip/login.jsp"));
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("TimeOutDwr", "isTimeOut")));
	}

	@Test
	public void dwrLogoutEndsTheLogin() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("LogoutManager", "logout")));
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("TimeOutDwr", "isTimeOut")));
	}

	@Test
	public void refusedLoginsComeBackToTheLoginPage() throws Exception {
		// Each case pairs a login with the message the refused page must show, from an empty user
		// name through unknown, deleted and expired users to a wrong password for a real one.
		assertRefused("", "", "用户名不能为空");
		assertRefused("admin", " ", "密码不能为空");
		assertRefused("nobody", "admin", "用户名不存在");
		assertRefused("deleted", "000000", "用户已被删除");
		assertRefused("orgdel", "000000", "用户所在机构已被删除");
		assertRefused("expired", "000000", "已过使用期限");
		assertRefused("admin", "wrong", "密码不正确");
	}

	private static String sessionId(ConsoleClient browser) {
		// The cookie value may be quoted, so an optional quote is skipped and the id runs to the
		// next quote or semicolon.
		Matcher m = Pattern.compile("JSESSIONID=\"?([^\";]+)").matcher(browser.cookieHeader());
		assertTrue(browser.cookieHeader(), m.find());
		return m.group(1);
	}

	private static void assertRefused(String user, String password, String message) throws Exception {
		// A new client for each case keeps the session of an earlier attempt from affecting the
		// next one.
		ConsoleClient browser = new ConsoleClient();
		String page = browser.login(user, password);
		assertTrue(page, page.contains(message));
		assertTrue(page.contains("name=\"userCode\""));
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("TimeOutDwr", "isTimeOut")));
		assertFalse(page.contains("logout.action"));
	}

}
