/*
 * Declares how dictionary entries are read, saved and deleted by a pair of codes; the delete
 * method names its second code fieldNo.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;

public interface IDictionaryBeanCacheDao {

    public DictionaryBean getBeanByKeys(String dicCode, String fieldCode);

    public boolean save(DictionaryBean bean);

    public boolean deleteBeanByKeys(String dicCode, String fieldNo);
}
