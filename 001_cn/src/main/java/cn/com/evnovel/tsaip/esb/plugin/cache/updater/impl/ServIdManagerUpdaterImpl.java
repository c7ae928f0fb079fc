/*
 * Keeps a cached map from service id to service code, built from ServReg records. loadAll builds
 * the whole map locally and hands it to the cache DAO in one call. updateById, under a class-wide
 * lock, adds the records found for one id, or deletes that id when none are found.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServIdManagerCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.ServIdManagerCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ServDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dto.ServReg;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IServIdManagerUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ServIdManagerUpdaterImpl implements IServIdManagerUpdater {
	private IServDao d = new ServDaoImpl();
	private IServIdManagerCacheDao cd = new ServIdManagerCacheDaoImpl();
	private static Logger log = Logger.getLogger(ServIdManagerUpdaterImpl.class);
	private static final Object LOCK = new Object();

	@Override
	public boolean loadAll() {
		boolean b = false;
		List<ServReg> list = null;
		// Filled completely before setServMap is called, so a failed read never hands over a
		// partial map.
		HashMap<Long, String> map = new HashMap<Long, String>();

		try {
			list = d.findAll();

			for (int i = 0; i < list.size(); i++) {
				// When two records share a service id, the code of the later record is kept, since
				// HashMap.put replaces the earlier value.
				map.put(list.get(i).getServId(), list.get(i).getServCode());
			}
			cd.setServMap(map);
			b = true;
			log.info("loadAll ending:serv_ids");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:serv_ids");
		}
		return b;
	}

	@Override
	public boolean updateById(long id) {
		boolean b = false;
		List<ServReg> list = null;
		try {
			list = d.findBeanBYId(id);
			synchronized (LOCK) {
				// No record for the id means it was removed, so the id is dropped from the cache.
				if (list.size() == 0) {
					cd.deleteId(id);
				}
				for (int i = 0; i < list.size(); i++) {
					cd.add(list.get(i));
				}
			}
			b = true;
			log.info("loadAll ending:serv_ids/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:serv_ids/id=" + id);
		}
		return b;
	}
}
