/*
 * Checks the sampling tasks of domain systems and the manual notice to them through AuditConsole.
 * The task test saves a domain system and a provider with one service, then saves, lists, updates
 * and removes a task. task finds a task's row by scanning one large page of all tasks. The notice
 * tests call sendNotice and read CHECK_BATCH by system code. A notice that reaches its address
 * leaves one batch row. An address nobody answers makes the call return false, and times without a
 * clock part raise an error and leave no row.
 */
package cn.com.evnovel.tsaip.monitor.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.column;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.obj;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.str;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * J46 internal message-sampling tasks: the tasks of the domain systems (add, list, edit, delete) and the notice sent
 * by hand to a domain system (its stand-in answers at http://127.0.0.1:9103/domain/notice).
 */
public class InnerMsgChosenIT {

	/**
	 * The address the notice tests send to; the task test only stores it and reads it back as
	 * text.
	 */
	private static final String DOMAIN = "http://127.0.0.1:9103/domain/notice";

	@Test
	public void samplingTaskIsAddedListedEditedAndDeleted() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		console.saveProvider("D" + tag, "业务系统" + tag);
		console.saveService(console.saveProvider("P" + tag, "提供方" + tag), "提供方" + tag, "S" + tag, "抽取服务" + tag, 0);

		// save answers the new task's id as text, and servSet holds the comma-separated codes of
		// the services the task covers.
		long task = Long.parseLong(console.dwr("InnerMsgChosenDwr", "save", obj("servManCode", "D" + tag, "address", DOMAIN, "servSet", "S" + tag)));
		assertTrue(task > 0);
		JSONObject row = task(console, task);
		assertEquals("业务系统" + tag, row.getString("servManName"));
		assertEquals(DOMAIN, row.getString("address"));
		assertEquals("S" + tag, row.getString("servSet"));
		// the page's filter: the tasks of one domain system
		assertEquals(1, console.rows("innerMsgChosen_findMsgChosen", "page.pageSize", "100", "msgChosenDto.servManCode", "D" + tag).size());
		// The provider's code is not the task's system, so the same filter finds nothing.
		assertEquals(0, console.rows("innerMsgChosen_findMsgChosen", "page.pageSize", "100", "msgChosenDto.servManCode", "P" + tag).size());

		// update sends the whole task again, address and service set included, with the set now
		// listing two codes.
		console.dwrReturn(true, "InnerMsgChosenDwr", "update", obj("taskId", task, "servManCode", "D" + tag, "address", DOMAIN + "2",
				"servSet", "S" + tag + ",T" + tag));
		row = task(console, task);
		assertEquals(DOMAIN + "2", row.getString("address"));
		assertEquals("S" + tag + ",T" + tag, row.getString("servSet"));

		// the services the task may name
		JSONArray servs = console.action("innerMsgChosen_getServCode").getJSONArray("areaList");
		// The service combo returns its codes under areaList, and the service saved above must be
		// among them.
		assertTrue(servs.toString(), servs.toString().contains("\"servCode\":\"S" + tag + "\""));

		// After remove, the scan in task finds no row and returns null.
		console.dwrReturn(true, "InnerMsgChosenDwr", "remove", obj("taskId", task));
		assertEquals(null, task(console, task));
	}

	@Test
	public void noticeIsSentByHandToTheDomainSystem() throws Exception {
		AuditConsole console = new AuditConsole();
		String sys = unique("D");
		// sendNotice answers the text true when the notice is delivered, and it records a batch
		// for the system code with the target address.
		assertEquals("true", console.dwr("InnerMsgChosenDwr", "sendNotice", str(sys), str("S1,S2"), str(DOMAIN),
				str("2026-01-01 00:00:00"), str("2026-01-02 00:00:00")));
		// column returns one column of the query's rows; the system code is fresh from unique, so
		// only this notice can match.
		List<Object> batches = column("select AIM_ADDRESS from CHECK_BATCH where SYS_CODE = ?", sys);
		assertEquals(1, batches.size());
		assertEquals(DOMAIN, batches.get(0));
	}

	@Test
	public void aNoticeNobodyAnswersOrWithoutAWindowFails() throws Exception {
		AuditConsole console = new AuditConsole();
		// When no server answers at the address, sendNotice answers false instead of raising an
		// error.
		assertEquals("false", console.dwr("InnerMsgChosenDwr", "sendNotice", str("D1"), str("S1"), str("http://127.0.0.1:9/domain/notice"),
				str("2026-01-01 00:00:00"), str("2026-01-02 00:00:00")));
		// the times must be yyyy-MM-dd HH:mm:ss: nothing is sent
		String sys = unique("D");
		// The raw reply is read because a date that cannot be parsed comes back as a DWR
		// handleException call rather than as a value.
		String reply = console.browser.dwr("InnerMsgChosenDwr", "sendNotice", str(sys), str("S1"), str(DOMAIN), str("2026-01-01"),
				str("2026-01-02"));
		assertTrue(reply, reply.contains("handleException"));
		// The failed call leaves no batch for its fresh system code.
		assertTrue(column("select AIM_ADDRESS from CHECK_BATCH where SYS_CODE = ?", sys).isEmpty());
	}

	/** The row of a task on the task page, null when it is not there. */
	private static JSONObject task(AuditConsole console, long task) throws Exception {
		// A page size of 100000 puts every task on one page so that the scan below sees them all;
		// any task past that size would be missed.
		JSONArray rows = console.rows("innerMsgChosen_findMsgChosen", "page.pageSize", "100000");
		for (int i = 0; i < rows.size(); i++) {
			// Rows are matched on taskId, and the first match is returned.
			if (rows.getJSONObject(i).getLong("taskId") == task) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}
}
