/*
 * Reads and updates web-service parameter records through the injected WsdlParaDao. findWsdlPara
 * passes the DTO query straight through, and update writes each list element back in order, one
 * DAO update per element; an empty list triggers no updates.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.register.biz.IWsdlParaService;
import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;
import cn.com.evnovel.tsaip.register.persistence.dao.WsdlParaDao;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.util.List;

public class WsdlParaServiceImpl implements IWsdlParaService{
	
	private WsdlParaDao wsdlParaDao;

	public WsdlParaDao getWsdlParaDao() {
		return wsdlParaDao;
	}

	public void setWsdlParaDao(WsdlParaDao wsdlParaDao) {
		this.wsdlParaDao = wsdlParaDao;
	}

	public List<WsdlParaDto> findWsdlPara(WsdlParaDto dto) {
		return wsdlParaDao.findWsdlPara(dto);
	}

	public void update(List<WsdlPara> lst) {
		
		for(int i=0;i<lst.size();i++){
			WsdlPara wsdlPara = lst.get(i);
			wsdlParaDao.update(wsdlPara);
		}
	}

}
