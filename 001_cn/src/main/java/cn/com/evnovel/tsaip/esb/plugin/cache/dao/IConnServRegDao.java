/*
 * Contract for loading all entries, or those for one long service id, as string-to-string maps.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

import java.util.Map;

public interface IConnServRegDao {
	public Map<String, String> findAll2Map() throws DataAccessException;

	public Map<String, String> getInfoById(long servId) throws DataAccessException;
}
