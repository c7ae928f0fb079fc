/*
 * Builds nested XML node strings that list registered service providers, their services and the
 * versions of each service, or the provider's atomic services, and loads one service definition
 * together with its WSDL parameters. Providers come from the config DAO, services per provider
 * from the registration DAO, and definitions and parameters from the orchestration DAO. All of
 * these DAOs are injected through the setters and must be assigned before any query method is
 * called. Every text value passes through escapeXml before it is placed in an attribute.
 */
package cn.com.evnovel.tsaip.orchestration.biz.impl;

import cn.com.evnovel.tsaip.orchestration.biz.IServOrchestrationService;
import cn.com.evnovel.tsaip.orchestration.dto.ServDefineDto4Flex;
import cn.com.evnovel.tsaip.orchestration.persistence.dao.ServiceOrchestrationDao;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManConfigDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManRegDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.dao.ServDefineDaoImpl;

import java.util.List;

public class ServOrchestrationServiceImpl implements IServOrchestrationService {

	private ServiceOrchestrationDao serviceOrchestrationDao;
	private ServAffordManConfigDaoImpl servAffordManConfigDao;
	private ServAffordManRegDaoImpl servAffordManRegDao;
	private ServDefineDaoImpl servDefineDao;

	/**
	 * Produces three levels under one root node: a node per provider, a node per service, and one
	 * self-closing leaf per definition. This costs one service query per provider and one
	 * definition query per service. For example, service "Billing" with version "2.0" yields a
	 * leaf with versionNo="2.0" and serviceName="Billing(2.0)".
	 */
	public String getAllServMan() {

		List<ServManDto> list = servAffordManConfigDao
				.getRegistedServAffordMan();
		StringBuffer xml = new StringBuffer();
		xml.append("<node label=\"服务组件库\">");
		for (ServManDto servMan : list) {
			xml.append("<node label=\"").append(escapeXml(servMan.getServManName()))
					.append("\">");
			List<ServDto> services = servAffordManRegDao
					.getServByServManId(servMan.getServManId());
			for (ServDto service : services) {
				xml.append("<node label=\"").append(escapeXml(service.getServName()))
						.append("\">");
				List<ServDefineDto> defines = serviceOrchestrationDao
						.getServDefine(servMan.getServManId(), service
								.getServId());
				for (ServDefineDto define : defines) {
					xml.append("<node label=\"版本 ")
							.append(escapeXml(define.getVersionNo())).append("\"");
					xml.append(" servDefineId=\"").append(
							escapeXml(define.getServDefineId())).append("\"");
					// serviceName puts the version in parentheses after the service name so that
					// leaves of different versions can be told apart.
					xml.append(" serviceName=\"").append(escapeXml(service.getServName()))
							.append("(");
					xml.append(escapeXml(define.getVersionNo())).append(")").append("\"");
					xml.append(" versionNo=\"").append(escapeXml(define.getVersionNo()))
							.append("\" />");
				}
				xml.append("</node>");
			}
			xml.append("</node>");
		}
		xml.append("</node>");
		return xml.toString();
	}

	/**
	 * Produces only two levels under the root, with one leaf per atomic service. The atomic
	 * service id goes into servDefineId, so the leaves carry the same attribute names as those
	 * from getAllServMan.
	 */
	public String getAllServMan4Atom() {
		List<ServManDto> list = servAffordManConfigDao
				.getRegistedServAffordMan();
		StringBuffer xml = new StringBuffer();
		xml.append("<node label=\"服务组件库\">");
		for (ServManDto servMan : list) {
			xml.append("<node label=\"").append(escapeXml(servMan.getServManName()))
					.append("\">");
			List<ServAtomServDefineDto> defines = serviceOrchestrationDao
					.getServAtomServDefineDtoWithServManId(servMan
							.getServManId());
			for (ServAtomServDefineDto define : defines) {
				xml.append("<node label=\"").append(escapeXml(define.getAtomservName()))
						.append("\"");
				xml.append(" servDefineId=\"").append(
						escapeXml(define.getServAtomservId())).append("\"");
				xml.append(" serviceName=\"").append(
						escapeXml(define.getAtomservName())).append("\"/>");
			}
			xml.append("</node>");
		}
		xml.append("</node>");
		return xml.toString();
	}

	/**
	 * Replaces the five XML special characters with entities so that a value cannot end its quoted
	 * attribute early. For example, a"b becomes a&quot;b. A null value is written as the text
	 * "null" because of String.valueOf.
	 */
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns null when no definition matches the id. Otherwise it looks up the parameters by the
	 * definition's WSDL operation id and attaches them before returning.
	 */
	public ServDefineDto4Flex getServDefineDto(long id) {
	
		ServDefineDto4Flex defineDto = serviceOrchestrationDao.getServDefineByIdWithAtom(id);
		if (defineDto != null) {
			List<WsdlParaDto> paras = serviceOrchestrationDao.getWsdlPara(defineDto.getWsdlOperId());
			defineDto.setWsdlPara(paras);
		}
		return defineDto;
	}

	public ServiceOrchestrationDao getServiceOrchestrationDao() {
		return serviceOrchestrationDao;
	}

	public void setServiceOrchestrationDao(
			ServiceOrchestrationDao serviceOrchestrationDao) {
		this.serviceOrchestrationDao = serviceOrchestrationDao;
	}

	public ServAffordManConfigDaoImpl getServAffordManConfigDao() {
		return servAffordManConfigDao;
	}

	public void setServAffordManConfigDao(
			ServAffordManConfigDaoImpl servAffordManConfigDao) {
		this.servAffordManConfigDao = servAffordManConfigDao;
	}

	public ServAffordManRegDaoImpl getServAffordManRegDao() {
		return servAffordManRegDao;
	}

	public void setServAffordManRegDao(
			ServAffordManRegDaoImpl servAffordManRegDao) {
		this.servAffordManRegDao = servAffordManRegDao;
	}

	public ServDefineDaoImpl getServDefineDao() {
		return servDefineDao;
	}

	public void setServDefineDao(ServDefineDaoImpl servDefineDao) {
		this.servDefineDao = servDefineDao;
	}
}
