/*
 * Integration tests for the server run audit pages, driven as the logged-in administrator through
 * DWR calls and actions. Each test makes its own audit type from System.nanoTime, so every filter
 * on that type matches only the rows the test writes. Configs are saved, updated and removed
 * through ServRunAuditDwr and read back through the config listing. The count rows are written
 * straight into the console's H2 database and then read back through the listing, the grouping and
 * the Excel export. The remote check asks the console to run a shell command on a host and return
 * its output.
 */
package cn.com.evnovel.oip.dcn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.Test;

import cn.com.evnovel.ConsoleClient;

/**
 * J67 server run audit: configuration, the counts that the runtime monitor records, the Excel
 * report, the remote check through the runtime monitor server (RMI).
 */
public class ServRunAuditIT {

	@Test
	public void auditConfigIsAddedEditedAndRemoved() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		// The type is new on each run, and onlyConfig depends on that when it asserts a single
		// matching row.
		String typea = "it-" + System.nanoTime();
		// A save passes no id, so the id is read back from the listing; update and remove then
		// name the row by that id.
		assertOk(browser.dwr("ServRunAuditDwr", "save", config(null, typea, "df -h /")));
		Map<?, ?> row = onlyConfig(browser, typea);
		assertEquals("df -h /", row.get("checkMethod"));
		String id = String.valueOf(row.get("serviceRunAuditId"));

		assertOk(browser.dwr("ServRunAuditDwr", "update", config(id, typea, "free -m")));
		assertEquals("free -m", onlyConfig(browser, typea).get("checkMethod"));
		assertOk(browser.dwr("ServRunAuditDwr", "remove", "Object_Object:{serviceRunAuditId:number:" + id + "}"));
		// After the remove the same filter must report a total of 0, not an empty page of an older
		// row.
		assertEquals(0, ((Number) configs(browser, typea).get("totalCount")).intValue());

