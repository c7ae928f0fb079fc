/*
 * Checks visit-limit validation for a loaded test service: the consumer passes, the provider does
 * not, and the caller address must match the consumer's IP row.
 */
package cn.com.evnovel.tsaip.esb.plugin.security.facade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.esb.plugin.conn.facade.ConnInfoFinder;

/**
 * J4: a consumer may call a service it holds a visit limit for, from an address of its own.
 */
public class ESBVisitLimitValidatorTest {

	@Test
	public void acceptsAConsumerFromItsOwnAddresses() {
		Service s = new Service(0, 0).load();
		assertTrue(ESBVisitLimitValidator.validate(s.consumer, s.code));
		assertFalse(ESBVisitLimitValidator.validate(s.provider, s.code));
		assertTrue(ESBVisitLimitValidator.validate(s.consumer, s.code, "127.0.0.1"));
		assertFalse(ESBVisitLimitValidator.validate(s.consumer, s.code, "127.0.0.2"));
		assertTrue(ESBVisitLimitValidator.hasPermission(s.consumer, s.code, "127.0.0.1", 0L));
		// Passes with an empty consumer when the extra arguments are 1 and area. followed by the
		// consumer's code.
		assertTrue(ESBVisitLimitValidator.hasPermission("", s.code, "127.0.0.1", 0L, "1", "area." + s.consumer));

		TestDb.sql("UPDATE SERV_MAN_IP_CONF SET DEL_FLAG = 2 WHERE SERV_MAN_IP_ID = ?", s.ipId);
		assertTrue(CacheController.updateCache(5, s.ipId));
		assertFalse(ESBVisitLimitValidator.validate(s.consumer, s.code, "127.0.0.1", ""));
	}

	@Test
	public void crossDomainCallsNeedAConnectorVisitLimit() {
		long id = TestDb.id();
		String servCode = "conn" + id;
		// partner passes and stranger fails from the same address, so the CONN_VISIT_LIMIT row
		// alone decides the cross-domain check here.
		TestDb.sql("INSERT INTO CONN_VISIT_LIMIT (CONN_SERV_LIMIT_ID, CONN_SERV_CODE, CONN_SERV_MAN_CODE) VALUES (?, ?, 'partner')", id, servCode);
		assertTrue(CacheController.updateCache(16, id));
		assertTrue(ConnInfoFinder.hasPermission(servCode, "partner"));
		assertTrue(ESBVisitLimitValidator.validate("partner", servCode, "127.0.0.9", "", 1L));
		assertFalse(ESBVisitLimitValidator.validate("stranger", servCode, "127.0.0.9", "", 1L));
	}
}
