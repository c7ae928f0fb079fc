/*
 * Builds and sends a SOAP request for one WSDL operation with Axis 1.4, then flattens the reply
 * into a map. All WSDL knowledge comes from its own DynamicInvokerService. invoke locates the port
 * and binding operation, gets the input body layout from getBodyParts and fills it from positional
 * parameter values. It then configures an Axis Call with the address, SOAP version, SOAPAction,
 * timeout and optional header. addResult flattens the response body elements into an
 * insertion-ordered map, and the raw response envelope is added last. generateRouteEl builds a
 * standalone routing header element that callers can pass in as that header.
 */
package cn.com.evnovel.tsaip.register.biz.build;

import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import javax.wsdl.BindingOperation;
import javax.wsdl.Port;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.soap.SOAPConstants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * 按WSDL动态调用Web服务的操作(Axis 1.4消息方式): 先initWsdl载入WSDL,再invoke。
 * 实例保存当前WSDL,不可多线程共用。
 */
public class Invoke {

	/** 结果Map中存放响应报文的键 */
	private static final String RETURN_MESSAGE = "returnMessage";

	private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Used as the namespace of the encodingStyle attribute on encoded bodies.
	 */
	private static final String SOAP11_ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private static final String SOAP11_ENC_NS = "http://schemas.xmlsoap.org/soap/encoding/";

	/** XML Schema内置简单类型,其余类型的参数值可为XML片段 */
	private static final Set<String> SIMPLE_TYPES = new HashSet<String>(Arrays.asList("string",
			"normalizedString", "token", "boolean", "int", "integer", "long", "short", "byte", "decimal",
			"float", "double", "dateTime", "date", "time", "duration", "unsignedInt", "unsignedLong",
			"unsignedShort", "unsignedByte", "positiveInteger", "negativeInteger", "nonPositiveInteger",
			"nonNegativeInteger", "base64Binary", "hexBinary", "anyURI", "QName", "language", "Name",
			"NCName", "ID", "IDREF", "ENTITY", "gYear", "gYearMonth", "gMonth", "gMonthDay", "gDay"));

	/**
	 * Holds the loaded WSDL. initWsdl must run before invoke, or the port lookup fails with
	 * IllegalStateException.
	 */
	private final DynamicInvokerService wsdl = new DynamicInvokerService();

	/**
	 * 载入WSDL: doc不为空时用文档,否则从wsdlUrl读取
	 */
	public void initWsdl(String wsdlUrl, Document doc) {
		// With a document, wsdlUrl serves only as the base for relative imports. Without one, the
		// WSDL is read from wsdlUrl.
		if (doc != null) {
			wsdl.initWsdl(wsdlUrl, doc);
		} else {
			wsdl.initWsdl(wsdlUrl);
		}
	}

	/**
	 * 不带消息头调用
	 */
	public Map invoke(WsdlOper wsdlOper, Vector parameterValues, Integer timeout) throws Exception {
		return invoke(null, wsdlOper, parameterValues, timeout);
	}

