/*
 * Service layer for queue configurations, with one method that updates ServAffordManConfig
 * entities through a second DAO. Both DAOs are injected by setters. Paged lookups and updates
 * delegate directly, and the list-based writes differ in how many elements they persist.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IQueueConfService;
import cn.com.evnovel.tsaip.register.dto.QueueConfDto;
import cn.com.evnovel.tsaip.register.persistence.dao.QueueConfDao;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManConfigDaoImpl;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;

import java.util.List;

public class QueueConfServiceImpl implements IQueueConfService {

	private QueueConfDao queueConfDao;
	private ServAffordManConfigDaoImpl servAffordManConfigDao;
	
	public QueueConfDao getQueueConfDao() {
		return queueConfDao;
	}

	public void setQueueConfDao(QueueConfDao queueConfDao) {
		this.queueConfDao = queueConfDao;
	}

	public ServAffordManConfigDaoImpl getServAffordManConfigDao() {
		return servAffordManConfigDao;
	}

	public void setServAffordManConfigDao(
			ServAffordManConfigDaoImpl servAffordManConfigDao) {
		this.servAffordManConfigDao = servAffordManConfigDao;
	}

	@Override
	public Page<QueueConfDto> findQueueConf(Page<QueueConfDto> page,
			QueueConfDto dto) {
		return queueConfDao.findQueueConf(page, dto);
	}

	@Override
	public void saveOrUpdate(List<QueueConf> list) {
		// Saves or updates each element in turn, so an empty list does nothing.
		for(int i=0;i<list.size();i++){
			QueueConf queueConf = list.get(i);
			queueConfDao.saveOrUpdate(queueConf);
		}
		
	}
	
	@Override
	public Long save(List<QueueConf> list) {
		// Persists only the first element; any others are ignored. An empty list makes get(0)
		// throw IndexOutOfBoundsException.
		QueueConf queueConf = list.get(0);
		Long queueId = (Long) queueConfDao.save(queueConf);
		return queueId;
		
	}

	@Override
	public void modify(ServAffordManConfig entity) {
		// Updates a ServAffordManConfig, not a QueueConf, through the config DAO.
		servAffordManConfigDao.update(entity);
	}

	
}
