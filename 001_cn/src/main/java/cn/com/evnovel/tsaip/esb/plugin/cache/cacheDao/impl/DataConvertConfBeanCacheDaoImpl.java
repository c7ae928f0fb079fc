/*
 * Caches data conversion configuration beans two ways: the id entry holds the bean's key string,
 * and the key entry holds the bean. save writes the id entry first. getBeanById and
 * deleteBeanByDataFormatId follow that link, while getBeanByKey and deleteBeanByKey go straight to
 * the key entry.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DataConvertConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDataConvertConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class DataConvertConfBeanCacheDaoImpl extends AbstractKeyValueDao
		implements IDataConvertConfBeanCacheDao {

	@Override
	public boolean save(DataConvertConfBean bean) {
		boolean b = false;
		b = put("DataConvertConfBean$" + bean.getId(), bean.getKey());
		// The bean entry is written only if the id put returned true.
		b = b && put("DataConvertConfBean$" + bean.getKey(),  bean);
		return b;
	}

	@Override
	public DataConvertConfBean getBeanByKey(long servDefId,String servManCode) {
		// Builds "sd" + servDefId + "_" + servManCode, e.g. 12 and "M1" give
		// "DataConvertConfBean$sd12_M1"; a bean is found only if its getKey() gave that text in
		// save.
		return (DataConvertConfBean) get("DataConvertConfBean$sd" + servDefId + "_" + servManCode);
	}

	@Override
	public DataConvertConfBean getBeanById(long dataFormatId) {
		DataConvertConfBean bean = null;
		String key = (String) get("DataConvertConfBean$" + dataFormatId);
		// A missing id entry returns null without a second lookup.
		if(null !=key){
			bean = (DataConvertConfBean) get("DataConvertConfBean$" + key);
		}
		return bean;
	}

	@Override
	public boolean deleteBeanByDataFormatId(long dataFormatId) {
		// Removes the bean entry found through the id entry, then the id entry, and returns
		// whether the deletes succeeded.
		boolean b = false;
		String key = (String) get("DataConvertConfBean$" + dataFormatId);
		b = delete("DataConvertConfBean$" + dataFormatId);
		if(null !=key){
			// Because the delete call comes before && b, the bean entry is removed even when the
			// id delete returned false; the result is true only if both deletes returned true.
			b = delete("DataConvertConfBean$" + key) && b;
		}
		return b;
	}
	
	@Override
	public boolean deleteBeanByKey(String key) {
		// Removes only the bean entry, so any id entry that points at this key remains.
		return delete("DataConvertConfBean$" + key);
	}
}
