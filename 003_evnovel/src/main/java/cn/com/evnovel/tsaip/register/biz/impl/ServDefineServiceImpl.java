/*
 * Service layer for service definitions that sends most calls to ServDefineDaoImpl and one lookup
 * by connection service to ServReleaseDaoImpl. It also has two self-contained checks that touch no
 * DAO. validateUrl issues an HTTP request to an address and maps the response code to a readable
 * status message. parseWsdl loads a WSDL document with WSDL4J and reports the SOAP endpoint
 * address it finds. Both DAOs are injected through setters that the Struts 2 JSON plugin is told
 * to ignore.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.inas.persistence.service.Properties;
import cn.com.evnovel.tsaip.register.biz.IServDefineService;
import cn.com.evnovel.tsaip.register.dto.JobConfigDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineProbeDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServDefineDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.ServReleaseDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.entity.DataFormatConvert;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;

import com.ibm.wsdl.ServiceImpl;
import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap12.SOAP12AddressImpl;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.apache.struts2.json.annotations.JSON;

public class ServDefineServiceImpl implements IServDefineService {
	/**
	 * Backs every query and write except queryServDefineByConnServId.
	 */
	private ServDefineDaoImpl servDefineDao;
	/**
	 * Used only by queryServDefineByConnServId.
	 */
	private ServReleaseDaoImpl servReleaseDao;

	public List<ServDefineDto> getServDefineById(long servManId, long servId,
			PagingOption pagingOption) {
		return servDefineDao.getServDefineById(servManId, servId, pagingOption);
	}

	public List<ServDefineDto> getServDefine(long servManId, long servId,
			long servType, PagingOption pagingOption) {
		return servDefineDao.getServDefine(servManId, servId, servType,
				pagingOption);
	}

	public List<ServDefineDto> getServDefineSc(long servManId, long servId,
			long servType, PagingOption pagingOption) {
		return servDefineDao.getServDefineSc(servManId, servId, servType,
				pagingOption);
	}

	public Serializable save(ServDefine entity) {
		return servDefineDao.save(entity);
	}

	public void update(ServDefine entity) {
		servDefineDao.update(entity);
	}

	public void update(String sql) {
		servDefineDao.update(sql);
	}

	/**
	 * The delete is done by property match: a Properties holding the single key servDefineId is
	 * handed to deleteByProperty instead of a loaded entity.
	 */
	public void delete(long servDefineId) {

		Properties props = new Properties();
		props.setProperty("servDefineId", servDefineId);

		servDefineDao.deleteByProperty(props);
	}

	public void delete(String sql) {
		servDefineDao.delete(sql);
	}

	public List<StaticDataDto> queryServType() {
		List<StaticDataDto> json = servDefineDao.queryServType();
		return json;
	}

	public List<StaticDataDto> queryProConvertFlag() {
		List<StaticDataDto> json = servDefineDao.queryProConvertFlag();
		return json;
	}

	public List<StaticDataDto> querySubscribeFlag() {
		List<StaticDataDto> json = servDefineDao.querySubscribeFlag();
		return json;
	}

	public List<StaticDataDto> queryVersionState() {
		List<StaticDataDto> json = servDefineDao.queryVersionState();
		return json;
	}

	public List getAllServiceDefine() {
		return servDefineDao.getAllServiceDefine();
	}

	public ServDefine findById(long ServDefineId) {
		return servDefineDao.findById(ServDefineId);
	}

	public List<ServDefineProbeDto> getAllServiceDefineProbe() {
		return servDefineDao.getAllServiceDefineProbe();
	}

	public List queryById(long servId) {
		return servDefineDao.queryById(servId);
	}

	public List<ServDefineDto> queryServDefineVersion(ServDefineDto dto) {
		return servDefineDao.queryServDefineVersion(dto);
	}

	/**
	 * A positive id means the row already exists, so it is updated and the same id is returned. An
	 * id of 0 or less, such as a new object whose id is 0, is inserted, and the generated id is
	 * cast to Long and unboxed.
	 */
	public long saveOrUpdateFormatConverter(DataFormatConvert dataFormatConverter) {

		if (dataFormatConverter.getDataFormatId() > 0) {

			servDefineDao.updateDataFormatConvert(dataFormatConverter);
			return dataFormatConverter.getDataFormatId();

		} else {

			return (Long) servDefineDao.saveDataFormatConvert(dataFormatConverter);

		}

	}

	public DataFormatConvert getDataFormatConvert(long servDefineId) {
		return servDefineDao.getDataFormatConvert(servDefineId);
	}

	public Long getServType(long servId) {
		return servDefineDao.getServType(servId);
	}

	public List<ServDefineDto> getVersionByServId(long serv_id) {
		return servDefineDao.getVersionNo(serv_id);

	}

	/**
	 * Synchronized, so concurrent callers on the same instance wait while one probe runs. The
	 * result is always a message string and never an exception.
	 */
	public synchronized String validateUrl(String urlStr) {

		String stateName = "";
		int count = 0;
		int stateCode = -1;
		HttpURLConnection THE_CONNECTION = null;
		// A null, empty or whitespace-only address returns the empty-address message without
		// opening any connection.
		if (urlStr == null || urlStr.trim().equals("")) {
			stateName = "wsdl地址为空!";
			return stateName;
		}

		// The loop makes a single attempt because count starts at 0 and the bound is 1. A 200
		// breaks out at once, and any other code or an exception ends the loop after the
		// increment.
		while (count < 1) {
			try {
				URL url = new URL(urlStr);
				THE_CONNECTION = (HttpURLConnection) url.openConnection();
				// Both the connect and read timeouts are 10 seconds, which bounds how long an
				// unreachable host can hold the lock.
				THE_CONNECTION.setConnectTimeout(10000);
				THE_CONNECTION.setReadTimeout(10000);
				stateCode = THE_CONNECTION.getResponseCode();
				if (stateCode == HttpURLConnection.HTTP_OK)
					// URL页面一切正常
					break;

			} catch (Exception e2) {
				// A malformed URL or a failed connection leaves stateCode at -1, which the switch
				// below maps to the unreachable, possibly-not-started message.
				e2.printStackTrace();
			}
			count++;
		}
		// 200 maps to success, 404 to page not found, 505 to unsupported HTTP version, 500 to
		// server error and -1 to no response. Any other code, such as 403, gets the generic
		// access-error text.
		switch (stateCode) {
		case HttpURLConnection.HTTP_OK:
			stateName = "地址可以正常访问";
			break;
		case HttpURLConnection.HTTP_NOT_FOUND:
			stateName = "找不到访问的页面，地址访问出错";
			break;
		case HttpURLConnection.HTTP_VERSION:
			stateName = "http版本不被支持，无法访问";
			break;
		case HttpURLConnection.HTTP_INTERNAL_ERROR:
			stateName = "服务器内部错误";
			break;
		case -1:
			stateName = "wsdl地址访问不通，可能服务未启动";
			break;
		default:
			stateName = "wsdl地址访问出错";
			break;
		}
		return stateName;

	}

	/**
	 * Walks every service, every port of each service and every extensibility element of each
	 * port, and rewrites urlAddress whenever it meets an address element or an unknown one. The
	 * returned text is a message prefix followed by the location URI.
	 */
	public String parseWsdl(String url) {
		String urlAddress = "";
		try {
			WSDLFactory factory = WSDLFactory.newInstance();
			WSDLReader reader = factory.newWSDLReader();
			Definition definition;
			definition = reader.readWSDL(url);

			// 获得WSDL中定义的全部service实例
			Map services = definition.getServices();
			Iterator iserv = services.keySet().iterator();
			while (iserv.hasNext()) {
				Object key = iserv.next();
				// The cast expects WSDL4J's own Service implementation. Any other class raises a
				// ClassCastException, which the general catch below turns into the parse-exception
				// message.
				ServiceImpl service = (ServiceImpl) services.get(key);

				// 每个service可能对应多个Port，因此逐个遍历
				Collection ports = service.getPorts().values();
				for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
					Port port = (Port) iterator.next();
					port.getBinding();
					// 取得port的所有扩展元素
					List l = port.getExtensibilityElements();
					for (int i = 0; i < l.size(); i++) {
						// 只有soap扩展元素中才有location
						ExtensibilityElement ee = (ExtensibilityElement) l
								.get(i);
						// SOAP 1.2 addresses are tested first, then the SOAP 1.1 implementation
						// class, then any SOAPAddress. Each match overwrites urlAddress, so the
						// result reflects the last matching element met across all services and
						// ports, and elements of other kinds leave the previous value in place.
						if (ee instanceof SOAP12AddressImpl) {
							SOAP12AddressImpl addr = (SOAP12AddressImpl) ee;
							urlAddress = "可以正常解析，地址为："
									+ addr.getLocationURI();
						} else if (ee instanceof SOAPAddressImpl) {
							SOAPAddressImpl addr = (SOAPAddressImpl) ee;
							urlAddress = "可以正常解析，地址为："
									+ addr.getLocationURI();
						} else if (ee instanceof SOAPAddress) {
							SOAPAddress addr = (SOAPAddress) ee;
							urlAddress = "可以正常解析，地址为："
									+ addr.getLocationURI();
						} else if (ee instanceof UnknownExtensibilityElement) {
							System.out.println("---------------------");
							urlAddress = "未知的wsdl格式，无法解析wsdl地址";
						}
						System.out.println("解析webservice的地址为:" + urlAddress);
					}

				}
			}
		} catch (WSDLException e) {
			// An unreadable or invalid document gives one fixed message, and any other exception
			// gives another. If parsing succeeds but no port has a matching element, the initial
			// empty string is returned.
			e.printStackTrace();
			urlAddress = "无法解析wsdl";

		} catch (Exception e) {
			e.printStackTrace();
			urlAddress = "解析wsdl异常";

		}
		return urlAddress;
	}

	public List<ServDefineProbeDto> findServProbe() {
		return servDefineDao.findServProbe();
	}

	public List<ServDefineDto> getServDefineByAtomId(long serv_atomservId,
			PagingOption pagingOption) {
		return servDefineDao
				.getServDefineByAtomId(serv_atomservId, pagingOption);
	}

	/**
	 * Combines the service managers allowed to access a definition directly with those allowed
	 * through a connection, in that order.
	 */
	public List getCanVisitServmanByServDefineId(long servDefineId) {
		List listYn = servDefineDao
				.getCanVisitServmanByServDefineId(servDefineId);
		List listConn = servDefineDao
				.getConnCanVisitServmanByServDefineId(servDefineId);

		// The second list is appended to the end of the first only when it is non-empty. The
		// returned object is the list from the first DAO call, extended in place.
		if (listConn.size() > 0) {
			listYn.addAll(listYn.size(), listConn);
		}

		return listYn;
	}

	public List<ServDefineProbeDto> findAtomServProbe() {
		return servDefineDao.findAtomServProbe();
	}

	public List<ServDefineProbeDto> findwsdlProbe() {
		return servDefineDao.findwsdlProbe();
	}

	public List<JobConfigDto> findJobStartStrategy(JobConfigDto dto) {
		return servDefineDao.findJobStartStrategy(dto);
	}

	public DataFormatConvert getDataFormatConvert(long servDefineId,
			String servManCode) {
		return servDefineDao.getDataFormatConvert(servDefineId, servManCode);
	}

	/**
	 * Connection-based lookup lives in the release DAO, which is why this method alone uses
	 * servReleaseDao.
	 */
	public List<ServDefineDto> queryServDefineByConnServId(Long connServId) {
		return servReleaseDao.queryServDefineByConnServId(connServId);
	}

	@Override
	public List<ServDefineDto> findUrlByServDefine(long servDefineId) {
		return servDefineDao.findUrlByServDefine(servDefineId);
	}

	/**
	 * Excluded from the Struts 2 JSON plugin, so the DAO is never read or written through JSON.
	 */
	@JSON(serialize = false, deserialize = false)
	public void setServDefineDao(ServDefineDaoImpl servDefineDao) {
		this.servDefineDao = servDefineDao;
	}

	@JSON(serialize = false, deserialize = false)
	public void setServReleaseDao(ServReleaseDaoImpl servReleaseDao) {
		this.servReleaseDao = servReleaseDao;
	}

}
