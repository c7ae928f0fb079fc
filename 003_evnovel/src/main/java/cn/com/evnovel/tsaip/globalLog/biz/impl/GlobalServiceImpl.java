/*
 * Implements the log service by passing each call straight to a GlobalLogDao injected through
 * setGlobalLogDao, which must be set before any method is used.
 */
package cn.com.evnovel.tsaip.globalLog.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.globalLog.biz.IGlobalLogService;
import cn.com.evnovel.tsaip.globalLog.persistence.dao.GlobalLogDao;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLogDto;

import java.text.ParseException;

public class GlobalServiceImpl implements IGlobalLogService {
	private GlobalLogDao globalLogDao;
	@Override
	public Page<PlatformLogDto> findLog(Page<PlatformLogDto> page,PlatformLogDto plDto) {
		try {
			return globalLogDao.findLog(page, plDto);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public PlatformLog getPlatformLog(Long id) {
		// Uses the DAO's inherited get by primary key, not its HQL getPlatformLog.
		return globalLogDao.get(id);
	}

	@Override
	public void save(PlatformLog gl) {
		globalLogDao.save(gl);
	}

	public GlobalLogDao getGlobalLogDao() {
		return globalLogDao;
	}

	public void setGlobalLogDao(GlobalLogDao globalLogDao) {
		this.globalLogDao = globalLogDao;
	}

}
