/*
 * Refreshes cached subscription routes. loadAll saves every route row from the DAO into the cache.
 * A change to one id is handled by deleting the cache entry keyed by that id and then reloading
 * all routes.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.SubscribeRouteBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISubscribeRoutesBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.SubscribeRoutesBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.ISubscribeRoutesBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.SubscribeServRoutesBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.ISubscribeServRoutesBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class SubscribeServRoutesBeanUpdaterImpl implements ISubscribeServRoutesBeanUpdater {
	private ISubscribeRoutesBeanCacheDao cd = new SubscribeRoutesBeanCacheDaoImpl();
	private ISubscribeRoutesBeanDao d = new SubscribeServRoutesBeanDaoImpl();
	private Logger log = Logger.getLogger(SubscribeServRoutesBeanUpdaterImpl.class);
	private static final Object LOCK = new Object();

	@Override
	public boolean loadAll() {

		boolean b = false;
		List<SubscribeRouteBean> list = null;
		try {
			list = d.findAll2List();
			for (int i = 0; i < list.size(); i++) {
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:subscribeRouteBean");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:SUBSCRIBE_SERV_ROUTES_BEAN");
		}
		return b;
	}

	@Override
	public boolean updateSubscribeServRoutesById(long id) {
		boolean b = false;
		synchronized (LOCK) {
			// The delete runs under the class-wide lock, and its boolean result decides whether
			// the reload happens.
			b = cd.deleteBeanByKey(id);
		}

		// Short-circuit: if the delete returned false, loadAll is skipped and false is returned.
		// Otherwise the result is that of the full reload.
		b = b && loadAll();
		return b;
	}
}
