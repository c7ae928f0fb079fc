package cn.com.evnovel.inas;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import cn.com.evnovel.ConsoleClient;

/**
 * What the inas tests share: unique names, users made through the console, and the console's
 * database (H2, AUTO_SERVER) for the rows that outside systems write and for ids no page shows.
 */
public final class Inas {

	/** A validity far ahead, as DWR sends a date (milliseconds). */
	public static final String FAR_AHEAD = "Date:4102358400000";

	private Inas() {
	}

	public static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	/** A browser logged in as the administrator. */
	public static ConsoleClient admin() throws Exception {
		ConsoleClient admin = new ConsoleClient();
		admin.login("admin", "admin");
		return admin;
	}

	/** Adds a user of organisation 1 without roles (password 000000) and returns its id. */
	public static String newUser(ConsoleClient admin) throws Exception {
		return newUser(admin, 1);
	}

	public static String newUser(ConsoleClient admin, long organId) throws Exception {
		String userId = unique("u");
		String reply = admin.dwr("UserInfoManager", "save", "string:" + userId, "string:" + userId, "number:1",
				"string:", "string:", "string:", "number:" + organId, FAR_AHEAD, "number:1", "string:");
		assertEquals("\"" + userId + "\"", ConsoleClient.dwrResult(reply));
		return userId;
	}

	/** A browser logged in as the given user. */
	public static ConsoleClient login(String userId, String password) throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login(userId, password);
		return browser;
	}

	public static String queryOne(String sql) throws Exception {
		try (Connection c = db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public static void execute(String sql) throws Exception {
		try (Connection c = db(); Statement s = c.createStatement()) {
			s.execute(sql);
		}
	}

	private static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:h2:file:./target/it-db/oip;MODE=Oracle;AUTO_SERVER=TRUE", "oip", "oip");
	}
}
