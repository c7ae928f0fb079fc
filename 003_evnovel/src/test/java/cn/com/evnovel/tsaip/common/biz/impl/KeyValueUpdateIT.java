/*
 * Drives the console over its web and DWR interface and checks the effects inside the ESB plug-in
 * and runtime. Saved relations change how a request sent by esb is answered, and an atomic service
 * set invalid changes its service's version state. A cache entry deleted from the key/value store
 * is restored by updateCacheFixed, and a visit limit makes ESBFluxManager.isOverFlow report one
 * consumer. Fixtures are inserted straight into the shared H2 file database with sql, with ids
 * drawn from one counter, next. Registered bundles the rows a provider's service and its consumer
 * need.
 */
package cn.com.evnovel.tsaip.common.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.jdbcx.JdbcConnectionPool;
import org.junit.Test;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.tsaip.common.biz.listener.updateCacheFixed;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.db.DataSourceManager;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsaip.esb.plugin.flux.biz.FluxStatisticsTask;
import cn.com.evnovel.tsaip.esb.plugin.flux.facade.ESBFluxManager;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;

/**
 * J1 driven by the console: what it saves reaches the ESB plug-in's key/value store (the advice
 * KeyValueUpdateServiceImpl, StConfigDwr.refreshTCConfig, AtomServDefineDwr.modify, the nightly
 * refresh), the ESB runtime (its stand-in, http://127.0.0.1:9100/esb) routes requests by it, and the
 * plug-in's consumer-level check applies each consumer's limits (J18).
 */
public class KeyValueUpdateIT {

	/**
	 * Ids start at the current time in milliseconds times ten and only grow through ++next. A run
	 * started 1 ms later begins 10 higher, so ids stay distinct across runs unless a run draws
	 * more than ten per elapsed millisecond.
	 */
	private static long next = System.currentTimeMillis() * 10;

