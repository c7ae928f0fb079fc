/*
 * Loads DictionaryBean lists, either all of them or those selected by a pair of string keys,
 * reporting failures as DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IDictionaryBeanDao {
	public List<DictionaryBean> findAll2List() throws DataRetrievalFailureException;

	public List<DictionaryBean> findBeansByKeys(String businTypeId, String businId)
			throws DataRetrievalFailureException;
}
