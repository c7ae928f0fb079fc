package cn.com.evnovel.inas.biz.scheduler.task;

import static cn.com.evnovel.inas.biz.scheduler.task.ServRequestTimeoutCheckJobIT.at;
import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

import cn.com.evnovel.inas.Inas;

/**
 * B02 SrpServMonReportJob at the SRP: the monitoring results of its interconnected services analysed since the last
 * report (SERV_MON, CONN_FLAG 2) are reported to the SCP (SERV_MON_REPORT_WS_URL, W04, this console), which stores
 * them (CONN_SERV_MON_SC); the last report time then moves to the latest result's end.
 */
public class SrpServMonReportJobIT {

	@Test
	public void resultsSinceTheLastReportAreStoredAtTheScp() throws Exception {
		String code = unique("SM");
		String id = Inas.queryOne("select HIBERNATE_SEQUENCE.nextval from dual");
		// an interconnected service of this SRP (its pages are another job, J60) and a result analysed after the last report
		Inas.execute("insert into CONN_SERV_REG (CONN_SERV_ID, CONN_SERV_CODE, CONN_SERV_NAME, CONN_SERV_TYPE, AREA_CODE, CONN_ROUTE_PLAT_CODE,"
				+ " CONN_SERV_INVOKE_MODE, CONN_SERV_STATUS, CONN_SERV_PROC_STATUS, DEL_FLAG) values (" + id + ", '" + code + "', '监控" + code
				+ "', 1, '25', '25.SRP01', 1, 1, 1, 0)");
		String last = Inas.queryOne("select max(END_TIME) from AIP_ANALYSIS_END_TIME where FLAG = 'serv_mon_sc'");
		String end = at(Math.max(System.currentTimeMillis(), last == null ? 0 : Timestamp.valueOf(last).getTime()) / 1000 * 1000 + 60000);
		Inas.execute("insert into SERV_MON (SERV_MONITOR_ID, SERV_ID, REQUEST_TIMES, FAILURE_RATE, BUSI_SERV_AVG_TIME, CSB_ACHIEVE_AVG_TIME,"
				+ " BUSI_MO_SUM, BUSI_MO_AVG, ANALYSIS_END_TIME, CONN_FLAG) values (HIBERNATE_SEQUENCE.nextval, " + id + ", 7, 0.25, 20, 30, 40, 50, "
				+ end + ", 2)");
		try (ScheduledJobs job = new ScheduledJobs("SRP_SERV_MON_REPORT", null)) {
			assertEquals("7 25.SRP01 20", ScheduledJobs.awaitRow("select REQUEST_TIMES || ' ' || CONN_ROUTE_PLAT_CODE || ' ' || BUSI_TIME_CONSUMING from CONN_SERV_MON_SC"
					+ " where CONN_SERV_CODE = '" + code + "'"));
			ScheduledJobs.awaitRow("select 1 from AIP_ANALYSIS_END_TIME where FLAG = 'serv_mon_sc' and END_TIME = " + end);
		}
	}

}
