/*
 * Registers a service whose definition is bound to one atomic service of its provider, then checks
 * three views of it. These are the message list and the flux statistics of the aipMessageAtom
 * actions, and the atomic-service charts served over Flex. All rows go into the database directly
 * through sql, message and ServMonIT.figures, and after that the test only reads. The Flex client
 * is opened last and closed in a finally block.
 */
package cn.com.evnovel.tsaip.busiaudit.web;

import static cn.com.evnovel.tsaip.audit.web.AuditConsole.at;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.id;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.message;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.sql;
import static cn.com.evnovel.tsaip.audit.web.AuditConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import cn.com.evnovel.FlexClient;
import cn.com.evnovel.tsaip.audit.web.AuditConsole;
import cn.com.evnovel.tsaip.monitor.flex.FlexMonitorIT;
import cn.com.evnovel.tsaip.monitor.web.ServMonIT;

/**
 * J39 atomic-service flow audit: the messages and the statistics of a service seen per atomic service behind it
 * (the page's actions), and the Flex charts of the atomic services (destination atomServFlexMonitorManager).
 */
public class AipMessageAtomIT {

	@Test
	public void messagesAndFiguresAreShownPerAtomicService() throws Exception {
		AuditConsole console = new AuditConsole();
		String tag = unique("");
		long consumer = console.saveProvider("C" + tag, "消费方" + tag);
		long man = console.saveProvider("P" + tag, "提供方" + tag);
		long serv = console.saveService(man, "提供方" + tag, "S" + tag, "组合服务" + tag, 0);
		// the service's definition runs the provider's atomic service; the consumer may call the service
		long define = id();
		long atom = id();
		// The definition is version 0.1 with VERSION_STATE 1. The relation row (BUSISERV_TYPE 0)
		// links it to the atomic service, which belongs to provider man.
		sql("insert into SERV_DEFINE (SERV_DEFINE_ID, SERV_ID, SERV_TYPE, VERSION_NO, VERSION_STATE) values (?, ?, 1, 0.1, 1)", define, serv);
		sql("insert into SERV_ATOMSERV_DEFINE (SERV_ATOMSERV_ID, ATOMSERV_CODE, ATOMSERV_NAME, ATOMSERV_DESC, SERV_MAN_ID, STATUS)"
				+ " values (?, ?, ?, '原子服务', ?, 1)", atom, "A" + tag, "原子" + tag, man);
		sql("insert into STDSERVVER_BUSISERV_RELA (STDSERVVER_BUSISERV_RELA_ID, BUSISERV_TYPE, BUSISERV_ID, SERV_DEFINE_ID) values (?, 0, ?, ?)",
				id(), atom, define);
		// A confirmed (IS_CONFIRM 1) visit-limit row ties the consumer to the service.
		sql("insert into SERV_VISIT_LIMIT (SERV_LIMIT_ID, SERV_ID, SERV_MAN_ID, IS_CONFIRM) values (?, ?, ?, 1)", id(), serv, consumer);
		message(id(), "M1" + tag, "C" + tag, "P" + tag, serv, "S" + tag, 0, 10);
		// Two batches of monitoring figures are written for the same service and caller, and the
		// flux list below expects two rows.
		ServMonIT.figures(serv, "C" + tag, 20, 2048, 1024, 2, 2, 1.0);
		ServMonIT.figures(serv, "C" + tag, 10, 4096, 2048, 8, 6, 0.75);

		JSONObject page = console.action("aipMessageAtom_list", "aipMessageDto.servId", "" + serv, "aipMessageDto.beginTime", at(-60),
				"aipMessageDto.endTime", at(1), "page.pageSize", "10").getJSONObject("page");
		// Only M1 exists for serv, so there is one row, labelled with the atomic service's name
		// rather than the service's.
		assertEquals(1, page.getLong("totalCount"));
		JSONObject row = page.getJSONArray("result").getJSONObject(0);
		assertEquals("M1" + tag, row.getString("msgId"));
		assertEquals("原子" + tag, row.getString("atomServName"));
		assertEquals("消费方" + tag, row.getString("sendSystemName"));
		assertEquals("成功", row.getString("serviceStateName"));

		JSONArray flux = console.action("aipMessageAtom_findFluxInfo", "servMonDto.servId", "" + serv, "servMonDto.servManSendCode", "",
				"servMonDto.updateTimeBegin", at(-60), "servMonDto.updateTimeEnd", at(1), "servMonPage.pageSize", "10").getJSONObject("servMonPage").getJSONArray("result");
		assertEquals(2, flux.size());
		assertEquals("原子" + tag, flux.getJSONObject(0).getString("servManReceiveName"));
		// The first flux row is expected to name the atomic service as receiver, with requestTimes
		// 8, a maximum time of 200 and an average of 100.
		assertEquals(8, flux.getJSONObject(0).getLong("requestTimes"));
		assertEquals(200, flux.getJSONObject(0).getLong("busiServMaxTime"));
		assertEquals(100, flux.getJSONObject(0).getLong("busiServAvgTime"));
		// The state list must contain the quoted 成功 label.
		assertTrue(console.action("aipMessageAtom_queryServiceState").getJSONArray("list").toString().contains("\"成功\""));

		FlexClient flex = new FlexClient();
		try {
			// queryServices takes the provider id, and the atomic service registered under man is
			// expected first, by its code.
			List<?> atoms = (List<?>) flex.call("atomServFlexMonitorManager", "queryServices", man);
			assertEquals("A" + tag, ((Map<?, ?>) atoms.get(0)).get("servCode"));
			assertTrue(flex.call("atomServFlexMonitorManager", "getAtomTop").toString().contains("原子" + tag));
			// findServMonpData takes the atomic service id and is expected to list one caller, the
			// consumer, with value 8.
			List<?> callers = (List<?>) flex.call("atomServFlexMonitorManager", "findServMonpData", atom);
			assertEquals(1, callers.size());
			assertEquals("消费方" + tag, ((Map<?, ?>) callers.get(0)).get("name"));
			assertEquals(8, FlexMonitorIT.num(((Map<?, ?>) callers.get(0)).get("val")));
			// The date is taken ten minutes before now, so a run just after midnight still asks
			// for the previous day.
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 10 * 60000));
			// The same day is used as start and end, with 1L and the requestTimes series, and the
			// first point is expected at 10.
			List<?> chart = (List<?>) flex.call("atomServFlexMonitorManager", "getServMonData", atom, 1L, today, today, "requestTimes");
			assertEquals(10, FlexMonitorIT.num(((Map<?, ?>) chart.get(0)).get("val")));
		} finally {
			// Closing in finally releases the Flex connection even when an assertion above fails.
			flex.close();
		}
	}
}
