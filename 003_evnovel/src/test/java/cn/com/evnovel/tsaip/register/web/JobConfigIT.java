/*
 * Drives the job configuration DWR methods and actions of a running register console and reads
 * every effect back through the jobConfig_findJob listing. Each test creates its job under a fresh
 * code and removes it in a finally block, so a failed assertion does not leave a scheduled job
 * behind. The last argument of operTrigger selects the operation: 0 starts the trigger and sets
 * jobStatus to 1, and 1 stops it and sets jobStatus back to 0.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J28 scheduled jobs: list, add, edit, delete, check the cron text, start and stop on the running
 * scheduler. The jobs run the operation-log remover at 03:00 and are stopped and deleted before then.
 */
public class JobConfigIT {

	/**
	 * Every job is saved with this type; the listing then names the log remover class checked in
	 * the first test.
	 */
	private static final String TYPE = "SYS_LOG_REMOVE";

	@Test
	public void aJobIsAddedStartedStoppedEditedAndDeleted() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String code = unique("JOB");
		// check takes the code and the cron text and answers "ok" only when neither is refused;
		// the code is still free here.
		assertEquals("ok", console.dwrString("JobConfigDwr", "check", str(code), str("0 0 3 * * ?")));
		// Id 0 makes save insert, and the reply is the new id as text.
		long id = Long.parseLong(console.dwr("JobConfigDwr", "save", job(0, code, "0 0 3 * * ?", 0)));
		JSONObject listed = find(console, code).getJSONObject(0);
		assertEquals(id, listed.getLong("jobId"));
		assertEquals("cn.com.evnovel.inas.biz.log.SysLogManager.ScheduleTask.SysLogRemoverJob", listed.getString("jobExecClass4Busin"));
		assertEquals(0, listed.getLong("jobStatus"));

		try {
			// Starting sets jobStatus to 1 and fills the last start time, which the edit below
			// must keep.
			assertEquals("重启成功", console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:" + id, str(code), "number:0"));
			listed = find(console, code).getJSONObject(0);
			assertEquals(1, listed.getLong("jobStatus"));
			assertFalse(listed.getString("jobLasttimeStartup").isEmpty());

			// edited in the table, the start time kept; started again, the trigger takes the new cron text
			console.dwrReturn(true, "JobConfigDwr", "update", job(id, code, "0 30 3 * * ?", 1));
			assertEquals("0 30 3 * * ?", find(console, code).getJSONObject(0).getString("jobStartStrategy"));
			assertEquals(listed.getString("jobLasttimeStartup"), find(console, code).getJSONObject(0).getString("jobLasttimeStartup"));
			// Restarts the trigger so that it picks up the new cron text; the reply is not
			// checked.
			console.action("jobConfig_triggerJob", "id", "" + id);

			assertEquals("停止任务成功", console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:" + id, str(code), "number:1"));
			assertEquals(0, find(console, code).getJSONObject(0).getLong("jobStatus"));
			// Triggering again and then stopping by code through the actions leaves the job
			// stopped, as the next line checks.
			console.action("jobConfig_triggerJob", "id", "" + id);
			console.action("jobConfig_stopJob", "jobCode", code);
			assertEquals(0, find(console, code).getJSONObject(0).getLong("jobStatus"));
		} finally {
			// Removal needs the whole job object, not only its id.
			console.dwrReturn(true, "JobConfigDwr", "remove", job(id, code, "0 30 3 * * ?", 0));
		}
		assertTrue(find(console, code).isEmpty());
	}

	@Test
	public void aTakenCodeAndABadCronTextAreRefused() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String code = unique("JOB");
		long id = Long.parseLong(console.dwr("JobConfigDwr", "save", job(0, code, "0 0 3 * * ?", 0)));
		try {
			// Each refused part appends its own message with a leading space, so a taken code and
			// a bad cron text give both messages in a single string.
			assertEquals(" 任务编号重复", console.dwrString("JobConfigDwr", "check", str(code), str("0 0 3 * * ?")));
			assertEquals(" 任务编号重复 运行策略表达式不合法", console.dwrString("JobConfigDwr", "check", str(code), str("every day")));
			// checkMethod checks only the cron text: hour 25 is out of range, while a five-minute
			// step is accepted.
			assertEquals(" 运行策略表达式不合法", console.dwrString("JobConfigDwr", "checkMethod", str("0 0 25 * * ?")));
			assertEquals("ok", console.dwrString("JobConfigDwr", "checkMethod", str("0 0/5 * * * ?")));
			// These two actions only echo their input field back.
			assertEquals("every day", console.action("jobConfig_checkExpression", "cronExp", "every day").getString("cronExp"));
			assertEquals(code, console.action("jobConfig_checkJobCode", "jobCode", code).getString("jobCode"));

			// a job that never started is not stopped, and one whose cron text is bad does not start
			assertEquals("停止任务失败", console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:" + id, str(code), "number:1"));
			// update stores the bad cron text without checking it, so the start that follows is
			// refused.
			console.dwrReturn(true, "JobConfigDwr", "update", job(id, code, "every day", 0));
			assertEquals("重启失败", console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:" + id, str(code), "number:0"));
		} finally {
			console.dwrReturn(true, "JobConfigDwr", "remove", job(id, code, "0 0 3 * * ?", 0));
		}
	}

	/**
	 * Builds the job JSON; id 0 inserts and any other id names an existing job, and the status is
	 * sent as given.
	 */
	private static String job(long id, String code, String cron, long status) {
		return obj("jobId", id, "jobName", "清理日志" + code, "jobCode", code, "jobType", TYPE, "jobStartStrategy", cron,
				"jobStatus", status, "jobParamType", "", "jobParam", "");
	}

	private static JSONArray find(RegisterConsole console, String code) throws Exception {
		// Searches by name with an empty type; the name contains the unique code, so at most the
		// one job of this run matches within the 20-row page.
		return console.action("jobConfig_findJob", "page.start", "0", "page.pageSize", "20", "jobConfigDto.jobType", "", "jobConfigDto.jobName", code)
				.getJSONObject("page").getJSONArray("result");
	}

}
