/*
 * Reads the operation log through one query action with a fixed page and a wide time window,
 * varying the table, the operation type and the user filter. The first test creates a user, logs
 * in and calls updatePassword twice, once with a wrong old password. It expects exactly two
 * entries for that user, so only one of the password calls is logged besides the login. The second
 * test shows which queryTable values give results.
 */
package cn.com.evnovel.inas.web.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;

/**
 * J14 operation log: the entries the other jobs write, queried by user, operation type and time.
 */
public class OperationLogIT {

	/**
	 * The time bounds lie far apart, so every entry written during a run falls inside them. The
	 * space in each bound is encoded as %20.
	 */
	private static final String QUERY = "/operateLog_getLogInfo.action?start=0&limit=20&beginTime=2000-01-01%2000:00&endTime=2999-01-01%2000:00";

	@Test
	public void theLogShowsWhatAUserDid() throws Exception {
		ConsoleClient admin = Inas.admin();
		String userId = Inas.newUser(admin);
		ConsoleClient user = Inas.login(userId, "000000");
		user.dwr("UserInfoManager", "updatePassword", "string:wrong", "string:x");
		user.dwr("UserInfoManager", "updatePassword", "string:000000", "string:x");

		String log = admin.get(QUERY + "&queryTable=1&operationType=-1&userId=" + userId);
		assertTrue(log, log.startsWith("{totalProperty:2,root:[") && log.contains("\"userName\":\"" + userId + "\"")
				&& log.matches(".*\"logContent\":\"修改个人密码\".*\"logContent\":\"登陆，欢迎进入系统！\".*"));
		// operationType=2 narrows the user's two entries down to one.
		assertTrue(admin.get(QUERY + "&queryTable=1&operationType=2&userId=" + userId).startsWith("{totalProperty:1,"));

		// userId is passed twice. The entry for the user's creation is found here, and its content
		// names organisation 1 and the new user id.
		String added = admin.get(QUERY + "&queryTable=1&operationType=0&userId=admin&userId=" + userId);
		assertTrue(added, added.contains("\"logContent\":\"机构ID:<1>下新增加用户名称:<" + userId + ">\""));
	}

	@Test
	public void onlyTheCurrentAndTheHistoryTablesAreQueried() throws Exception {
		ConsoleClient admin = Inas.admin();
		// queryTable=2 yields an empty page, while 0, like 1 above, returns a page with a count.
		assertEquals("{totalProperty:0,root:[]}", admin.get(QUERY + "&queryTable=2&operationType=-1&userId=admin"));
		assertTrue(admin.get(QUERY + "&queryTable=0&operationType=-1&userId=admin").startsWith("{totalProperty:"));
	}
}
