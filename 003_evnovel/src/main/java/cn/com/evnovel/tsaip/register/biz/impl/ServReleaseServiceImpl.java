/*
 * Read-only service for release data: flow-control settings of a service, IP configuration of a
 * service manager, and the managers allowed to access a service definition, all read from
 * ServReleaseDaoImpl.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.biz.IServReleaseService;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServReleaseDaoImpl;

import java.util.List;

public class ServReleaseServiceImpl implements IServReleaseService {
	/**
	 * Must be set through setServReleaseDao before any of the three lookups is called.
	 */
	private ServReleaseDaoImpl servReleaseDao;

	public ServFluxCtrlDto getServFluxCtrlDto(long servId) {
		return servReleaseDao.getServFluxCtrlDto(servId);
	}

	@Override
	public List<ServManIpConfDto> getServManIpConfDto(long servManId) {
		return servReleaseDao.getServManIpConfDto(servManId);
	}

	@Override
	public List<ServManDto> getServManVisitById(long servDefineId) {
		return this.servReleaseDao.getServManVisitById(servDefineId);
	}

	public ServReleaseDaoImpl getServReleaseDao() {
		return servReleaseDao;
	}

	public void setServReleaseDao(ServReleaseDaoImpl servReleaseDao) {
		this.servReleaseDao = servReleaseDao;
	}


}