		assertTrue(browser.get("/servRunAudit_findAuditTypeA.action").contains("主机"));
		// With privilege=1 the test expects one second-level label to be present in the answer and
		// another to be absent.
		String typeb = browser.get("/servRunAudit_findAudtiTypeB.action?privilege=1");
		assertTrue(typeb, typeb.contains("磁盘") && !typeb.contains("进程"));
		assertTrue(browser.get("/servRunAudit_findAuditServer.action").contains("127.0.0.1"));
		assertTrue(browser.get("/servRunAudit_findAuditCheckItm.action").contains("磁盘使用率"));
	}

	@Test
	public void removingAGoneConfigFails() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		// An id of -1 names no config, so the remove must answer optFlag:false.
		String reply = browser.dwr("ServRunAuditDwr", "remove", "Object_Object:{serviceRunAuditId:number:-1}");
		assertTrue(reply, ConsoleClient.dwrResult(reply).contains("optFlag:false"));
	}

	@Test
	public void countsAreListedGroupedAndReported() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		String typea = "it-" + System.nanoTime();
		assertOk(browser.dwr("ServRunAuditDwr", "save", config(null, typea, "df -h /")));
		Object id = onlyConfig(browser, typea).get("serviceRunAuditId");
		// the runtime monitor records its findings in the console's database
		try (Connection db = DriverManager.getConnection("jdbc:h2:file:" + new File("target/it-db/oip").getAbsolutePath()
				+ ";MODE=Oracle;AUTO_SERVER=TRUE", "oip", "oip");
				PreparedStatement insert = db.prepareStatement("insert into SERV_RUN_AUDIT_COUNT (SERVICE_RUN_AUDIT_COUNT_ID,"
						+ " SERVICE_RUN_AUDIT_ID, CHECK_RESULT_VALUE, IS_NORMAL, ANALYSIS_END_TIME, UPDATE_TIME, CHECK_HOST, BATCH_ID)"
						+ " values (HIBERNATE_SEQUENCE.NEXTVAL, ?, ?, 1, SYSDATE, SYSDATE, ?, 'b1')")) {
			// Two rows for the same config on two hosts, each with the value 35%; the listing must
			// count 2 and the grouping must show the second host with a total of 2.
			for (String host : new String[] { "127.0.0.1", "127.0.0.2" }) {
				insert.setObject(1, id);
				insert.setString(2, "35%");
				insert.setString(3, host);
				insert.executeUpdate();
			}
		}
		// Every filter field is posted, and all but the audit type are left empty.
		String filter = "servRunAuditCountDto.serviceRunAuditTypea=" + typea + "&servRunAuditCountDto.serviceRunAuditTypeb="
				+ "&servRunAuditCountDto.serviceRunAuditServer=&servRunAuditCountDto.checkItemName=";
		Map<?, ?> counts = HostNetmonIT.property(browser.get("/servRunAudit_findAuditCount.action?page1.start=0&" + filter), "page1");
		assertEquals(2L, ((Number) counts.get("totalCount")).longValue());
		assertEquals("35%", ((Map<?, ?>) ((List<?>) counts.get("result")).get(0)).get("checkResultValue"));
		String groups = browser.get("/servRunAudit_findAuditCountGroup.action?page1.start=0&" + filter);
		assertTrue(groups, groups.contains("\"checkHost\":\"127.0.0.2\"") && groups.contains("\"totalCount\":2"));

		// The test expects the data to start on 0-based sheet row 2: the audit type is in row 2,
		// cell 0, and the second host is in row 3, cell 5.
		HSSFSheet report = HostNetmonIT.excel("/exportRunauditCountExcel_export.action?" + filter);
		assertEquals(typea, report.getRow(2).getCell(0).getStringCellValue());
		assertEquals("127.0.0.2", report.getRow(3).getCell(5).getStringCellValue());
		boolean merged = false; // the same audit type stands once over its rows
		// A3:A4 is column A over 0-based rows 2 and 3, the two data rows, so the audit type must
		// stand as one merged cell. Any merged region with that range passes.
		for (int i = 0; i < report.getNumMergedRegions(); i++) {
			merged |= report.getMergedRegion(i).formatAsString().equals("A3:A4");
		}
		assertTrue(merged);
	}

	@Test
	public void remoteCheckRunsTheCommandOnTheRuntimeMonitor() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		String word = "audit" + System.nanoTime();
		// URLEncoder encodes a space as '+', which is replaced by %20 as in config. The second
		// parameter names the host that runs the command.
		String answer = ConsoleClient.dwrResult(browser.dwr("ServRunAuditDwr", "checkServer",
				"string:" + URLEncoder.encode("echo " + word, "UTF-8").replace("+", "%20"), "string:127.0.0.1"));
		// The expected value is a script string literal: the host followed by a colon, an escaped
		// newline, then the echo output with its own newline. The nanoTime word shows that the
		// output came from this command.
		assertEquals("\"127.0.0.1:\\n" + word + "\\n\"", answer);
	}

	/**
	 * Builds a DWR Object_Object bean. The id is left out for a save and included for an update,
	 * checkMethod is URL-encoded with %20 for spaces, and every other field is fixed.
	 */
	private static String config(String id, String typea, String method) throws Exception {
		return "Object_Object:{" + (id == null ? "" : "serviceRunAuditId:number:" + id + ",") + "serviceRunAuditTypea:string:"
				+ typea + ",serviceRunAuditTypeb:string:11,checkItemName:string:1,checkMethod:string:"
				+ URLEncoder.encode(method, "UTF-8").replace("+", "%20") + ",serviceRunAuditServer:string:127.0.0.1"
				+ ",relationalOperators:string:gt,judgmentValue:string:90,checkResult:string:full}";
	}

	/**
	 * Passes only if the extracted callback value contains optFlag:true; the whole reply becomes
	 * the failure message.
	 */
	private static void assertOk(String reply) {
		assertTrue(reply, ConsoleClient.dwrResult(reply).contains("optFlag:true"));
	}

	/**
	 * Returns the first page, of up to 10 configs, for the audit type, with the other filters
	 * posted empty.
	 */
	private static Map<?, ?> configs(ConsoleClient browser, String typea) throws Exception {
		return HostNetmonIT.page(browser.get("/servRunAudit_findAuditConfig.action?page.start=0&page.pageSize=10"
				+ "&servRunAuditConfDto.serviceRunAuditTypea=" + typea + "&servRunAuditConfDto.serviceRunAuditTypeb="
				+ "&servRunAuditConfDto.serviceRunAuditServer=&servRunAuditConfDto.checkItemName="));
	}

	/**
	 * Fails unless exactly one config matches, then returns that row's map.
	 */
	private static Map<?, ?> onlyConfig(ConsoleClient browser, String typea) throws Exception {
		List<?> rows = (List<?>) configs(browser, typea).get("result");
		assertEquals(1, rows.size());
		return (Map<?, ?>) rows.get(0);
	}

}
