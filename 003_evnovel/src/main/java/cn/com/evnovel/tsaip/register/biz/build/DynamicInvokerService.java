/*
 * Loads a WSDL through wsdl4j and turns its services, SOAP ports, binding operations and message
 * parts into unsaved WsdlOper and WsdlPara records. It also gives Invoke the lower-level lookups
 * it needs to build a request. initWsdl must run first: setDefinition stores the Definition and
 * walks it and its imports, gathering every XML Schema root element into schemas, which findGlobal
 * later searches for elements, complex types, simple types and groups. getBodyParts is the core
 * step: it merges the binding's soap:body settings with the abstract message parts and yields
 * either one rpc wrapper or one entry per document-style part. Parameter types are reduced to XSD
 * built-in names by following simple-type restrictions.
 */
package cn.com.evnovel.tsaip.register.biz.build;

import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.schema.SchemaReference;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * WSDL解析服务: 列出WSDL中的服务、SOAP端口、操作及其输入输出参数(wsdl4j)。
 * 先调用initWsdl载入WSDL;实例保存当前WSDL,不可多线程共用。
 */
public class DynamicInvokerService {

	/** 参数类型: 输入参数 */
	private static final long PARA_IN = 1L;

	/** 参数类型: 输出参数 */
	private static final long PARA_OUT = 2L;

	/**
	 * This is package-visible so Invoke can declare the xsd prefix for encoded xsi:type values. It
	 * also marks built-in types, which are never looked up in the collected schemas.
	 */
	static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * This is the namespace of xmlns attributes in a namespace-aware DOM. resolveQName checks it
	 * first and then falls back to the literal attribute name.
	 */
	private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

	/**
	 * Stays null until an initWsdl call succeeds; getDefinition throws instead of handing it out
	 * unset.
	 */
	private Definition definition;

	/** 当前WSDL中的schema根元素 */
	private List<Element> schemas;

	/**
	 * 从地址载入WSDL
	 */
	public void initWsdl(String wsdlUrl) {
		// Parse errors are rethrown unchecked with the address. The previous definition and
		// schemas stay in place, because setDefinition is only reached on success.
		try {
			setDefinition(newReader().readWSDL(wsdlUrl));
		} catch (WSDLException e) {
			throw new IllegalArgumentException("WSDL解析失败: " + wsdlUrl, e);
		}
	}

	/**
	 * 从已解析的文档载入WSDL
	 * @param baseUri 文档地址,用于解析相对导入,可为空
	 */
	public void initWsdl(String baseUri, Document doc) {
		if (doc == null) {
			throw new IllegalArgumentException("WSDL文档为空");
		}
		try {
			// An empty base URI is treated the same as no base.
			String base = (baseUri == null || baseUri.length() == 0) ? null : baseUri;
			setDefinition(newReader().readWSDL(base, doc));
		} catch (WSDLException e) {
			throw new IllegalArgumentException("WSDL解析失败", e);
		}
	}

	/**
	 * 服务名列表
	 */
	public Vector getEnumServiceNames() {
		// Only local names are collected. Two services that share a local name in different
		// namespaces both appear, but findService resolves either one to the first match.
		Vector names = new Vector();
		for (Object o : getDefinition().getAllServices().values()) {
			names.add(((Service) o).getQName().getLocalPart());
		}
		return names;
	}

	/**
	 * 服务下SOAP端口名列表
	 */
	public Vector getEnumPortNames(String serviceName) {
		// An unknown service yields an empty Vector. Ports whose binding is missing, undefined or
		// neither SOAP 1.1 nor SOAP 1.2 are left out.
		Vector names = new Vector();
		Service service = findService(serviceName);
		if (service != null) {
			for (Object o : service.getPorts().values()) {
				Port port = (Port) o;
				if (isSoapPort(port)) {
					names.add(port.getName());
				}
			}
		}
		return names;
	}

