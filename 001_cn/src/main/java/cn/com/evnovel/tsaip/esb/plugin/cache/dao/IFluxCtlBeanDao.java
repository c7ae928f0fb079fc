/*
 * Reads FluxCtlBean lists: all beans, those for a servCtrlId, or those for a
 * serviceAffordManRegId; even the by-id lookup returns a list, and failures raise
 * DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;

import java.util.List;

public interface IFluxCtlBeanDao {
	public List<FluxCtlBean> findAll2List() throws DataRetrievalFailureException;
	
	public List<FluxCtlBean> findBeanById(long servCtrlId) throws DataRetrievalFailureException;

	public List<FluxCtlBean> findBeansByServAffordManRegId(long serviceAffordManRegId) throws DataRetrievalFailureException;
}
