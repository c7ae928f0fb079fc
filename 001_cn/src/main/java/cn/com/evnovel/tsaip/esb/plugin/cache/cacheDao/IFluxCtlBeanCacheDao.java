/*
 * Declares flux-control configuration access: read by one key string, save, and delete by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;

public interface IFluxCtlBeanCacheDao {

    public FluxCtlBean getBeanByKeys(String key);

    public boolean save(FluxCtlBean bean);

    public boolean deleteBeanById(long id);
}
