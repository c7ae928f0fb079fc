/*
 * Rewrites the endpoint addresses in a WSDL so that they point at a proxy, and keeps both the
 * original and the rewritten WSDL text in a WsdlConf. The proxy URL comes from the business
 * dictionary. The combulid variants parse a WSDL from a URL or a DOM Document, send every service
 * through processService, and serialize the changed Definition into proxyWsdlText. processService
 * records each original soap:address location as busiServAddr and then replaces it with the proxy
 * URL. The services list and proxyUrl are static, so every instance shares them. The other fields
 * hold per-call parse state that each combulid call overwrites.
 */
package cn.com.evnovel.tsaip.register.biz.build;

import cn.com.evnovel.inas.biz.systemMng.SystemManagerProvider;
import cn.com.evnovel.tsaip.register.persistence.entity.ServiceInfo;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;

import com.ibm.wsdl.ServiceImpl;
import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap12.SOAP12AddressImpl;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;

import org.w3c.dom.Document;

public class WSDLParser {

	/**
	 * Every processService call appends a ServiceInfo that holds only the service's local name,
	 * and nothing here removes entries. The list therefore accumulates services from every parse
	 * made by any instance.
	 */
	private static List services = new ArrayList();

	private List entityClasses = new ArrayList();

	private WSDLFactory wsdlFactory = null;

	private WSDLReader reader = null;

	private Definition defintion = null;

	private StringWriter os = null;

	/**
	 * Filled by the URL-based path: combulidInit, the one-argument processService and parseWSDL.
	 * The Document-based combulid writes into the caller's object instead.
	 */
	private WsdlConf wsdlConf = new WsdlConf();

	/**
	 * Static, so each getProxyUrl call overwrites the value for all instances.
	 */
	private static String proxyUrl = null;

