package cn.com.evnovel.tsaip.esb.plugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicLong;

import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;

/**
 * The tests' rows: the console's tables (its schema.sql) in the in-memory database that the
 * plug-in reads through its pool (proxool-tsaip.xml); ids and codes that no other test uses.
 */
public final class TestDb {

	/**
	 * In-memory H2 in Oracle mode; DB_CLOSE_DELAY=-1 keeps the database and its rows alive after
	 * each connection closes, so one JVM sees one database.
	 */
	private static final String URL = "jdbc:h2:mem:esb;MODE=Oracle;DB_CLOSE_DELAY=-1";

	/**
	 * Seeded from the clock so runs start from different ids: at 1700000012345 ms, 12345 * 100 =
	 * 1234500, so the first id is 1234501.
	 */
	private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() % 100000000L * 100);

	/**
	 * Read and written only under the class lock of sql().
	 */
	private static boolean created;

	private TestDb() {
	}

	/**
	 * Thread-safe, and never repeats within one JVM.
	 */
	public static long id() {
		return IDS.incrementAndGet();
	}

	/**
	 * Each call opens its own connection, so with JDBC's default auto-commit every statement is
	 * committed before the next runs.
	 */
	public static synchronized void sql(String sql, Object... args) {
		try (Connection c = DriverManager.getConnection(URL, "oip", "oip")) {
			// The schema runs once per JVM; created is set only after it succeeds, so a failed run
			// is retried on the next call.
			if (!created) {
				// The path is relative to the working directory, so the tests must start in a
				// module directory next to 003_evnovel.
				c.createStatement().execute("RUNSCRIPT FROM '../003_evnovel/src/main/resources/db/schema.sql'");
				created = true;
			}
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			// The SQL text becomes the message so the failing statement can be identified.
			throw new IllegalStateException(sql, e);
		}
	}

	/**
	 * A provider (with its receive queue) offering a service of version 0.1 at url, and a consumer
	 * allowed to call it from 127.0.0.1; nothing is loaded into the key/value store yet.
	 */
	public static final class Service {
		/**
		 * Initialised in declaration order, each from a fresh id, so two Services never share a
		 * row key.
		 */
		public final long providerId = id(), consumerId = id(), queueId = id(), servId = id(), defineId = id(),
				wsdlId = id(), limitId = id(), ipId = id();
		/**
		 * The codes derive from the ids and are unique too; the URL is only stored in WSDL_CONF,
		 * nothing here connects to it.
		 */
		public final String code = "svc" + servId, provider = "pro" + providerId, consumer = "con" + consumerId,
				url = "http://127.0.0.1:9/provider/" + servId;

		/** servStat 1 stopped, 3 not online; invokeMode 0 synchronous, 1 asynchronous */
		public Service(int servStat, int invokeMode) {
			// Rows go in after the rows they point to: queue before provider, provider before
			// service, WSDL before definition.
			sql("INSERT INTO QUEUE_CONF (QUEUE_ID, QUEUE_NAME, CONNECTION_FACTORY, URL) VALUES (?, ?, 'cf', 'tcp://127.0.0.1:61616')",
					queueId, "q." + provider);
			sql("INSERT INTO SERV_AFFORD_MAN_CONFIG (SERV_MAN_ID, SERV_MAN_CODE, SERV_MAN_NAME, RECEIVE_QUEUE_ID) VALUES (?, ?, ?, ?)",
					providerId, provider, provider, queueId);
			// The consumer has no receive queue.
			sql("INSERT INTO SERV_AFFORD_MAN_CONFIG (SERV_MAN_ID, SERV_MAN_CODE, SERV_MAN_NAME) VALUES (?, ?, ?)",
					consumerId, consumer, consumer);
			sql("INSERT INTO SERV_AFFORD_MAN_REG (SERV_ID, SER_SERV_MAN_ID, SERV_CODE, SERV_NAME, SERV_STAT, SERV_TYPE, SERV_INVOKE_MODE) VALUES (?, ?, ?, ?, ?, 1, ?)",
					servId, providerId, code, code, servStat, invokeMode);
			sql("INSERT INTO WSDL_CONF (WSDL_ID, SERV_MAN_ID, BUSI_SERV_ADDR) VALUES (?, ?, ?)", wsdlId, providerId, url);
			sql("INSERT INTO SERV_DEFINE (SERV_DEFINE_ID, SERV_ID, WSDL_ID, SERV_TYPE, VERSION_NO, VERSION_STATE, SUBSCRIBE_FLAG) VALUES (?, ?, ?, 1, 0.1, 1, 2)",
					defineId, servId, wsdlId);
			// The limit carries the definition's version 0.1 and links the consumer to the
			// service.
			sql("INSERT INTO SERV_VISIT_LIMIT (SERV_LIMIT_ID, SERV_ID, SERV_MAN_ID, IS_CONFIRM, VERSION_NO) VALUES (?, ?, ?, 0, 0.1)",
					limitId, servId, consumerId);
			sql("INSERT INTO SERV_MAN_IP_CONF (SERV_MAN_IP_ID, SERV_MAN_ID, SERV_MAN_IP, DEL_FLAG) VALUES (?, ?, '127.0.0.1', 0)",
					ipId, consumerId);
		}

		/** loads it as the console does when the provider, the consumer and the service are saved */
		public Service load() {
			// Same order as the console's saves: provider and consumer first, then the service.
			CacheController.updateCache(4, providerId);
			CacheController.updateCache(4, consumerId);
			CacheController.updateCache(8, servId);
			return this;
		}
	}
}