	/**
	 * 调用操作
	 * @param header SOAP消息头元素,可为空
	 * @param wsdlOper 操作(按服务名、端口名、操作名在WSDL中定位)
	 * @param parameterValues 输入参数值,按参数顺序
	 * @param timeout 超时(毫秒),为空用默认值
	 * @return 响应中的输出值(简单值为字符串,复杂值为Element),键为元素名;
	 *         另含键returnMessage: 响应报文
	 * @throws AxisFault 服务返回SOAP Fault或调用失败
	 * @throws SocketTimeoutException 超时
	 * @throws ConnectException 连接不上服务
	 */
	public Map invoke(Element header, WsdlOper wsdlOper, Vector parameterValues, Integer timeout)
			throws Exception {
		String operName = wsdlOper.getOperName();
		// The stored service and port names are tried first. If they no longer match, the first
		// SOAP port that has the operation is used.
		Port port = wsdl.findPort(wsdlOper.getServiceName(), wsdlOper.getPortName(), operName);
		if (port == null) {
			throw new IllegalArgumentException("WSDL中没有操作: " + operName);
		}
		BindingOperation bop = wsdl.findBindingOperation(port, operName);
		String address = wsdl.getAddress(port);
		if (address == null || address.length() == 0) {
			throw new IllegalArgumentException("WSDL中没有服务地址: " + operName);
		}

		Document doc = newDocumentBuilder().newDocument();
		List<DynamicInvokerService.BodyPart> parts = wsdl.getBodyParts(port, bop, true);
		Object[] bodies = new Object[parts.size()];
		// The prefix map is shared by all body elements, so each namespace keeps one prefix (ns1,
		// ns2 and so on) in first-seen order.
		Map<String, String> prefixes = new HashMap<String, String>();
		// index runs across all body parts, so parameterValues is one flat list in input order.
		// For example, parts login(user, pwd) and a simple part token with values [a, b, c] give
		// user=a, pwd=b, token=c.
		int index = 0;
		for (int i = 0; i < parts.size(); i++) {
			DynamicInvokerService.BodyPart part = parts.get(i);
			Element body = createElement(doc, part.name.getNamespaceURI(), part.name.getLocalPart(), prefixes);
			if (part.encoded) {
				body.setAttributeNS(SOAP11_ENV_NS, "soapenv:encodingStyle", SOAP11_ENC_NS);
			}
			if (part.complex) {
				for (WsdlPara para : part.children) {
					// Missing trailing values leave the remaining children out rather than sending
					// them as nil. A null Vector sends empty bodies.
					if (parameterValues == null || index >= parameterValues.size()) {
						break;
					}
					Element child = createElement(doc, para.getParaNs(), para.getParaName(), prefixes);
					setValue(child, parameterValues.get(index++), para.getParaDataType(), part.encoded);
					body.appendChild(child);
				}
			} else if (parameterValues != null && index < parameterValues.size()) {
				// A non-complex part takes a single value directly as the body element's content.
				setValue(body, parameterValues.get(index++), part.type, part.encoded);
			}
			bodies[i] = new SOAPBodyElement(body);
		}

		Call call = new Call(new Service());
		call.setTargetEndpointAddress(address);
		// Without a SOAP 1.2 binding, Axis keeps its default SOAP version.
		if (wsdl.isSoap12(port)) {
			call.setSOAPVersion(SOAPConstants.SOAP12_CONSTANTS);
		}
		// A soapAction stored on the operation overrides the one in the WSDL.
		String soapAction = wsdlOper.getSoapAction();
		if (soapAction == null || soapAction.length() == 0) {
			soapAction = wsdl.getSoapAction(bop);
		}
		if (soapAction != null && soapAction.length() > 0) {
			call.setUseSOAPAction(true);
			call.setSOAPActionURI(soapAction);
		}
		if (timeout != null) {
			call.setTimeout(timeout);
		}
		if (header != null) {
			call.addHeader(new SOAPHeaderElement(header));
		}

		Object ret;
		try {
			ret = call.invoke(bodies);
		} catch (AxisFault fault) {
			// 超时、连接失败时抛出原始异常,便于调用方区分
			Throwable cause = fault.getCause();
			if (cause instanceof SocketTimeoutException) {
				throw (SocketTimeoutException) cause;
			}
			if (cause instanceof ConnectException) {
				throw (ConnectException) cause;
			}
			throw fault;
		}

		// Insertion order follows the response elements, with returnMessage added after them.
		Map result = new LinkedHashMap();
		if (ret instanceof Vector) {
			for (Object o : (Vector) ret) {
				if (o instanceof SOAPBodyElement) {
					addResult(result, ((SOAPBodyElement) o).getAsDOM());
				}
			}
		}
		org.apache.axis.Message response = call.getResponseMessage();
		// The envelope is an empty string when Axis kept no response message.
		result.put(RETURN_MESSAGE, response == null ? "" : response.getSOAPPartAsString());
		return result;
	}

