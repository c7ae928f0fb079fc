/*
 * Service layer for the service directory tree that passes list queries, inserts, updates and
 * deletes of ServDirectoryLevel records to ServDirectoryLevelDao. The DAO must be injected through
 * the setter before use.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.tsaip.register.biz.IServDirectoryService;
import cn.com.evnovel.tsaip.register.dto.ServDirectoryLevelDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServDirectoryLevelDao;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDirectoryLevel;

import java.util.List;

public class ServDirectoryServiceImpl implements IServDirectoryService {
	
	private ServDirectoryLevelDao servDirectoryLevelDao;
	public List<ServDirectoryLevelDto> queryAllServDirectory(
			ServDirectoryLevelDto dto) {
		return servDirectoryLevelDao.queryServDirectory(dto);
	}
	public ServDirectoryLevelDao getServDirectoryLevelDao() {
		return servDirectoryLevelDao;
	}
	public void setServDirectoryLevelDao(ServDirectoryLevelDao servDirectoryLevelDao) {
		this.servDirectoryLevelDao = servDirectoryLevelDao;
	}
	@Override
	public Long save(ServDirectoryLevel servDirLevel) {
		// The identifier from the DAO's save is cast to Long, so any other identifier type causes
		// a ClassCastException.
		return (Long)servDirectoryLevelDao.save(servDirLevel);
	}
	@Override
	public void update(ServDirectoryLevel servDirLevel) {
		servDirectoryLevelDao.update(servDirLevel);
	}
	@Override
	public void delete(ServDirectoryLevel servDirLevel) {
		servDirectoryLevelDao.delete(servDirLevel);
	}

}
