package cn.com.evnovel.oip.Scp.biz;

import static cn.com.evnovel.oip.InterconnectConsole.NOTICE;
import static cn.com.evnovel.oip.InterconnectConsole.code;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.inas.biz.scheduler.task.ScheduledJobs;

/**
 * B02 ServInstanceGatheringNotice at the SCP: for each cross-domain sampling task (SERV_INSTANCE_GATHER_TASK_SC) a
 * batch is recorded (CHECK_BATCH) and a sampling notice sent to the task's SRP (W08, this console), which reports
 * the instances of the task's services back (W05): the SCP stores them under the batch (SERV_INSTANCE_SC).
 */
public class ServInstanceGatheringNoticeIT {

	@Test
	public void theNoticeBringsTheSrpsInstancesUnderItsBatch() throws Exception {
		String from = code("F"), to = code("T"), serv = unique("GS"), task = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		String unreached = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		// a call of the service that a domain system reported to the SRP an hour ago (W09 is another job), and the task
		Inas.execute("insert into SERV_INSTANCE (SERV_INSTANCE_ID, SERV_CODE, CONSUMER, ESB_ID, MSG_ID, RECEIVE_STATUS, SEND_STATUS,"
				+ " RECEIVE_TIME, SYS_FLAG) values (HIBERNATE_SEQUENCE.nextval, '" + serv + "', 'C', 'E" + serv + "', 'M" + serv + "', 1, 1, "
				+ "TIMESTAMP '" + new Timestamp(System.currentTimeMillis() - 3600000) + "', 2)");
		Inas.execute("insert into SERV_INSTANCE_GATHER_TASK_SC (TASK_ID, OIP_CODE, SERV_OIP_CODE, SERV_SET, ADDRESS) values (" + task + ", '"
				+ from + "', '" + to + "', '" + serv + "', '" + NOTICE + "')");
		// a task whose SRP can't be reached keeps its window for the next run
		Inas.execute("insert into SERV_INSTANCE_GATHER_TASK_SC (TASK_ID, OIP_CODE, SERV_OIP_CODE, SERV_SET, ADDRESS) values (" + unreached
				+ ", '" + from + "', '" + to + "', '" + serv + "', 'http://127.0.0.1:1/unreached')");
		try (ScheduledJobs job = new ScheduledJobs("SERV_INSTANCE_GATHER", null)) {
			String batch = ScheduledJobs.awaitRow("select CHECK_BATCH_ID from CHECK_BATCH where SYS_CODE = '" + from + "' and SERV_OIP_CODE = '"
					+ to + "' and AIM_ADDRESS = '" + NOTICE + "'");
			assertEquals(batch + " M" + serv, ScheduledJobs.awaitRow("select BATCH_ID || ' ' || MSG_ID from SERV_INSTANCE_SC where SERV_CODE = '"
					+ serv + "'"));
			ScheduledJobs.awaitRow("select 1 from SERV_INSTANCE_GATHER_TASK_SC where TASK_ID = " + task + " and END_TIME is not null");
			assertNull(Inas.queryOne("select 1 from SERV_INSTANCE_GATHER_TASK_SC where TASK_ID = " + unreached + " and END_TIME is not null"));
		} finally {
			Inas.execute("delete from SERV_INSTANCE_GATHER_TASK_SC where TASK_ID in (" + task + ", " + unreached + ")");
		}
	}

}
