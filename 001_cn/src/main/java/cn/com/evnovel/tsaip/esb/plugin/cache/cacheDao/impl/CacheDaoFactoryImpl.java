/*
 * Subclasses CacheDaoFactory; its one override, getConnPlatCacheDao, returns null, so callers get
 * no IConnPlatConfCacheDao object from it.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CacheDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IConnPlatConfCacheDao;

public class CacheDaoFactoryImpl extends CacheDaoFactory {

    @Override
    public IConnPlatConfCacheDao getConnPlatCacheDao() {
        return null;
    }
}
