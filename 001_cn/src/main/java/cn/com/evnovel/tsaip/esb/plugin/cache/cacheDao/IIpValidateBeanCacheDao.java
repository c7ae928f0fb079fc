/*
 * Declares how IP validation records are read by address and sender, saved, and deleted by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.IpValidateBean;

public interface IIpValidateBeanCacheDao {

    public IpValidateBean getBeanByKeys(String ipAddr, String sender);

    public boolean save(IpValidateBean bean);

    public boolean deleteBeanById(long id);
}
