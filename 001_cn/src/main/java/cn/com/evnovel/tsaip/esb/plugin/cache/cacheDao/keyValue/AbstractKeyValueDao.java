/*
 * Base for the key-value cache DAOs: each storage call forwards straight to the manager returned
 * by RemoteCacheDataMangerFactory.getManager(), which is fetched anew on every call rather than
 * held in a field. Subclasses build their cache keys and typed reads on top of these
 * put/get/update/delete/incr/decr/getLong methods. They get the manager's return values back
 * unchanged, so any false result or counter total comes from the manager, not from this class.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.client.RemoteCacheDataMangerFactory;

import org.apache.log4j.Logger;

/**
 * Key-Value类型缓存数据库数据访问层抽象对象，实现一些基本功能<BR>
 */

public abstract class AbstractKeyValueDao implements IKeyValueStoreDao {

	/**
	 * The logger is named after the runtime class via getClass(), so subclass instances log under
	 * their own names; nothing in this class writes to it.
	 */
	protected Logger log = Logger.getLogger(this.getClass());

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#delete(java.lang.String)
	 */
    @Override
    public boolean delete(String key) {
        return RemoteCacheDataMangerFactory.getManager().delete(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#put(java.lang.String, java.lang.Object)
     */
    @Override
    public boolean put(String key, Object obj) {
        return RemoteCacheDataMangerFactory.getManager().put(key, obj);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#update(java.lang.String, java.lang.Object)
     */
    @Override
    public boolean update(String key, Object obj) {
        return RemoteCacheDataMangerFactory.getManager().update(key, obj);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#get(java.lang.String)
     */
    @Override
    public Object get(String key) {
        return RemoteCacheDataMangerFactory.getManager().get(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#getLong(java.lang.String)
     */
    @Override
    public long getLong(String key) {
        return RemoteCacheDataMangerFactory.getManager().getLong(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#incr(java.lang.String, long)
     */
    @Override
    public long incr(String key, long by) {
        // incr and decr hand back the total after the change, as IKeyValueDataManager documents;
        // the counter methods of subclasses return that total directly.
        return RemoteCacheDataMangerFactory.getManager().incr(key, by);
    }

    /*
     * (non-Javadoc)
     * 
     * @see cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IKeyValueStoreDao#decr(java.lang.String, long)
     */
    @Override
    public long decr(String key, long by) {
        return RemoteCacheDataMangerFactory.getManager().decr(key, by);
    }

    /**
     * Clears everything the manager holds, not only the keys a given subclass writes, so flux
     * counters and the server id map are wiped together.
     */
    @Override
    public void flushAll() {
        RemoteCacheDataMangerFactory.getManager().flushAll();
    }

}
