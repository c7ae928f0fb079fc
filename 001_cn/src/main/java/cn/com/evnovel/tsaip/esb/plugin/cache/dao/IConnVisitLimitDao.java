/*
 * Same map-shaped contract: findAll2Map loads everything, getInfoById one long id, both may throw
 * DataAccessException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

import java.util.Map;

public interface IConnVisitLimitDao {
	public Map<String, String> findAll2Map() throws DataAccessException;

	public Map<String, String> getInfoById(long servId) throws DataAccessException;
}
