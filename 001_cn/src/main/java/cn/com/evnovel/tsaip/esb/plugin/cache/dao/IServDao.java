/*
 * Service lookup contract returning ServReg lists, failing with DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.dto.ServReg;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IServDao {

	/**
	 * 取得所有服务信息
	 * 
	 * @throws DataRetrievalFailureException
	 */
	public List<ServReg> findAll() throws DataRetrievalFailureException;
	
	
	
	/**
	 * Lookup by one long servId still yields a list, so callers should handle empty results.
	 */
	public List<ServReg> findBeanBYId(long servId) throws DataRetrievalFailureException;
}
