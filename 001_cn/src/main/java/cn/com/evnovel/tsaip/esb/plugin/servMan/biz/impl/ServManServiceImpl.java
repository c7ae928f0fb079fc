/*
 * Resolves a service-provider code to two values through two shared static cache DAOs. The receive
 * queue name comes from the ServManBean stored for that code. The confirm callback URL is the
 * private URL of the ServDefineBean registered under the code plus ".confirm.SynReq" at version
 * 0.1.
 */
package cn.com.evnovel.tsaip.esb.plugin.servMan.biz.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServDefineBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServManBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ServManBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.servMan.biz.IServManService;

public class ServManServiceImpl implements IServManService {

    private static IServManBeanCacheDao smbcd = new ServManBeanCacheDaoImpl();
    private static IServDefineBeanCacheDao sdbcd = PluginDaoFactory.getInstance().getServiceDefineDao();

    public String getQueueNameByServManCode(String servManCode) {
        String receiveQueueName = null;
        ServManBean smb = smbcd.getBeanByKeys(servManCode);
        // If the cache returns no bean, this call throws NullPointerException;
        // EsbServManInfoFinder catches it and returns null.
        receiveQueueName = smb.getReceiveQueueName();
        return receiveQueueName;
    }

    public String getCfmUrlByServManCode(String servManCode) {
        // Example: the code "ABC" looks up the service code "ABC.confirm.SynReq".
        String servCode = servManCode + ".confirm.SynReq";
        ServDefineBean sdb = sdbcd.getBeanByKeys(servCode, 0.1);
        return sdb.getServPrivateURL();
    }

}
