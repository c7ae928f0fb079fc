/*
 * Stores service manager beans under servManCode and keeps that code under the bean id. Lookup
 * goes by code, and deletion by id reads the code first to remove both entries.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServManBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class ServManBeanCacheDaoImpl extends AbstractKeyValueDao implements
		IServManBeanCacheDao {

	@Override
	public boolean save(ServManBean bean) {
		boolean b = false;
		b = put("ServManBean$" + bean.getServManCode(), bean);
		// Written only if the bean put returned true, so true means both entries exist.
		b = b && put("ServManBean$" + bean.getId(), bean.getServManCode());
		return b;
	}

	@Override
	public ServManBean getBeanByKeys(String servManCode) {
		return (ServManBean) get("ServManBean$" + servManCode);
	}

	@Override
	public boolean deleteBeanById(long id) {
		boolean b = false;
		// Read before the delete, since the id entry is the only way from an id to the code.
		String key = (String) get("ServManBean$" + id);
		b = delete("ServManBean$" + id);
		b = b && delete("ServManBean$" + key);
		return b;
	}

}
