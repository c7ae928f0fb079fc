/*
 * Gives one shared factory instance, created with the class, whose concrete type is
 * CacheDaoFactoryImpl.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.CacheDaoFactoryImpl;

public abstract class CacheDaoFactory {

    /**
     * Created eagerly when the class loads, so every caller of getInstance receives this same
     * object.
     */
    private static CacheDaoFactory factory = new CacheDaoFactoryImpl();
    
    public static CacheDaoFactory getInstance(){
        return factory;
    }
    
    public abstract IConnPlatConfCacheDao getConnPlatCacheDao();
}
