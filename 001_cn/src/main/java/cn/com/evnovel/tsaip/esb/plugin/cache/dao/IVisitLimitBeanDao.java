/*
 * Reads VisitLimitBean lists: all beans, by servLimitId, by servAffordManConfigId, or by
 * servRegId. Each returns a list even for one id, and failures raise
 * DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IVisitLimitBeanDao {
	public List<VisitLimitBean> findAll2List() throws DataRetrievalFailureException;

	public List<VisitLimitBean> findBeanById(long servLimitId) throws DataRetrievalFailureException;

	public List<VisitLimitBean> findBeansByServAffordManConfigId(long servAffordManConfigId) throws DataRetrievalFailureException;

	public List<VisitLimitBean> findBeansByServAffordManRegId(long servRegId) throws DataRetrievalFailureException;
}
