/*
 * Declares how SubscribeRouteBean values are read, saved and deleted, all keyed by servDefineId.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.SubscribeRouteBean;

public interface ISubscribeRoutesBeanCacheDao {

    public SubscribeRouteBean getBeanByKey(long servDefineId);

    public boolean save(SubscribeRouteBean bean);

    public boolean deleteBeanByKey(long servDefineId);
}