	/**
	 * 端口下的操作,每个操作一个WsdlOper(未保存),挂在ID为wsdlConfigId的WSDL配置下
	 */
	public Vector getEnumOperationsList(String serviceName, String portName, long wsdlConfigId) {
		Vector opers = new Vector();
		// No operation name is passed, so an unknown service or port gives an empty list instead
		// of a search across other ports.
		Port port = findPort(serviceName, portName, null);
		if (port == null) {
			return opers;
		}
		// Each operation gets its own new WsdlConf that carries only the given id, as its link to
		// the configuration.
		for (Object o : port.getBinding().getBindingOperations()) {
			BindingOperation bop = (BindingOperation) o;
			WsdlConf wsdlConf = new WsdlConf();
			wsdlConf.setWsdlId(wsdlConfigId);
			WsdlOper oper = new WsdlOper();
			oper.setWsdlConf(wsdlConf);
			oper.setOperName(bop.getName());
			// The description is the trimmed text of the abstract operation's wsdl:documentation.
			// It is null when there is no abstract operation or no documentation.
			oper.setOperDesc(bop.getOperation() == null ? null
					: textOf(bop.getOperation().getDocumentationElement()));
			// getOperationNamespace builds the full input body for each operation, so listing
			// resolves schema types for every operation on the port.
			oper.setOperNs(getOperationNamespace(port, bop));
			oper.setSoapAction(getSoapAction(bop));
			oper.setServiceName(serviceName);
			oper.setPortName(portName);
			opers.add(oper);
		}
		return opers;
	}

	/**
	 * 操作的参数(未保存): 先输入参数(paraType=1),后输出参数(paraType=2),按消息中的顺序
	 */
	public List getEnumParameterList(String serviceName, String portName, WsdlOper wsdlOper) {
		List<WsdlPara> paras = new ArrayList<WsdlPara>();
		// Passing the operation name lets stale service or port names fall back to the first SOAP
		// port that has the operation. No port or no matching operation gives an empty list.
		Port port = findPort(serviceName, portName, wsdlOper.getOperName());
		BindingOperation bop = port == null ? null : findBindingOperation(port, wsdlOper.getOperName());
		if (bop == null) {
			return paras;
		}
		// Inputs come before outputs, and each follows body-part order. For example, a document
		// input element login with children user and pwd, and an output loginResponse with child
		// return, give user(1), pwd(1), return(2).
		addParas(paras, getBodyParts(port, bop, true), wsdlOper, PARA_IN);
		addParas(paras, getBodyParts(port, bop, false), wsdlOper, PARA_OUT);
		return paras;
	}

	/**
	 * Changes the WsdlPara objects returned by getParams in place, setting operation and direction
	 * before collecting them.
	 */
	private void addParas(List<WsdlPara> paras, List<BodyPart> parts, WsdlOper wsdlOper, long paraType) {
		for (BodyPart part : parts) {
			for (WsdlPara p : part.getParams()) {
				p.setWsdlOper(wsdlOper);
				p.setParaType(paraType);
				paras.add(p);
			}
		}
	}

	// ---------------------------------------------------------------- 供Invoke使用

	/**
	 * SOAP消息体中的一个元素: rpc风格为操作包装元素,document风格为消息part对应的元素
	 */
	static class BodyPart {
		/** 消息体元素名 */
		QName name;
		/** 元素为复杂类型(子元素即参数);否则元素本身就是一个简单参数 */
		boolean complex;
		/** 子元素参数(complex时) */
		List<WsdlPara> children = new ArrayList<WsdlPara>();
		/** 元素本身的类型(非complex时) */
		String type;
		/** soap:body use="encoded" */
		boolean encoded;

		/** 按顺序的参数,用于赋值 */
		List<WsdlPara> getParams() {
			// A complex element returns its own children list. Otherwise a fresh one-entry list
			// describing the element itself is built on each call.
			if (complex) {
				return children;
			}
			List<WsdlPara> list = new ArrayList<WsdlPara>();
			list.add(newPara(name.getLocalPart(), name.getNamespaceURI(), type, null));
			return list;
		}
	}

