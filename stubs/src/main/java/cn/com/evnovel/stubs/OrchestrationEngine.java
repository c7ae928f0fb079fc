package cn.com.evnovel.stubs;

import java.util.Map;
import java.util.TreeMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import cn.com.evnovel.tsaip.esb.plugin.combination.client.IFlowService;
import cn.com.evnovel.tsaip.esb.plugin.combination.client.MapConvertor;
import cn.com.evnovel.tsaip.esb.plugin.combination.client.MapEntry;

/**
 * Stand-in for the orchestration engine, the outside program that runs combined services: its web
 * service FlowServiceImplService (namespace http://evnovel.com/, the contract of the plug-in's client
 * IFlowService) at http://127.0.0.1:9101/orch/FlowService, whose WSDL address the plug-in reads from
 * the dictionary (RPC_ADDRESS/ORCH_WS). It runs no flow: getResult answers with a SOAP message made
 * from its input, the ESB id, the flow code and the parameters (in key order).
 */
@WebService(serviceName = "FlowServiceImplService", portName = "FlowServiceImplPort", targetNamespace = "http://evnovel.com/",
		endpointInterface = "cn.com.evnovel.tsaip.esb.plugin.combination.client.IFlowService")
public class OrchestrationEngine implements IFlowService {

	public static void main(String[] args) throws InterruptedException {
		Endpoint.publish("http://127.0.0.1:9101/orch/FlowService", new OrchestrationEngine());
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
}
