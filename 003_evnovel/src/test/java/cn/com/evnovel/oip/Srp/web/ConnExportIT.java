/*
 * Registers an interconnect service under a unique tag, then inserts two AIP_MESSAGE_CONN rows for
 * it, in states 0 and 8, received ago(5) and ago(13). It then downloads the message export and the
 * count export, both filtered by the tag's sending system. sheet runs an export action through the
 * console's browser, checks the status and the single Content-Disposition, and opens the first
 * sheet of the returned workbook.
 */
package cn.com.evnovel.oip.Srp.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J64 the Excel exports of the interconnect messages (as the ESB runtime logs them in AIP_MESSAGE_CONN) and their
 * counts, through the templates CONN_SERV_QUERY and CONN_SERV_COUNT.
 */
public class ConnExportIT {

	@Test
	public void interconnectMessagesAndTheirCountsAreExported() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String tag = unique("");
		console.dwr("ConnServRegDwr", "save", obj("connServCode", "X" + tag, "connServName", "互联服务" + tag, "areaCode", "25",
				"connRoutePlatCode", "25.SRP01", "provideCode", "P" + tag, "connServType", 1));
		// The two messages share sender, receiver and service code and differ in state and receive
		// time, so the count export has one row summing both.
		for (int state : new int[] { 0, 8 }) {
			sql("insert into AIP_MESSAGE_CONN (ID, MSG_ID, REGION_ID, SEND_SYSTEM, RECEIVE_SYSTEM, RECEIVE_TIME, CSB_ID, SERV_CODE, SERV_ID,"
					+ " SERVICE_STATE, RESEND_COUNT, CONN_FLAG) values (?, ?, 25, ?, ?, ?, ?, ?, 0, ?, 0, 2)",
					id(), "K" + state + tag, "C" + tag, "P" + tag, ago(5 + state), "ESBK" + state + tag, "X" + tag, state);
		}

		// Empty parameters leave those filters open. The window from at(-60) to at(1) covers both
		// insert times.
		Sheet query = sheet(console, "exportConnServQuery_export", "aipMessageDto.sendSystem", "C" + tag, "aipMessageDto.servCode", "",
				"aipMessageDto.msgId", "", "aipMessageDto.businid", "", "aipMessageDto.connRoutePlatCode", "",
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1));
		assertEquals("消息ID", query.getRow(0).getCell(0).toString());
		// Row 1 holds the state 0 message and row 2 the state 8 message, whose state cell shows
		// that state's display text.
		assertEquals("K0" + tag, query.getRow(1).getCell(0).toString());
		assertEquals("互联服务" + tag, query.getRow(1).getCell(3).toString());
		assertEquals("服务不可用", query.getRow(2).getCell(4).toString());
		assertEquals("25.SRP01", query.getRow(2).getCell(10).toString());
		// the rows of the template's forEach tags are left blank
		assertEquals("", query.getRow(3) == null || query.getRow(3).getCell(0) == null ? "" : query.getRow(3).getCell(0).toString());

		Sheet count = sheet(console, "exportConnAipMessageCount_export", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.receiveSystem", "", "aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1));
		// getLastRowNum is zero-based, so 1 means a heading row plus exactly one data row for the
		// receiving system.
		assertEquals(1, count.getLastRowNum());
		assertEquals("P" + tag, count.getRow(1).getCell(1).toString());
		// POI renders numeric cells as doubles, hence 2.0 for the two messages and 1.0 for the
		// next count. The rate cell is a text cell reading 50%.
		assertEquals("2.0", count.getRow(1).getCell(3).toString());
		assertEquals("1.0", count.getRow(1).getCell(4).toString());
		assertEquals("50%", count.getRow(1).getCell(5).toString());
	}

	/**
	 * The body comes from the browser's last response. A status other than 200, or a missing or
	 * repeated Content-Disposition, fails before POI parses it as an HSSF workbook.
	 */
	private static Sheet sheet(InterconnectConsole console, String action, String... pairs) throws Exception {
		console.text(action, pairs);
		assertEquals(200, console.browser.getLastStatus());
		assertEquals(1, console.browser.getLastDisposition().size());
		return new HSSFWorkbook(new ByteArrayInputStream(console.browser.getLastBody())).getSheetAt(0);
	}

}
