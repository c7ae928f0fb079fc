/*
 * Reads web-service operation records for the service layer: findWsdlOper queries by the DTO's
 * criteria and get loads one operation by id, both delegating straight to the injected
 * WsdlOperDao, which must be set first.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.register.biz.IWsdlOperService;
import cn.com.evnovel.tsaip.register.dto.WsdlOperDto;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlOperDao;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;

import java.util.List;

public class WsdlOperServiceImpl implements IWsdlOperService {

	private WsdlOperDao wsdlOperDao;

	public WsdlOperDao getWsdlOperDao() {
		return wsdlOperDao;
	}

	public void setWsdlOperDao(WsdlOperDao wsdlOperDao) {
		this.wsdlOperDao = wsdlOperDao;
	}

	public List<WsdlOperDto> findWsdlOper(WsdlOperDto dto) {
		return wsdlOperDao.findWsdlOper(dto);
	}

	public WsdlOper get(long wsdlOperId) {

		return wsdlOperDao.get(wsdlOperId);
	}

}
