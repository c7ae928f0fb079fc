/*
 * Drives three BlazeDS destinations through a FlexClient against data each test writes itself. The
 * first inserts invoke counts for a day no other run is likely to use and reads them back as a
 * trend, failure share and charts. The second links a consumer to a service and reads the topology
 * and its latest figures. The third counts two requests in the ESB flux counters, runs the
 * statistics task once, and reads the live flux. Each test closes its client in a finally block,
 * and num reads numbers in whatever form they arrive.
 */
package cn.com.evnovel.tsaip.monitor.flex;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cn.com.evnovel.FlexClient;
import cn.com.evnovel.tsaip.audit.web.AuditConsole;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.FluxStatisticsScheduledExecutorTask;
import cn.com.evnovel.tsaip.esb.plugin.flux.facade.ESBFluxCtrlCaculator;
import cn.com.evnovel.tsaip.monitor.web.ServMonIT;

/**
 * J48 the Flex monitoring dashboards (BlazeDS destinations servFlexMonitorManager, servFlexTopologyManager,
 * flexServFluxMonManager): invoke trends, charts of the statistics, the topology of providers and services, the
 * live flux of a service.
 */
public class FlexMonitorIT {

	@Test
	public void invokeTrendsAndChartsOfAServiceAreDrawn() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "趋势服务" + tag, 0);
		// a day of its own: the ESB's invoke counts, 5 successes and 3 failures
		String day = String.format("19%02d-%02d-%02d", 70 + (int) Math.floorMod(System.nanoTime(), 29L), 1 + (int) Math.floorMod(System.nanoTime(), 12L), 10);
		Date noon = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 12:00");
		// State '0' rows count successes and '1' failures: 5 at noon and 3 a minute later, so the
		// trend totals 8.
		sql("insert into SERV_INVOKE_TRENDS (SERV_INVOKE_ID, SERV_INVOKE_TIME, SERV_INVOKE_STATE, SERV_INVOKE_NUM) values (?, ?, '0', 5)",
				id(), new Timestamp(noon.getTime()));
		sql("insert into SERV_INVOKE_TRENDS (SERV_INVOKE_ID, SERV_INVOKE_TIME, SERV_INVOKE_STATE, SERV_INVOKE_NUM) values (?, ?, '1', 3)",
				id(), new Timestamp(noon.getTime() + 60000));
		FlexClient flex = new FlexClient();
		try {
			List<?> trend = (List<?>) flex.call("servFlexMonitorManager", "getServInvokeTrend", 1L, day, day);
			assertEquals(1, trend.size());
			Map<?, ?> d = (Map<?, ?>) trend.get(0);
			assertEquals(day, d.get("date"));
			assertEquals(8, num(d.get("total")));
			assertEquals(3, num(d.get("abnm")));
			// The failure share is 3 of 8 in percent: 3 / 8 × 100 = 37.5.
			assertEquals(37.5, ((Number) d.get("percent")).doubleValue(), 1e-9);
			List<?> exposed = (List<?>) flex.call("servFlexMonitorManager", "getServInkTrendExp", 8L, day);
			assertEquals(1, exposed.size());
			// Asked with the total 8 and the day, the breakdown holds a single failure entry with
			// value 3.
			assertEquals("失败", ((Map<?, ?>) exposed.get(0)).get("name"));
			assertEquals(3, num(((Map<?, ?>) exposed.get(0)).get("value")));

			// the tree of the charts: all, then each provider with its services
			List<?> mans = (List<?>) flex.call("servFlexMonitorManager", "queryServManCfg");
			// The first provider entry is the catch-all one, placed before the real providers.
			assertEquals("全部", ((Map<?, ?>) mans.get(0)).get("servManName"));
			assertTrue(mans.toString().contains("提供方" + tag));
			List<?> servs = (List<?>) flex.call("servFlexMonitorManager", "queryServManReg", man);
			assertEquals("S" + tag, ((Map<?, ?>) servs.get(0)).get("servCode"));

			// today's request counts of the service (the statistics: SERV_MON), by day
			ServMonIT.figures(serv, "P" + tag, 20, 2048, 1024, 2, 2, 1.0);
			ServMonIT.figures(serv, "P" + tag, 10, 4096, 2048, 8, 6, 0.75);
			// The date ten minutes ago, so just after midnight it still names the previous day.
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 10 * 60000));
			List<?> chart = (List<?>) flex.call("servFlexMonitorManager", "getServMonData", "CSB", "P" + tag, serv, 1L, today, today,
					"requestTimes");
			assertEquals(1, chart.size());
			// Two sets of figures were written for the day; the chart shows 10, which is the
			// second set's third argument.
			assertEquals(10, num(((Map<?, ?>) chart.get(0)).get("val")));
			assertEquals(today, ((Map<?, ?>) chart.get(0)).get("name"));
			chart = (List<?>) flex.call("servFlexMonitorManager", "findServMonpData", today, today, 1L, "", serv, "responseTimes", 0);
			assertEquals(8, num(((Map<?, ?>) chart.get(0)).get("val")));
		} finally {
			flex.close();
		}
	}

	@Test
	public void topologyShowsProvidersServicesTheirConsumersAndLatestFigures() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long consumer = console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "拓扑服务" + tag, 0);
		// A confirmed visit-limit row (IS_CONFIRM 1) links the consumer to the service; the
		// topology reads offering consumers from it.
		sql("insert into SERV_VISIT_LIMIT (SERV_LIMIT_ID, SERV_ID, SERV_MAN_ID, IS_CONFIRM) values (?, ?, ?, 1)", id(), serv, consumer);
		ServMonIT.figures(serv, "C" + tag, 20, 2048, 1024, 2, 2, 1.0);
		ServMonIT.figures(serv, "C" + tag, 10, 4096, 2048, 8, 6, 0.75);
		FlexClient flex = new FlexClient();
		try {
			assertTrue(flex.call("servFlexTopologyManager", "queryServManCfg").toString().contains("提供方" + tag));
			List<?> servs = (List<?>) flex.call("servFlexTopologyManager", "queryServManReg", man);
			assertEquals(1, servs.size());
			assertEquals("拓扑服务" + tag, ((Map<?, ?>) servs.get(0)).get("servName"));
			// The latest figures are looked up by service code, not by id.
			Map<?, ?> latest = (Map<?, ?>) flex.call("servFlexTopologyManager", "queryServiceAnalyseMon", "S" + tag);
			assertEquals(8, num(latest.get("requestTimes")));
			latest = (Map<?, ?>) flex.call("servFlexTopologyManager", "queryServiceAnalyse", "S" + tag);
			assertEquals(0.25, ((Number) latest.get("failureRate")).doubleValue(), 1e-9);
			assertEquals(200, num(latest.get("busiServMaxTime")));
			List<?> offering = (List<?>) flex.call("servFlexTopologyManager", "queryCanOfferServMan", serv);
			assertEquals(1, offering.size());
			// The single consumer offered the service is the one linked above, returned as its id.
			assertEquals(consumer, num(offering.get(0)));
			List<?> consumed = (List<?>) flex.call("servFlexTopologyManager", "queryAllServiceDtosByServmanId", consumer);
			assertEquals("S" + tag, ((Map<?, ?>) consumed.get(0)).get("servCode"));
		} finally {
			flex.close();
		}
	}

	@Test
	public void liveFluxIsReadFromThePluginsCounters() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "流量服务" + tag, 0);
		// two requests through the ESB (its plug-in counts them), then the statistics program publishes the second
		ESBFluxCtrlCaculator.incrFlux(serv, 700L);
		ESBFluxCtrlCaculator.incrFlux(serv, 300L);
		FluxStatisticsScheduledExecutorTask statistics = new FluxStatisticsScheduledExecutorTask();
		statistics.setServId(serv);
		statistics.setServCode("S" + tag);
		// run is called directly, so the figures are published before the query and no scheduler
		// is needed.
		statistics.run();
		FlexClient flex = new FlexClient();
		try {
			Map<?, ?> now = (Map<?, ?>) flex.call("flexServFluxMonManager", "queryCurrData", serv);
			assertEquals(2, num(now.get("concurValue")));
			// Concurrency counts the two calls; throughput adds their sizes: 700 + 300 = 1000.
			assertEquals(1000, num(now.get("throughput")));
		} finally {
			flex.close();
		}
	}

	/** A number as BlazeDS sends it (a BigDecimal comes as its text). */
	public static long num(Object value) {
		// A Number is truncated by longValue; a String is parsed and rounded, so "37.5" gives 38
		// and "8.0" gives 8. A null makes parseDouble throw, and any other type fails the cast.
		return value instanceof Number ? ((Number) value).longValue() : Math.round(Double.parseDouble((String) value));
	}
}
