/*
 * Declares how subscription configurations are read by subscribed service id plus a double
 * version, saved, and deleted by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServSubscribeConfBean;

public interface IServSubscribeConfBeanCacheDao {

    public ServSubscribeConfBean getBeanByKeys(long servId, double val);

    public boolean save(ServSubscribeConfBean bean);

    public boolean deleteBeanById(long id);
}
