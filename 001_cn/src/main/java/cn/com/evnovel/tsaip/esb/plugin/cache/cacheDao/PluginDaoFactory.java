/*
 * Exposes one shared factory whose getters hand out each plugin cache DAO, covering flux counters,
 * time windows and the bean-specific stores; the concrete type is KeyValueDaoFactory.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.alarm.dao.ITimeWindowDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.KeyValueDaoFactory;

public abstract class PluginDaoFactory {
    /**
     * Created when the class loads, so every getInstance call returns this one object, and it is
     * never replaced.
     */
    private static PluginDaoFactory factory = new KeyValueDaoFactory();

    public static PluginDaoFactory getInstance() {
        return factory;
    }

    public abstract IFluxCtrlDao getFluxCtrlDao();

    public abstract IServDefineBeanCacheDao getServiceDefineDao();

    public abstract ITimeWindowDao getTimeWindowDao();

    public abstract IServManBeanCacheDao getServManDao();

    public abstract IAlarmConfigBeanCacheDao getAlarmConfigDao();

    public abstract IDictionaryBeanCacheDao getDictionaryDao();

    public abstract IFluxCtlBeanCacheDao getFluxCtrlConfigDao();

    public abstract IIpValidateBeanCacheDao getIpValidateDao();

    public abstract IVisitLimitBeanCacheDao getVisitLimitDao();

    public abstract IDataConvertConfBeanCacheDao getDataConvertConfDao();

    public abstract ISubscribeRoutesBeanCacheDao getSubscribeRoutesDao();
}
