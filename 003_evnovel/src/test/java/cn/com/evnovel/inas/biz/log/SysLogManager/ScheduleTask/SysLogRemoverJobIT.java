package cn.com.evnovel.inas.biz.log.SysLogManager.ScheduleTask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.inas.biz.scheduler.task.ScheduledJobs;

/**
 * B04 SysLogRemoverJob: the operation log keeps 40 days; the job removes the older rows. It runs daily at 01:00
 * (SysLogRemoverTask, at start); here it is run from the scheduled-jobs page.
 */
public class SysLogRemoverJobIT {

	@Test
	public void logRowsOlderThanFortyDaysAreRemoved() throws Exception {
		String old = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		String recent = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		// rows the console wrote 41 and 39 days ago
		Inas.execute("insert into LOGINFO (LOG_ID, USER_ID, OPEATION_STATUS, OPERATION_TYPE, LOG_CONTENT, LOG_DATE) values (" + old
				+ ", 'admin', 1, 1, 'old', sysdate - 41)");
		Inas.execute("insert into LOGINFO (LOG_ID, USER_ID, OPEATION_STATUS, OPERATION_TYPE, LOG_CONTENT, LOG_DATE) values (" + recent
				+ ", 'admin', 1, 1, 'recent', sysdate - 39)");

		try (ScheduledJobs job = new ScheduledJobs("SYS_LOG_REMOVE", null)) {
			ScheduledJobs.awaitRow("select 1 from dual where not exists (select 1 from LOGINFO where LOG_ID = " + old + ")");
		}
		assertEquals(recent, Inas.queryOne("select LOG_ID from LOGINFO where LOG_ID = " + recent));
	}

}
