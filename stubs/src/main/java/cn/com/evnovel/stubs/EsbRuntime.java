package cn.com.evnovel.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.h2.jdbcx.JdbcConnectionPool;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cn.com.evnovel.tsaip.esb.plugin.convert.facade.EsbDataConverter;
import cn.com.evnovel.tsaip.esb.plugin.db.DataSourceManager;
import cn.com.evnovel.tsaip.esb.plugin.facade.ServAccessCtrl;
import cn.com.evnovel.tsaip.esb.plugin.pkg.facade.PkgStore;

/**
 * Stand-in for the ESB runtime, the outside host program that loads the plug-in (001_cn): its HTTP
 * entry http://127.0.0.1:9100/esb (ST_CONFIG SPEC_ESB_ROUTE_PATH), where requests, resends and test
 * calls arrive. For each SOAP request (Esb/Route/ServCode and Sender in the header) it calls the
 * plug-in as the runtime does: the routing decision (with the visit-limit, IP and flux checks in it),
 * the request conversion when the request may be routed, and the package store; it answers with what
 * they return (EsbId and StoreKey in the header, the ServHandle decision and the converted request in
 * the body) and forwards nothing. The stored package holds the request received, the converted
 * request, and its answer as the response and as what was sent back.
 * <p>
 * Its configuration is this module's resources; the database is the console's H2 file
 * (oip.db.dir, as the console's), shared through AUTO_SERVER and handed to the plug-in as its data
 * source (conf/db/db.properties dsfrom=1), as the console's Spring does.
 */
public class EsbRuntime implements HttpHandler {

	private static final Logger log = Logger.getLogger(EsbRuntime.class);

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

	public static void main(String[] args) throws IOException {
		File db = new File(System.getProperty("oip.db.dir", "data"), "oip");
		new DataSourceManager().setDataSource(JdbcConnectionPool.create(
				"jdbc:h2:file:" + db.getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE", "oip", "oip"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9100), 0);
		server.createContext("/esb", new EsbRuntime());
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		log.info("ESB runtime stand-in at http://127.0.0.1:9100/esb, database " + db);
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] request = read(exchange.getRequestBody());
		int status = 200;
		String answer;
		try {
			answer = answer(new String(request, StandardCharsets.UTF_8),
					exchange.getRemoteAddress().getAddress().getHostAddress(), request.length);
		} catch (Throwable e) {
			log.error("request not handled", e);
			status = 500;
			answer = String.valueOf(e);
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	static String answer(String request, String ip, long size) throws Exception {
		Document received = DocumentHelper.parseText(request);
		Element route = (Element) received.selectSingleNode("//Esb/Route");
		String sender = route.elementTextTrim("Sender");
		String servCode = route.elementTextTrim("ServCode");

		Element decision = DocumentHelper.parseText(ServAccessCtrl.servHandle(servCode, sender, size, ip)).getRootElement();
		Document converted = null;
		if ("0".equals(decision.elementText("Access"))) {
			converted = DocumentHelper.parseText(EsbDataConverter.getNewReqMessagePkg(sender, servCode, request));
		}

		String esbId = UUID.randomUUID().toString();
		String storeKey = PkgStore.getSeq();
		Document answer = DocumentHelper.createDocument();
		Element envelope = answer.addElement("soapenv:Envelope", SOAP);
		Element header = envelope.addElement("soapenv:Header", SOAP).addElement("Esb").addElement("Route");
		header.addElement("Sender").setText(sender);
		header.addElement("ServCode").setText(servCode);
		header.addElement("EsbId").setText(esbId);
		header.addElement("StoreKey").setText(storeKey);
		Element body = envelope.addElement("soapenv:Body", SOAP);
		body.add(decision.createCopy());
		if (converted != null) {
			body.addElement("Request").add(converted.getRootElement().createCopy());
		}

		Document pkg = DocumentHelper.createDocument();
		Element aip = pkg.addElement("Aip");
		aip.addElement("Persit").addElement("EsbId").setText(esbId);
		Element msg = aip.addElement("Msg");
		msg.addElement("Receive").add(received.getRootElement().createCopy());
		if (converted != null) {
			msg.addElement("Request").add(converted.getRootElement().createCopy());
		}
		// its own answer stands for the provider's response, and is what it sends back
		msg.addElement("Response").add(envelope.createCopy());
		msg.addElement("Send").add(envelope.createCopy());
		PkgStore.writePkg(storeKey, pkg.asXML());
		return answer.asXML();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}
}
