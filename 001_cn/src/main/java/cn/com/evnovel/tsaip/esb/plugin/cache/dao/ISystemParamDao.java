package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

import java.util.Map;

/**
 * Exposes entries as a string-to-string map, all at once or by one long id, throwing
 * DataAccessException.
 */
public interface ISystemParamDao {
	public Map<String, String> findAll2Map() throws DataAccessException;

	public Map<String, String> getInfoById(long servId) throws DataAccessException;
}
