/*
 * Reads service definitions, providers and subscriber routes back after the test services are
 * loaded. The first test checks the definition XML, the lookup with a consumer, the provider and
 * its queue name q.<provider>, and null for an unknown code. The second subscribes two services to
 * one definition and checks the joined subscriber URLs.
 */
package cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.esb.plugin.servMan.facade.EsbServManInfoFinder;

/**
 * J2: service definitions, their providers and the routes of subscribed services, from the
 * key/value store.
 */
public class ESBServDefineInfoFinderTest {

	@Test
	public void findsADefinitionWithItsProvidersQueue() {
		Service s = new Service(0, 0).load();
		String xml = ESBServDefineInfoFinder.findServiceDefine(s.code);
		assertTrue(xml, xml.contains("<ServCode>" + s.code + "</ServCode>") && xml.contains("<ServPrivateURL>" + s.url)
				&& xml.contains("<ReceiveQueueName>q." + s.provider + "</ReceiveQueueName>"));
		// The lookup that also takes the consumer carries the ServId.
		assertTrue(ESBServDefineInfoFinder.finServiceDefine(s.code, s.consumer).contains("<ServId>" + s.servId + "</ServId>"));
		assertEquals(s.provider, ESBServDefineInfoFinder.findServProviderByServCode(s.code).getServManCode());
		assertEquals("q." + s.provider, EsbServManInfoFinder.getQueueNameByServManCode(s.provider));

		String unknown = "svc-unknown-" + TestDb.id();
		assertNull(ESBServDefineInfoFinder.findServiceDefine(unknown));
		assertNull(ESBServDefineInfoFinder.findServProviderByServCode(unknown));
		assertNull(EsbServManInfoFinder.getQueueNameByServManCode(unknown));
	}

	@Test
	public void findsTheServicesSubscribedToADefinition() {
		Service published = new Service(0, 1).load();
		Service a = new Service(0, 0).load();
		Service b = new Service(0, 0).load();
		for (Service sub : new Service[] { a, b }) {
			// Each subscriber is recorded with its provider id and its own service id against the
			// published definition.
			TestDb.sql("INSERT INTO SERV_SUBSCRIBE_CONF (SERV_SUBSCRIBE_CONF_ID, SUBSCRIBE_MAN_ID, SERV_DEFINE_ID, SUBSCRIBE_SERV_ID, SUBSCRIBE_SERV_VERSION) VALUES (?, ?, ?, ?, 0.1)",
					TestDb.id(), sub.providerId, published.defineId, sub.servId);
		}
		// The subscriptions are added after loading, so the definition's cache entry is refreshed
		// by id before reading.
		assertTrue(CacheController.updateCache(13, published.defineId));
		String urls = ESBServDefineInfoFinder.findSubInfoUrlByServDefineId(published.defineId);
		// The URLs are joined with a comma in no fixed order, so both orders are accepted.
		assertTrue(urls, urls.equals(a.url + "," + b.url) || urls.equals(b.url + "," + a.url));
		assertEquals(2, ESBServDefineInfoFinder.findSubInfoByServDefineId(published.defineId).size());
	}
}
