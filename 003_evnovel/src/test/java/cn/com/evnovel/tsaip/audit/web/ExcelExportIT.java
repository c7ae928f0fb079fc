/*
 * Exercises three spreadsheet exports of the audit console end to end. Each test registers a
 * consumer, a provider and a service through AuditConsole, writes messages for them, then calls an
 * export action with form pairs. It reads the first sheet of the .xls workbook returned. The sheet
 * helper checks the HTTP reply before parsing it, and cell reads any cell as text, so numeric
 * cells arrive in POI's text form. The unique tag suffixes every code and name, so the filters
 * select only the rows this run wrote.
 */
package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.message;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/**
 * J37 the Excel exports of the message query, the message counts and the messages to resend.
 */
public class ExcelExportIT {

	@Test
	public void theMessageQueryAndTheCountsAreExportedThroughTheirTemplates() throws Exception {
		AuditConsole console = new AuditConsole();
		// The returned tag is appended to every code, name and message id below, which keeps this
		// test's rows apart from those of other runs.
		String tag = unique("");
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "导出服务" + tag, 0);
		message(id(), "M1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 20);
		message(id(), "M2" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 1, 10);

		Sheet query = sheet(console, "exportServQuery_export", "aipMessageDto.servId", "" + serv,
				"aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1));
		// getLastRowNum is zero-based, so 2 means one header row plus two message rows; M2 is
		// expected first, then M1.
		assertEquals(2, query.getLastRowNum());
		assertEquals("消息ID", cell(query.getRow(0), 0));
		assertEquals("M2" + tag, cell(query.getRow(1), 0));
		assertEquals("消费方" + tag, cell(query.getRow(1), 1));
		// M2 was written with state 1, and column 4 is expected to label it 失败.
		assertEquals("失败", cell(query.getRow(1), 4));
		assertEquals("M1" + tag, cell(query.getRow(2), 0));

		Sheet count = sheet(console, "exportServCount_export", "aipMessageCountDto.sendSystem", "C" + tag,
				"aipMessageCountDto.beginTime", at(-60), "aipMessageCountDto.endTime", at(1));
		// There is one count row under the header, since both messages share caller, provider and
		// service. Column 3 is numeric, so POI's toString renders the two messages as 2.0. One
		// state-1 message out of two gives the 50% expected in column 5.
		assertEquals(1, count.getLastRowNum());
		assertEquals("导出服务" + tag, cell(count.getRow(1), 2));
		assertEquals("2.0", cell(count.getRow(1), 3));
		assertEquals("50%", cell(count.getRow(1), 5));

		// an empty date range: the template's row is left blank
		Sheet empty = sheet(console, "exportServQuery_export", "aipMessageDto.servId", "" + serv,
				"aipMessageDto.beginTime", at(-5), "aipMessageDto.endTime", at(-5));
		// With at(-5) as both bounds the window has zero width, so no message matches and row 1 is
		// the template's own.
		assertEquals(1, empty.getLastRowNum());
		assertEquals("", cell(empty.getRow(1), 0));
	}

	@Test
	public void theMessagesToResendAreExportedWithTheirServiceVersion() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "重投服务" + tag, 1);
		// Saves a definition for serv and checks the plain-text reply; the export afterwards
		// expects 0.1 in the 服务版本 column.
		assertEquals("{success:true}", console.text("servDefine_saveServDefine", "servId", "" + serv, "servType", "1", "versionState", "0",
				"messageType", "1", "subscribeFlag", "2", "protocolConvertFlag", "0", "servProbeFlag", "0",
				"servPrivateUrl", "http://127.0.0.1:8080/oip/login.jsp"));
		message(id(), "R1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 1, 10);

		// The servTypeName filter is added here, and only the single R1 message is expected as a
		// data row.
		Sheet sheet = sheet(console, "excelReport_excelReport", "aipMessageDto.sendSystem", "C" + tag,
				"aipMessageDto.servTypeName", "1", "aipMessageDto.beginTime", at(-60), "aipMessageDto.endTime", at(1));
		assertEquals(1, sheet.getLastRowNum());
		Row header = sheet.getRow(0);
		assertEquals("消息类型", cell(header, 4));
		assertEquals("服务版本", cell(header, 5));
		assertEquals("重投次数", cell(header, 6));
		assertEquals("服务调用状态", cell(header, 7));
		Row row = sheet.getRow(1);
		assertEquals("R1" + tag, cell(row, 0));
		assertEquals("消费方" + tag, cell(row, 1));
		assertEquals("提供方" + tag, cell(row, 2));
		assertEquals("重投服务" + tag, cell(row, 3));
		assertEquals("基础服务", cell(row, 4));
		assertEquals("0.1", cell(row, 5));
		assertEquals("失败", cell(row, 7));
		assertEquals("20", cell(row, 9));
	}

	/** The first sheet of a workbook an export action answers with. */
	private static Sheet sheet(AuditConsole console, String action, String... pairs) throws IOException {
		// text only sends the request; the workbook bytes are read back from the browser's last
		// response.
		console.text(action, pairs);
		assertEquals(200, console.browser.getLastStatus());
		// Exactly one Content-Disposition value, marked as an attachment, is required before the
		// body is parsed.
		assertEquals(1, console.browser.getLastDisposition().size());
		assertTrue(console.browser.getLastDisposition().get(0).startsWith("attachment; filename="));
		// HSSFWorkbook reads only the binary .xls format, so a body in any other format makes this
		// constructor throw instead of returning a sheet.
		return new HSSFWorkbook(new ByteArrayInputStream(console.browser.getLastBody())).getSheetAt(0);
	}

	private static String cell(Row row, int i) {
		// Every cell type goes through toString, so callers compare strings: numeric cells come
		// back as 2.0 and blank cells as an empty string.
		return row.getCell(i).toString();
	}

}
