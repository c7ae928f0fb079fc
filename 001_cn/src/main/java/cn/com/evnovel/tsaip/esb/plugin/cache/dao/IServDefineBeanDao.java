/*
 * Reads ServDefineBean lists in four ways: all beans, by servDefId, by wsdlConfId, or by
 * affordManRegId. Every method returns a list and reports failure as
 * DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IServDefineBeanDao {
	public List<ServDefineBean> findAll2List() throws DataRetrievalFailureException;

	public List<ServDefineBean> findBeanById(long servDefId) throws DataRetrievalFailureException;

	public List<ServDefineBean> findBeansByWsdlConfId(long wsdlConfId) throws DataRetrievalFailureException;
	
	public List<ServDefineBean> findBeansByServAffordManRegId(long affordManRegId) throws DataRetrievalFailureException;
}
