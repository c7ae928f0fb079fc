package cn.com.evnovel.tsaip.audit.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import cn.com.evnovel.ConsoleClient;
import cn.com.evnovel.tsaip.register.web.RegisterConsole;

/**
 * The audit and message pages' calls (actions and DWR) as the logged-in administrator makes them; the rows that
 * the ESB runtime, the reconciliation and the alarm system write (messages, reconciliation records, forwarded
 * alarms) go straight into the console's database; the web services are called over SOAP; requests go through the
 * ESB runtime (its stand-in), which stores their packets.
 */
public class AuditConsole {

	public final ConsoleClient browser = new ConsoleClient();

	/**
	 * Seeded from the clock times 100, so a later run against the same database starts above the
	 * ids of earlier runs: at 1,000 ms it starts at 100,000.
	 */
	private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 100);

	public AuditConsole() throws IOException {
		browser.login("admin", "admin");
	}

	/** A name no other test run has used. */
	public static String unique(String prefix) {
		// System.nanoTime in base 36, upper case; 46655, for example, becomes ZZZ.
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/** An id for a row written from outside the console. */
	public static long id() {
		return IDS.incrementAndGet();
	}

	/** A time, minutes from now, as the query pages post it (the query objects parse it themselves). */
	public static String at(int minutesFromNow) {
		// 60000L keeps the product a long; at(-60) is an hour ago, to the second.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
	}

	/** A time, minutes from now, for a Date property that the console converts (ISO form). */
	public static String isoAt(int minutesFromNow) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
	}

	public static Timestamp ago(int minutes) {
		return new Timestamp(System.currentTimeMillis() - minutes * 60000L);
	}

	/** Posts to an action with a json result. */
	public JSONObject action(String name, String... pairs) throws IOException {
		return JSONObject.fromObject(text(name, pairs));
	}

	/** Posts to an action and returns its text (the jsonStr results). */
	public String text(String name, String... pairs) throws IOException {
		// Trimmed, since the text around a jsonStr result may carry whitespace.
		return browser.post("/" + name + ".action", pairs).trim();
	}

	/** The rows of an action's page. */
	public JSONArray rows(String name, String... pairs) throws IOException {
		// Throws if the answer has no page.
		return action(name, pairs).getJSONObject("page").getJSONArray("result");
	}

	/** The value a DWR call hands to its callback, as script text. */
	public String dwr(String script, String method, String... params) throws IOException {
		return ConsoleClient.dwrResult(browser.dwr(script, method, params));
	}

	/** A DWR call that answers with a ReturnBean: checks its flag and gives its message. */
	public String dwrReturn(boolean ok, String script, String method, String... params) throws IOException {
		JSONObject bean = JSONObject.fromObject(dwr(script, method, params));
		// Fails both when an expected success fails and when an expected failure succeeds; the
		// bean goes into the message.
		assertTrue(bean.toString(), bean.getBoolean("optFlag") == ok);
		return bean.getString("msg");
	}

	/** Adds a provider through the registration page and returns its id. */
	public long saveProvider(String code, String name) throws IOException {
		dwrReturn(true, "ServAffordManDwr", "save", obj("servManCode", code, "servManName", name));
		JSONArray found = action("getAllServMan_list", "servManDto.servManCode", code).getJSONObject("page").getJSONArray("result");
		// The first row found for the code; unique codes make it the provider just saved.
		return found.getJSONObject(0).getLong("servManId");
	}

	/** Registers a service under a provider and returns its id; invokeMode 1 is asynchronous. */
	public long saveService(long manId, String manName, String code, String name, int invokeMode) throws IOException {
		// The DWR call answers with the new service's id as text.
		String id = dwr("ServManServRegDwr", "saveServ",
				obj("servCode", code, "servName", name, "servDesc", name, "servStat", 1, "servInvokeMode", invokeMode, "callTimeOut", 30),
				str("serv_man_" + manId), str(manName), str("serv_man_" + manId), obj());
		return Long.parseLong(id);
	}

	/** A DWR string parameter. */
	public static String str(String value) {
		return RegisterConsole.str(value);
	}

	/** A DWR bean parameter from name, value pairs; a value "reference:c0-eN" stays as it is. */
	public static String obj(Object... pairs) {
		return RegisterConsole.obj(pairs);
	}

	/** A service message as the ESB runtime logs it (AIP_MESSAGE), received some minutes ago. */
	public static void message(long id, String msgId, String send, String receive, long servId, String servCode, int state,
			int minutesAgo) throws SQLException {
		Timestamp t = ago(minutesAgo);
		// Region 25, sizes 2048, 2048 and 1024, CSB_ID "ESB" plus the id; the step times give 20
		// ms from receipt to request and 300 ms from request to response.
		sql("insert into AIP_MESSAGE (ID, MSG_ID, REGION_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_ID, SERV_CODE, RECEIVE_TIME, REQUEST_TIME,"
				+ " RESPONSE_TIME, SEND_TIME, RESEND_COUNT, SERVICE_STATE, MSG_SIZE, REQUEST_SIZE, RESPONSE_SIZE, CSB_ID, CONN_FLAG)"
				+ " values (?, ?, 25, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, 2048, 2048, 1024, ?, 1)",
				id, msgId, send, receive, servId, servCode, t, new Timestamp(t.getTime() + 20), new Timestamp(t.getTime() + 320),
				new Timestamp(t.getTime() + 350), state, "ESB" + id);
	}

	/** Runs a statement on the console's database (H2, shared through AUTO_SERVER). */
	public static int sql(String sql, Object... args) throws SQLException {
		// A new connection for each statement; closing it in finally also closes the statement,
		// even when it fails.
		Connection c = db();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		} finally {
			c.close();
		}
	}

	/** The first column of a query's rows. */
	public static List<Object> column(String sql, Object... args) throws SQLException {
		Connection c = db();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			List<Object> values = new ArrayList<Object>();
			while (rs.next()) {
				values.add(rs.getObject(1));
			}
			return values;
		} finally {
			c.close();
		}
	}

	private static Connection db() throws SQLException {
		// The path is relative to the working directory; AUTO_SERVER lets the console and the
		// tests open the same file at once.
		String file = new File("target/it-db/oip").getAbsolutePath();
		return DriverManager.getConnection("jdbc:h2:file:" + file + ";MODE=Oracle;AUTO_SERVER=TRUE", "oip", "oip");
	}

	/**
	 * Calls an operation of a web service under /oip/wsservice/ with one string argument, as the outside systems
	 * do, and returns the string it answers.
	 */
	public static String soap(String service, String namespace, String operation, String arg) throws Exception {
		// The argument travels as text inside arg0, not as elements; & is escaped first so the
		// entities added after it are not escaped again.
		String escaped = arg.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<ns:" + operation + " xmlns:ns=\"" + namespace + "\"><arg0>" + escaped + "</arg0></ns:" + operation + ">"
				+ "</soap:Body></soap:Envelope>";
		HttpURLConnection conn = (HttpURLConnection) new URL(ConsoleClient.BASE + "/wsservice/" + service).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(envelope.getBytes(StandardCharsets.UTF_8));
		out.close();
		// getInputStream throws on an error status, so the error stream is read to keep the body
		// for the message.
		InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
		byte[] body = in.readAllBytes();
		in.close();
		// Any status but 200, a SOAP fault included, fails with the answer's body.
		if (conn.getResponseCode() != 200) {
			throw new AssertionError(new String(body, StandardCharsets.UTF_8));
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// The text of the first return element, with the escaping undone by the parser.
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getElementsByTagName("return").item(0).getTextContent();
	}

	/**
	 * A service the ESB routes: provider P&lt;tag&gt; offers S&lt;tag&gt;, consumer C&lt;tag&gt; may call it from 127.0.0.1. The
	 * registration is other jobs', so its rows go straight into the database, and the system parameters page's cache
	 * refresh loads them into the ESB's store.
	 */
	public void routable(String tag) throws Exception {
		long provider = id(), consumer = id(), serv = id(), wsdl = id();
		// Provider and consumer in one insert of two rows.
		sql("insert into SERV_AFFORD_MAN_CONFIG (SERV_MAN_ID, SERV_MAN_CODE, SERV_MAN_NAME) values (?, ?, ?), (?, ?, ?)",
				provider, "P" + tag, "提供方" + tag, consumer, "C" + tag, "消费方" + tag);
		sql("insert into SERV_AFFORD_MAN_REG (SERV_ID, SER_SERV_MAN_ID, SERV_CODE, SERV_NAME, SERV_STAT, SERV_TYPE, SERV_INVOKE_MODE)"
				+ " values (?, ?, ?, ?, 0, 1, 0)", serv, provider, "S" + tag, "服务" + tag);
		sql("insert into WSDL_CONF (WSDL_ID, SERV_MAN_ID, BUSI_SERV_ADDR) values (?, ?, ?)", wsdl, provider, "http://127.0.0.1:9/" + tag);
		sql("insert into SERV_DEFINE (SERV_DEFINE_ID, SERV_ID, WSDL_ID, SERV_TYPE, VERSION_NO, VERSION_STATE) values (?, ?, ?, 1, 0.1, 1)",
				id(), serv, wsdl);
		sql("insert into SERV_VISIT_LIMIT (SERV_LIMIT_ID, SERV_ID, SERV_MAN_ID, IS_CONFIRM, VERSION_NO) values (?, ?, ?, 0, 0.1)", id(), serv, consumer);
		sql("insert into SERV_MAN_IP_CONF (SERV_MAN_IP_ID, SERV_MAN_ID, SERV_MAN_IP, DEL_FLAG) values (?, ?, '127.0.0.1', 1)", id(), consumer);
		// The refresh must come after all the rows are in, since it loads them into the ESB's
		// store.
		assertEquals("true", dwr("StConfigDwr", "refreshTCConfig"));
	}

	/**
	 * Sends a consumer's request (sender C&lt;tag&gt;, service S&lt;tag&gt;) to the ESB runtime at ST_CONFIG SPEC_ESB_ROUTE_PATH, which
	 * stores its packets, and logs the message as the runtime does (AIP_MESSAGE_PERSISTENCE: CSB_ID its EsbId, STORE_KEY
	 * the key of its packets) in the given state. Returns {id, EsbId, StoreKey}.
	 */
	public static String[] throughEsb(String msgId, String tag, String body, int state) throws Exception {
		String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header><Esb><Route>"
				+ "<Sender>C" + tag + "</Sender><ServCode>S" + tag + "</ServCode><MsgId>" + msgId + "</MsgId></Route></Esb></soapenv:Header>"
				+ "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:9100/esb").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(soap.getBytes(StandardCharsets.UTF_8));
		out.close();
		// An error status throws here, before any row is logged.
		String answer = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// If a tag is missing, replaceAll leaves the whole answer as the value; (?s) lets the
		// match span lines.
		String[] m = { "" + id(), answer.replaceAll("(?s).*<EsbId>(.*)</EsbId>.*", "$1"), answer.replaceAll("(?s).*<StoreKey>(.*)</StoreKey>.*", "$1") };
		sql("insert into AIP_MESSAGE_PERSISTENCE (ID, CSB_ID, MSG_ID, SEND_SYSTEM, RECEIVE_SYSTEM, SERV_CODE, STORE_KEY, RECEIVE_TIME,"
				+ " RESEND_COUNT, SERVICE_STATE, CONN_FLAG) values (?, ?, ?, ?, ?, ?, ?, ?, 0, ?, 1)",
				Long.parseLong(m[0]), m[1], msgId, "C" + tag, "P" + tag, "S" + tag, m[2], ago(1), state);
		return m;
	}

}
