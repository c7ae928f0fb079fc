/*
 * Reads ServManBean lists: all beans, those with a given servManId, or those linked to a queueId;
 * every method may throw DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IServManBeanDao {
	public List<ServManBean> findAll2List() throws DataRetrievalFailureException;

	public List<ServManBean> findBeanById(long servManId) throws DataRetrievalFailureException;
	
	public List<ServManBean> findBeansByQueueConfId(long queueId) throws DataRetrievalFailureException;
}
