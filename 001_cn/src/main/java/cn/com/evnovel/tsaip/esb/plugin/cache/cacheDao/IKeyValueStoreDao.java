package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.IKeyValueDataManager;

/**
 * key值数据存储接口。<br>
 */
public interface IKeyValueStoreDao extends IKeyValueDataManager{

    
}
