package cn.com.evnovel.inas.biz.scheduler.task;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;
import cn.com.evnovel.tsaip.register.web.RegisterConsole;

/**
 * B02 ServRequestTimeoutCheckJob: the interconnect messages received since the job's last run whose request took
 * longer than their service's call time-out (30 seconds here) raise an alarm at the alarm server.
 */
public class ServRequestTimeoutCheckJobIT {

	@Test
	public void aRequestOverItsServicesTimeOutIsAlarmed() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String tag = unique("");
		long man = console.saveProvider("T" + tag, "超时方" + tag);
		// This provider and service are what the expected alarm names as the provider (T...) and
		// the service.
		console.saveService(man, "超时方" + tag, "TS" + tag, "超时服务" + tag);

		try (ScheduledJobs job = new ScheduledJobs("REQUEST_TIMEOUT_CHECK", null)) {
			// after the job's first run, a message the ESB runtime records: answered 100 seconds after the request
			Thread.sleep(3000);
			// Rounded up to the next whole second, e.g. 10:00:05.300 becomes 10:00:06.000, so the
			// message falls after the job's first run.
			long received = (System.currentTimeMillis() / 1000 + 1) * 1000;
			// The request time is 100000 ms (100 seconds) before the response, well over the
			// 30-second time-out.
			Inas.execute("insert into AIP_MESSAGE (ID, CSB_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_CODE, CONN_FLAG, RECEIVE_TIME, REQUEST_TIME,"
					+ " RESPONSE_TIME) values (HIBERNATE_SEQUENCE.nextval, '" + tag + "', 'C" + tag + "', 'T" + tag + "', 'TS" + tag
					+ "', 1, " + at(received) + ", " + at(received - 100000) + ", " + at(received) + ")");
			// The trailing space in the search text keeps a service whose name merely starts with
			// this one from matching.
			assertEquals("[消费方]C" + tag + " [提供方] T" + tag + " [服务] 超时服务" + tag + " [异常]请求时长超过30秒",
					ScheduledJobs.awaitAlarm("[服务] 超时服务" + tag + " "));
		}
	}

	static String at(long millis) {
		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff in the JVM's time zone, the form
		// a TIMESTAMP literal takes.
		return "TIMESTAMP '" + new Timestamp(millis) + "'";
	}

}
