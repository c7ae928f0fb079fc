/*
 * Reads IpValidateBean lists: all beans, those for a servManIPId, or those for a
 * serviceAffordManConfigId; even the by-id lookup returns a list, and failures raise
 * DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.IpValidateBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IIpValidateBeanDao {
	public List<IpValidateBean> findAll2List() throws DataRetrievalFailureException;

	public List<IpValidateBean> findBeanById(long servManIPId) throws DataRetrievalFailureException;

	public List<IpValidateBean> findBeansByServAffordManConfigId(long serviceAffordManConfigId) throws DataRetrievalFailureException;
}
