package cn.com.evnovel.inas.biz.scheduler.task;

import static cn.com.evnovel.inas.biz.scheduler.task.ServRequestTimeoutCheckJobIT.at;

import org.junit.Test;

/**
 * B02 SrpHearBeatReportJob at the SRP: a heartbeat of this route platform (SRP_CODE) is reported to the SCP
 * (HEAR_BEAT_REPORT_URL, W03, this console), which records it (CONN_HEART_BEAT).
 */
public class SrpHearBeatReportJobIT {

	@Test
	public void theHeartbeatIsRecordedAtTheScp() throws Exception {
		// Taken before the job starts and truncated down to the whole second, so a report made
		// within the same second still matches.
		String since = at(System.currentTimeMillis() / 1000 * 1000);
		try (ScheduledJobs job = new ScheduledJobs("SRP_HEART_BEAT_REPORT", null)) {
			ScheduledJobs.awaitRow("select 1 from CONN_HEART_BEAT where CONN_ROUTE_PLAT_CODE = '25.SRP01' and END_REPORT_TIME >= " + since);
		}
	}

}
