/*
 * Builds a SOAP document/literal WSDL with a single operation from a NewServiceParameter and
 * returns it as an XML string. crateWsdl runs the steps in order: a definition with fixed
 * namespace prefixes, a request and a response message each holding one xsd:string part, a port
 * type with one request-response operation named after the service, a SOAP binding for that
 * operation, and a service with one port at a fixed address. The two messages live in instance
 * fields, so createPart fills them before createPortType points the operation's input and output
 * at them. The finished definition is printed to standard output and then serialized by
 * xmlToString.
 */
package cn.com.evnovel.tsaip.orchestration.biz;

import cn.com.evnovel.tsaip.orchestration.dto.NewServiceParameter;

import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap.SOAPBindingImpl;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;

import java.io.StringWriter;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class CreateWSDL {

	private final String tns = "http://test.org/Hello";
	private final String xsd = "http://www.w3.org/2001/XMLSchema";
	/**
	 * Both fields are replaced at the start of each crateWsdl call and read by createPart and
	 * createPortType, so two threads running crateWsdl on one instance would overwrite each
	 * other's messages.
	 */
	private Message inMessage = null;
	private Message outMessage = null;

	/**
	 * 根据服务交易模板定义的元素动态的生成wsdl
	 * 
	 * @param newServiceParameter
	 *            服务交易模板信息
	 * @return <code>String</code> 生成的wsdl字符串
	 */
	public String crateWsdl(NewServiceParameter newServiceParameter) {
		try {
			WSDLFactory wsdlFactory = WSDLFactory.newInstance();
			// 建立wsdl
			Definition definition = createDefinition(wsdlFactory);

			// 往wsdl中添加input、output信息
			inMessage = definition.createMessage();
			outMessage = definition.createMessage();
			// createPart must run before createPortType, because it names and registers the
			// messages that the operation's input and output then refer to.
			createPart(newServiceParameter, definition);

			// 建立portType(接口)元素
			PortType portType = createPortType(newServiceParameter.getName(), definition);
			definition.addPortType(portType);

			// 绑定port（端点）元素
			Binding binding = createBind(definition, portType, newServiceParameter.getName());
			definition.addBinding(binding);

			// 建立service元素
			Service service = createService(definition, binding);
			definition.addService(service); // 添加到definition上去

			// 已经生成wsdl，将它转换成String
			WSDLWriter wirter = wsdlFactory.newWSDLWriter();
			// The definition is written to the console here, then turned into a DOM again for the
			// returned string.
			wirter.writeWSDL(definition, System.out); // 向控制台输出wsdl
			return xmlToString(wirter.getDocument(definition)); // 向返回结果输出wsdl

		} catch (WSDLException e) {
			e.printStackTrace();
		}
		// Reached only after a WSDLException, so callers get an empty string instead of an
		// exception.
		return "";
	}

	/**
	 * Document转换为String字符串
	 * 
	 * @param doc
	 *            <code>Document</code>
	 * @return <code>String</code>
	 */
	public String xmlToString(Document doc) {
		StringWriter writer = null;
		// 把Document转换成Source
		DOMSource source = new DOMSource(doc.getFirstChild());
		System.out.println(doc.getDocumentElement());
		writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		TransformerFactory tFactory = TransformerFactory.newInstance();
		try {
			// A transformer made without a stylesheet is an identity transform, copying the DOM
			// source into the writer as it is.
			Transformer transformer = tFactory.newTransformer();
			transformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		// If the transform failed, this returns whatever reached the writer before the error,
		// which may be nothing.
		StringBuffer strBuf = writer.getBuffer();
		return strBuf.toString();
	}

	/**
	 * 设置wsdl中的命名空间和定义wsdl的元素（参数）
	 * 
	 * @param wsdlFactory
	 *            <code>javax.wsdl.factory.WSDLFactory</code>
	 * @return <code>javax.wsdl.Definition</code>
	 */
	private Definition createDefinition(WSDLFactory wsdlFactory)
			throws WSDLException {
		Definition definition = wsdlFactory.newDefinition();
		// 参数:wsdl的命名空间
		definition.setTargetNamespace(tns);
		definition.setQName(new QName(tns, "CombinationService"));
		// 添加wsdl命名空间的缩写
		definition.addNamespace("tns", tns);
		// These prefixes are the ones the writer uses when it serializes the tns and xsd QNames
		// set later on messages, parts and elements.
		definition.addNamespace("xsd", xsd);
		definition.addNamespace("wsdlsoap",
				"http://schemas.xmlsoap.org/wsdl/soap/");
		definition.addNamespace("soapenc11",
				"http://schemas.xmlsoap.org/soap/encoding/");
		definition.addNamespace("soap11",
				"http://schemas.xmlsoap.org/soap/envelope/");
		return definition;
	}

	/**
	 * Expects inMessage and outMessage to exist already; each gets exactly one xsd:string part, so
	 * the request and the response each carry a single string value.
	 */
	private void createPart(NewServiceParameter newServiceParameter,
			Definition definition) {
		// 往input、output中添加信息
		Part part = definition.createPart();
		part.setName(newServiceParameter.getParamInName());
		part.setTypeName(new QName(xsd, "string"));
		inMessage.setQName(new QName(tns, "serviceRequest"));
		inMessage.addPart(part);
		// Marking the message as defined makes the writer output it in full instead of treating it
		// as only a reference.
		inMessage.setUndefined(false);
		definition.addMessage(inMessage);

		part = definition.createPart();
		part.setName(newServiceParameter.getParamOutName());
		part.setTypeName(new QName(xsd, "string"));
		outMessage.setQName(new QName(tns, "serviceResponse"));
		outMessage.addPart(part);
		outMessage.setUndefined(false);
		definition.addMessage(outMessage);
	}

	/**
	 * 建立portType元素
	 * 
	 * @param opName
	 *            <code>String</code> 定义操作名称
	 * @return <code>PortType</code>
	 */
	private PortType createPortType(String opName, Definition definition) {
		// 建立portType元素
		PortType portType = definition.createPortType();
		portType.setQName(new QName(tns, "servicePortType"));
		// 加入operation
		Operation operation = definition.createOperation();
		operation.setName(opName);
		// 加入input定义
		Input input = definition.createInput();
		input.setName("serviceRequest");
		input.setMessage(inMessage);
		// 加入output
		Output output = definition.createOutput();
		output.setName("serviceResponse");
		output.setMessage(outMessage);
		// 加入operation内部用于指定inMessage和outMessage消息
		operation.setInput(input);
		operation.setOutput(output);
		operation.setStyle(OperationType.REQUEST_RESPONSE);
		operation.setUndefined(false);
		// 加入portType
		portType.addOperation(operation);
		portType.setUndefined(false);
		return portType;
	}

	/**
	 * 绑定port（端点）元素
	 * 
	 * @param portType
	 *            <code>PortType</code>
	 * @return <code>Binding</code>
	 */
	private Binding createBind(Definition definition, PortType portType,
			String opName) {
		Binding binding = definition.createBinding();
		binding.setQName(new QName(tns, "serviceHttpBinding"));
		// 指定soap
		SOAPBinding soapBinding = new SOAPBindingImpl();
		soapBinding.setStyle("document");
		soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
		binding.addExtensibilityElement(soapBinding);
		binding.setPortType(portType);

		BindingOperation bindingOperation = definition.createBindingOperation();
		// 加入input
		BindingInput bindingInput = definition.createBindingInput();
		bindingInput.setName("serviceRequest");
		// Input and output each get their own SOAPBody with use literal, which together with the
		// document style gives document/literal messages.
		SOAPBody soapBody1 = new SOAPBodyImpl();
		soapBody1.setUse("literal");
		bindingInput.addExtensibilityElement(soapBody1);

		// 加入output
		BindingOutput bindingOutput = definition.createBindingOutput();
		bindingOutput.setName("serviceResponse");
		SOAPBody soapBody2 = new SOAPBodyImpl();
		soapBody2.setUse("literal");
		bindingOutput.addExtensibilityElement(soapBody2);

		// 加入bindingOperation内部用于指定bindingInput和bindingOutput消息
		bindingOperation.setName(opName);
		bindingOperation.setBindingInput(bindingInput);
		bindingOperation.setBindingOutput(bindingOutput);

		binding.addBindingOperation(bindingOperation);
		binding.setUndefined(false);
		return binding;
	}

	/**
	 * 建立service元素
	 * 
	 * @param binding
	 *            <code>Binding</code>
	 * @return <code>Service</code>
	 */
	private Service createService(Definition definition, Binding binding) {
		Service service = definition.createService();
		service.setQName(new QName(tns, "serviceService"));
		Port port = definition.createPort();
		port.setBinding(binding);
		port.setName("serviceHttpPort");
		// 指定服务访问地址
		SOAPAddress soapAddress = new SOAPAddressImpl();
		// The location is fixed rather than taken from newServiceParameter, so every generated
		// WSDL points at the same endpoint.
		soapAddress.setLocationURI("http://esb.example/services");
		port.addExtensibilityElement(soapAddress);
		// 加入service
		service.addPort(port);
		return service;
	}

	public static void main(String args[]) throws WSDLException {
		new CreateWSDL();
	}

}
