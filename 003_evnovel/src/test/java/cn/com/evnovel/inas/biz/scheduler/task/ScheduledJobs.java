package cn.com.evnovel.inas.biz.scheduler.task;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.obj;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.tsaip.register.web.RegisterConsole;

/**
 * A scheduled job run as the administrator runs one now: a job of the given type added on the
 * scheduled-jobs page (J28) with a cron of every two seconds and started there, stopped and deleted
 * afterwards. Before it, the system parameters page's cache refresh puts the dictionary (the alarm
 * server's and the mail server's addresses) into the ESB plug-in's store, where the jobs read it.
 * What the jobs leave is read from the console's database (H2, AUTO_SERVER), among it the alarms that
 * the alarm server (its stand-in) records in TSAIP_ALARM.ALARMS.
 */
public final class ScheduledJobs implements AutoCloseable {

	private final RegisterConsole console;

	private final String type;

	private final String param;

	private final String code;

	private final long id;

	/** Starts a job of the JOB_TYPE entry type, with the job parameter param (or none). */
	public ScheduledJobs(String type, String param) throws Exception {
		this.type = type;
		// The job form sends jobParam as a string, so "no parameter" becomes the empty string.
		this.param = param == null ? "" : param;
		console = new RegisterConsole();
		// The dictionary has to be in the plug-in's store before the job's first run reads the
		// alarm and mail server addresses.
		assertEquals("true", ConsoleClient.dwrResult(console.browser.dwr("StConfigDwr", "refreshTCConfig")));
		code = RegisterConsole.unique("IT_JOB");
		// Saved with id 0 as a new job. The reply is the id that starting, stopping and removing
		// all refer to.
		id = Long.parseLong(console.dwr("JobConfigDwr", "save", job(0, 0)));
		// A last argument of 0 starts the trigger. The expected text is the page's reply when this
		// succeeds.
		assertEquals("重启成功", console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:" + id, str(code), "number:0"));
	}

	public void close() throws Exception {
		// A last argument of 1 stops the trigger, and the job is stopped before it is removed.
		console.dwrReturn(true, "JobConfigDwr", "operTrigger", "number:" + id, str(code), "number:1");
		console.dwrReturn(true, "JobConfigDwr", "remove", job(id, 0));
	}

	private String job(long jobId, long status) {
		// A Quartz cron with a seconds field: every second second of every minute. Name and code
		// are both the unique code.
		return obj("jobId", jobId, "jobName", code, "jobCode", code, "jobType", type, "jobStartStrategy", "0/2 * * * * ?",
				"jobStatus", status, "jobParamType", "", "jobParam", param);
	}

	/** The first column of the first row the query finds, waiting up to 90 seconds for one. */
	public static String awaitRow(String sql) throws Exception {
		// Ninety tries one second apart, so about 90 seconds plus query time before giving up.
		for (int i = 0; i < 90; i++) {
			String value = Inas.queryOne(sql);
			if (value != null) {
				return value;
			}
			Thread.sleep(1000);
		}
		// fail throws an AssertionError, so the return below is never reached.
		fail("nothing found by " + sql);
		return null;
	}

	/** The detail of an alarm recorded by the alarm server whose detail contains the text. */
	public static String awaitAlarm(String text) throws Exception {
		// Quotes are doubled so the text stays one SQL literal. Any % or _ in it still acts as a
		// LIKE wildcard.
		return awaitRow("select DETAIL from TSAIP_ALARM.ALARMS where DETAIL like '%" + text.replace("'", "''") + "%'");
	}

}