	@Test
	public void aServiceSavedInTheConsoleIsRoutedByTheEsb() throws Exception {
		Registered r = new Registered();
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("StConfigDwr", "refreshTCConfig")));
		// Before the relation exists the runtime is expected to answer with Access 11. After
		// saveRelationDefine it should answer with Access 0, the provider's address and a
		// 36-character EsbId.
		assertTrue(esb(r.code, r.consumer).contains("<Access>11</Access>"));

		// Arguments go as DWR typed strings, and the last four ids link the WSDL operation, the
		// WSDL, the atomic service and the service.
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("AtomServDefineDwr", "saveRelationDefine",
				"Object_Object:{}", "string:0", "string:" + r.wsdlOperId, "string:" + r.wsdlId, "string:" + r.atomId,
				"string:" + r.servId)));
		String answer = esb(r.code, r.consumer);
		assertTrue(answer, answer.contains("<Access>0</Access>") && answer.contains("<Address>" + r.url + "</Address>")
				&& answer.matches("(?s).*<EsbId>[-0-9a-f]{36}</EsbId>.*"));
		// A sender with no consumer rows gets Access 6, so the answer depends on the caller as
		// well as on the service.
		assertTrue(esb(r.code, "con-unknown").contains("<Access>6</Access>"));
	}

	@Test
	public void anAtomicServiceMadeInvalidInvalidatesItsServiceVersions() throws Exception {
		Registered r = new Registered();
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		// The atomic service is built as a DWR object literal with status 1, and its code and name
		// are derived from servId.
		String atom = "Object_Object:{atomservCode:string:A" + r.servId + ",atomservName:string:A" + r.servId
				+ ",wsdlOperId:number:" + r.wsdlOperId + ",servManId:number:" + r.providerId + ",status:number:1}";
		// The id the console gives the new atomic service is read from the title:"..." field of
		// the reply, and find must succeed before group(1) can be read.
		Matcher saved = Pattern.compile("title:\"(\\d+)\"").matcher(ConsoleClient.dwrResult(
				browser.dwr("AtomServDefineDwr", "save", atom, "string:atom_serv_root")));
		assertTrue(saved.find());
		String atomId = saved.group(1);
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("AtomServDefineDwr", "saveRelationDefine",
				"Object_Object:{}", "string:0", "string:" + r.wsdlOperId, "string:" + r.wsdlId, "string:" + atomId,
				"string:" + r.servId)));
		assertTrue(ESBServDefineInfoFinder.findServiceDefine(r.code).contains("<VersionState>0</VersionState>"));

		// The same literal with status 2 and the saved id makes modify update that atomic service.
		String invalid = atom.replace("status:number:1}", "status:number:2,servAtomservId:number:" + atomId + "}");
		assertTrue(ConsoleClient.dwrResult(browser.dwr("AtomServDefineDwr", "modify", invalid, "string:1")).contains("optFlag:true"));
		// The plug-in's copy of the service definition must now show VersionState 2 instead of 0.
		assertTrue(ESBServDefineInfoFinder.findServiceDefine(r.code).contains("<VersionState>2</VersionState>"));
	}

	@Test
	public void theNightlyRefreshPutsBackWhatWasRemovedFromTheStore() throws Exception {
		// ++next gives one fresh value, used both in the key and as CONFIG_ID, so each run adds a
		// new ST_CONFIG row.
		String key = "KEY" + ++next;
		sql("INSERT INTO ST_CONFIG (CONFIG_ID, CONFIG_KEY, CONFIG_VALUE) VALUES (?, ?, 'nightly')", next, key);
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("StConfigDwr", "refreshTCConfig")));
		// Deleting the cached entry directly makes getSystemParam return null, which shows the
		// value is read from the store, not from the table.
		new CommonCacheDao().delete("SystemParam$" + key);
		assertNull(DictionaryFacade.getSystemParam(key));

		// the task taskManager runs at 03:00, here on the console's database
		new DataSourceManager().setDataSource(JdbcConnectionPool.create(DB, "oip", "oip"));
		new updateCacheFixed().run();
		// run reloads ST_CONFIG into the store, so the deleted key reads nightly again.
		assertEquals("nightly", DictionaryFacade.getSystemParam(key));
	}

	@Test
	public void theConsumerLevelCheckFindsAConsumerOverItsFrequencyLimitButNotAnotherConsumer() throws Exception {
		Registered r = new Registered();
		// other shares r's service code and URL but brings its own consumer rows.
		Registered other = new Registered(r);
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("StConfigDwr", "refreshTCConfig")));
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("AtomServDefineDwr", "saveRelationDefine",
				"Object_Object:{}", "string:0", "string:" + r.wsdlOperId, "string:" + r.wsdlId, "string:" + r.atomId,
				"string:" + r.servId)));
		// the visit-limits page: one request in 60 seconds
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("ServManServRegDwr", "updateServVisitLimita", "number:0",
				"number:" + r.limitId, "number:" + r.consumerId, "number:" + r.servId, "number:0.1", "string:", "string:1次/60秒")));
		// what the statistics program (ESBFluxManager) does every second for the consumer
		FluxStatisticsTask statistics = new FluxStatisticsTask();
		statistics.setServCode(r.code);
		statistics.setSender(r.consumer);
		// There is one statistics run, for r's consumer only; other's consumer gets none.
		statistics.run();

		// as a host that calls the plug-in's consumer-level check for each request
		assertFalse(ESBFluxManager.isOverFlow(r.code, r.consumer, 100L));
		// With one request allowed per 60 seconds, the first check passes and the second, with the
		// same arguments, is over the limit. other's consumer, whose limit was never set through
		// the page, stays under it.
		assertTrue(ESBFluxManager.isOverFlow(r.code, r.consumer, 100L));
		assertFalse(ESBFluxManager.isOverFlow(r.code, other.consumer, 100L));
	}

	/** A provider's service registration and WSDL, and a consumer allowed to call it from 127.0.0.1, as the register pages leave them. */
	private static final class Registered {
		/**
		 * Field initialisers run before either constructor body, each drawing a fresh id. Every
		 * instance therefore gets distinct ids, and consumer is already set when consumer() runs.
		 */
		final long providerId = ++next, consumerId = ++next, servId = ++next, wsdlId = ++next, wsdlOperId = ++next, atomId = ++next, limitId = ++next;
		final String code, consumer = "con" + consumerId, url;

		Registered() throws Exception {
			code = "svc" + servId;
			// The address is stored only in WSDL_CONF, and the first test expects it back in the
			// runtime's Address element.
			url = "http://127.0.0.1:9/provider/" + servId;
			sql("INSERT INTO SERV_AFFORD_MAN_CONFIG (SERV_MAN_ID, SERV_MAN_CODE, SERV_MAN_NAME) VALUES (?, ?, ?)", providerId, "pro" + providerId, "pro");
			sql("INSERT INTO SERV_AFFORD_MAN_REG (SERV_ID, SER_SERV_MAN_ID, SERV_CODE, SERV_NAME, SERV_STAT, SERV_TYPE, SERV_INVOKE_MODE) VALUES (?, ?, ?, ?, 0, 1, 0)",
					servId, providerId, code, code);
			sql("INSERT INTO WSDL_CONF (WSDL_ID, SERV_MAN_ID, BUSI_SERV_ADDR) VALUES (?, ?, ?)", wsdlId, providerId, url);
			// consumer adds the calling side: its config row, a visit limit on this service and
			// the allowed IP.
			consumer(servId);
		}

		/** another consumer of the same service */
		Registered(Registered service) throws Exception {
			// For this instance, provider, service, WSDL and atomic ids are drawn but no rows are
			// written for them; only a consumer of the given service is added.
			code = service.code;
			url = service.url;
			consumer(service.servId);
		}

		private void consumer(long serv) throws Exception {
			sql("INSERT INTO SERV_AFFORD_MAN_CONFIG (SERV_MAN_ID, SERV_MAN_CODE, SERV_MAN_NAME) VALUES (?, ?, ?)", consumerId, consumer, "con");
			// The row starts unconfirmed with VERSION_NO 0.1; updateServVisitLimita later
			// addresses it by limitId.
			sql("INSERT INTO SERV_VISIT_LIMIT (SERV_LIMIT_ID, SERV_ID, SERV_MAN_ID, IS_CONFIRM, VERSION_NO) VALUES (?, ?, ?, 0, 0.1)", limitId, serv, consumerId);
			// The IP row takes its own ++next id, drawn outside the fields.
			sql("INSERT INTO SERV_MAN_IP_CONF (SERV_MAN_IP_ID, SERV_MAN_ID, SERV_MAN_IP, DEL_FLAG) VALUES (?, ?, '127.0.0.1', 0)", ++next, consumerId);
		}
	}

	/**
	 * AUTO_SERVER=TRUE lets this test process and the console open the same file database at once,
	 * and MODE=Oracle makes H2 accept Oracle-style SQL.
	 */
	private static final String DB = "jdbc:h2:file:" + new File("target/it-db/oip").getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE";

	private static void sql(String sql, Object... args) throws Exception {
		// A new connection is opened for each statement and closed by try-with-resources. JDBC's
		// default auto-commit makes each insert visible to the console at once.
		try (Connection c = DriverManager.getConnection(DB, "oip", "oip")) {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ps.executeUpdate();
		}
	}

	/** a request to the ESB runtime, as a consumer sends it */
	static String esb(String servCode, String sender) throws Exception {
		// The Route header carries the sender and service code the runtime is asked to route on,
		// and MsgId is fixed at m1.
		String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header><Esb><Route><Sender>"
				+ sender + "</Sender><ServCode>" + servCode + "</ServCode><MsgId>m1</MsgId></Route></Esb></soapenv:Header>"
				+ "<soapenv:Body><getUser><id>7</id></getUser></soapenv:Body></soapenv:Envelope>";
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:9100/esb").openConnection();
		// setDoOutput makes HttpURLConnection send a POST with the envelope as its body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(soap.getBytes(StandardCharsets.UTF_8));
		out.close();
		// Any status other than 200 fails here, before the body is read.
		assertEquals(200, conn.getResponseCode());
		InputStream in = conn.getInputStream();
		// The \A delimiter matches only at the start of input, so next returns the whole body; an
		// empty body yields the empty string.
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}
}
