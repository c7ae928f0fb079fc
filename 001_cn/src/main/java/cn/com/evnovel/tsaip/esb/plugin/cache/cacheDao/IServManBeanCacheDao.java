/*
 * Declares how service management records are read by their code alone, saved, and deleted by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;

public interface IServManBeanCacheDao {

    public ServManBean getBeanByKeys(String servManCode);

    public boolean save(ServManBean bean);

    public boolean deleteBeanById(long id);
}
