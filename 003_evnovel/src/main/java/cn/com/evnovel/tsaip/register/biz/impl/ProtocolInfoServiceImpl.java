/*
 * Service layer for protocol info that passes paged searches, list queries and saves straight to
 * ProtocolInfoDao. The DAO is injected through setProtocolInfoDao.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IProtocolInfoService;
import cn.com.evnovel.tsaip.register.dto.ProtocolInfoDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ProtocolInfoDao;
import cn.com.evnovel.tsaip.register.persistence.entity.ProtocolInfo;

import java.util.List;

public class ProtocolInfoServiceImpl implements IProtocolInfoService {
	
	private ProtocolInfoDao dao;

	public ProtocolInfoDao getProtocolInfoDao() {
		return dao;
	}
	public void setProtocolInfoDao(ProtocolInfoDao dao) {
		this.dao = dao;
	}
	
	@Override
	public Page<ProtocolInfoDto> findProtocolInfo(Page<ProtocolInfoDto> page, ProtocolInfoDto dto) {
		return dao.findProtocolInfo(page, dto);
	}

	@Override
	public Long save(ProtocolInfo entity) {
		// The DAO returns the new identifier as an Object, which is cast to Long.
		return (Long) dao.save(entity);
	}
	
	@Override
	public List<ProtocolInfoDto> queryProtocolInfo(ProtocolInfoDto dto) {
		return dao.queryProtocolInfo(dto);
	}
}
