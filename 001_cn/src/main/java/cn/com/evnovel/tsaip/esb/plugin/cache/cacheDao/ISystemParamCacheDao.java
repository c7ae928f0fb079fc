/*
 * Declares system parameter access: read a value by key, save a key and value with an id, and
 * delete by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

public interface ISystemParamCacheDao {

    public String getValue(String key);

    public boolean saveSystemParam(String key, String value, String id);

    public boolean deleteSystemParambyId(long id);
}
