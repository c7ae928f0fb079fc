/*
 * Reads system parameters from ST_CONFIG into a string map. Each key is the config id and the
 * config key joined with "||". findAll2Map loads every row, and getInfoById loads only the rows of
 * one CONFIG_ID. Both methods share findAllSql and use the same key format, so entries from either
 * can be looked up the same way.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.ISystemParamDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class SystemParamDaoImpl extends AbstractDBDao implements
		ISystemParamDao {

	/**
	 * The trailing space lets getInfoById append its WHERE clause directly.
	 */
	private static String findAllSql = "SELECT CONFIG_ID,CONFIG_KEY,CONFIG_VALUE" + " FROM ST_CONFIG ";

	@Override
	public Map<String, String> findAll2Map() throws DataAccessException {
		log.debug("read data from db staring:" + this);
		Connection conn = null;
		CachedRowSet crs = null;
		Map<String, String> map = new HashMap<String, String>();
		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, SystemParamDaoImpl.findAllSql);
			while (crs.next()) {
				// NULL columns become "", so a row with a NULL id and the key "timeout" is stored
				// under "||timeout".
				String id = (null == crs.getString("CONFIG_ID")) ? "" : crs.getString("CONFIG_ID");
				String key = (null == crs.getString("CONFIG_KEY")) ? "" : crs.getString("CONFIG_KEY");
				String value = (null == crs.getString("CONFIG_VALUE")) ? "" : crs.getString("CONFIG_VALUE");
				// Example: id 3, key "timeout" and value "30" give the entry "3||timeout" → "30".
				// A later row with the same id and key replaces the earlier value.
				map.put(id + "||" + key, value);
			}
			log.info("end reading data from db/all:st_config");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:st_config");
		} finally {
			this.close(crs);
			this.close(conn);
		}
		return map;
	}

	@Override
	public Map<String, String> getInfoById(long id) throws DataAccessException {
		log.debug("read data from db staring:" + this);
		Connection conn = null;
		CachedRowSet crs = null;
		String sql = SystemParamDaoImpl.findAllSql + " WHERE CONFIG_ID = ?";
		Map<String, String> map = new HashMap<String, String>();
		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, sql, id);
			while (crs.next()) {
				// CONFIG_ID is not read here, because the prefix comes from the argument.
				String key = (null == crs.getString("CONFIG_KEY")) ? "" : crs.getString("CONFIG_KEY");
				String value = (null == crs.getString("CONFIG_VALUE")) ? "" : crs.getString("CONFIG_VALUE");
				// The long argument forms the prefix, so id 7 and key "a" give "7||a", the same
				// form findAll2Map would produce.
				map.put(id + "||" + key, value);
			}
			log.info("end reading data from db/:st_config/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:st_config/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}
		// An id with no rows gives an empty map.
		return map;
	}
}
