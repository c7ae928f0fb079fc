/*
 * Writes message packages with PkgStore under keys from its sequence, records each ESB id with its
 * store key in AIP_MESSAGE_PERSISTENCE, and reads packages back by ESB id. A lookup goes through
 * that row to the key and then into the stored XML. So when a key is reused after a sequence
 * reset, the older ESB id reports its package as covered.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.SeqType;
import cn.com.evnovel.tsaip.esb.plugin.pkg.dao.impl.MsgSeqDaoImpl;

/**
 * J8: message packages in the store, found by the ESB id of the message they hold.
 */
public class PkgStoreTest {

	@Test
	public void givesBackEachMessageOfAStoredPackage() throws Exception {
		String key = PkgStore.getSeq();
		assertTrue(key, key.matches("default\\$\\d+"));
		String esbId = "esb" + TestDb.id();
		write(key, esbId, "<a>req</a>");
		assertEquals("<a>req</a>", PkgStore.getPkg(esbId, "REQUEST"));
		// The message name is matched regardless of case: REQUEST, response and Request all work.
		assertEquals("<b>res</b>", PkgStore.getPkg(esbId, "response"));
		assertTrue(PkgStore.getMsg(key).contains("<EsbId>" + esbId + "</EsbId>"));
		assertEquals("storeKey is not exists!", PkgStore.getPkg("esb-unknown-" + TestDb.id(), "Request"));
	}

	@Test
	public void aPackageWhoseKeyWasTakenAgainIsReportedCovered() throws Exception {
		// After deleteMsgSeq, keys of type 0 restart at MsgStoreSeq$0 and count up from there.
		PkgStore.getSeq(0);
		assertTrue(PkgStore.deleteMsgSeq());
		String key = PkgStore.getSeq(0);
		assertEquals("MsgStoreSeq$0", key);
		assertEquals("MsgStoreSeq$1", PkgStore.getSeq(0));
		String first = "esb" + TestDb.id(), second = "esb" + TestDb.id();
		write(key, first, "<a>1</a>");
		assertTrue(PkgStore.deleteMsgSeq());
		// Resetting again hands out the same key, and the second write replaces the first package.
		assertEquals(key, PkgStore.getSeq(0));
		write(key, second, "<a>2</a>");
		assertEquals("messagePackage had been covered!/storKey=" + key, PkgStore.getPkg(first, "Request"));
		assertEquals("<a>2</a>", PkgStore.getPkg(second, "Request"));
	}

	@Test
	public void decrementingTheSequenceTakesBackTheLastIncrement() throws Exception {
		MsgSeqDaoImpl seq = new MsgSeqDaoImpl();
		seq.incrSeq(SeqType.NORMAL_TYPE);
		long n = seq.incrSeq(SeqType.NORMAL_TYPE);
		// decrSeq takes n back to n - 1, so the next incrSeq returns n again.
		assertEquals(n - 1, seq.decrSeq(SeqType.NORMAL_TYPE));
		assertEquals(n, seq.incrSeq(SeqType.NORMAL_TYPE));
	}

	private static void write(String key, String esbId, String request) throws Exception {
		PkgStore.writePkg(key, "<Aip><Persit><EsbId>" + esbId + "</EsbId></Persit><Msg><Request>" + request
				+ "</Request><Response><b>res</b></Response></Msg></Aip>");
		// The persistence row ties the ESB id to the store key; getPkg finds packages by ESB id
		// through it.
		TestDb.sql("INSERT INTO AIP_MESSAGE_PERSISTENCE (ID, CSB_ID, STORE_KEY, RECEIVE_TIME) VALUES (?, ?, ?, CURRENT_TIMESTAMP)",
				TestDb.id(), esbId, key);
	}
}
