/*
 * Syncs the cached ServManBean entries with their database rows, either in full or for the beans
 * touched by one id or one queue configuration id. The update paths fetch the rows first. They
 * then take a class-wide lock and compare each bean's cached key, looked up by id through
 * CommonCacheDao, with its current key. A changed key triggers a delete by id before the save.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServManBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ServManBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServManBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ServManBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IServManBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class ServManBeanUpdaterImpl implements IServManBeanUpdater {
	private IServManBeanCacheDao cd = new ServManBeanCacheDaoImpl();
	private IServManBeanDao d = new ServManBeanDaoImpl();
	private CommonCacheDao icd = new CommonCacheDao();
	private Logger log = Logger.getLogger(ServManBeanUpdaterImpl.class);
	private static final Object LOCK = new Object();

	@Override
	public boolean loadAll() {
		boolean b = false;
		List<ServManBean> list = null;
		try {
			// Every bean is saved with no key check, so a full load relies on save alone for rows
			// that are already cached.
			list = d.findAll2List();
			for (int i = 0; i < list.size(); i++) {
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:SERV_MAN_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:SERV_MAN_BEAN");
		}
		return b;
	}

	@Override
	public boolean updateById(long id) {
		boolean b = false;
		List<ServManBean> list = null;
		try {
			list = d.findBeanById(id);
			synchronized (LOCK) {
				// When the id is no longer in the database, the cached bean is removed; the loop
				// below then does nothing.
				if (list.size() == 0) {
					cd.deleteBeanById(id);
				}
				for (int i = 0; i < list.size(); i++) {
					ServManBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("ServManBean", newId);
					// Example: id 20 cached as "q1" but read as "q2" is deleted, then saved under
					// "q2".
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}
			b = true;
			log.info("updateById ending:SERV_MAN_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateById exception:SERV_MAN_BEAN/id=" + id);
		}
		return b;
	}

	@Override
	public boolean updateByQueueConfId(long id) {
		boolean b = false;
		List<ServManBean> list = null;
		try {
			// Every bean bound to the queue configuration is refreshed; an empty list leaves the
			// cache untouched and still returns true.
			list = d.findBeansByQueueConfId(id);
			synchronized (LOCK) {
				for (int i = 0; i < list.size(); i++) {
					ServManBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("ServManBean", newId);
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}
			b = true;
			log.info("updateByQueueConfId ending:SERV_MAN_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateByQueueConfId exception:SERV_MAN_BEAN/id=" + id);
		}
		return b;
	}
}
