package cn.com.evnovel.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.com.evnovel.tsaip.esb.plugin.combination.client.IFlowService;
import cn.com.evnovel.tsaip.esb.plugin.combination.client.MapConvertor;
import cn.com.evnovel.tsaip.esb.plugin.combination.client.MapEntry;

/**
 * Stand-in for the orchestration engine, the outside program that runs combined services: its web
 * service FlowServiceImplService (namespace http://evnovel.com/, the contract of the plug-in's client
 * IFlowService) at http://127.0.0.1:9101/orch/FlowService, whose WSDL address the plug-in reads from
 * the dictionary (RPC_ADDRESS/ORCH_WS). It runs no flow: getResult answers with a SOAP message made
 * from its input, the ESB id, the flow code and the parameters (in key order).
 * <p>
 * Its publish entry http://127.0.0.1:9102/orch/publish (dictionary RPC_ADDRESS/ORCH_PUBLISH_URL), which the
 * console calls when a process definition is released (?processdefid=..&amp;processDefName=..), deploys
 * nothing: it answers with the process it was given, or 400 when the request names none.
 */
@WebService(serviceName = "FlowServiceImplService", portName = "FlowServiceImplPort", targetNamespace = "http://evnovel.com/",
		endpointInterface = "cn.com.evnovel.tsaip.esb.plugin.combination.client.IFlowService")
public class OrchestrationEngine implements IFlowService {

	public static void main(String[] args) throws InterruptedException, IOException {
		Endpoint.publish("http://127.0.0.1:9101/orch/FlowService", new OrchestrationEngine());
		HttpServer publish = HttpServer.create(new InetSocketAddress("127.0.0.1", 9102), 0);
		publish.createContext("/orch/publish", OrchestrationEngine::publish);
		publish.start();
		// the HTTP server's threads are daemons: serve until the process is ended
		Thread.currentThread().join();
	}

	public Object getResult(String esbId, String flowCode, MapConvertor params, String context) {
		Map<String, Object> sorted = new TreeMap<String, Object>();
		if (params != null) {
			for (MapEntry e : params.getEntries()) {
				sorted.put(e.getKey(), e.getValue());
			}
		}
		return result(esbId, flowCode, sorted);
	}

	public Object getResult4Single(String esbId, String flowCode, String inputName, String input, String context) {
		Map<String, Object> one = new TreeMap<String, Object>();
		one.put(inputName, input);
		return result(esbId, flowCode, one);
	}

	private static String result(String esbId, String flowCode, Map<String, Object> params) {
		Document doc = DocumentHelper.createDocument();
		Element envelope = doc.addElement("soapenv:Envelope", "http://schemas.xmlsoap.org/soap/envelope/");
		Element route = envelope.addElement("soapenv:Header", envelope.getNamespaceURI()).addElement("Esb").addElement("Route");
		route.addElement("EsbId").setText(String.valueOf(esbId));
		route.addElement("ServCode").setText(String.valueOf(flowCode));
		Element result = envelope.addElement("soapenv:Body", envelope.getNamespaceURI()).addElement("FlowResult");
		for (Map.Entry<String, Object> p : params.entrySet()) {
			result.addElement(p.getKey()).setText(String.valueOf(p.getValue()));
		}
		return doc.getRootElement().asXML();
	}

	/** The release of a process definition: answers with the process named in the query. */
	private static void publish(HttpExchange exchange) throws IOException {
		Map<String, String> query = new TreeMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		exchange.getRequestBody().close();
		String id = query.get("processdefid");
		String name = query.get("processDefName");
		int status = 200;
		Document doc = DocumentHelper.createDocument();
		Element answer = doc.addElement("Publish");
		if (id == null || !id.matches("\\d+") || name == null || name.isEmpty()) {
			status = 400;
			answer.addElement("Result").setText("no process definition named");
		} else {
			answer.addElement("ProcessDefId").setText(id);
			answer.addElement("ProcessDefName").setText(name);
			answer.addElement("Result").setText("published");
		}
		byte[] body = doc.getRootElement().asXML().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
