/*
 * Supplies the key-value implementation of each DAO that PluginDaoFactory declares, matching each
 * interface to one concrete class. Every getter builds a new instance on each call, and nothing is
 * cached here. A caller that wants one shared instance must keep the object it gets. The classes
 * come from two packages: most from cacheDao.impl, and the time window DAO from the alarm package.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue;

import cn.com.evnovel.tsaip.esb.plugin.alarm.dao.ITimeWindowDao;
import cn.com.evnovel.tsaip.esb.plugin.alarm.dao.TimeWindowKeyValueDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IAlarmConfigBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDataConvertConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDictionaryBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtlBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtrlDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IIpValidateBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServDefineBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServManBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISubscribeRoutesBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.AlarmConfigBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.DataConvertConfBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.DictionaryBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.FluxCtlBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.IpValidateBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ServDefineBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.ServManBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.SubscribeRoutesBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.VisitLimitBeanCacheDaoImpl;

/**
 * Key-Value类型数据库访问层Dao对象具体实现类工厂 <B>Dao层工厂</B>
 * 
 * 
 */
public class KeyValueDaoFactory extends PluginDaoFactory {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory#getFluxCtrlDao()
	 */
	@Override
	public IFluxCtrlDao getFluxCtrlDao() {
		// FluxKeyValueDaoImpl holds only a logger per instance and keeps all counter state in the
		// remote cache, so separate instances from here reach the same counters.
		return new FluxKeyValueDaoImpl();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory#getServiceDefineDao()
	 */
	@Override
	public IServDefineBeanCacheDao getServiceDefineDao() {
		return new ServDefineBeanCacheDaoImpl();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory#getTimeWindowDao()
	 */
	@Override
	public ITimeWindowDao getTimeWindowDao() {
		// TimeWindowKeyValueDao comes from the alarm.dao package rather than cacheDao.impl, yet
		// this factory supplies it like the others.
		return new TimeWindowKeyValueDao();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory#getServManDao()
	 */
	@Override
	public IServManBeanCacheDao getServManDao() {
		return new ServManBeanCacheDaoImpl();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.PluginDaoFactory#getAlarmConfigDao()
	 */
	@Override
	public IAlarmConfigBeanCacheDao getAlarmConfigDao() {
		return new AlarmConfigBeanCacheDaoImpl();
	}
	
	@Override
	public IDictionaryBeanCacheDao getDictionaryDao() {
		return new DictionaryBeanCacheDaoImpl();
	}

	@Override
	public IFluxCtlBeanCacheDao getFluxCtrlConfigDao() {
		// A different class from the FluxKeyValueDaoImpl that getFluxCtrlDao returns, even though
		// FluxKeyValueDaoImpl can also read FluxCtlBean entries through findServFluxCtlByServCode.
		return new FluxCtlBeanCacheDaoImpl();
	}

	@Override
	public IIpValidateBeanCacheDao getIpValidateDao() {
		return new IpValidateBeanCacheDaoImpl();
	}

	@Override
	public IVisitLimitBeanCacheDao getVisitLimitDao() {
		return new VisitLimitBeanCacheDaoImpl();
	}

	@Override
	public IDataConvertConfBeanCacheDao getDataConvertConfDao() {
		return new DataConvertConfBeanCacheDaoImpl();
	}
	@Override
	public ISubscribeRoutesBeanCacheDao getSubscribeRoutesDao() {
		return new SubscribeRoutesBeanCacheDaoImpl();
	}

}
