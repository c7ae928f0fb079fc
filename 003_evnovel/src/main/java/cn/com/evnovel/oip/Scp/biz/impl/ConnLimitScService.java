/*
 * Handles visit-limit records and administrator lookups by forwarding each call unchanged to the
 * injected ScpConnVisitLimitSCDao and returning its result directly. It adds no checks of its own,
 * so null handling and query behaviour rest with the DAO.
 */
package cn.com.evnovel.oip.Scp.biz.impl;

import cn.com.evnovel.oip.Scp.biz.IConnLimitScService;
import cn.com.evnovel.oip.Scp.dto.ConnVisitLimitScDto;
import cn.com.evnovel.oip.Scp.persistence.dao.ScpConnVisitLimitSCDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnVisitLimitSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

public class ConnLimitScService implements IConnLimitScService {
	
	private ScpConnVisitLimitSCDao visitSCDao;
	
	/**
	 * 查询平台管理员
	 * */
	@Override
	public List<StaticDataDto> queryConnMan() {
		return visitSCDao.queryConnMan();
	}
	
	/**
	 * 查询地市管理员
	 * */
	@Override
	public List<StaticDataDto> queryAreaConnMan(String areaCode) {
		// The area code goes straight to the DAO as the filter for area administrators.
		return visitSCDao.queryAreaConnMan(areaCode);
	}

	@Override
	public List<ConnVisitLimitScDto> findConnLimitSc(String providerCode,
			String connServCode) {
		return visitSCDao.findConnLimitSc(providerCode, connServCode);
	}

	@Override
	public List<ConnVisitLimitScDto> queryConnServSc(ConnVisitLimitScDto dto) {
		return visitSCDao.queryConnServSc(dto);
	}

	@Override
	public void save(ConnVisitLimitSc entity) {
		visitSCDao.save(entity);
	}

	@Override
	public void delete(ConnVisitLimitSc entity) {
		visitSCDao.delete(entity);
	}

	public ScpConnVisitLimitSCDao getVisitSCDao() {
		return visitSCDao;
	}

	/**
	 * This DAO must be injected before any query, save or delete, since every method dereferences
	 * it.
	 */
	public void setVisitSCDao(ScpConnVisitLimitSCDao visitSCDao) {
		this.visitSCDao = visitSCDao;
	}

}
