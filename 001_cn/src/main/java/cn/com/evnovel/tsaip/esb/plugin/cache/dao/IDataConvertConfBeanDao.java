/*
 * Loads DataConvertConfBean lists: every bean, or those matched by one long id through either of
 * two lookups; each failure surfaces as DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DataConvertConfBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IDataConvertConfBeanDao {
	public List<DataConvertConfBean> findAll2List() throws DataRetrievalFailureException;

	public List<DataConvertConfBean> findBeanByDataFormatId(long serviceDefineId) throws DataRetrievalFailureException;

	public List<DataConvertConfBean> findBeanByServDefId(long serviceDefineId) throws DataRetrievalFailureException;
}
