/*
 * Checks that a DATA_FORMAT_CONVERT row registered for a consumer rewrites that consumer's request
 * and response messages and leaves another sender's messages alone. The test inserts one row
 * holding a request script and a response script, loads the test service and pushes the row into
 * the cache by its id. It then calls the converter by service code and again by service definition
 * id, and expects the same output from both.
 */
package cn.com.evnovel.tsaip.esb.plugin.convert.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;
import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;

/**
 * J9: a consumer's messages are converted with the scripts of DATA_FORMAT_CONVERT, whose XQuery
 * parts Saxon evaluates.
 */
public class EsbDataConverterTest {

	private static final String REQUEST = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soapenv:Header><Esb><Route><Sender>c</Sender></Route></Esb></soapenv:Header>"
			+ "<soapenv:Body><getUser><id>7</id></getUser></soapenv:Body></soapenv:Envelope>";

	private static final String RESPONSE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soapenv:Body><getUserResponse><code>ok</code></getUserResponse></soapenv:Body></soapenv:Envelope>";

	@Test
	public void convertsTheConsumersRequestsAndResponses() throws Exception {
		Service s = new Service(0, 0);
		long id = TestDb.id();
		// SERV_MAN_CODE is set to the consumer, so only the consumer's messages are expected to
		// change.
		TestDb.sql("INSERT INTO DATA_FORMAT_CONVERT (DATA_FORMAT_ID, SERV_DEFINE_ID, REQ_CONVERT_SCRIPT, RES_CONVERT_SCRIPT, SERV_MAN_CODE) VALUES (?, ?, ?, ?, ?)",
				id, s.defineId,
				"<evnovel_cp node=\"//getUser\">addnode{/getUser;name;[[concat('user-', /getUser/id)]]}</evnovel_cp>",
				"<evnovel_cp node=\"//getUserResponse\">updatenode{/getUserResponse/code;[[upper-case(/getUserResponse/code)]]}</evnovel_cp>",
				s.consumer);
		s.load();
		// Pushes the new row into the cache by its id; the call must return true before the
		// converter is used.
		assertTrue(CacheController.updateCache(11, id));

		String request = EsbDataConverter.getNewReqMessagePkg(s.consumer, s.code, REQUEST);
		// The request script appends a name node built from the id: with id 7, concat gives
		// user-7.
		assertTrue(request, request.contains("<getUser><id>7</id><name>user-7</name></getUser>"));
		assertEquals(request, EsbDataConverter.getNewReqMessagePkg(s.consumer, Long.valueOf(s.defineId), REQUEST));
		String response = EsbDataConverter.getNewResMessagePkg(s.consumer, s.code, RESPONSE);
		// The response script upper-cases code, so ok becomes OK.
		assertTrue(response, response.contains("<code>OK</code>"));
		assertEquals(response, EsbDataConverter.getNewResMessagePkg(s.consumer, Long.valueOf(s.defineId), RESPONSE));

		// The provider sends the same request but has no conversion row, so the request comes back
		// unchanged.
		assertEquals(REQUEST, EsbDataConverter.getNewReqMessagePkg(s.provider, s.code, REQUEST));
	}
}
