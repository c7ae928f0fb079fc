/*
 * Declares how service definitions are read by service code plus a double version, saved, and
 * deleted by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;

public interface IServDefineBeanCacheDao {

    public ServDefineBean getBeanByKeys(String servCode, double val);

    public boolean save(ServDefineBean bean);

    public boolean deleteBeanById(long id);
}
