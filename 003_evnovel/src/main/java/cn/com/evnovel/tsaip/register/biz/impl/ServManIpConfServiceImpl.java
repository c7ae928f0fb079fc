/*
 * Service layer for per-service-manager IP configuration: it returns paged lists and stores
 * batches of records through ServManIpConfDao, which must be injected first.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServManIpConfService;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServManIpConfDao;
import cn.com.evnovel.tsaip.register.persistence.entity.ServManIpConf;

import java.util.List;

public class ServManIpConfServiceImpl implements IServManIpConfService {

	private ServManIpConfDao servManIpConfDao;

	public ServManIpConfDao getServManIpConfDao() {
		return servManIpConfDao;
	}

	public void setServManIpConfDao(ServManIpConfDao servManIpConfDao) {
		this.servManIpConfDao = servManIpConfDao;
	}

	public Page<ServManIpConfDto> list(ServManIpConfDto bean,
			Page<ServManIpConfDto> page) {
		// The DAO takes the page first and the filter bean second, the reverse of this method's
		// parameters.
		return servManIpConfDao.findPage(page, bean);
	}

	/**
	 * Each record is saved or updated separately in list order. An empty list makes no DAO calls.
	 */
	public void saveOrupdate(List<ServManIpConf> lst) {
		for (int i = 0; i < lst.size(); i++) {
			ServManIpConf servManIpConfig = lst.get(i);
			servManIpConfDao.saveOrUpdate(servManIpConfig);
		}
	}

}
