/*
 * Maintains the cached service definition beans. It either loads them all from the database or
 * refreshes the subset selected by one of three ids: the bean's own id, a related registration id,
 * or a WSDL configuration id. Each refresh reads the matching rows and then, under a class-wide
 * lock, compares the key cached for each id with the key the fresh bean carries. The cached key is
 * fetched through icd under the type name "ServDefineBean". When the keys differ the bean is
 * removed by id, and then it is saved. Only updateById treats an empty result as a deletion.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServDefineBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ServDefineBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServDefineBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.ServDefineBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IServDefineBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class ServDefineBeanUpdaterImpl implements IServDefineBeanUpdater {
	private IServDefineBeanCacheDao cd = new ServDefineBeanCacheDaoImpl();
	private IServDefineBeanDao d = new ServDefineBeanDaoImpl();
	private CommonCacheDao icd = new CommonCacheDao();
	private Logger log = Logger.getLogger(ServDefineBeanUpdaterImpl.class);
	/**
	 * Shared by all instances, so the three update methods serialize their cache rewrites.
	 */
	private static final Object LOCK = new Object();

	@Override
	public boolean loadAll() {
		boolean b = false;
		List<ServDefineBean> list = null;
		try {
			list = d.findAll2List();
			// Rows are saved in the order the DAO returns them. An exception partway leaves the
			// earlier rows already cached and the method returning false.
			for (int i = 0; i < list.size(); i++) {
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:SERV_DEFINE_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:SERV_DEFINE_BEAN");
		}
		return b;
	}

	@Override
	public boolean updateById(long id) {
		boolean b = false;
		List<ServDefineBean> list = null;
		try {
			list = d.findBeanById(id);
			synchronized (LOCK) {
				// Zero rows for this id is taken as a removed definition, so the cache entry is
				// deleted by id.
				if (list.size() == 0) {
					cd.deleteBeanById(id);
				}
				for (int i = 0; i < list.size(); i++) {
					ServDefineBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("ServDefineBean", newId);
					// Example: id 3 cached as "x" but now keyed "y" is deleted and saved again.
					// With an old key of "y" or null, only the save runs.
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}
			b = true;
			log.info("updateById ending:SERV_DEFINE_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateById exception:SERV_DEFINE_BEAN/id=" + id);
		}
		return b;
	}

	@Override
	public boolean updateByServAffordManRegId(long id) {
		boolean b = false;
		List<ServDefineBean> list = null;
		try {
			list = d.findBeansByServAffordManRegId(id);
			synchronized (LOCK) {
				for (int i = 0; i < list.size(); i++) {
					ServDefineBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("ServDefineBean", newId);
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}
			b = true;
			log.info("updateByServAffordManRegId ending:SERV_DEFINE_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateByServAffordManRegId exception:SERV_DEFINE_BEAN/id=" + id);
		}
		return b;
	}

	@Override
	public boolean updateByWsdlConfId(long id) {
		boolean b = false;
		List<ServDefineBean> list = null;
		try {
			// Several definitions can share one WSDL configuration, so every returned bean is
			// checked and saved; an empty list changes nothing.
			list = d.findBeansByWsdlConfId(id);
			synchronized (LOCK) {
				for (int i = 0; i < list.size(); i++) {
					ServDefineBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("ServDefineBean", newId);
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			}

			b = true;
			log.info("updateByWsdlConfId ending:SERV_DEFINE_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateByWsdlConfId exception:SERV_DEFINE_BEAN/id=" + id);
		}
		return b;
	}
}
