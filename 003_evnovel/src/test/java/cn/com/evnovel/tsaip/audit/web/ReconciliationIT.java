/*
 * Checks the reconciliation pages against rows written straight into AIP_MSG_CONTRAST. record
 * inserts each row with fixed times in the past, and the tests read the rows back through the
 * count list and the query list. The first test writes three records for one provider and service
 * and expects a single count row plus filtered query results. The second uses a zero-width time
 * window and expects nothing. concat lets the query calls share one begin/end window while adding
 * different filters.
 */
package cn.com.evnovel.tsaip.audit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.ago;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.isoAt;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;

import java.sql.SQLException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J35 reconciliation (对账): the records the reconciliation writes, counted per caller, provider and service,
 * and queried one by one.
 */
public class ReconciliationIT {

	@Test
	public void reconciliationRecordsAreCountedAndQueried() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "对账服务" + tag, 0);
		// The three records differ only in IS_SUCCESS and REASON_FLAG: R1 (1,1), R2 (2,1), R3
		// (2,2), and the filters below tell them apart by these.
		record(serv, "R1" + tag, "C" + tag, "P" + tag, 1, 1);
		record(serv, "R2" + tag, "C" + tag, "P" + tag, 2, 1);
		record(serv, "R3" + tag, "C" + tag, "P" + tag, 2, 2);

		JSONObject page = console.action("aipMsgContrastCount_list", "aipMsgContrastCountDto.servManSend", "P" + tag,
				"aipMsgContrastCountDto.beginTime", isoAt(-60), "aipMsgContrastCountDto.endTime", isoAt(1)).getJSONObject("page");
		// All three records share caller, provider and service, so they form one group counted as
		// 3.
		assertEquals(1, page.getLong("totalCount"));
		JSONObject count = page.getJSONArray("result").getJSONObject(0);
		assertEquals(3, count.getLong("msgContrastCount"));
		assertEquals("C" + tag, count.getString("servManRec"));
		assertEquals("对账服务" + tag, count.getString("servName"));

		String[] window = { "aipMsgContrastQueryDto.beginTime", isoAt(-60), "aipMsgContrastQueryDto.endTime", isoAt(1) };
		JSONArray rows = console.rows("aipMsgContrastQuery_list", concat(window, "aipMsgContrastQueryDto.msgId", "R2" + tag));
		assertEquals(1, rows.size());
		// R2 carries IS_SUCCESS 2 and REASON_FLAG 1, which the list is expected to name 补发失败 and
		// 经由ESB.
		assertEquals("补发失败", rows.getJSONObject(0).getString("isSuccessName"));
		assertEquals("经由ESB", rows.getJSONObject(0).getString("reasonFlagName"));
		assertEquals("对账服务" + tag, rows.getJSONObject(0).getString("servName"));
		// resent without success (resendFlag 2), not through the ESB (esbFlag 2)
		assertEquals(2, console.rows("aipMsgContrastQuery_list", concat(window, "aipMsgContrastQueryDto.servId", "" + serv,
				"aipMsgContrastQueryDto.resendFlag", "2")).size());
		// resendFlag 2 matched R2 and R3, the two records with IS_SUCCESS 2; esbFlag 2 matches
		// only R3, the one record with REASON_FLAG 2.
		assertEquals(1, console.rows("aipMsgContrastQuery_list", concat(window, "aipMsgContrastQueryDto.servId", "" + serv,
				"aipMsgContrastQueryDto.esbFlag", "2")).size());
	}

	@Test
	public void anEmptyDateRangeFindsNoRecord() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "对账服务" + tag, 0);
		record(serv, "R" + tag, "C" + tag, "P" + tag, 1, 1);
		// Begin and end get the same value, a window of zero length, so even the record just
		// written must be neither counted nor listed.
		String now = isoAt(-10);
		assertEquals(0, console.rows("aipMsgContrastCount_list", "aipMsgContrastCountDto.servManSend", "P" + tag,
				"aipMsgContrastCountDto.beginTime", now, "aipMsgContrastCountDto.endTime", now).size());
		assertEquals(0, console.rows("aipMsgContrastQuery_list", "aipMsgContrastQueryDto.msgId", "R" + tag,
				"aipMsgContrastQueryDto.beginTime", now, "aipMsgContrastQueryDto.endTime", now).size());
	}

	/** A record as the reconciliation writes it, ten minutes ago. */
	private static void record(long serv, String msgId, String rec, String send, int isSuccess, int reasonFlag) throws SQLException {
		// Times are taken relative to now through ago: SEND_TIME 11, CONTRAST_TIME 10 and
		// RESEND_TIME 9. RESEND_COUNT is fixed at 1 and REGION_ID at '025', and each call takes a
		// fresh id() as CONTRAST_ID.
		sql("insert into AIP_MSG_CONTRAST (CONTRAST_ID, SERV_ID, MSG_ID, REGION_ID, SERV_MAN_REC, SERV_MAN_SEND, SEND_TIME, CONTRAST_TIME,"
				+ " RESEND_COUNT, RESEND_TIME, IS_SUCCESS, REASON_FLAG) values (?, ?, ?, '025', ?, ?, ?, ?, 1, ?, ?, ?)",
				id(), serv, msgId, rec, send, ago(11), ago(10), ago(9), isSuccess, reasonFlag);
	}

	private static String[] concat(String[] a, String... b) {
		// The result holds a's entries followed by b's, and neither input is changed, so the
		// shared window array is reused in every call. For example, concat({x, y}, z) gives {x, y,
		// z}.
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

}
