/*
 * Keeps connection data as strings in the key-value store, with a prefix from the caller
 * separating each family of entries. save links an id to a key and that key to a value,
 * getInfoByKeys reads the value by key, and deleteInfoById follows the id to remove both entries.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IConnInfoCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class ConnInfoCacheDaoImpl extends AbstractKeyValueDao implements
        IConnInfoCacheDao {

    @Override
    public boolean deleteInfoById(String prefix, long id) {
        boolean b = false;
        // Reads the key stored under the id before deleting it, so the value entry can still be
        // located.
        String key = (String) get(prefix + "$" + id);
        b = delete(prefix + "$" + id);
        b = b && delete(prefix + "$" + key);
        return b;
    }

    @Override
    public String getInfoByKeys(String prefix, String key) {
        return (String) get(prefix + "$" + key);
    }

    @Override
    public boolean save(String prefix, String id, String key, String value) {
        boolean b = false;
        b = put(prefix + "$" + id, key);
        // The value entry is written only when the id put returned true.
        b = b && put(prefix + "$" + key, value);
        return b;
    }


}
