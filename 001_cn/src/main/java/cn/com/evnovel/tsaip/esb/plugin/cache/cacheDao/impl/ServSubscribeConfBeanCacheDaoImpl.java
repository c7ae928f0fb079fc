package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServSubscribeConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServSubscribeConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

/**
 * Stores beans only under their own key. No id entry is written.
 */
public class ServSubscribeConfBeanCacheDaoImpl extends AbstractKeyValueDao implements IServSubscribeConfBeanCacheDao {

	@Override
	public boolean deleteBeanById(long servSubscribeConfId) {
		boolean b = false;
		// The delete uses the "SubscribeServRoutesBean$" prefix, not the "ServSubscribeConfBean$"
		// prefix that save and get use.
		b = delete("SubscribeServRoutesBean$" + servSubscribeConfId);
		return b;
	}

	@Override
	public ServSubscribeConfBean getBeanByKeys(long subscribeServId,double subscribeServVersion) {
		// The lookup key is id$version, for example "ServSubscribeConfBean$7$1.0".
		return (ServSubscribeConfBean) get("ServSubscribeConfBean$" + subscribeServId + "$" + subscribeServVersion);
	}

	@Override
	public boolean save(ServSubscribeConfBean bean) {
		boolean b = false;
        b = put("ServSubscribeConfBean$" + bean.getKey(), bean);
        return b;
	}

}
