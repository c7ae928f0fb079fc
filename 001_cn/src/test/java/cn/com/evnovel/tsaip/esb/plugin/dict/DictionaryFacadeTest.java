/*
 * Checks dictionary lookups: two rows of a fresh type are inserted, the cache is reloaded, and
 * names and gate values are read back, along with the fallbacks for an unknown key.
 */
package cn.com.evnovel.tsaip.esb.plugin.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;

/**
 * J10: dictionary names and switches, from the key/value store.
 */
public class DictionaryFacadeTest {

	@Test
	public void givesNamesAndSwitchesOfTheDictionary() {
		String type = "T" + TestDb.id();
		TestDb.sql("INSERT INTO BNDICT_T_DICTIONARY (BUSINTYPEID, BUSINID, BUSINNAME, PRIVILEGE, STATUS) VALUES (?, 'ON', 'open', 1, '1')", type);
		TestDb.sql("INSERT INTO BNDICT_T_DICTIONARY (BUSINTYPEID, BUSINID, BUSINNAME, PRIVILEGE, STATUS) VALUES (?, 'OFF', 'closed', 0, '1')", type);
		CacheController.loadAll(7);
		assertEquals("open", DictionaryFacade.getBusiName(type, "ON"));
		assertEquals("", DictionaryFacade.getBusiName(type, "NONE"));
		assertEquals(1, DictionaryFacade.getCtrlGate(type, "ON"));
		assertEquals(0, DictionaryFacade.getCtrlGate(type, "OFF"));
		// An unknown key gives gate 9, which differs from the stored 1 and 0; its name comes back
		// as an empty string.
		assertEquals(9, DictionaryFacade.getCtrlGate(type, "NONE"));
		assertTrue(DictionaryFacade.needPersist());
		// The global gate is expected as Y or N, a comma and digits, for example Y,30.
		assertTrue(DictionaryFacade.getGlobalCtrlGate(), DictionaryFacade.getGlobalCtrlGate().matches("[YN],\\d+"));
	}
}
