/*
 * Reads service-subscription configuration rows from SERV_SUBSCRIBE_CONF and maps each row to a
 * ServSubscribeConfBean. The three finders share one select list and one row mapping. They filter
 * by nothing, by configuration id, or by subscribed service id plus version. The first two pass
 * the SQL and arguments to executeQuery. The third prepares its own statement and hands it to
 * executePreparedQuery. Each finder closes the row set and the connection in finally and returns
 * the list built so far.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServSubscribeConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServSubscribeConfBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class ServSubscribeConfBeanDaoImpl extends AbstractDBDao implements
		IServSubscribeConfBeanDao {

	@SuppressWarnings("deprecation")
	@Override
	public List<ServSubscribeConfBean> findAll2List()
			throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Every selected column is read as a number. Per JDBC, a NULL in any of them becomes 0 or
		// 0.0 in the bean instead of failing.
		String sql = "SELECT S.SERV_SUBSCRIBE_CONF_ID, S.SUBSCRIBE_MAN_ID, S.SERV_DEFINE_ID"
				+ ", S.SUBSCRIBE_SERV_ID, S.SUBSCRIBE_SERV_VERSION"
				+ " FROM SERV_SUBSCRIBE_CONF S";
		ServSubscribeConfBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServSubscribeConfBean> list = new ArrayList<ServSubscribeConfBean>();
		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, sql);
			// One bean per row. The configuration table is read without any join, so each row of
			// SERV_SUBSCRIBE_CONF yields exactly one list entry.
			while (crs.next()) {
				bean = new ServSubscribeConfBean();
				bean.setId(crs.getLong("SERV_SUBSCRIBE_CONF_ID"));
				bean.setSubscribeManId(crs.getLong("SUBSCRIBE_MAN_ID"));
				bean.setServDefineId(crs.getLong("SERV_DEFINE_ID"));
				bean.setSubscribeServId(crs.getLong("SUBSCRIBE_SERV_ID"));
				// The version is read as a double, matching the double parameter used by
				// findBeanByServIdAndServVersion for its lookups.
				bean.setSubscribeServVersion(crs
						.getDouble("SUBSCRIBE_SERV_VERSION"));
				list.add(bean);
			}
			log.info("end reading data from db: SERV_SUBSCRIBE_CONF_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e,
					DataRetrievalFailureException.class,
					"sql exception:SERV_MAN_BEAN");
		} finally {
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	@Override
	public List<ServSubscribeConfBean> findBeanById(long id)
			throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The query is narrowed to a single configuration id, supplied through the one ?
		// placeholder. An unknown id yields an empty list.
		String sql = "SELECT S.SERV_SUBSCRIBE_CONF_ID, S.SUBSCRIBE_MAN_ID, S.SERV_DEFINE_ID"
				+ ", S.SUBSCRIBE_SERV_ID, S.SUBSCRIBE_SERV_VERSION"
				+ " FROM SERV_SUBSCRIBE_CONF S WHERE S.SERV_SUBSCRIBE_CONF_ID= ?";
		ServSubscribeConfBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServSubscribeConfBean> list = new ArrayList<ServSubscribeConfBean>();
		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, sql, id);
			while (crs.next()) {
				bean = new ServSubscribeConfBean();
				bean.setId(crs.getLong("SERV_SUBSCRIBE_CONF_ID"));
				bean.setSubscribeManId(crs.getLong("SUBSCRIBE_MAN_ID"));
				bean.setServDefineId(crs.getLong("SERV_DEFINE_ID"));
				bean.setSubscribeServId(crs.getLong("SUBSCRIBE_SERV_ID"));
				bean.setSubscribeServVersion(crs
						.getDouble("SUBSCRIBE_SERV_VERSION"));
				list.add(bean);
			}
			log.info("end reading data from db: SERV_SUBSCRIBE_CONF_BEAN/id="
					+ id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e,
					DataRetrievalFailureException.class,
					"sql exception:SERV_MAN_BEAN/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	@Override
	public List<ServSubscribeConfBean> findBeanByServIdAndServVersion(long servId,
			double servVersion) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Both filters use equality. The version matches only when the stored value equals the
		// double passed in: for example, 1.0 finds rows whose stored version is 1.0, and 1.5 does
		// not.
		String sql = "SELECT S.SERV_SUBSCRIBE_CONF_ID, S.SUBSCRIBE_MAN_ID, S.SERV_DEFINE_ID"
				+ ", S.SUBSCRIBE_SERV_ID, S.SUBSCRIBE_SERV_VERSION"
				+ " FROM SERV_SUBSCRIBE_CONF S WHERE S.SUBSCRIBE_SERV_ID= ?"
				+ " AND S.SUBSCRIBE_SERV_VERSION= ?";
		ServSubscribeConfBean bean = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		CachedRowSet crs = null;
		List<ServSubscribeConfBean> list = new ArrayList<ServSubscribeConfBean>();
		try {
			conn = this.getConnection();
			// This finder prepares the statement itself. It passes servId and then servVersion, in
			// the same order as the two placeholders, to executePreparedQuery.
			pstmt = conn.prepareStatement(sql);
			crs = this.executePreparedQuery(pstmt, servId, servVersion);
			while (crs.next()) {
				bean = new ServSubscribeConfBean();
				bean.setId(crs.getLong("SERV_SUBSCRIBE_CONF_ID"));
				bean.setSubscribeManId(crs.getLong("SUBSCRIBE_MAN_ID"));
				bean.setServDefineId(crs.getLong("SERV_DEFINE_ID"));
				bean.setSubscribeServId(crs.getLong("SUBSCRIBE_SERV_ID"));
				bean.setSubscribeServVersion(crs
						.getDouble("SUBSCRIBE_SERV_VERSION"));
				list.add(bean);
			}
			// The log line records both filter values, so a lookup that returns no rows can still
			// be matched to its arguments.
			log.info("end reading data from db:SERV_SUBSCRIBE_CONF_BEAN/servId=" + servId + ", servVersion=" + servVersion);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:SERV_SUBSCRIBE_CONF_BEAN/servId=" + servId + ", servVersion=" + servVersion);
		} finally {
			this.close(crs);
			this.close(conn);
		}
		// No subscription for that service and version gives an empty list.
		return list;
	}
}
