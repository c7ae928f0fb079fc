/*
 * Stores system parameters as strings: the id maps to the parameter key, and the key maps to its
 * value. getValue reads by key, and deletion by id follows the id entry to remove both.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISystemParamCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class SystemParamCacheDaoImpl extends AbstractKeyValueDao implements
        ISystemParamCacheDao {


    @Override
    public boolean saveSystemParam(String id, String key, String value) {
        boolean b = false;
        b = put("SystemParam$" + id, key);
        // The value is written only if the id put returned true.
        b = b && put("SystemParam$" + key, value);
        return b;
    }

    @Override
    public String getValue(String key) {
        return (String) get("SystemParam$" + key);
    }

    @Override
    public boolean deleteSystemParambyId(long id) {
        boolean b = false;
        // Read before the delete so the value entry can still be found; the second delete runs
        // only if the first returned true.
        String key = (String) get("SystemParam$" + id);
        b = delete("SystemParam$" + id);
        b = b && delete("SystemParam$" + key);
        return b;
    }

}
