package cn.com.evnovel.oip;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import cn.com.evnovel.tsaip.audit.web.AuditConsole;

/**
 * The interconnect pages' calls as the logged-in administrator makes them, on the console that is both the centre
 * (SCP) and a route platform (SRP); the web services of both sides are called over SOAP.
 */
public class InterconnectConsole extends AuditConsole {

	/** The namespace of the SCP's web services. */
	public static final String SCP = "http://webservice.Scp.oip.evnovel.com.cn/";

	/** The namespace of the SRP's web services (as the SCP's hand-built envelopes spell it). */
	public static final String SRP = "http://webservcie.Srp.oip.evnovel.com.cn/";

	/** The SRP's interfaces on this console. */
	public static final String SR_INFO = "http://127.0.0.1:8080/oip/wsservice/srpWSService",
			SERV_INFO = "http://127.0.0.1:8080/oip/wsservice/servRegWSService",
			NOTICE = "http://127.0.0.1:8080/oip/wsservice/CrossDomainMsgCountCheckInform";

	public InterconnectConsole() throws IOException {
		super();
	}

	/** A route platform code of area 25 that no other test run has used. */
	public static String code(String prefix) {
		// The area prefix 25 matches the area the platforms here are registered in; unique keeps
		// codes from colliding across runs.
		return "25." + unique(prefix);
	}

	/** The rows of a page an action answers with; pairs are the filter. */
	public JSONArray page(String action, String... pairs) throws IOException {
		return pageOf("page", action, pairs);
	}

	/** The rows of a page an action keeps under another name. */
	public JSONArray pageOf(String name, String action, String... pairs) throws IOException {
		// Two slots in front of the filter pairs hold the page size.
		String[] all = new String[pairs.length + 2];
		all[0] = name + ".pageSize";
		// With 100 rows to a page, rows a test has just added are found on the first page without
		// paging.
		all[1] = "100";
		System.arraycopy(pairs, 0, all, 2, pairs.length);
		// For example, page("a", "x", "1") sends page.pageSize=100 and x=1, then reads
		// page.result.
		return action(action, all).getJSONObject(name).getJSONArray("result");
	}

	/** Registers a route platform at the SCP (J52) and returns its id. */
	public long scpPlatform(String code, String name) throws IOException {
		return Long.parseLong(dwr("ConnSrpRegSCDwr", "save", obj("connRoutePlatCode", code, "connRoutePlatName", name,
				"connRoutePlatArea", "25", "connRoutePlatUrl", "http://127.0.0.1:8080/oip", "srpDynamicStatus", 1, "srpStaticStatus", 2)));
	}

	/** Adds an interface of a route platform at the SCP (J54) and returns its id; type 1 platforms, 2 services, 3 sampling. */
	public long scpInterface(String code, String address, int type) throws Exception {
		dwrReturn(true, "ConnSrpIntefacesDwr", "save", obj("connRoutePlatCode", code, "connInterAddr", address, "connInterType", type));
		// The save answers only true, so the id is read back by platform code and type. With two
		// interfaces of one type for a code, the first row would be taken.
		return ((Number) column("select CONN_SRP_INTER_ID from CONN_SRP_INTERFACE_SC where CONN_ROUTE_PLAT_CODE = ? and CONN_INTER_TYPE = ?",
				code, type).get(0)).longValue();
	}

	/** The FeedBack of a reply of the interconnect web services. */
	public static String feedBack(String reply) {
		Matcher m = Pattern.compile("<FeedBack>(.*?)</FeedBack>").matcher(reply);
		// The non-greedy match takes the first FeedBack only, and a reply without one is returned
		// whole.
		return m.find() ? m.group(1) : reply;
	}

	/** Waits up to 20 seconds for what the console does on a thread of its own. */
	public static void await(Callable<Boolean> done) throws Exception {
		// 100 tries 200 ms apart make the 20 seconds. The condition is checked once more after the
		// loop so that a timeout ends as an assertion.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(200);
		}
		assertEquals(true, done.call());
	}

}
