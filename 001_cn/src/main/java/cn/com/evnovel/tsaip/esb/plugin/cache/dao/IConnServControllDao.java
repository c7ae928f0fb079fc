/*
 * Declares lookups returning string-to-string maps, for all entries or for one long id, throwing
 * DataAccessException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

import java.util.Map;

public interface IConnServControllDao {
	public Map<String, String> findAll2Map() throws DataAccessException;

	public Map<String, String> getInfoById(long servId) throws DataAccessException;
}
