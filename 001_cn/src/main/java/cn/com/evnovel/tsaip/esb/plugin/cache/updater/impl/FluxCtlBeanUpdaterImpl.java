/*
 * Keeps the cached flow-control beans in step with the database. loadAll copies every row read by
 * d into the cache through cd. updateById and updateByServAffordManRegId re-read only the affected
 * rows and rewrite those entries, first checking through icd whether the cached key for each id
 * has changed. The update methods do their rewrites under one class-wide lock, and every method
 * reports success as a boolean instead of throwing.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtlBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.FluxCtlBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IFluxCtlBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.FluxCtlBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IFluxCtlBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class FluxCtlBeanUpdaterImpl implements IFluxCtlBeanUpdater{

	private IFluxCtlBeanCacheDao cd = new FluxCtlBeanCacheDaoImpl();
	private IFluxCtlBeanDao d = new FluxCtlBeanDaoImpl();
	private CommonCacheDao icd = new CommonCacheDao();
	private Logger log = Logger.getLogger(FluxCtlBeanUpdaterImpl.class);
	/**
	 * Static, so cache rewrites are serialized across all instances of this class, not just within
	 * one object.
	 */
	private static final Object LOCK = new Object();




	@Override
	public boolean loadAll() {
		boolean b = false;
		List<FluxCtlBean> list = null;
		try {
			list = d.findAll2List();
			for (int i = 0; i < list.size(); i++) {
				cd.save(list.get(i));
			}
			// Reached only when every row was saved; on any exception b stays false.
			b = true;
			log.info("loadAll ending:FLUX_CTL_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:FLUX_CTL_BEAN");
		}
		return b;
	}

	@Override
	public boolean updateById(long id) {
		boolean b = false;
		List<FluxCtlBean> list = null;
		try {
			list = d.findBeanById(id);
			synchronized(LOCK){
	            // An empty result means the row is gone from the database, so the cached entry for
	            // the requested id is dropped.
	            if (list.size() == 0) {
	            	cd.deleteBeanById(id);
	            }
				for (int i = 0; i < list.size(); i++) {
					FluxCtlBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("FluxCtlBean", newId);
					// Example: id 7 cached under key "A" and now read with key "B" is deleted by
					// id before the save under "B". A null old key means nothing was cached for
					// the id yet, so only the save runs.
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			} 
			b = true;
			log.info("updateById ending:FLUX_CTL_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateById exception:FLUX_CTL_BEAN/id=" + id);
		}
		return b;
	}

	@Override
	public boolean updateByServAffordManRegId(long id) {
		boolean b = false;
		List<FluxCtlBean> list = null;
		try {
			list = d.findBeansByServAffordManRegId(id);
			synchronized(LOCK){
				for (int i = 0; i < list.size(); i++) {
					FluxCtlBean bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("FluxCtlBean", newId);
					if (oldKey != null && !oldKey.equals(newKey)) {
						cd.deleteBeanById(newId);
					}
					cd.save(bean);
				}
			} 
			b = true;
			log.info("updateByServAffordManRegId ending:FLUX_CTL_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateByServAffordManRegId exception:FLUX_CTL_BEAN/id=" + id);
		}
		return b;
	}

}
