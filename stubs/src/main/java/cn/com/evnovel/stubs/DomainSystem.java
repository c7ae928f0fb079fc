package cn.com.evnovel.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the domain systems (the business systems behind the ESB) that receive the console's
 * message-sampling notices: the SOAP operation msgCountCheckInform at http://127.0.0.1:9103/domain/notice,
 * the address a sampling task names (SERV_INSTANCE_GATHER_TASK.ADDRESS). Its argument is a MsgDigestQuery
 * (CheckBatchId, SDCode, ServCodeSet, StartTime, EndTime). It keeps no messages: it answers with a receipt
 * made from the query it was given (the batch, the system, the number of services named and the window),
 * or with a SOAP fault when the argument is no such query.
 */
public class DomainSystem implements HttpHandler {

	private static final Logger log = Logger.getLogger(DomainSystem.class);

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9103), 0);
		server.createContext("/domain/notice", new DomainSystem());
		server.start();
		log.info("domain system stand-in at http://127.0.0.1:9103/domain/notice");
	}

	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		String request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		int status = 200;
		Document answer = DocumentHelper.createDocument();
		Element body = answer.addElement("soapenv:Envelope", SOAP).addElement("soapenv:Body", SOAP);
		try {
			Element query = query(request);
			Element receipt = DocumentHelper.createElement("ReceiveFlag");
			receipt.addElement("FeedBack").setText("1");
			receipt.addElement("CheckBatchId").setText(query.elementTextTrim("CheckBatchId"));
			receipt.addElement("SDCode").setText(query.elementTextTrim("SDCode"));
			String servs = query.elementTextTrim("ServCodeSet");
			receipt.addElement("ServCount").setText(String.valueOf(servs.isEmpty() ? 0 : servs.split("[,;]").length));
			receipt.addElement("StartTime").setText(query.elementTextTrim("StartTime"));
			receipt.addElement("EndTime").setText(query.elementTextTrim("EndTime"));
			body.addElement("msgCountCheckInformResponse").addElement("return").setText(receipt.asXML());
			log.info("sampling notice " + receipt.asXML());
		} catch (Exception e) {
			status = 500;
			Element fault = body.addElement("soapenv:Fault", SOAP);
			fault.addElement("faultcode").setText("soapenv:Client");
			fault.addElement("faultstring").setText("not a sampling notice: " + e.getMessage());
		}
		byte[] bytes = answer.getRootElement().asXML().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The MsgDigestQuery carried as the text of msgCountCheckInform/arg0. */
	private static Element query(String envelope) throws Exception {
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element body = reader.read(new StringReader(envelope)).getRootElement().element("Body");
		Element operation = body == null ? null : body.element("msgCountCheckInform");
		if (operation == null || operation.elementText("arg0") == null) {
			throw new DocumentException("no msgCountCheckInform with its argument");
		}
		Element query = reader.read(new StringReader(operation.elementText("arg0"))).getRootElement();
		if (!"MsgDigestQuery".equals(query.getName()) || query.elementTextTrim("CheckBatchId") == null
				|| query.elementTextTrim("ServCodeSet") == null) {
			throw new DocumentException("no MsgDigestQuery with a batch and services");
		}
		return query;
	}
}
