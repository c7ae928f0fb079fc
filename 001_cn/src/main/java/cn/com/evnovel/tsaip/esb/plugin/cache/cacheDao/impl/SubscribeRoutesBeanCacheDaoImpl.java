/*
 * Keeps one entry per subscribe route bean with no id entry. save keys it by getKey(), while reads
 * and deletes key it by servDefineId.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.SubscribeRouteBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISubscribeRoutesBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class SubscribeRoutesBeanCacheDaoImpl extends AbstractKeyValueDao
		implements ISubscribeRoutesBeanCacheDao {

	@Override
	public boolean deleteBeanByKey(long servDefineId) {
		boolean b = false;
		b = delete("SubscribeRouteBean$" + servDefineId);
		return b;
	}

	@Override
	public SubscribeRouteBean getBeanByKey(long servDefineId) {
		// Found only when the saved bean's getKey() rendered as this servDefineId number, e.g. 42
		// gives "SubscribeRouteBean$42".
		return (SubscribeRouteBean) get("SubscribeRouteBean$" + servDefineId);
	}

	@Override
	public boolean save(SubscribeRouteBean bean) {
		boolean b = false;
		b = put("SubscribeRouteBean$" + bean.getKey(), bean);
		return b;
	}

}
