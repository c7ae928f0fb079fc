/*
 * Refreshes the cached IP validation beans from the database. loadAll pushes every row into the
 * cache DAO cd. updateById reloads a single row and removes it from the cache when the database
 * returns nothing. updateByServAffordManConfigId reloads every row tied to one config id. Before
 * each save in the update methods, the key recorded for that id in the shared CommonCacheDao is
 * compared with the bean's current key, and a mismatch causes a delete by id first.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.IpValidateBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IIpValidateBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.IpValidateBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IIpValidateBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.IpValidateBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IIpValidateBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class IpValidateBeanUpdaterImpl implements IIpValidateBeanUpdater {

	private IIpValidateBeanCacheDao cd = new IpValidateBeanCacheDaoImpl();
	private IIpValidateBeanDao d = new IpValidateBeanDaoImpl();
	private CommonCacheDao icd = new CommonCacheDao();
	private Logger log = Logger.getLogger(IpValidateBeanUpdaterImpl.class);
	/**
	 * One lock for all instances of this class; both update methods hold it while deleting and
	 * saving, so their rewrites do not interleave across threads.
	 */
	private static final Object LOCK = new Object();

	@Override
	public boolean loadAll() {
		boolean b = false;
		List<IpValidateBean> list = null;
		try {
			list = d.findAll2List();
			for (int i = 0; i < list.size(); i++) {
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:IP_VALIDATE_BEAN");
		} catch (Exception e) {
			// Failures are handed to ExceptionHandler with CacheException and this label; the
			// assignment of true is skipped.
			ExceptionHandler.handle(this, e, CacheException.class, "loadAll exception:IP_VALIDATE_BEAN");
		}
		return b;
	}

	@Override
	public boolean updateById(long id) {
		boolean b = false;
		List<IpValidateBean> list = null;
		try {
			list = d.findBeanById(id);
			synchronized (LOCK) {
				if (list.size() == 0) {
					cd.deleteBeanById(id);
				}

				for (int i = 0; i < list.size(); i++) {
					IpValidateBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("IpValidateBean", newId);
					// Example: cached key "k1" against new key "k2" for id 12 deletes id 12 and
					// then saves. Equal keys, or no cached key, go straight to the save.
					if (null != oldKey && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}

			b = true;
			log.info("updateById ending:IP_VALIDATE_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateById exception:IP_VALIDATE_BEAN/id=" + id);
		}
		return b;
	}

	@Override
	public boolean updateByServAffordManConfigId(long id) {
		boolean b = false;
		List<IpValidateBean> list = null;
		try {
			list = d.findBeansByServAffordManConfigId(id);
			synchronized (LOCK) {
				// There is no delete on an empty result here: if no rows match the config id, the
				// cache is left unchanged.
				for (int i = 0; i < list.size(); i++) {
					IpValidateBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("IpValidateBean", newId);
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}

			b = true;
			log.info("updateByServAffordManConfigId ending:IP_VALIDATE_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateByServAffordManConfigId exception:IP_VALIDATE_BEAN/id=" + id);
		}
		return b;
	}

}
