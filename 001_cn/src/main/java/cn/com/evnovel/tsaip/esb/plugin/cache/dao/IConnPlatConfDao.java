package cn.com.evnovel.tsaip.esb.plugin.cache.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;

import java.util.Map;

/**
 * Reads access-platform settings as String-to-String maps, either all of them or those for one id.
 */
public interface IConnPlatConfDao {

	/**
	 * 查询所有接入平台配置信息
	 * 
	 * @return Map
	 * @exception DataAccessException
	 */
	public Map<String,String> findAll2Map() throws DataAccessException;
	/**
	 * 根据ID查询接入平台配置信息
	 * 
	 * @return Map
	 * @exception DataAccessException
	 */
	public Map<String, String> getInfoById(long servManAffordId) throws DataAccessException;
	
}
