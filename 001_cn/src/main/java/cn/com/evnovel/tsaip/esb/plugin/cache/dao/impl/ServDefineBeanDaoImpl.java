/*
 * Builds ServDefineBean objects from service definitions joined to their registration row and,
 * when one exists, their WSDL configuration. Four finders share one SELECT and one
 * column-to-setter mapping, and differ only in the trailing WHERE filter: none, the definition id,
 * the WSDL id, or the registration SERV_ID. Each call gets its own connection, reads a
 * CachedRowSet and fills a new list. It routes exceptions to ExceptionHandler.handle as
 * DataRetrievalFailureException and closes the row set, then the connection, in finally. A change
 * to the query or mapping has to be repeated in all four methods to keep the beans alike.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServDefineBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServDefineBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class ServDefineBeanDaoImpl extends AbstractDBDao implements IServDefineBeanDao {

	public List<ServDefineBean> findAll2List() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The comma join of A and B is an inner join on SERV_ID, so definitions without a
		// registration row are left out. The LEFT JOIN binds to B only, which keeps definitions
		// whose WSDL_ID has no WSDL_CONF row, with the C columns NULL. A.SERV_TYPE is aliased
		// SERVICE_TYPE so that it does not clash with B.SERV_TYPE.
		String sql = "SELECT B.SERV_DEFINE_ID,        B.SERV_TYPE,        A.SERV_STAT,        C.BUSI_SERV_ADDR,        A.SERV_CODE,        A.SERV_ID,        A.SERV_NAME,        A.SER_SERV_MAN_ID,        B.VERSION_NO,        B.VERSION_STATE,        C.WSDL_ID,        A.SERV_TYPE AS SERVICE_TYPE,        B.SUBSCRIBE_FLAG,        B.PROTOCOL_CONVERT_FLAG , A.SERV_INVOKE_MODE,B.ROUTE_FLAG,B.ROUTE_ROLE  FROM SERV_AFFORD_MAN_REG A, SERV_DEFINE B    LEFT JOIN WSDL_CONF C  ON  B.WSDL_ID = C.WSDL_ID  WHERE A.SERV_ID = B.SERV_ID";
		ServDefineBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<ServDefineBean> list = new ArrayList<ServDefineBean>();
		try{
			conn =  getConnection();			
			crs = executeQuery(conn, sql);
			// Each row yields a fresh bean; the bean variable is only reused as a reference, so
			// earlier list entries are not overwritten.
			while(crs.next()){
				bean = new ServDefineBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				// For NULL columns getDouble gives 0.0 and getLong/getShort give 0, so a missing
				// value here cannot be told apart from a stored zero.
				bean.setVersionNo(crs.getDouble("VERSION_NO"));
				// The unaliased label SERV_TYPE resolves to B.SERV_TYPE, the definition's own
				// type.
				bean.setServType(crs.getLong("SERV_TYPE"));
				bean.setServState(crs.getLong("SERV_STAT"));
				// This is null when the LEFT JOIN found no WSDL_CONF row for the definition.
				bean.setServPrivateURL(crs.getString("BUSI_SERV_ADDR"));
				bean.setServId(crs.getLong("SERV_ID"));
				bean.setServName(crs.getString("SERV_NAME"));
				bean.setServManId(crs.getLong("SER_SERV_MAN_ID"));
				bean.setVersionState(crs.getShort("VERSION_STATE"));
				bean.setId(crs.getLong("SERV_DEFINE_ID"));
				// SERVICE_TYPE is the registration's A.SERV_TYPE, read as a short, unlike the long
				// read of B.SERV_TYPE above.
				bean.setServiceType(crs.getShort("SERVICE_TYPE"));
				bean.setSubscribeFlag(crs.getShort("SUBSCRIBE_FLAG"));
				bean.setProtocolConvertFlag(crs.getShort("PROTOCOL_CONVERT_FLAG"));
				// SERV_INVOKE_MODE from the registration row feeds the synchrony flag.
				bean.setSynchronyFlag(crs.getShort("SERV_INVOKE_MODE"));
				bean.setRouteFlag(crs.getShort("ROUTE_FLAG"));
				// ROUTE_ROLE is read as a string, while the related ROUTE_FLAG is read as a short;
				// a NULL role stays null.
				bean.setRouteRole(crs.getString("ROUTE_ROLE"));
				list.add(bean);
			}
			log.info("end reading data from db:SERV_DEFINE_BEAN");
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class, "sql exception:SERV_DEFINE_BEAN");
		}finally{
			this.close(crs);
			this.close(conn);
		}
		// A new ArrayList is built per call, so callers can change the returned list without
		// affecting later calls.
		return list;
	}

	public List<ServDefineBean> findBeanById(final long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Filters on the definition key. The result is empty if no definition has this id or if
		// that definition has no registration row.
		String sql = "SELECT B.SERV_DEFINE_ID,        B.SERV_TYPE,        A.SERV_STAT,        C.BUSI_SERV_ADDR,        A.SERV_CODE,        A.SERV_ID,        A.SERV_NAME,        A.SER_SERV_MAN_ID,        B.VERSION_NO,        B.VERSION_STATE,        C.WSDL_ID,        A.SERV_TYPE AS SERVICE_TYPE,        B.SUBSCRIBE_FLAG,        B.PROTOCOL_CONVERT_FLAG , A.SERV_INVOKE_MODE,B.ROUTE_FLAG,B.ROUTE_ROLE  FROM SERV_AFFORD_MAN_REG A, SERV_DEFINE B    LEFT JOIN WSDL_CONF C  ON  B.WSDL_ID = C.WSDL_ID  WHERE A.SERV_ID = B.SERV_ID AND B.SERV_DEFINE_ID= ?";
		ServDefineBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<ServDefineBean> list = new ArrayList<ServDefineBean>();
		try{
			conn =  getConnection();			
			// id fills the single ? placeholder through executeQuery.
			crs = executeQuery(conn, sql, id);
			while(crs.next()){
				bean = new ServDefineBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setVersionNo(crs.getDouble("VERSION_NO"));
				bean.setServType(crs.getLong("SERV_TYPE"));
				bean.setServState(crs.getLong("SERV_STAT"));
				bean.setServPrivateURL(crs.getString("BUSI_SERV_ADDR"));
				bean.setServId(crs.getLong("SERV_ID"));
				bean.setServName(crs.getString("SERV_NAME"));
				bean.setServManId(crs.getLong("SER_SERV_MAN_ID"));
				bean.setVersionState(crs.getShort("VERSION_STATE"));
				bean.setId(crs.getLong("SERV_DEFINE_ID"));
				bean.setServiceType(crs.getShort("SERVICE_TYPE"));
				bean.setSubscribeFlag(crs.getShort("SUBSCRIBE_FLAG"));
				bean.setProtocolConvertFlag(crs.getShort("PROTOCOL_CONVERT_FLAG"));
				bean.setSynchronyFlag(crs.getShort("SERV_INVOKE_MODE"));
				bean.setRouteFlag(crs.getShort("ROUTE_FLAG"));
				bean.setRouteRole(crs.getString("ROUTE_ROLE"));
				list.add(bean);
			}
			log.info("end reading data from db:SERV_DEFINE_BEAN/id=" + id);
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class,"sql exception:SERV_DEFINE_BEAN/id=" + id);
		}finally{
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	public List<ServDefineBean> findBeansByWsdlConfId(final long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Comparing C.WSDL_ID in the WHERE clause discards rows where the LEFT JOIN produced
		// NULLs. As a result only definitions actually linked to this WSDL_CONF row are returned,
		// as if the join were inner.
		String sql = "SELECT B.SERV_DEFINE_ID,        B.SERV_TYPE,        A.SERV_STAT,        C.BUSI_SERV_ADDR,        A.SERV_CODE,        A.SERV_ID,        A.SERV_NAME,        A.SER_SERV_MAN_ID,        B.VERSION_NO,        B.VERSION_STATE,        C.WSDL_ID,        A.SERV_TYPE AS SERVICE_TYPE,        B.SUBSCRIBE_FLAG,        B.PROTOCOL_CONVERT_FLAG , A.SERV_INVOKE_MODE,B.ROUTE_FLAG,B.ROUTE_ROLE  FROM SERV_AFFORD_MAN_REG A, SERV_DEFINE B    LEFT JOIN WSDL_CONF C  ON  B.WSDL_ID = C.WSDL_ID  WHERE A.SERV_ID = B.SERV_ID AND C.WSDL_ID = ?";		
		ServDefineBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<ServDefineBean> list = new ArrayList<ServDefineBean>();
		try{
			conn =  getConnection();			
			crs = executeQuery(conn, sql, id);
			while(crs.next()){
				bean = new ServDefineBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setVersionNo(crs.getDouble("VERSION_NO"));
				bean.setServType(crs.getLong("SERV_TYPE"));
				bean.setServState(crs.getLong("SERV_STAT"));
				bean.setServPrivateURL(crs.getString("BUSI_SERV_ADDR"));
				bean.setServId(crs.getLong("SERV_ID"));
				bean.setServName(crs.getString("SERV_NAME"));
				bean.setServManId(crs.getLong("SER_SERV_MAN_ID"));
				bean.setVersionState(crs.getShort("VERSION_STATE"));
				bean.setId(crs.getLong("SERV_DEFINE_ID"));
				bean.setServiceType(crs.getShort("SERVICE_TYPE"));
				bean.setSubscribeFlag(crs.getShort("SUBSCRIBE_FLAG"));
				bean.setProtocolConvertFlag(crs.getShort("PROTOCOL_CONVERT_FLAG"));
				bean.setSynchronyFlag(crs.getShort("SERV_INVOKE_MODE"));
				bean.setRouteFlag(crs.getShort("ROUTE_FLAG"));
				bean.setRouteRole(crs.getString("ROUTE_ROLE"));
				list.add(bean);
			}
			log.info("end reading data from db:SERV_DEFINE_BEAN/id=" + id);
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class,"sql exception:SERV_DEFINE_BEAN/id=" + id);
		}finally{
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	public List<ServDefineBean> findBeansByServAffordManRegId(final long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Returns every SERV_DEFINE row whose SERV_ID matches, so one registration can yield
		// several beans.
		String sql = "SELECT B.SERV_DEFINE_ID,        B.SERV_TYPE,        A.SERV_STAT,        C.BUSI_SERV_ADDR,        A.SERV_CODE,        A.SERV_ID,        A.SERV_NAME,        A.SER_SERV_MAN_ID,        B.VERSION_NO,        B.VERSION_STATE,        C.WSDL_ID,        A.SERV_TYPE AS SERVICE_TYPE,        B.SUBSCRIBE_FLAG,        B.PROTOCOL_CONVERT_FLAG , A.SERV_INVOKE_MODE,B.ROUTE_FLAG,B.ROUTE_ROLE  FROM SERV_AFFORD_MAN_REG A, SERV_DEFINE B    LEFT JOIN WSDL_CONF C  ON  B.WSDL_ID = C.WSDL_ID  WHERE A.SERV_ID = B.SERV_ID AND A.SERV_ID = ?"; 
		ServDefineBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<ServDefineBean> list = new ArrayList<ServDefineBean>();
		try{
			conn =  getConnection();
			crs = executeQuery(conn, sql, id);
			while(crs.next()){
				bean = new ServDefineBean();
				// The mapping matches findAll2List column for column, so beans from any finder
				// carry the same fields.
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setVersionNo(crs.getDouble("VERSION_NO"));
				bean.setServType(crs.getLong("SERV_TYPE"));
				bean.setServState(crs.getLong("SERV_STAT"));
				bean.setServPrivateURL(crs.getString("BUSI_SERV_ADDR"));
				bean.setServId(crs.getLong("SERV_ID"));
				bean.setServName(crs.getString("SERV_NAME"));
				bean.setServManId(crs.getLong("SER_SERV_MAN_ID"));
				bean.setVersionState(crs.getShort("VERSION_STATE"));
				bean.setId(crs.getLong("SERV_DEFINE_ID"));
				bean.setServiceType(crs.getShort("SERVICE_TYPE"));
				bean.setSubscribeFlag(crs.getShort("SUBSCRIBE_FLAG"));
				bean.setProtocolConvertFlag(crs.getShort("PROTOCOL_CONVERT_FLAG"));
				bean.setSynchronyFlag(crs.getShort("SERV_INVOKE_MODE"));
				bean.setRouteFlag(crs.getShort("ROUTE_FLAG"));
				bean.setRouteRole(crs.getString("ROUTE_ROLE"));
				list.add(bean);
			}
			log.info("end reading data from db:SERV_DEFINE_BEAN/id=" + id);
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class,"sql exception:SERV_DEFINE_BEAN/id=" + id);
		}finally{
			// If getConnection or executeQuery threw, close receives null for the row set, and
			// possibly for the connection too.
			this.close(crs);
			this.close(conn);
		}
		return list;
	}
}