	/**
	 * Most lookups go through here, so calling them before initWsdl fails with
	 * IllegalStateException.
	 */
	Definition getDefinition() {
		if (definition == null) {
			throw new IllegalStateException("未载入WSDL");
		}
		return definition;
	}

	/**
	 * 按服务名和端口名查找SOAP端口;找不到且给了操作名时,取第一个含该操作的SOAP端口
	 */
	Port findPort(String serviceName, String portName, String operName) {
		// The named port is accepted only if it is a SOAP port. A missing or non-SOAP port falls
		// through to the search by operation.
		Service service = findService(serviceName);
		if (service != null && portName != null) {
			Port port = service.getPort(portName);
			if (port != null && isSoapPort(port)) {
				return port;
			}
		}
		if (operName == null) {
			return null;
		}
		// The first SOAP port carrying the operation, in the service and port maps' iteration
		// order, is returned.
		for (Object s : getDefinition().getAllServices().values()) {
			for (Object p : ((Service) s).getPorts().values()) {
				Port port = (Port) p;
				if (isSoapPort(port) && findBindingOperation(port, operName) != null) {
					return port;
				}
			}
		}
		return null;
	}

	/**
	 * Matches on the name alone, so with several binding operations of the same name the first one
	 * wins.
	 */
	BindingOperation findBindingOperation(Port port, String operName) {
		for (Object o : port.getBinding().getBindingOperations()) {
			BindingOperation bop = (BindingOperation) o;
			if (bop.getName().equals(operName)) {
				return bop;
			}
		}
		return null;
	}

	/** 端口的服务地址 */
	String getAddress(Port port) {
		// Returns the first SOAP 1.1 or SOAP 1.2 address. A port with neither yields null, which
		// Invoke rejects.
		for (Object o : port.getExtensibilityElements()) {
			if (o instanceof SOAPAddress) {
				return ((SOAPAddress) o).getLocationURI();
			}
			if (o instanceof SOAP12Address) {
				return ((SOAP12Address) o).getLocationURI();
			}
		}
		return null;
	}

