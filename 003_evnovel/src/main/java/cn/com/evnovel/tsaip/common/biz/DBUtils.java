/*
 * Looks up service ids and related configuration ids by key through JDBC. Every method follows one
 * pattern: take a connection from AbstractDBDao, run a parameterized query into a CachedRowSet,
 * read the rows, then close the rowset and the connection in finally. Failures go to
 * ExceptionHandler with DataRetrievalFailureException and a message that embeds the queried key.
 * The single-id lookups return 0 when no row matches, and the list lookups return an empty list.
 */
package cn.com.evnovel.tsaip.common.biz;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class DBUtils extends AbstractDBDao{

	/**
	 * The three single-id statements are complete with one placeholder each; the three statements
	 * after them have no WHERE clause, and each list method appends its own.
	 */
	private static final String FIND_SERV_ID_FROM_SERV_DEFINE_ID = "SELECT SERV_ID FROM SERV_DEFINE WHERE SERV_DEFINE_ID=?";
	
	private static final String FIND_SERV_ID_FROM_FLUX_CTRL_ID = "SELECT SERV_ID FROM SERV_FLUX_CTL WHERE SERV_CTRL_ID=?";
	
	private static final String FIND_SERV_ID_FROM_ALARM_ID = "SELECT SERV_ID FROM ALARM_THRESHOLD_CONF WHERE ALARM_THRES_CONF_ID =?";
	
	private static final String FIND_SERV_MAN_IP_CONFIG_ID = "SELECT SERV_MAN_IP_ID FROM SERV_MAN_IP_CONF";
	
	private static final String FIND_SERV_VISIT_LIMIT_ID = "SELECT SERV_LIMIT_ID  FROM SERV_VISIT_LIMIT";
	
	private static final String FIND_ALARM_CONFIG_ID = "SELECT  ALARM_THRES_CONF_ID FROM ALARM_THRESHOLD_CONF";
	
	public long getServIdByServDefineId(long servDefineId) throws DataAccessException{
		log.debug("从数据库读取数据开始:" + this);
		Connection conn = null;
		CachedRowSet crs = null;
		// Stays 0 when the query returns no rows.
		long servId = 0;
		try{
			conn = getConnection();
			crs = executeQuery(conn, FIND_SERV_ID_FROM_SERV_DEFINE_ID, new Object[]{servDefineId});
			// Each row overwrites servId, so when several rows share the key the last one read
			// wins; for example, rows with SERV_ID 5 then 9 give 9.
			while(crs.next()){
				servId = crs.getLong("SERV_ID");
			}
			log.info("读取数据结束:servDefineId/" + servDefineId);
		}catch(SQLException e){
			// Only SQLException is caught here; the message carries the servDefineId that was
			// queried.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库连接异常:servDefineId/" + servDefineId);
		}finally{
			// The rowset is closed before the connection, and because this runs in finally both
			// are released on success and on failure.
			close(crs);
			close(conn);
		}
		return servId;
	}
	
	/**
	 * Same steps as getServIdByServDefineId, keyed on SERV_CTRL_ID in SERV_FLUX_CTL, with 0 when
	 * nothing matches.
	 */
	public long getServIdByFluxCtlId(long fluxCtlId) throws DataAccessException{
		log.debug("从数据库读取数据开始:" + this);
		Connection conn = null;
		CachedRowSet crs = null;
		long servId = 0;
		try{
			conn = getConnection();
			crs = executeQuery(conn, FIND_SERV_ID_FROM_FLUX_CTRL_ID, new Object[]{fluxCtlId});
			while(crs.next()){
				servId = crs.getLong("SERV_ID");
			}
			log.info("读取数据结束:fluxCtlId/" + fluxCtlId);
		}catch(SQLException e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库连接异常:fluxCtlId/" + fluxCtlId);
		}finally{
			close(crs);
			close(conn);
		}
		return servId;
	}
	
	/**
	 * Same steps as getServIdByServDefineId, keyed on ALARM_THRES_CONF_ID in ALARM_THRESHOLD_CONF.
	 */
	public long getServIdByAlarmConfId(long alarmConfId) throws DataAccessException{
		log.debug("从数据库读取数据开始:" + this);
		Connection conn = null;
		CachedRowSet crs = null;
		long servId = 0;
		try{
			conn = getConnection();
			crs = executeQuery(conn, FIND_SERV_ID_FROM_ALARM_ID, new Object[]{alarmConfId});
			while(crs.next()){
				servId = crs.getLong("SERV_ID");
			}
			log.info("读取数据结束:alarmConfId/" + alarmConfId);
		}catch(SQLException e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库连接异常:alarmConfId/" + alarmConfId);
		}finally{
			close(crs);
			close(conn);
		}
		return servId;
	}
	
	/**查询服务管理方配置的IP id*/
	public List<Long> getServManIpConfIdsByServManId(long servManId) throws DataRetrievalFailureException{
		log.debug("从数据库读取数据开始:" + this);
		// The leading space in the appended clause keeps it apart from the table name in the base
		// statement.
		String sql = FIND_SERV_MAN_IP_CONFIG_ID + " WHERE SERV_MAN_ID = ?";
		Connection conn = null;
		CachedRowSet crs = null;
		// Rows are added in the order they are read; with no match the empty list is returned.
		List<Long> list = new ArrayList<Long>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql, new Object[]{servManId});
			while(crs.next()){
				list.add(crs.getLong("SERV_MAN_IP_ID"));
			}
			log.info("读取数据结束:servManId/" + servManId);
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库连接异常:servManId/" + servManId);
		}finally{
			close(crs);
			close(conn);
		}
		return list;
	}
	
	/**通过服务方id和服务id 查询限制访问列表id*/
	public List<Long> getServLimitVisitIdByServManIdAndServId(long servManId,long servId) throws DataRetrievalFailureException{
		log.debug("从数据库读取数据开始:" + this);
		// The two placeholders are bound in order: servManId first, then servId.
		String sql = FIND_SERV_VISIT_LIMIT_ID + " WHERE SERV_MAN_ID = ? AND SERV_ID =?";
		Connection conn = null;
		CachedRowSet crs = null;
		List<Long> list = new ArrayList<Long>();
		try{
			conn = getConnection();
			// Argument order must match the placeholder order in the appended WHERE clause.
			crs = executeQuery(conn, sql, new Object[]{servManId,servId});
			while(crs.next()){
				list.add(crs.getLong("SERV_LIMIT_ID"));
			}
			log.info("读取数据结束:servManId/" + servManId+"/servId="+servId);
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库连接异常:servManId/" + servManId+"/servId="+servId);
		}finally{
			close(crs);
			close(conn);
		}
		return list;
	}
	
	/**通过服务Id 查询告警配置id*/
	public List<Long> getAlarmConfIdByServId(long servId) throws DataRetrievalFailureException{
		log.debug("从数据库读取数据开始:" + this);
		// The SERV_ID filter is the only condition, so every alarm configuration of the service is
		// returned.
		String sql = FIND_ALARM_CONFIG_ID + " WHERE  SERV_ID =?";
		Connection conn = null;
		CachedRowSet crs = null;
		List<Long> list = new ArrayList<Long>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql, new Object[]{servId});
			while(crs.next()){
				list.add(crs.getLong("ALARM_THRES_CONF_ID"));
			}
			log.info("读取数据结束:servId/" + servId);
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "数据库连接异常:servId/" + servId);
		}finally{
			close(crs);
			close(conn);
		}
		return list;
	}
	
}
