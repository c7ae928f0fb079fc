/*
 * Registers a remote gateway and a service bound to it directly in the test database, then loads
 * both through CacheController. It then checks that the service info, the gateway address lookup
 * and the access check each return the gateway's URL.
 */
package cn.com.evnovel.tsaip.esb.plugin.conn.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.esb.plugin.facade.ServAccessCtrl;

/**
 * J11: services registered at another SRP gateway are found with that gateway's address, and
 * routed there.
 */
public class ConnInfoFinderTest {

	@Test
	public void aServiceOfAnotherGatewayIsRoutedToThatGateway() throws Exception {
		// Both ids come from TestDb.id, so the gateway code, service code and URL cannot collide
		// with rows written by other tests sharing the in-memory database.
		long plat = TestDb.id(), serv = TestDb.id();
		String platCode = "SRP" + plat, servCode = "conn" + serv, url = "http://127.0.0.1:8080/oip/wsservice/srp" + plat;
		TestDb.sql("INSERT INTO CONN_SRP_REG (CONN_ROUTE_PLAT_ID, CONN_ROUTE_PLAT_CODE, CONN_ROUTE_PLAT_NAME, CONN_ROUTE_PLAT_URL) VALUES (?, ?, 'remote', ?)",
				plat, platCode, url);
		// The service row links to the gateway by its code, not its id, so both rows must use the
		// same platCode.
		TestDb.sql("INSERT INTO CONN_SERV_REG (CONN_SERV_ID, CONN_SERV_CODE, CONN_ROUTE_PLAT_CODE, SERV_DEFINE_ID, CONN_SERV_INVOKE_MODE) VALUES (?, ?, ?, 0, 1)",
				serv, servCode, platCode);
		// Each updateCache call must return true; if a row fails to load, the test stops here,
		// before any lookup runs.
		assertTrue(CacheController.updateCache(14, plat));
		assertTrue(CacheController.updateCache(15, serv));

		// The service info comes back as XML text, which is parsed before its fields are compared.
		Element info = DocumentHelper.parseText(ConnInfoFinder.findServInfoByCode(servCode)).getRootElement();
		assertEquals(url, info.elementText("FirstAgentUrl"));
		assertEquals("0", info.elementText("InnerServ"));
		assertEquals(url, ConnInfoFinder.getSrpAddrBySrpCode(platCode));

		// The reply is also XML; it must carry Access 0, ConnFlag 1 and the gateway URL as
		// Address.
		Element r = DocumentHelper.parseText(ServAccessCtrl.servHandle(servCode, "partner", 10L, "127.0.0.1")).getRootElement();
		assertEquals("0", r.elementText("Access"));
		assertEquals("1", r.elementText("ConnFlag"));
		assertEquals(url, r.elementText("Address"));
	}
}
