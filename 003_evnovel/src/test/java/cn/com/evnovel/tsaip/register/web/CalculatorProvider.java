/*
 * Runs an HTTP server on the loopback address, on a port the system picks, acting as a provider's
 * SOAP 1.1 calculator. A GET to /calc answers the WSDL, whose service address is built from the
 * bound port. A POST is parsed as XML, the first a and b elements in any namespace are added, and
 * the sum is answered inside addResponse. Any failure in parsing or reading the numbers is
 * answered as a SOAP fault with status 500. request builds a matching envelope by hand, and close
 * stops the server.
 */
package cn.com.evnovel.tsaip.register.web;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands for a provider's business web service that the console registers and tests: a SOAP 1.1
 * document/literal service on 127.0.0.1 with one operation, add(a, b) = sum, and its WSDL at
 * /calc?wsdl. A request without two integers gets a SOAP fault.
 */
class CalculatorProvider implements AutoCloseable {

	/**
	 * The target namespace shared by the WSDL, the requests and the response.
	 */
	static final String NS = "http://calc.evnovel.test/";

	private final HttpServer server;

	CalculatorProvider() throws IOException {
		// Port 0 lets the system pick a free port; address() reads the port back after binding.
		// Backlog 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One context handles both the WSDL GET and the SOAP POST.
		server.createContext("/calc", this::handle);
		server.start();
	}

	String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/calc";
	}

	/** The WSDL of the service, its address included. */
	String wsdl() {
		// address() is built into soap:address, so the WSDL always names the port actually bound.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"" + NS + "\" targetNamespace=\"" + NS + "\" name=\"Calculator\">\n"
				+ "<types><xsd:schema targetNamespace=\"" + NS + "\">\n"
				+ "<xsd:element name=\"add\"><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name=\"a\" type=\"xsd:int\"/><xsd:element name=\"b\" type=\"xsd:int\"/>"
				+ "</xsd:sequence></xsd:complexType></xsd:element>\n"
				+ "<xsd:element name=\"addResponse\"><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name=\"sum\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType></xsd:element>\n"
				+ "</xsd:schema></types>\n"
				+ "<message name=\"addRequest\"><part name=\"parameters\" element=\"tns:add\"/></message>\n"
				+ "<message name=\"addResponse\"><part name=\"parameters\" element=\"tns:addResponse\"/></message>\n"
				+ "<portType name=\"CalculatorPortType\"><operation name=\"add\"><documentation>adds two numbers</documentation>"
				+ "<input message=\"tns:addRequest\"/><output message=\"tns:addResponse\"/></operation></portType>\n"
				+ "<binding name=\"CalculatorBinding\" type=\"tns:CalculatorPortType\">"
				+ "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
				+ "<operation name=\"add\"><soap:operation soapAction=\"urn:add\"/>"
				+ "<input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation></binding>\n"
				+ "<service name=\"Calculator\"><port name=\"CalculatorPort\" binding=\"tns:CalculatorBinding\">"
				+ "<soap:address location=\"" + address() + "\"/></port></service>\n"
				+ "</definitions>\n";
	}

	/** A SOAP request for add(a, b), as a client writes it by hand. */
	static String request(String a, String b) {
		// a and b are inserted as given, so text that is not a number can be sent to get a fault.
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:c=\"" + NS + "\">"
				+ "<soapenv:Body><c:add><a>" + a + "</a><b>" + b + "</b></c:add></soapenv:Body></soapenv:Envelope>";
	}

	private void handle(HttpExchange exchange) throws IOException {
		// Any GET gets the WSDL; the ?wsdl query is not checked.
		if ("GET".equals(exchange.getRequestMethod())) {
			reply(exchange, 200, "text/xml", wsdl());
			return;
		}
		String answer;
		int status = 200;
		// Parse errors, a missing element and an unparsable number all land in the catch below.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for getElementsByTagNameNS to match elements.
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			// E.g. a=2 and b=3 answer <sum>5</sum>; the sum is a long.
			long sum = number(request, "a") + number(request, "b");
			answer = "<tns:addResponse xmlns:tns=\"" + NS + "\"><sum>" + sum + "</sum></tns:addResponse>";
		} catch (Exception e) {
			// A SOAP 1.1 fault is sent with HTTP status 500.
			status = 500;
			answer = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>not two numbers: " + e.getMessage()
					+ "</faultstring></soapenv:Fault>";
		}
		reply(exchange, status, "text/xml; charset=UTF-8", "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Body>" + answer + "</soapenv:Body></soapenv:Envelope>");
	}

	private static long number(Document request, String name) {
		// "*" matches any namespace, so the unqualified a and b of request are found; the first
		// match is used.
		NodeList found = request.getElementsByTagNameNS("*", name);
		if (found.getLength() == 0) {
			throw new IllegalArgumentException("no " + name);
		}
		// Surrounding whitespace is trimmed; anything else that is not an integer throws and
		// becomes a fault.
		return Long.parseLong(found.item(0).getTextContent().trim());
	}

	private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		// The length sent is in UTF-8 bytes, as sendResponseHeaders needs for a fixed-length body.
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		// Closing the body stream ends the exchange.
		out.close();
	}

	@Override
	public void close() {
		// Delay 0 stops the server without waiting for exchanges in progress.
		server.stop(0);
	}
}
