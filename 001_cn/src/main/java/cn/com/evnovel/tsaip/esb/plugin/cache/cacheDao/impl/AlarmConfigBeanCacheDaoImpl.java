/*
 * Stores alarm configuration beans in the inherited key-value store under two entries: the bean
 * under its key, and that key string under the bean's id. Lookups use the composite key, and
 * deletion by id reads the id entry first so it can remove both.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.AlarmConfigBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IAlarmConfigBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class AlarmConfigBeanCacheDaoImpl extends AbstractKeyValueDao
		implements IAlarmConfigBeanCacheDao {

	@Override
	public boolean save(AlarmConfigBean bean) {
		boolean b = false;
		b = put("AlarmConfigBean$" + bean.getKey(), bean);
		// The id entry is written only if the bean put returned true, so the result is true only
		// when both puts succeeded.
		b = b && put("AlarmConfigBean$" + bean.getId(), bean.getKey());
		return b;
	}

	@Override
	public AlarmConfigBean getBeanByKeys(String servCode,int alarmType,int alarmContent) {
		// Builds servCode&&alarmType&&alarmContent, e.g. "S01", 2, 3 gives
		// "AlarmConfigBean$S01&&2&&3"; the bean is found only when its getKey() produced that same
		// text in save.
		return (AlarmConfigBean) get("AlarmConfigBean$" + servCode + "&&" + alarmType + "&&" + alarmContent);
	}

	@Override
	public boolean deleteBeanById(long id) {
		boolean b = false;
		// The key is read before the id entry is deleted, because the id entry is the only link
		// from an id to the bean entry.
		String key = (String) get("AlarmConfigBean$" + id);
		b = delete("AlarmConfigBean$" + id);
		// The && means the bean entry is deleted only when the id entry's delete returned true.
		b = b && delete("AlarmConfigBean$" + key);
		return b;
	}
}
