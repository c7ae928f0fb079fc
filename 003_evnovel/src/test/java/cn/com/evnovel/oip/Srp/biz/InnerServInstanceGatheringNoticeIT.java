package cn.com.evnovel.oip.Srp.biz;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.inas.biz.scheduler.task.ScheduledJobs;

/**
 * B02 InnerServInstanceGatheringNotice at the SRP: for each sampling task of the domain (SERV_INSTANCE_GATHER_TASK) a
 * batch is recorded (CHECK_BATCH) and a sampling notice sent to the task's domain system (its stand-in); then the
 * window of each task noticed ends at the last half hour (END_TIME).
 */
public class InnerServInstanceGatheringNoticeIT {

	private static final String DOMAIN = "http://127.0.0.1:9103/domain/notice";

	@Test
	public void theDomainSystemIsNoticedUnderANewBatch() throws Exception {
		String sys = unique("D"), task = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		String unreached = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		Inas.execute("insert into SERV_INSTANCE_GATHER_TASK (TASK_ID, SERV_MAN_CODE, SERV_SET, ADDRESS) values (" + task + ", '" + sys
				+ "', 'S1,S2', '" + DOMAIN + "')");
		// a task whose domain system can't be reached keeps its window for the next run
		Inas.execute("insert into SERV_INSTANCE_GATHER_TASK (TASK_ID, SERV_MAN_CODE, SERV_SET, ADDRESS) values (" + unreached + ", '" + sys
				+ "', 'S1,S2', 'http://127.0.0.1:1/unreached')");
		try (ScheduledJobs job = new ScheduledJobs("INNER_SERV_INSTANCE_GATHER", null)) {
			assertEquals(DOMAIN, ScheduledJobs.awaitRow("select AIM_ADDRESS from CHECK_BATCH where SYS_CODE = '" + sys + "'"));
			ScheduledJobs.awaitRow("select 1 from SERV_INSTANCE_GATHER_TASK where TASK_ID = " + task + " and END_TIME is not null");
			assertNull(Inas.queryOne("select 1 from SERV_INSTANCE_GATHER_TASK where TASK_ID = " + unreached + " and END_TIME is not null"));
		} finally {
			Inas.execute("delete from SERV_INSTANCE_GATHER_TASK where TASK_ID in (" + task + ", " + unreached + ")");
		}
	}

}
