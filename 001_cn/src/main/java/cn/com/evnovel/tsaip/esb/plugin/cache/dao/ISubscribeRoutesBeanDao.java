/*
 * Reads SubscribeRouteBean data: all beans as a list, or one bean by servDefineId, failing with
 * DataAccessException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.SubscribeRouteBean;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

import java.util.List;

public interface ISubscribeRoutesBeanDao {
	public List<SubscribeRouteBean> findAll2List() throws DataAccessException;

	public SubscribeRouteBean findBeanById(long servDefineId) throws DataAccessException;
}
