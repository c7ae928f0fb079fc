/*
 * Stores service definition beans under servCode&&versionNo, with that composite string under the
 * bean id. Lookup goes by code and version, and deletion by id follows the id entry to the bean
 * entry.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServDefineBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class ServDefineBeanCacheDaoImpl extends AbstractKeyValueDao implements
		IServDefineBeanCacheDao {


	@Override
	public boolean save(ServDefineBean bean) {
		boolean b = false;
		b = put("ServDefineBean$" + bean.getServCode() + "&&" + bean.getVersionNo(), bean);
		// Written only if the bean put returned true; it repeats the exact key text so
		// deleteBeanById can remove the bean entry.
		b = b && put("ServDefineBean$" + bean.getId(), bean.getServCode() + "&&" + bean.getVersionNo());
		return b;
	}

	@Override
	public ServDefineBean getBeanByKeys(String servCode,double versionNo) {
		// The double is turned into text by Java, so "S1" with 1 gives "ServDefineBean$S1&&1.0"; a
		// match needs save's getVersionNo() to render the same text.
		return (ServDefineBean) get("ServDefineBean$" + servCode + "&&" + versionNo);
	}

	@Override
	public boolean deleteBeanById(long id) {
		boolean b = false;
		String key = (String) get("ServDefineBean$" + id);
		b = delete("ServDefineBean$" + id);
		// Runs only when the id entry's delete returned true.
		b = b && delete("ServDefineBean$" + key);
		return b;
	}

}