	/**
	 * 生成ESB路由消息头: Esb/Route(Sender、Time、ServCode、MsgId、TransId、AuthCode)
	 * @param servManCode 发送方(服务消费方)编码
	 * @param servCode 服务编码
	 * @param authCode 鉴权码,为空时不加
	 */
	public static Element generateRouteEl(String servManCode, String servCode, String authCode) {
		Document doc;
		try {
			doc = newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		// Elements are created without a namespace, so the whole header is unqualified.
		Element esb = doc.createElementNS(null, "Esb");
		doc.appendChild(esb);
		Element route = doc.createElementNS(null, "Route");
		esb.appendChild(route);
		appendText(route, "Sender", servManCode);
		appendText(route, "Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		appendText(route, "ServCode", servCode);
		// MsgId is a random UUID with its hyphens removed, giving 32 hex characters.
		appendText(route, "MsgId", UUID.randomUUID().toString().replace("-", ""));
		// TransId is always present but has no text.
		appendText(route, "TransId", null);
		if (authCode != null && authCode.length() > 0) {
			appendText(route, "AuthCode", authCode);
		}
		return esb;
	}

	private static void appendText(Element parent, String name, String text) {
		Element e = parent.getOwnerDocument().createElementNS(null, name);
		if (text != null) {
			e.setTextContent(text);
		}
		parent.appendChild(e);
	}

	/** 带前缀的限定元素或无命名空间元素 */
	private Element createElement(Document doc, String ns, String name, Map<String, String> prefixes) {
		if (ns == null || ns.length() == 0) {
			return doc.createElementNS(null, name);
		}
		String prefix = prefixes.get(ns);
		if (prefix == null) {
			// The prefix number is one more than the count of namespaces seen so far, so the first
			// namespace is ns1.
			prefix = "ns" + (prefixes.size() + 1);
			prefixes.put(ns, prefix);
		}
		Element e = doc.createElementNS(ns, prefix + ":" + name);
		// The declaration is added to every element the prefix qualifies, even when a parent
		// already declares it.
		e.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefix, ns);
		return e;
	}

	/** 写入参数值: 空值为xsi:nil,非简单类型的XML片段按XML写入,其余按文本 */
	private void setValue(Element e, Object value, String type, boolean encoded) throws Exception {
		if (value == null) {
			e.setAttributeNS(XSI_NS, "xsi:nil", "true");
			return;
		}
		String text;
		if (value instanceof Date) {
			// Dates are formatted in the JVM's default time zone, without zone or milliseconds.
			text = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Date) value);
		} else {
			text = value.toString();
		}
		// A null type counts as simple. For example, a value "<street>x</street>" for type Address
		// is inserted as XML, while the same text for a string parameter is written as escaped
		// text.
		boolean simple = type == null || SIMPLE_TYPES.contains(type);
		if (!simple && text.trim().startsWith("<")) {
			Document fragment = newDocumentBuilder().parse(
					new InputSource(new StringReader("<fragment>" + text + "</fragment>")));
			for (Node n = fragment.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
				e.appendChild(e.getOwnerDocument().importNode(n, true));
			}
			return;
		}
		e.setTextContent(text);
		// Encoded simple values get an xsi:type with the xsd prefix declared; for example, int
		// gives xsi:type="xsd:int".
		if (encoded && simple && type != null) {
			e.setAttributeNS(XSI_NS, "xsi:type", "xsd:" + type);
			e.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsd", DynamicInvokerService.XSD_NS);
		}
	}

	/** 响应体元素: 有子元素时逐个取出,否则取元素本身的文本 */
	private void addResult(Map result, Element body) {
		// A leaf body gives one entry keyed by its local name. Otherwise each child becomes an
		// entry, text for leaf children and the Element itself for nested ones, so grandchildren
		// are not flattened.
		List<Element> children = DynamicInvokerService.children(body);
		if (children.isEmpty()) {
			put(result, body.getLocalName(), body.getTextContent());
			return;
		}
		for (Element child : children) {
			if (DynamicInvokerService.children(child).isEmpty()) {
				put(result, child.getLocalName(), child.getTextContent());
			} else {
				put(result, child.getLocalName(), child);
			}
		}
	}

	/** 同名元素(如数组)以 name[2]、name[3]... 区分 */
	private void put(Map result, String key, Object value) {
		String name = key;
		// For example, three return elements give the keys return, return[2] and return[3].
		for (int i = 2; result.containsKey(name); i++) {
			name = key + "[" + i + "]";
		}
		result.put(name, value);
	}

	/** 命名空间感知、禁止DTD的解析器 */
	private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// Any input containing a DOCTYPE fails to parse, and entity references are left
		// unexpanded.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder();
	}
}
