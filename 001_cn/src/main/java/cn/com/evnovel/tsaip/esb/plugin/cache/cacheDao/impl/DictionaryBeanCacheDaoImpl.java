/*
 * Stores dictionary beans in the key-value store under businTypeId&&businId and reads them through
 * the local Ehcache EhcacheHelper.dictCache, which is keyed businTypeId||businId. save and
 * deleteBeanByKeys change only the key-value store and leave any copy in the Ehcache as it is.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDictionaryBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;
import cn.com.evnovel.tsaip.esb.plugin.common.util.EhcacheHelper;

import net.sf.ehcache.Element;

public class DictionaryBeanCacheDaoImpl extends AbstractKeyValueDao implements IDictionaryBeanCacheDao {

    
    @Override
    public boolean deleteBeanByKeys(String businTypeId,String businId) {
        boolean b = false;
        b = delete("DictionaryBean$" + businTypeId + "&&" + businId);
        return b;
    }

    @Override
    public DictionaryBean getBeanByKeys(String businTypeId,String businId) {
    	DictionaryBean db = null;
		Element ee = EhcacheHelper.dictCache.get(businTypeId+ "||" + businId);
		// On a cache hit the stored value is returned and the key-value store is not consulted.
		if(ee != null){
			db =  (DictionaryBean) ee.getValue();
		}else {
			db = (DictionaryBean) get("DictionaryBean$" + businTypeId + "&&" + businId);
			// A miss is cached even when the store returned null, so later calls take the hit
			// branch and return that cached value, null included, without asking the store again.
			ee = new Element(businTypeId+ "||" + businId, db);
			EhcacheHelper.dictCache.put(ee);
		}
		return db ;
    }

    @Override
    public boolean save(DictionaryBean bean) {
        boolean b = false;
        // getBeanByKeys finds this bean only when getKey() equals businTypeId&&businId.
        b = put("DictionaryBean$" + bean.getKey(), bean);
        return b;
    }

}