	/** 端口是否为SOAP 1.2绑定 */
	boolean isSoap12(Port port) {
		// Only the binding's extensibility elements are checked. A port without a SOAP12Binding is
		// treated as SOAP 1.1.
		for (Object o : port.getBinding().getExtensibilityElements()) {
			if (o instanceof SOAP12Binding) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when the binding operation has no SOAP operation element.
	 */
	String getSoapAction(BindingOperation bop) {
		for (Object o : bop.getExtensibilityElements()) {
			if (o instanceof SOAPOperation) {
				return ((SOAPOperation) o).getSoapActionURI();
			}
			if (o instanceof SOAP12Operation) {
				return ((SOAP12Operation) o).getSoapActionURI();
			}
		}
		return null;
	}

	/**
	 * 输入(input=true)或输出消息体中的元素
	 */
	List<BodyPart> getBodyParts(Port port, BindingOperation bop, boolean input) {
		List<BodyPart> result = new ArrayList<BodyPart>();
		// Without the abstract operation there is no message to read, so both directions give an
		// empty list.
		if (bop.getOperation() == null) {
			return result;
		}
		Message message = null;
		List ext = null;
		if (input) {
			BindingInput bi = bop.getBindingInput();
			ext = bi == null ? null : bi.getExtensibilityElements();
			if (bop.getOperation().getInput() != null) {
				message = bop.getOperation().getInput().getMessage();
			}
		} else {
			BindingOutput bo = bop.getBindingOutput();
			ext = bo == null ? null : bo.getExtensibilityElements();
			if (bop.getOperation().getOutput() != null) {
				message = bop.getOperation().getOutput().getMessage();
			}
		}
		// If more than one soap:body element is present, the last one wins, because the loop keeps
		// overwriting these three values.
		String bodyNs = null;
		boolean encoded = false;
		List bodyParts = null;
		if (ext != null) {
			for (Object o : ext) {
				if (o instanceof SOAPBody) {
					SOAPBody body = (SOAPBody) o;
					bodyNs = body.getNamespaceURI();
					encoded = "encoded".equals(body.getUse());
					bodyParts = body.getParts();
				} else if (o instanceof SOAP12Body) {
					SOAP12Body body = (SOAP12Body) o;
					bodyNs = body.getNamespaceURI();
					encoded = "encoded".equals(body.getUse());
					bodyParts = body.getParts();
				}
			}
		}
		List<Part> parts = new ArrayList<Part>();
		if (message != null) {
			// When soap:body lists parts, the message parts are taken in that listed order. A null
			// list keeps all parts in message order.
			for (Object o : message.getOrderedParts(bodyParts)) {
				parts.add((Part) o);
			}
		}

		// In rpc style, every part goes under one wrapper named after the operation, with Response
		// appended for output; for example, getUser gives getUserResponse. Its namespace is the
		// soap:body namespace, else targetNamespace, else empty.
		if (isRpc(port, bop)) {
			BodyPart wrapper = new BodyPart();
			String ns = (bodyNs == null || bodyNs.length() == 0) ? getDefinition().getTargetNamespace() : bodyNs;
			wrapper.name = new QName(ns == null ? "" : ns, input ? bop.getName() : bop.getName() + "Response");
			wrapper.complex = true;
			wrapper.encoded = encoded;
			for (Part part : parts) {
				// A part declared by element becomes a child with the element's qualified name and
				// resolved type. A part declared by type becomes an unqualified child named after
				// the part.
				if (part.getElementName() != null) {
					Element el = findGlobal("element", part.getElementName());
					wrapper.children.add(newPara(part.getElementName().getLocalPart(),
							part.getElementName().getNamespaceURI(), el == null ? "anyType" : typeName(el, 0),
							el == null ? null : documentation(el)));
				} else {
					wrapper.children.add(newPara(part.getName(), "",
							part.getTypeName() == null ? "anyType" : simpleName(part.getTypeName(), 0), null));
				}
			}
			result.add(wrapper);
			return result;
		}

		// In document style, each message part becomes its own body element. An element whose type
		// is complex, inline or named, has its child elements collected as the parameters.
		for (Part part : parts) {
			BodyPart bp = new BodyPart();
			bp.encoded = encoded;
			if (part.getElementName() != null) {
				bp.name = part.getElementName();
				Element el = findGlobal("element", part.getElementName());
				Element complexType = el == null ? null : complexTypeOf(el);
				if (complexType != null) {
					bp.complex = true;
					collectParams(complexType, bp.children, 0);
				} else {
					// For a simple or unresolved element, the element itself carries one value; a
					// global element that cannot be found is typed anyType.
					bp.type = el == null ? "anyType" : typeName(el, 0);
				}
			} else {
				// A type-based part in document style becomes an unqualified element named after
				// the part.
				bp.name = new QName("", part.getName());
				bp.type = part.getTypeName() == null ? "anyType" : simpleName(part.getTypeName(), 0);
			}
			result.add(bp);
		}
		return result;
	}

	// ---------------------------------------------------------------- WSDL

	private WSDLReader newReader() throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		// importDocuments makes wsdl4j load wsdl:import targets, which collectSchemas then walks.
		// The verbose setting is switched off.
		reader.setFeature("javax.wsdl.verbose", false);
		reader.setFeature("javax.wsdl.importDocuments", true);
		return reader;
	}

	/**
	 * Both fields are replaced together. The identity map stops cycles and repeats across imported
	 * definitions and schema references.
	 */
	private void setDefinition(Definition def) {
		this.definition = def;
		this.schemas = new ArrayList<Element>();
		collectSchemas(def, new IdentityHashMap<Object, Object>());
	}

	/**
	 * Compares local names only and ignores the service namespace. A null name matches nothing.
	 */
	private Service findService(String serviceName) {
		for (Object o : getDefinition().getAllServices().values()) {
			Service service = (Service) o;
			if (service.getQName().getLocalPart().equals(serviceName)) {
				return service;
			}
		}
		return null;
	}

	private boolean isSoapPort(Port port) {
		Binding binding = port.getBinding();
		if (binding == null || binding.isUndefined()) {
			return false;
		}
		for (Object o : binding.getExtensibilityElements()) {
			if (o instanceof SOAPBinding || o instanceof SOAP12Binding) {
				return true;
			}
		}
		return false;
	}

	/** rpc风格: 操作上的style优先,其次绑定上的style,默认document */
	private boolean isRpc(Port port, BindingOperation bop) {
		// The first SOAP operation element that sets a style decides. Otherwise the first SOAP
		// binding element decides, and no style at all means document.
		for (Object o : bop.getExtensibilityElements()) {
			String style = null;
			if (o instanceof SOAPOperation) {
				style = ((SOAPOperation) o).getStyle();
			} else if (o instanceof SOAP12Operation) {
				style = ((SOAP12Operation) o).getStyle();
			}
			if (style != null) {
				return "rpc".equals(style);
			}
		}
		for (Object o : port.getBinding().getExtensibilityElements()) {
			if (o instanceof SOAPBinding) {
				return "rpc".equals(((SOAPBinding) o).getStyle());
			}
			if (o instanceof SOAP12Binding) {
				return "rpc".equals(((SOAP12Binding) o).getStyle());
			}
		}
		return false;
	}

	/** 操作的命名空间: 输入消息体第一个元素的命名空间,否则WSDL的targetNamespace */
	private String getOperationNamespace(Port port, BindingOperation bop) {
		// Uses the namespace of the first input body element; for example, element {urn:a}login
		// gives urn:a. An unqualified or missing first part falls back to targetNamespace, which
		// may be null.
		List<BodyPart> parts = getBodyParts(port, bop, true);
		if (!parts.isEmpty() && parts.get(0).name.getNamespaceURI().length() > 0) {
			return parts.get(0).name.getNamespaceURI();
		}
		return getDefinition().getTargetNamespace();
	}

	private void collectSchemas(Definition def, Map<Object, Object> seen) {
		// The seen map is keyed by identity, so a definition reached through several imports is
		// scanned once and import cycles end.
		if (def == null || seen.containsKey(def)) {
			return;
		}
		seen.put(def, def);
		Types types = def.getTypes();
		if (types != null) {
			for (Object o : types.getExtensibilityElements()) {
				if (o instanceof Schema) {
					addSchema((Schema) o, seen);
				} else if (o instanceof UnknownExtensibilityElement) {
					// Schemas that wsdl4j did not model as Schema objects still add their DOM
					// element, so findGlobal can search them.
					schemas.add(((UnknownExtensibilityElement) o).getElement());
				}
			}
		}
		for (Object list : def.getImports().values()) {
			for (Object imp : (List) list) {
				collectSchemas(((Import) imp).getDefinition(), seen);
			}
		}
	}

	private void addSchema(Schema schema, Map<Object, Object> seen) {
		if (schema == null || seen.containsKey(schema)) {
			return;
		}
		seen.put(schema, schema);
		// A schema's own element is added before its imports, includes and redefines. findGlobal
		// therefore checks the referencing schema before the ones it pulls in.
		schemas.add(schema.getElement());
		for (Object list : schema.getImports().values()) {
			for (Object ref : (List) list) {
				addSchema(((SchemaReference) ref).getReferencedSchema(), seen);
			}
		}
		for (Object ref : schema.getIncludes()) {
			addSchema(((SchemaReference) ref).getReferencedSchema(), seen);
		}
		for (Object ref : schema.getRedefines()) {
			addSchema(((SchemaReference) ref).getReferencedSchema(), seen);
		}
	}

	// ---------------------------------------------------------------- XML Schema

	/** 顶层定义: kind为element、complexType、simpleType或group */
	private Element findGlobal(String kind, QName name) {
		// Schemas are first filtered by targetNamespace; an absent attribute reads as empty and so
		// matches names without a namespace. Only direct children of each schema are checked.
		for (Element schema : schemas) {
			if (!schema.getAttribute("targetNamespace").equals(name.getNamespaceURI())) {
				continue;
			}
			for (Element child : children(schema)) {
				if (isXsd(child, kind) && name.getLocalPart().equals(child.getAttribute("name"))) {
					return child;
				}
			}
		}
		return null;
	}

	/** 元素的复杂类型(内联或引用),简单类型返回null */
	private Element complexTypeOf(Element element) {
		// An inline complexType takes precedence over the type attribute. XSD built-in types and
		// named types not found as a global complexType give null, so the element is treated as
		// simple.
		Element inline = firstXsdChild(element, "complexType");
		if (inline != null) {
			return inline;
		}
		if (element.hasAttribute("type")) {
			QName type = resolveQName(element, element.getAttribute("type"));
			if (!XSD_NS.equals(type.getNamespaceURI())) {
				return findGlobal("complexType", type);
			}
		}
		return null;
	}

	/** 复杂类型中的元素参数,按声明顺序(含扩展的基类型) */
	private void collectParams(Element container, List<WsdlPara> out, int depth) {
		// The depth cap of 20 ends recursion through self-referencing types or groups. Content
		// nested deeper is dropped without notice.
		if (depth > 20) {
			return;
		}
		for (Element child : children(container)) {
			if (!XSD_NS.equals(child.getNamespaceURI())) {
				continue;
			}
			String kind = child.getLocalName();
			// Every member of a choice is listed as if present. Attributes are ignored, since only
			// element children become parameters.
			if ("sequence".equals(kind) || "all".equals(kind) || "choice".equals(kind)
					|| "complexContent".equals(kind)) {
				collectParams(child, out, depth + 1);
			} else if ("extension".equals(kind) || "restriction".equals(kind)) {
				// A base type's elements are collected before the extension's own elements. A
				// restriction's base is not followed, so only the elements the restriction
				// restates are kept.
				if ("extension".equals(kind) && child.hasAttribute("base")) {
					QName base = resolveQName(child, child.getAttribute("base"));
					Element baseType = XSD_NS.equals(base.getNamespaceURI()) ? null : findGlobal("complexType", base);
					if (baseType != null) {
						collectParams(baseType, out, depth + 1);
					}
				}
				collectParams(child, out, depth + 1);
			} else if ("group".equals(kind) && child.hasAttribute("ref")) {
				Element group = findGlobal("group", resolveQName(child, child.getAttribute("ref")));
				if (group != null) {
					collectParams(group, out, depth + 1);
				}
			} else if ("element".equals(kind)) {
				// Nested elements are not expanded. A complex child becomes one parameter typed by
				// its type name, or anyType when its complex type is anonymous.
				out.add(elementPara(child, depth));
			}
		}
	}

	private WsdlPara elementPara(Element element, int depth) {
		// A ref takes the referenced global element's qualified name, type and documentation. An
		// unresolved ref gives anyType.
		if (element.hasAttribute("ref")) {
			QName ref = resolveQName(element, element.getAttribute("ref"));
			Element global = findGlobal("element", ref);
			return newPara(ref.getLocalPart(), ref.getNamespaceURI(),
					global == null ? "anyType" : typeName(global, depth), global == null ? null : documentation(global));
		}
		Element schema = schemaOf(element);
		// A local element is qualified only when its form, or the schema's elementFormDefault, is
		// qualified. For example, qualified with targetNamespace urn:a gives urn:a; otherwise the
		// namespace is empty.
		String form = element.getAttribute("form");
		if (form.length() == 0 && schema != null) {
			form = schema.getAttribute("elementFormDefault");
		}
		String ns = ("qualified".equals(form) && schema != null) ? schema.getAttribute("targetNamespace") : "";
		return newPara(element.getAttribute("name"), ns, typeName(element, depth), documentation(element));
	}

	/** 元素的类型名: 简单类型取其XSD内置基类型,复杂类型取类型名,匿名复杂类型为anyType */
	private String typeName(Element element, int depth) {
		// A named type goes through simpleName, so a named complex type keeps its local name while
		// a named simple type reduces to its XSD base.
		if (element.hasAttribute("type")) {
			return simpleName(resolveQName(element, element.getAttribute("type")), depth);
		}
		Element simpleType = firstXsdChild(element, "simpleType");
		if (simpleType != null) {
			return simpleBase(simpleType, depth);
		}
		return "anyType";
	}

	private String simpleName(QName type, int depth) {
		// Built-in names are returned as they are. Past depth 20 the chain stops and the current
		// local name is returned.
		if (XSD_NS.equals(type.getNamespaceURI()) || depth > 20) {
			return type.getLocalPart();
		}
		Element simpleType = findGlobal("simpleType", type);
		// For example, a global simpleType Code restricting xsd:string yields string. A type that
		// is not a global simpleType, such as a complexType, keeps its local name.
		return simpleType == null ? type.getLocalPart() : simpleBase(simpleType, depth + 1);
	}

	private String simpleBase(Element simpleType, int depth) {
		Element restriction = firstXsdChild(simpleType, "restriction");
		if (restriction != null && restriction.hasAttribute("base")) {
			return simpleName(resolveQName(restriction, restriction.getAttribute("base")), depth + 1);
		}
		// list、union按字符串处理
		return "string";
	}

	private String documentation(Element element) {
		Element annotation = firstXsdChild(element, "annotation");
		Element doc = annotation == null ? null : firstXsdChild(annotation, "documentation");
		return textOf(doc);
	}

	/** 带前缀的QName属性值,按所在元素的命名空间声明解析 */
	private QName resolveQName(Element context, String value) {
		// A prefix is taken only when the colon is past the first character, so a leading colon
		// leaves the whole value as the local name.
		int i = value.indexOf(':');
		String prefix = i > 0 ? value.substring(0, i) : null;
		String local = i > 0 ? value.substring(i + 1) : value;
		String ns = null;
		// Walks up from the context element to the nearest declaration of the prefix, or of the
		// default namespace when the name is unprefixed. The walk stops at the first non-element
		// node.
		for (Node n = context; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
			Element e = (Element) n;
			String attr = prefix == null ? "xmlns" : prefix;
			if (e.hasAttributeNS(XMLNS_NS, attr)) {
				ns = e.getAttributeNS(XMLNS_NS, attr);
				break;
			}
			String raw = prefix == null ? "xmlns" : "xmlns:" + prefix;
			if (e.hasAttribute(raw)) {
				ns = e.getAttribute(raw);
				break;
			}
		}
		// An undeclared prefix falls back to the WSDL definition's prefix map. An unprefixed name
		// with no default namespace gets an empty namespace.
		if (ns == null && prefix != null && definition != null) {
			ns = definition.getNamespace(prefix);
		}
		return new QName(ns == null ? "" : ns, local);
	}

	private Element schemaOf(Element element) {
		// Finds the nearest enclosing xsd:schema, whose targetNamespace and elementFormDefault
		// apply to the element.
		for (Node n = element.getParentNode(); n != null; n = n.getParentNode()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && isXsd((Element) n, "schema")) {
				return (Element) n;
			}
		}
		return null;
	}

	private static boolean isXsd(Element e, String localName) {
		return XSD_NS.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
	}

	private static Element firstXsdChild(Element parent, String localName) {
		for (Element child : children(parent)) {
			if (isXsd(child, localName)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * This is package-visible and shared with Invoke. It returns element children only, in
	 * document order, and skips text, comments and whitespace.
	 */
	static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String textOf(Element e) {
		if (e == null) {
			return null;
		}
		// Document text is trimmed, so surrounding whitespace does not reach stored descriptions.
		String text = e.getTextContent();
		return text == null ? null : text.trim();
	}

	/**
	 * Leaves operation and direction unset; addParas fills them in for listed parameters.
	 */
	private static WsdlPara newPara(String name, String ns, String type, String desc) {
		WsdlPara para = new WsdlPara();
		para.setParaName(name);
		para.setParaNs(ns);
		para.setParaDataType(type);
		para.setParaDesc(desc);
		return para;
	}
}
