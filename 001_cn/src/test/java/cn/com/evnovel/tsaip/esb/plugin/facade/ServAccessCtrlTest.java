/*
 * Drives the routing call for one request and reads its XML reply, given a service code, a sender,
 * a package size and a caller address. Each test first edits rows through TestDb and then loads
 * its services; rows added after loading need a cache refresh by id before the call. Replies are
 * parsed with dom4j and checked field by field: Access 0 for an accepted call, and other codes for
 * refusals.
 */
package cn.com.evnovel.tsaip.esb.plugin.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;

/**
 * J3: the routing decision for one request, from the definitions in the key/value store.
 */
public class ServAccessCtrlTest {

	@Test
	public void routesASynchronousServiceToItsProvider() throws Exception {
		Service s = new Service(0, 0).load();
		Element r = handle(s.code, s.consumer, "127.0.0.1");
		assertEquals("0", r.elementText("Access"));
		assertEquals(s.url, r.elementText("Address"));
		assertEquals("0", r.elementText("ConnFlag"));
		assertEquals("0", r.elementText("ASynFlag"));
		assertTrue(ServAccessCtrl.getServDeed(s.code, s.consumer, 10L, "127.0.0.1").contains("<servPrivateURL>" + s.url));
	}

	@Test
	public void asynchronousServiceNeedingAReceiptNamesTheConsumersConfirmService() throws Exception {
		Service s = new Service(0, 1);
		// With IS_CONFIRM set on the visit limit, the reply is expected to carry ConfirmFlag and
		// ConfirmAddress.
		TestDb.sql("UPDATE SERV_VISIT_LIMIT SET IS_CONFIRM = 1 WHERE SERV_LIMIT_ID = ?", s.limitId);
		Service confirm = new Service(0, 0);
		// The confirm service is found by code, the consumer's code followed by .confirm.SynReq,
		// so its URL becomes ConfirmAddress.
		TestDb.sql("UPDATE SERV_AFFORD_MAN_REG SET SERV_CODE = ? WHERE SERV_ID = ?", s.consumer + ".confirm.SynReq", confirm.servId);
		// Both services are loaded only after their rows have been edited.
		s.load();
		confirm.load();
		Element r = handle(s.code, s.consumer, "127.0.0.1");
		assertEquals("0", r.elementText("Access"));
		assertEquals("1", r.elementText("ASynFlag"));
		assertEquals("0", r.elementText("ConfirmFlag"));
		assertEquals(confirm.url, r.elementText("ConfirmAddress"));
	}

	@Test
	public void subscribedServiceListsItsSubscribers() throws Exception {
		Service published = new Service(0, 1);
		TestDb.sql("UPDATE SERV_DEFINE SET SUBSCRIBE_FLAG = 1 WHERE SERV_DEFINE_ID = ?", published.defineId);
		published.load();
		Service sub = new Service(0, 0).load();
		TestDb.sql("INSERT INTO SERV_SUBSCRIBE_CONF (SERV_SUBSCRIBE_CONF_ID, SUBSCRIBE_MAN_ID, SERV_DEFINE_ID, SUBSCRIBE_SERV_ID, SUBSCRIBE_SERV_VERSION) VALUES (?, ?, ?, ?, 0.1)",
				TestDb.id(), sub.providerId, published.defineId, sub.servId);
		// The subscription row is added after loading, so the published definition's cache entry
		// is refreshed by its id.
		CacheController.updateCache(13, published.defineId);
		Element r = handle(published.code, published.consumer, "127.0.0.1");
		assertEquals("1", r.elementText("SubscribeFlag"));
		// The single Sub entry names the subscriber's provider and its URL.
		Element one = r.element("SubList").element("Sub");
		assertEquals(sub.provider, one.elementText("ServManCode"));
		assertEquals(sub.url, one.elementText("Address"));
	}

	@Test
	public void refusalsCarryTheirAccessCodes() throws Exception {
		// A code that no service has gives access 11; services built with first argument 1 or 3
		// give 4 and 5.
		assertEquals("11", handle("svc-unknown-" + TestDb.id(), "nobody", "127.0.0.1").elementText("Access"));
		Service stopped = new Service(1, 0).load();
		assertEquals("4", handle(stopped.code, stopped.consumer, "127.0.0.1").elementText("Access"));
		Service offline = new Service(3, 0).load();
		assertEquals("5", handle(offline.code, offline.consumer, "127.0.0.1").elementText("Access"));

		Service s = new Service(0, 0).load();
		assertEquals("6", handle(s.code, s.consumer, "127.0.0.2").elementText("Access"));
		Service other = new Service(0, 0).load();
		assertEquals("6", handle(s.code, other.consumer, "127.0.0.1").elementText("Access"));

		long ctrlId = TestDb.id();
		// ONE_BUSI_BAG_UP is 100 and the other limits are 0: a package of size 100 is accepted
		// with 0, and size 101 is refused with 10.
		TestDb.sql("INSERT INTO SERV_FLUX_CTL (SERV_CTRL_ID, SERV_ID, COUNT_UP, COUNT_UP_STATISTICS_LENGTH, ONE_BUSI_BAG_UP, BUSI_RATE_UP, CTRL_TYPE) VALUES (?, ?, 0, 0, 100, 0, 1)",
				ctrlId, s.servId);
		CacheController.updateCache(2, ctrlId);
		assertEquals("0", handle(s.code, s.consumer, "127.0.0.1", 100L).elementText("Access"));
		assertEquals("10", handle(s.code, s.consumer, "127.0.0.1", 101L).elementText("Access"));
	}

	/**
	 * Uses size 10, which is below every limit set in these tests.
	 */
	private static Element handle(String servCode, String sender, String ip) throws Exception {
		return handle(servCode, sender, ip, 10L);
	}

	private static Element handle(String servCode, String sender, String ip, Long size) throws Exception {
		// servHandle returns XML text; only its root element is kept.
		return DocumentHelper.parseText(ServAccessCtrl.servHandle(servCode, sender, size, ip)).getRootElement();
	}
}