	/**
	 * Queries the dictionary on every call. combulid calls it once, and processService calls it
	 * again for each address element it rewrites.
	 */
	public String getProxyUrl(){
		proxyUrl = SystemManagerProvider.getbusinessDictionaryDao().getBusiName("PROXY_TYPE_URL","Webservice");
		return proxyUrl;
		}
	/**
	 * Works on the caller's WsdlConf and does not set busiWsdlText, because only the URL variant
	 * captures the unmodified text.
	 */
	public WsdlConf combulid(WsdlConf wsdlConf,Document doc){
		wsdlConf.setProxyServAddr(getProxyUrl());
		try {
			os = new StringWriter();
			new WSDLParser();
			wsdlFactory = WSDLFactory.newInstance();
			reader = wsdlFactory.newWSDLReader();
			// No base URI is passed, so the Definition is built from the given DOM alone.
			defintion = reader.readWSDL(null,doc);
			Map servicesMap = defintion.getServices();
			Set serviceKeys = servicesMap.keySet();
			Iterator iterator = serviceKeys.iterator();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				ServiceImpl service = (ServiceImpl) servicesMap.get(key);// 获取 business wsdl service
				// Returns the same object it was passed, so the reassignment keeps pointing at the
				// caller's config.
				wsdlConf = processService(service,wsdlConf);
			}
			reader.setFeature("javax.wsdl.verbose", true);
			reader.setFeature("javax.wsdl.importDocuments", true);
			WSDLWriter writer = wsdlFactory.newWSDLWriter();
			 // The Definition already carries the proxy addresses at this point, so the written
			 // text is the rewritten WSDL.
			 writer.writeWSDL(defintion, os);
			String proxyWsdlText = os.toString();
			wsdlConf.setProxyWsdlText(proxyWsdlText);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (WSDLException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
		return wsdlConf;
	}

	/**
	 * The URL is read twice: once in combulidInit to capture the untouched text, then again here
	 * to get a fresh Definition for rewriting.
	 */
	public WsdlConf combulid(String UrlLocation) {
		combulidInit(UrlLocation);//保存原WSDL
		wsdlConf.setProxyServAddr(getProxyUrl());
		try {
			os = new StringWriter();
			new WSDLParser();
			wsdlFactory = WSDLFactory.newInstance();
			reader = wsdlFactory.newWSDLReader();
			defintion = reader.readWSDL(UrlLocation);
			Map servicesMap = defintion.getServices();
			Set serviceKeys = servicesMap.keySet();
			Iterator iterator = serviceKeys.iterator();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				ServiceImpl service = (ServiceImpl) servicesMap.get(key);// 获取 business wsdl service
				processService(service);
			}
			reader.setFeature("javax.wsdl.verbose", true);
			reader.setFeature("javax.wsdl.importDocuments", true);
			WSDLWriter writer = wsdlFactory.newWSDLWriter();
			writer.writeWSDL(defintion, os);
			String proxyWsdlText = os.toString();//替换后的proxy wsdl内容
			wsdlConf.setProxyWsdlText(proxyWsdlText);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (WSDLException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
		return wsdlConf;
	}

	/**
	 * On a parse or argument failure this only prints the stack trace, leaving busiWsdlText
	 * unchanged, and the caller carries on.
	 */
	public void combulidInit(String UrlLocation) {
		try {
			// These locals shadow the fields, so only defintion is touched, and combulid's next
			// read replaces it.
			StringWriter os = null;
			os = new StringWriter();
			new WSDLParser();
			WSDLFactory wsdlFactory = null;
			WSDLReader reader = null;
			wsdlFactory = WSDLFactory.newInstance();
			reader = wsdlFactory.newWSDLReader();
			defintion = reader.readWSDL(UrlLocation);
			reader.setFeature("javax.wsdl.verbose", true);
			reader.setFeature("javax.wsdl.importDocuments", true);
			WSDLWriter writer = wsdlFactory.newWSDLWriter();
			writer.writeWSDL(defintion, os);
			String busiWsdlText = os.toString();
			wsdlConf.setBusiWsdlText(busiWsdlText);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (WSDLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes original addresses into the instance wsdlConf. Example: with two ports at addresses A
	 * and B, both are set to the proxy URL and busiServAddr ends up as whichever of A or B is
	 * iterated last.
	 */
	public void processService(ServiceImpl service) {
		String serviceName = service.getQName().getLocalPart();
		service.getQName().getNamespaceURI();
		ServiceInfo serviceInfo = new ServiceInfo();
		serviceInfo.setName(serviceName);
		services.add(serviceInfo);
		Collection ports = service.getPorts().values();
		Iterator iterator = ports.iterator();
		while (iterator.hasNext()) {    //遍历ports
			Port port = (Port) iterator.next();
			port.getBinding();
			// Only SOAP 1.1 and SOAP 1.2 address elements are changed; other extensibility
			// elements pass through untouched.
			List list = port.getExtensibilityElements(); //获取soap:address元素
			for (int i = 0; i < list.size(); i++) {
				ExtensibilityElement elem = (ExtensibilityElement) list.get(i);
				//替换soap:address中的address，将所有域名用访问代理地址替换
				if (elem instanceof SOAP12AddressImpl) { //soap1.2
					//设置原地址 原地址包含地址+端口 
					wsdlConf.setBusiServAddr(((SOAP12AddressImpl) elem).getLocationURI());
					
					((SOAP12AddressImpl) elem).setLocationURI(getProxyUrl());
				}
				if (elem instanceof SOAPAddressImpl) { //soap1.1
					//设置原地址 原地址包含地址+端口 
					wsdlConf.setBusiServAddr(((SOAPAddressImpl) elem).getLocationURI());
					((SOAPAddressImpl) elem).setLocationURI(getProxyUrl());
				}
			}
		}
	}
	/**
	 * Same rewrite as the one-argument version, but it records addresses into the passed config
	 * and returns it.
	 */
	public WsdlConf  processService(ServiceImpl service,WsdlConf wsdlConf) {
		String serviceName = service.getQName().getLocalPart();
		service.getQName().getNamespaceURI();
		ServiceInfo serviceInfo = new ServiceInfo();
		serviceInfo.setName(serviceName);
		services.add(serviceInfo);
		Collection ports = service.getPorts().values();
		Iterator iterator = ports.iterator();
		while (iterator.hasNext()) {    //遍历ports
			Port port = (Port) iterator.next();
			port.getBinding();
			List list = port.getExtensibilityElements(); //获取soap:address元素
			for (int i = 0; i < list.size(); i++) {
				ExtensibilityElement elem = (ExtensibilityElement) list.get(i);
				//替换soap:address中的address，将所有域名用访问代理地址替换
				if (elem instanceof SOAP12AddressImpl) { //soap1.2
					//设置原地址 原地址包含地址+端口 
					wsdlConf.setBusiServAddr(((SOAP12AddressImpl) elem).getLocationURI());
					
					((SOAP12AddressImpl) elem).setLocationURI(getProxyUrl());
				}
				if (elem instanceof SOAPAddressImpl) { //soap1.1
					//设置原地址 原地址包含地址+端口 
					wsdlConf.setBusiServAddr(((SOAPAddressImpl) elem).getLocationURI());
					((SOAPAddressImpl) elem).setLocationURI(getProxyUrl());
				}
			}
		}
		 return wsdlConf;
	}
	/**
	 * Rewrites addresses in memory and records the services, but serializes nothing. A
	 * WSDLException reaches the caller unwrapped.
	 */
	public void parseWSDL(String wsdlURI) throws WSDLException {	
		wsdlFactory = WSDLFactory.newInstance();
		reader = wsdlFactory.newWSDLReader();
		defintion = reader.readWSDL(wsdlURI);
		Map servicesMap = defintion.getServices();
		Set serviceKeys = servicesMap.keySet();
		Iterator iterator = serviceKeys.iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			ServiceImpl service=(ServiceImpl) servicesMap.get(key) ;//获取  business wsdl service
			processService(service);
		}
	}

	/**
	 * Returns the shared static list itself, not a copy.
	 */
	public List getServices() {
		return services;
	}
}
