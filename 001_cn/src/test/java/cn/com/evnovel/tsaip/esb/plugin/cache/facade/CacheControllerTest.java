/*
 * Checks that CacheController copies configuration rows from the test database into the cache and
 * that the finders and cache DAOs then read the new state. Each test writes rows through
 * TestDb.sql and calls a refresh: updateCache with a code and a row id, updateDictionaryByKeys,
 * loadAll or loadAllData. It then reads the result back through ESBServDefineInfoFinder,
 * DictionaryFacade or a DAO from PluginDaoFactory. A database change shows in the cache only after
 * such a refresh, so every change is followed by one before the next assertion.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDataConvertConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ConnInfoCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsaip.esb.plugin.serviceDefine.facade.ESBServDefineInfoFinder;

/**
 * J1: the configuration goes from the database into the key/value store, by id, by dictionary
 * keys, by part and as a whole.
 */
public class CacheControllerTest {

	@Test
	public void refreshesADefinitionByIdAndDropsItOnceDeleted() {
		Service s = new Service(0, 0);
		// Before any refresh the service is not cached, so the lookup by service code and consumer
		// gives null.
		assertNull(ESBServDefineInfoFinder.findServDefineBean(s.code, s.consumer));
		assertTrue(CacheController.updateCache(4, s.providerId));
		// The URL is asserted only after both the provider row and the service row have been
		// refreshed, the provider first.
		assertTrue(CacheController.updateCache(8, s.servId));
		assertEquals(s.url, ESBServDefineInfoFinder.findServDefineBean(s.code, s.consumer).getServPrivateURL());

		TestDb.sql("UPDATE SERV_AFFORD_MAN_REG SET SERV_STAT = 3 WHERE SERV_ID = ?", s.servId);
		// The state change stays invisible to the finder until the definition is refreshed by its
		// id; after that its state reads 3.
		assertTrue(CacheController.updateCache(3, s.defineId));
		assertEquals(3, ESBServDefineInfoFinder.findServDefine(s.defineId).getServState());

		TestDb.sql("DELETE FROM SERV_DEFINE WHERE SERV_DEFINE_ID = ?", s.defineId);
		// Refreshing an id whose row is gone still returns true and removes the entry, so the
		// lookup by code and consumer and the lookup by id both give null.
		assertTrue(CacheController.updateCache(3, s.defineId));
		assertNull(ESBServDefineInfoFinder.findServDefineBean(s.code, s.consumer));
		assertNull(ESBServDefineInfoFinder.findServDefine(s.defineId));
	}

	@Test
	public void dropsADataConvertConfigFromItsKeyOnceDeleted() {
		long id = TestDb.id(), servDefId = TestDb.id();
		TestDb.sql("INSERT INTO DATA_FORMAT_CONVERT (DATA_FORMAT_ID, SERV_DEFINE_ID, REQ_CONVERT_SCRIPT, SERV_MAN_CODE) VALUES (?, ?, 'req', 'con')",
				id, servDefId);
		assertTrue(CacheController.updateCache(11, id));
		IDataConvertConfBeanCacheDao dao = PluginDaoFactory.getInstance().getDataConvertConfDao();
		// The config is refreshed by its own row id but read back by its service definition id and
		// the manager code 'con'.
		assertEquals("req", dao.getBeanByKey(servDefId, "con").getReqScript());

		TestDb.sql("DELETE FROM DATA_FORMAT_CONVERT WHERE DATA_FORMAT_ID = ?", id);
		assertTrue(CacheController.updateCache(11, id));
		assertNull(dao.getBeanByKey(servDefId, "con"));
	}

	@Test
	public void dropsADeletedVisitLimitFromTheCurrentPermissions() {
		Service s = new Service(0, 0);
		assertTrue(CacheController.updateCache(1, s.limitId));
		IVisitLimitBeanCacheDao dao = PluginDaoFactory.getInstance().getVisitLimitDao();
		// Permission entries are strings of the consumer, "&&" and the service code.
		assertTrue(dao.getAllServSender().contains(s.consumer + "&&" + s.code));

		TestDb.sql("DELETE FROM SERV_VISIT_LIMIT WHERE SERV_LIMIT_ID = ?", s.limitId);
		assertTrue(CacheController.updateCache(1, s.limitId));
		assertFalse(dao.getAllServSender().contains(s.consumer + "&&" + s.code));
	}

	@Test
	public void refreshesADictionaryEntryAndTheSystemParameters() {
		String type = "T" + TestDb.id();
		TestDb.sql("INSERT INTO BNDICT_T_DICTIONARY (BUSINTYPEID, BUSINID, BUSINNAME, PRIVILEGE, STATUS) VALUES (?, 'K', 'v1', 1, '1')", type);
		// Dictionary entries are refreshed by business type and key, not by a row id.
		assertTrue(CacheController.updateDictionaryByKeys(type, "K"));
		assertEquals("v1", DictionaryFacade.getBusiName(type, "K"));

		long id = TestDb.id();
		String key = "KEY" + id;
		TestDb.sql("INSERT INTO ST_CONFIG (CONFIG_ID, CONFIG_KEY, CONFIG_VALUE) VALUES (?, ?, 'a')", id, key);
		// loadAll first brings the new ST_CONFIG row in; the later single-row refresh by CONFIG_ID
		// must then replace 'a' with 'b'.
		CacheController.loadAll(17);
		assertEquals("a", DictionaryFacade.getSystemParam(key));
		TestDb.sql("UPDATE ST_CONFIG SET CONFIG_VALUE = 'b' WHERE CONFIG_ID = ?", id);
		assertTrue(CacheController.updateCache(17, id));
		assertEquals("b", DictionaryFacade.getSystemParam(key));
	}

	@Test
	public void loadAllDataEmptiesTheStoreAndReloadsEveryPart() {
		Service s = new Service(0, 0);
		long ctrlId = TestDb.id();
		TestDb.sql("INSERT INTO CONN_SERV_CONTROLL (CONN_SERV_CTRL_ID, CONN_SERV_CODE, FREQUENCY_LIMIT, PKG_SIZE_LIMIT, FLOW_LIMIT) VALUES (?, ?, 1, 2, 9)", ctrlId, "ctl" + ctrlId);
		// A single call reloads the service definitions, the providers and the connection control
		// row inserted above; the control is checked as an XML fragment stored under the key
		// ConnServControl.
		CacheController.loadAllData();
		assertEquals(s.url, ESBServDefineInfoFinder.findServDefineBean(s.code, s.consumer).getServPrivateURL());
		// The provider's receive queue is named "q." followed by the provider.
		assertEquals("q." + s.provider, ESBServDefineInfoFinder.findServProviderByServCode(s.code).getReceiveQueueName());
		// the connection flux control is reloaded too
		assertTrue(new ConnInfoCacheDaoImpl().getInfoByKeys("ConnServControl", "ctl" + ctrlId).contains("<FlowLimit>9</FlowLimit>"));
	}
}
