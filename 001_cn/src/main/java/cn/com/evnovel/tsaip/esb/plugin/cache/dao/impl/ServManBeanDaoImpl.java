/*
 * Loads service-manager configuration rows, each joined with the settings of its receive queue,
 * and turns every row into a ServManBean. The three finders share one select list and one
 * row-to-bean mapping. They differ only in their filter: none, manager id, or queue id. Each one
 * borrows a connection, runs its query into a CachedRowSet, copies the rows into a fresh list,
 * then closes the row set and the connection in finally. Failures are passed to
 * ExceptionHandler.handle with DataRetrievalFailureException; if that call returns, the list
 * collected so far is returned.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServManBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServManBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class ServManBeanDaoImpl extends AbstractDBDao implements IServManBeanDao {

	@SuppressWarnings("deprecation")
	@Override
	public List<ServManBean> findAll2List() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The LEFT JOIN keeps managers that have no matching QUEUE_CONF row. For them the queue
		// columns come back as SQL NULL, and getString leaves those bean fields null.
		String sql = "SELECT M.SERV_MAN_ID,M.SERV_MAN_CODE, M.SERV_MAN_NAME "
				+ ", M.AUTH_CODE,Q.QUEUE_NAME, Q.CONNECTION_FACTORY, Q.INITIAL_CONTEXT_FACTORY"
				+ ", Q.URL, Q.USER_NAME, Q.PASSWORD FROM SERV_AFFORD_MAN_CONFIG M LEFT JOIN QUEUE_CONF Q ON M.RECEIVE_QUEUE_ID=Q.QUEUE_ID";
		ServManBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServManBean> list = new ArrayList<ServManBean>();
		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, sql);
			// A new bean is built for every row, so each list entry is a separate object even
			// though the same local variable holds it.
			while (crs.next()) {
				bean = new ServManBean();
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				bean.setServManName(crs.getString("SERV_MAN_NAME"));
				bean.setReceiveQueueName(crs.getString("QUEUE_NAME"));
				bean.setConnectionFactory(crs.getString("CONNECTION_FACTORY"));
				bean.setContextFactory(crs.getString("INITIAL_CONTEXT_FACTORY"));
				bean.setUrl(crs.getString("URL"));
				bean.setUserName(crs.getString("USER_NAME"));
				bean.setPassWord(crs.getString("PASSWORD"));
				// Per JDBC, getLong returns 0 when the column is NULL, so a zero id in a bean
				// means the column held no value.
				bean.setId(crs.getLong("SERV_MAN_ID"));
				bean.setAuthCode(crs.getString("AUTH_CODE"));
				list.add(bean);
			}
			log.info("end reading data from db:SERV_MAN_BEAN");
		} catch (Exception e) {
			// The message names the table only, so it is the same for every failure of this full
			// read.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:SERV_MAN_BEAN");
		} finally {
			// The beans hold copied values, so the returned list stays usable after the row set
			// and the connection are closed here, whether the read succeeded or failed.
			this.close(crs);
			this.close(conn);
		}
		// No manager rows give an empty list, not null.
		return list;
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<ServManBean> findBeanById(long id) throws DataRetrievalFailureException {
	log.debug("read data from db staring:" + this);
		
		// The select and join are the same as in findAll2List, with a filter on the manager id.
		// The id argument is handed to executeQuery as the value for the single ? placeholder. The
		// result is still a list; an unknown id gives an empty one.
		String sql = "SELECT M.SERV_MAN_ID,M.SERV_MAN_CODE, M.SERV_MAN_NAME "
				+ ", M.AUTH_CODE,Q.QUEUE_NAME, Q.CONNECTION_FACTORY, Q.INITIAL_CONTEXT_FACTORY"
				+ ", Q.URL, Q.USER_NAME, Q.PASSWORD FROM SERV_AFFORD_MAN_CONFIG M LEFT JOIN QUEUE_CONF Q ON M.RECEIVE_QUEUE_ID=Q.QUEUE_ID WHERE M.SERV_MAN_ID= ?";
		ServManBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServManBean> list = new ArrayList<ServManBean>();
		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, sql,id);
			while (crs.next()) {
				bean = new ServManBean();
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				bean.setServManName(crs.getString("SERV_MAN_NAME"));
				bean.setReceiveQueueName(crs.getString("QUEUE_NAME"));
				bean.setConnectionFactory(crs.getString("CONNECTION_FACTORY"));
				bean.setContextFactory(crs.getString("INITIAL_CONTEXT_FACTORY"));
				bean.setUrl(crs.getString("URL"));
				bean.setUserName(crs.getString("USER_NAME"));
				bean.setPassWord(crs.getString("PASSWORD"));
				bean.setId(crs.getLong("SERV_MAN_ID"));
				bean.setAuthCode(crs.getString("AUTH_CODE"));
				list.add(bean);
			}
			// The id is included in both the log line and the failure message, so a failed lookup
			// can be traced to its argument.
			log.info("end reading data from db:SERV_MAN_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:SERV_MAN_BEAN/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	@Override
	public List<ServManBean> findBeansByQueueConfId(long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The WHERE clause tests a column from the joined QUEUE_CONF side. Managers with no queue
		// have NULL there and drop out, so here the left join acts like an inner join. Only
		// managers whose receive queue has the given QUEUE_ID are returned.
		String sql = "SELECT M.SERV_MAN_ID,M.SERV_MAN_CODE, M.SERV_MAN_NAME "
				+ ", M.AUTH_CODE,Q.QUEUE_NAME, Q.CONNECTION_FACTORY, Q.INITIAL_CONTEXT_FACTORY"
				+ ", Q.URL, Q.USER_NAME, Q.PASSWORD FROM SERV_AFFORD_MAN_CONFIG M LEFT JOIN QUEUE_CONF Q ON M.RECEIVE_QUEUE_ID=Q.QUEUE_ID WHERE Q.QUEUE_ID = ?";
		ServManBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServManBean> list = new ArrayList<ServManBean>();
		try {
			conn = this.getConnection();
			// The queue id fills the one ? placeholder, in the same way the manager id does in
			// findBeanById.
			crs = this.executeQuery(conn, sql,id);
			while (crs.next()) {
				bean = new ServManBean();
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				bean.setServManName(crs.getString("SERV_MAN_NAME"));
				bean.setReceiveQueueName(crs.getString("QUEUE_NAME"));
				bean.setConnectionFactory(crs.getString("CONNECTION_FACTORY"));
				bean.setContextFactory(crs.getString("INITIAL_CONTEXT_FACTORY"));
				bean.setUrl(crs.getString("URL"));
				bean.setUserName(crs.getString("USER_NAME"));
				bean.setPassWord(crs.getString("PASSWORD"));
				bean.setId(crs.getLong("SERV_MAN_ID"));
				bean.setAuthCode(crs.getString("AUTH_CODE"));
				list.add(bean);
			}
			log.info("end reading data from db:SERV_MAN_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:SERV_MAN_BEAN/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}
		// A queue with no managers attached gives an empty list.
		return list;
	}
}
