/*
 * Registers and calls web services described by WSDL text stored on a WsdlConf. The
 * componentBuilder variants load a WSDL into dynamicInvokerService, walk its services, then ports,
 * then operations, then parameters, and save each operation and parameter through the DAOs. The
 * invoke family loads a WsdlConf by id and parses its proxy or business WSDL text. It then loads
 * that document into the shared invoke helper, calls one operation and flattens the returned map
 * into text. Every helper and DAO is injected through a setter, and each call runs initWsdl on the
 * shared helper before using it.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.inas.persistence.service.Properties;
import cn.com.evnovel.tsaip.register.biz.IWsdlConfService;
import cn.com.evnovel.tsaip.register.biz.build.DynamicInvokerService;
import cn.com.evnovel.tsaip.register.biz.build.Invoke;
import cn.com.evnovel.tsaip.register.biz.build.WSDLParser;
import cn.com.evnovel.tsaip.register.dto.WsdlConfDto;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlConfDao;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlOperDao;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlParaDao;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.DOM2Writer;
import org.apache.cxf.helpers.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WsdlConfServiceImpl implements IWsdlConfService {

	private WsdlConfDao wsdlConfDao;

	private DynamicInvokerService dynamicInvokerService;

	private WsdlOperDao wsdlOperDao;

	private WsdlParaDao wsdlParaDao;

	private WSDLParser wsdlParser;

	private Invoke invoke;

	/**
	 * Builds operations and parameters from the conf's stored business WSDL text; UrlLocation is
	 * not read here. If parsing throws, the exception is printed and doc stays null, and that null
	 * is what initWsdl receives.
	 */
	public void componentBuilder(String UrlLocation, WsdlConf wsdlConf) {
		String wsdlText = wsdlConf.getBusiWsdlText();
		Document doc = null;
		try {
			doc = this.readXml(wsdlText);
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
		// Runs before the enumeration calls below, all of which follow this load of the parsed
		// document under an empty location.
		dynamicInvokerService.initWsdl("", doc);
		Vector services = dynamicInvokerService.getEnumServiceNames();
		Iterator it = services.iterator();
		List list = null;
		while (it.hasNext()) {// 遍历服务
			String serviceName = it.next().toString();
			Vector protNames = dynamicInvokerService
					.getEnumPortNames(serviceName);
			Iterator it1 = protNames.iterator();
			while (it1.hasNext()) {// 遍历服务端口
				String portName = it1.next().toString();
				Vector vector = dynamicInvokerService.getEnumOperationsList(
						serviceName, portName, wsdlConf.getWsdlId());// 遍历服务端口方法
				Iterator it2 = vector.iterator();
				while (it2.hasNext()) {
					// Each operation is saved before its parameters are listed, and the same
					// WsdlOper object is handed to getEnumParameterList.
					WsdlOper wsdlOper = (WsdlOper) it2.next();
					wsdlOperDao.save(wsdlOper);
					String operName = wsdlOper.getOperName();
					list = dynamicInvokerService.getEnumParameterList(
							 serviceName, portName, wsdlOper);

					Iterator it3 = list.iterator();
					while (it3.hasNext()) {
						WsdlPara wsdlPara = (WsdlPara) it3.next();
						wsdlParaDao.save(wsdlPara);
						}
					}

				}

		}
	}

	/**
	 * Calls an operation through the proxy WSDL text with a SOAP header and returns readable text.
	 * A zero id returns a fixed message before any DAO access. On any caught exception, map stays
	 * empty, so the result is only the error message.
	 */
	public String invoke(Element header, long wsdlConfigId, WsdlOper wsdlOper,
			Vector parameterValues, Integer timeout) {
		Map map = new HashMap();
		String result = "";
		if (wsdlConfigId == 0L){
			return "不可以为0";
		}
		// This lookup sits outside the try. If it yields null, the dereference on the next line
		// happens inside the try and is caught by the NullPointerException branch.
		WsdlConf wsdlConf = wsdlConfDao.get(wsdlConfigId);
		try {
			Document doc = this.readXml(wsdlConf.getProxyWsdlText());
				if (doc == null){
					return "不可用请检查方法以及参数";
				}
				invoke.initWsdl(null, doc);
				map = invoke.invoke(header, wsdlOper, parameterValues, timeout);

		} catch (AxisFault e) {

			result = e.getFaultString();
			result = result + "请您联系管理员";
		} catch (SocketTimeoutException e1) {
			result = "请联系管理员，服务端异常，请检查服务端!";
		} catch (NullPointerException e2) {
			result = "空指针异常~请联系管理员";
		} catch (Exception e) {
			e.printStackTrace();
			result = "出现异常~请联系管理员";
		}

		// Element values are serialized between banner lines. Other values become key, a newline,
		// then the value, with no trailing newline: an entry "out" to "42" adds "out:\n42".
		Iterator itResult = map.entrySet().iterator();
		while (itResult.hasNext()) {
			Map.Entry entry = (Map.Entry) itResult.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			if (value instanceof Element) {
				result += "====== " + key + " ======\n";
				result += DOM2Writer.nodeToString((Element) value, false)
						+ "\n";
				result += "=========================\n";
			} else {
				result += key + ":\n" + value;
			}
		}
		System.out.println(result);
		return result;

	}

	/**
	 * Same flow as the header variant, but it parses the business WSDL text and uses the invoke
	 * overload without a header. It has no null-document check.
	 */
	public String invoke(long wsdlConfigId, WsdlOper wsdlOper,
			Vector parameterValues, Integer timeout) {

		Map map = new HashMap();
		String result = "";
		if (wsdlConfigId == 0L){
			return "wsdl配置id为空~请检查~";
		}
		WsdlConf wsdlConf = wsdlConfDao.get(wsdlConfigId);
		try {
			Document doc = this.readXml(wsdlConf.getBusiWsdlText());
			
			invoke.initWsdl(null, doc);
			map = invoke.invoke(wsdlOper, parameterValues, timeout);
		} catch (AxisFault e) {
			result = e.getFaultString();
			result = result + "请您联系管理员";
		} catch (SocketTimeoutException e1) {
			result = "请联系管理员，服务端异常，请检查服务端!";
		} catch (NullPointerException e2) {
			result = "空指针异常~请联系管理员";
		} catch (Exception e) {
			e.printStackTrace();
			result = "出现异常~请联系管理员";
		}

		Iterator itResult = map.entrySet().iterator();
		while (itResult.hasNext()) {
			Map.Entry entry = (Map.Entry) itResult.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			if (value instanceof Element) {
				result += "====== " + key + " ======\n";
				result += DOM2Writer.nodeToString((Element) value, false)
						+ "\n";
				result += "=========================\n";
			} else {
				result += key + ":\n" + value;
			}
		}
		System.out.println(result);
		return result;

	}

	/**
	 * Parses the given XML text, encoded as UTF-8, into a DOM document.
	 * 
	 * @param xml
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	public Document readXml(String xml) throws SAXException, IOException,
			ParserConfigurationException {
		Document document = null;
		// The text is encoded to UTF-8 bytes before parsing; a null xml throws
		// NullPointerException from getBytes.
		document = DOMUtils
				.readXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		return document;

	}

	/**
	 * URL-based variant of the walk: the WSDL is loaded from UrlLocation, and each operation found
	 * is tagged with wsdlConfigId through getEnumOperationsList.
	 */
	public void componentBuilder(String UrlLocation, long wsdlConfigId) {
		dynamicInvokerService.initWsdl(UrlLocation);
		Vector services = dynamicInvokerService.getEnumServiceNames();
		Iterator it = services.iterator();
		List list = null;
		while (it.hasNext()) {// 遍历服务
			String serviceName = it.next().toString();
			Vector protNames = dynamicInvokerService
					.getEnumPortNames(serviceName);
			Iterator it1 = protNames.iterator();
			while (it1.hasNext()) {// 遍历服务端口
				String portName = it1.next().toString();
				Vector vector = dynamicInvokerService.getEnumOperationsList(
						serviceName, portName, wsdlConfigId);// 遍历服务端口方法
				Iterator it2 = vector.iterator();
				while (it2.hasNext()) {
					WsdlOper wsdlOper = (WsdlOper) it2.next();
					wsdlOperDao.save(wsdlOper);
					String operName = wsdlOper.getOperName();
					list = dynamicInvokerService.getEnumParameterList(
							serviceName, portName, wsdlOper);

					Iterator it3 = list.iterator();
					while (it3.hasNext()) {
						WsdlPara wsdlPara = (WsdlPara) it3.next();
						wsdlParaDao.save(wsdlPara);
					}
				}

			}

		}
	}

	/**
	 * Delegates building a WsdlConf from the WSDL at the URL entirely to wsdlParser.
	 */
	public WsdlConf BuilderWsdlConf(String UrlLocation) {
		WsdlConf wsdlConf = null;
		wsdlConf = wsdlParser.combulid(UrlLocation);

		return wsdlConf;

	}

	public void componentBuilder(String UrlLocation) {

	}

	/**
	 * Deletes by property match: every WsdlConf whose servDefineId equals the given id is removed.
	 */
	public void delete(long id) {
		Properties props = new Properties();
		props.setProperty("servDefineId", id);
		wsdlConfDao.deleteByProperty(props);
	}

	public void update(WsdlConf entity) {
		wsdlConfDao.update(entity);

	}

	public void setDynamicInvokerService(
			DynamicInvokerService dynamicInvokerService) {
		this.dynamicInvokerService = dynamicInvokerService;
	}

	public void setWsdlParser(WSDLParser wsdlParser) {
		this.wsdlParser = wsdlParser;
	}

	public void setWsdlParaDao(WsdlParaDao wsdlParaDao) {
		this.wsdlParaDao = wsdlParaDao;
	}

	public WsdlConf componentBuilder(String UrlLocation, long wsdlConfigId,
			String path) {
		return null;
	}

	public void setInvoke(Invoke invoke) {
		this.invoke = invoke;
	}

	public WsdlConfDao getWsdlConfDao() {
		return wsdlConfDao;
	}

	public void setWsdlConfDao(WsdlConfDao wsdlConfDao) {
		this.wsdlConfDao = wsdlConfDao;
	}

	public Page<WsdlConfDto> findWsdlConf(Page<WsdlConfDto> page,
			WsdlConfDto dto) {
		return wsdlConfDao.findWsdlConf(page, dto);
	}

	public List<WsdlConfDto> queryWsdlConf(WsdlConfDto dto) {
		return wsdlConfDao.queryWsdlConf(dto);
	}

	/**
	 * The DAO's generated key is returned cast to Long, so a non-Long key would throw
	 * ClassCastException.
	 */
	public Long save(WsdlConf entity) {
		return (Long) wsdlConfDao.save(entity);
	}

	public void setWsdlOperDao(WsdlOperDao wsdlOperDao) {
		this.wsdlOperDao = wsdlOperDao;
	}

	public List queryWsdlName(long servManId) {
		return wsdlConfDao.queryWsdlName(servManId);
	}

	/**
	 * Parses the conf's business WSDL text and lets wsdlParser fill in the conf. A parse failure
	 * is printed and a null document is passed on.
	 */
	public WsdlConf BuilderWsdlConf(WsdlConf wsdlConf) {
		String wsdlText = wsdlConf.getBusiWsdlText();

		Document doc = null;
		try {
			doc = this.readXml(wsdlText);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		wsdlConf = wsdlParser.combulid(wsdlConf, doc);

		return wsdlConf;
	}

	/**
	 * Returns a list instead of a string. On success it holds two entries: the formatted result,
	 * then the "returnMessage" value. A zero id or null document gives one entry. An AxisFault
	 * gives the fault string, then the fault string followed by each serialized fault detail.
	 * Other failures give two fixed strings.
	 */
	public List invokeOfEsb(Element header, long wsdlConfigId,
			WsdlOper wsdlOper, Vector parameterValues, Integer timeout) {
		Map map = new HashMap();
		String result = "";
		List list = new ArrayList();
		if (wsdlConfigId == 0L){
			list.add("请查看wsdlconf是否存在");
			return list;
		}
		WsdlConf wsdlConf = wsdlConfDao.get(wsdlConfigId);
		try {
			Document doc = this.readXml(wsdlConf.getProxyWsdlText());
			if (doc == null){
				list.add("不可用请检查方法以及参数");
				return list;
			}
			invoke.initWsdl(null, doc);
			map = invoke.invoke(header, wsdlOper, parameterValues, timeout);
		} catch (AxisFault e) {
			String result_content = e.getFaultString();
			String result_exception = "";
			result_exception = result_exception + e.getFaultString() + "\n";
			Element[] faultElement = e.getFaultDetails();
			// Each fault detail element is serialized on its own line after the fault string.
			for (int i = 0; i < faultElement.length; i++) {
				result_exception += DOM2Writer.nodeToString(
						faultElement[i], false) + "\n";
			}
			list.add(result_content);
			list.add(result_exception);
			return list;
		} catch (SocketTimeoutException e1) {
			String result_content = new String("(404) Not Fount");
			String result_exception = new String("(404) Not Fount");
			list.add(result_content);
			list.add(result_exception);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			String result_content = new String("(404) Not Fount");
			String result_exception = new String("(404) Not Fount");
			list.add(result_content);
			list.add(result_exception);
			return list;
		}

		// returnMessage is taken out first, so it appears only as the second list entry.
		// Non-Element values are appended bare, without their key, unlike the string-returning
		// invoke.
		String message = (String) map.get("returnMessage");
		map.remove("returnMessage");
		Iterator itResult = map.entrySet().iterator();
		while (itResult.hasNext()) {
			Map.Entry entry = (Map.Entry) itResult.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			if (value instanceof Element) {
				result += "====== " + key + " ======\n";
				result += DOM2Writer.nodeToString((Element) value, false) + "\n";
				result += "=========================\n";
			} else {
				result += value;
			}
		}
		list.add(result);
		list.add(message);
		return list;
	}

	/**
	 * Business-WSDL call without a header that always returns exactly two entries. On success
	 * these are the formatted result and the "returnMessage" value. On a zero id or any failure,
	 * the same message is added twice. ConnectException gets its own message, separate from the
	 * generic branch.
	 */
	public List invokeOfServer(long wsdlConfigId, WsdlOper wsdlOper,
			Vector parameterValues, Integer timeout) {
		Map map = new HashMap();
		String result = "";
		List list = new ArrayList();
		if (wsdlConfigId == 0L){
			list.add("wsdl配置id为空~请检查~");
			list.add("wsdl配置id为空~请检查~");
			return list;
		}
		WsdlConf wsdlConf = wsdlConfDao.get(wsdlConfigId);
		try {
			Document doc = this.readXml(wsdlConf.getBusiWsdlText());
			invoke.initWsdl(null, doc);
			map = invoke.invoke(wsdlOper, parameterValues, timeout);
		} catch (AxisFault e) {
			
			result = e.getFaultString();
			list.add(result);
			list.add(result);
			return list;
		} catch (SocketTimeoutException e) {
			result = "请联系管理员，服务端异常，请检查服务端!";
			list.add(result);
			list.add(result);
			return list;
		} catch (ConnectException e) {
			result = "服务端异常~请联系管理员";
			list.add(result);
			list.add(result);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			result = "出现异常~请联系管理员";
			list.add(result);
			list.add(result);
			return list;
		}

		String message = (String) map.get("returnMessage");
		map.remove("returnMessage");
		Iterator itResult = map.entrySet().iterator();
		while (itResult.hasNext()) {
			Map.Entry entry = (Map.Entry) itResult.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			if (value instanceof Element) {
				result += "====== " + key + " ======\n";
				result += DOM2Writer.nodeToString((Element) value, false) + "\n";
				result += "=========================\n";
			} else {
				result += value;
			}
		}
		list.add(result);
		list.add(message);
		return list;
	}

	/**
	 * Reports only whether the proxy call returned a non-empty map. An AxisFault is printed and
	 * then falls through to the final false; the other exceptions return false directly.
	 */
	public boolean autoInvoke(Element header, long wsdlConfigId,
			WsdlOper wsdlOper, Vector parameterValues, Integer timeout) {
		Map map = new HashMap();
		String result = "";
		if (wsdlConfigId == 0L){
			return false;
		}
		WsdlConf wsdlConf = wsdlConfDao.get(wsdlConfigId);
		try {

			Document doc = this.readXml(wsdlConf.getProxyWsdlText());
			if (doc == null){
				return false;
			}
			invoke.initWsdl(null, doc);
			map = invoke.invoke(header, wsdlOper, parameterValues, timeout);
			if(map.isEmpty()){
				return false;
			}
			return true;
		} catch (AxisFault e) {

			result = e.getFaultString();
			result = result + "请您联系管理员";
			System.out.println(result);
			e.printStackTrace();
			
		} catch (SocketTimeoutException e1) {
			result = "请联系管理员，服务端异常，请检查服务端!";
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			result = "出现异常~请联系管理员";
			return false;
		}
		return false;

	}

	public WsdlConf findById(Long wsdlId) {
		return wsdlConfDao.findById(wsdlId);
	}

}
