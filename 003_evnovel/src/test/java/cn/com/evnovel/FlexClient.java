package cn.com.evnovel;

import java.io.IOException;

import flex.messaging.io.amf.client.AMFConnection;

/**
 * A Flex page of the console: the logged-in administrator's calls to the remote objects that BlazeDS
 * publishes at /oip/messagebroker/amf, "destination.method" with its arguments. Typed objects come back as
 * ASObject maps of their properties (the client does not create the console's classes).
 */
public class FlexClient {

	private final AMFConnection amf = new AMFConnection();

	public FlexClient() throws IOException {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		try {
			amf.connect(ConsoleClient.BASE + "/messagebroker/amf");
		} catch (Exception e) {
			throw new IOException(e);
		}
		amf.setInstantiateTypes(false);
		amf.addHttpRequestHeader("Cookie", browser.cookieHeader());
	}

	/** Calls a method of a destination; a fault the server answers with is thrown as it comes. */
	public Object call(String destination, String method, Object... args) throws Exception {
		return amf.call(destination + "." + method, args);
	}

	public void close() {
		amf.close();
	}
}
