/*
 * Reads and deletes platform configuration strings stored under the "ConnPlatConf$" prefix. It has
 * no save of its own and expects an id entry that holds the platCode key.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IConnPlatConfCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class ConnPlatConfCacheDaoImpl extends AbstractKeyValueDao implements
        IConnPlatConfCacheDao {

    @Override
    public boolean deleteInfoById(long id) {
        boolean b = false;
        String key = (String) get("ConnPlatConf$" + id);
        b = delete("ConnPlatConf$" + id);
        // Runs only when the id entry's delete returned true.
        b = b && delete("ConnPlatConf$" + key);
        return b;
    }

    @Override
    public String getInfoByKeys(String platCode) {
        return (String) get("ConnPlatConf$" + platCode);
    }
    

}
