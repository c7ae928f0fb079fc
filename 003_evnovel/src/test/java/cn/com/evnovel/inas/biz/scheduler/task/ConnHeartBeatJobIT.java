package cn.com.evnovel.inas.biz.scheduler.task;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;

/**
 * B02 ConnHeartBeatJob at the SCP: a route platform (SRP) registered there that has sent no heartbeat is marked
 * down (dynamic state 2).
 */
public class ConnHeartBeatJobIT {

	/**
	 * The platform is inserted as up (dynamic state 1), so a row in state 2 can only come from the
	 * job marking it down.
	 */
	@Test
	public void aPlatformWithoutHeartbeatIsMarkedDown() throws Exception {
		// A fresh code each run, so the awaited row is this test's platform and not one left
		// marked down by an earlier run.
		String code = unique("25.HB");
		// a platform registered at the SCP, up (the registration pages are another job, J52)
		Inas.execute("insert into CONN_SRP_REG_SC (CONN_ROUTE_PLAT_ID, CONN_ROUTE_PLAT_CODE, CONN_ROUTE_PLAT_NAME, CONN_ROUTE_PLAT_AREA,"
				+ " SRP_DYNAMIC_STATUS, SRP_STATIC_STATUS, DEL_FLAG) values (HIBERNATE_SEQUENCE.nextval, '" + code + "', '心跳" + code
				+ "', '25', 1, 1, 0)");
		try (ScheduledJobs job = new ScheduledJobs("CONN_HEART_BEAT", null)) {
			// Fails after about 90 seconds if the job never marks the platform down.
			ScheduledJobs.awaitRow("select 1 from CONN_SRP_REG_SC where CONN_ROUTE_PLAT_CODE = '" + code + "' and SRP_DYNAMIC_STATUS = 2");
		}
	}

}
