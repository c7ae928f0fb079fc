/*
 * Service layer for subscription configuration that reads, inserts or updates, and deletes
 * ServSubscribeConf records through ServSubscribeConfDao, injected via the setter.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.register.biz.IServSubscribeConfService;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServSubscribeConfDao;
import cn.com.evnovel.tsaip.register.persistence.entity.ServSubscribeConf;

import java.util.List;

public class ServSubscribeConfServiceImpl implements IServSubscribeConfService {
	private ServSubscribeConfDao subsribeConfDao;

	public ServSubscribeConfDao getSubsribeConfDao() {
		return subsribeConfDao;
	}

	public void setSubsribeConfDao(ServSubscribeConfDao subsribeConfDao) {
		this.subsribeConfDao = subsribeConfDao;
	}

	@Override
	public List<ServDto> getSubscribeConfById(long servDefineId) {
		return subsribeConfDao.getSubscribeConfById(servDefineId);
	}

	@Override
	public long saveOrUpdate(ServSubscribeConf entity) {
		long id = 0;
		// A positive id is treated as an existing record and updated. An id of 0 or less is
		// inserted, and in both cases the id the DAO returns is passed back.
		if (entity.getServSubscribeConfId() > 0) {

			id = subsribeConfDao.updateConf(entity);
		} else {
			id = subsribeConfDao.saveConf(entity);
		}
		return id;

	}

	public void deleteConf(ServSubscribeConf entity) {
		// Prints the service definition id to standard output before the delete is handed to the
		// DAO.
		System.out.println("里面的函数调用                   "+entity.getServDefineId());
		subsribeConfDao.deleteConf(entity);
	}
}
