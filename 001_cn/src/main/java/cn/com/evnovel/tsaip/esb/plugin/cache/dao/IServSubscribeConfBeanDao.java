/*
 * Reads ServSubscribeConfBean lists: all, by servSubscribeConfId, or by a service id together with
 * a version.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServSubscribeConfBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IServSubscribeConfBeanDao {
	public List<ServSubscribeConfBean> findAll2List() throws DataRetrievalFailureException;

	public List<ServSubscribeConfBean> findBeanById(long servSubscribeConfId) throws DataRetrievalFailureException;

	/**
	 * Needs two keys, a long servDefineId and a double servVersionId, and returns a list.
	 */
	public List<ServSubscribeConfBean> findBeanByServIdAndServVersion(long servDefineId, double servVersionId)
			throws DataRetrievalFailureException;
}
