/*
 * Reads IP entries joined to their service-provider configuration and turns each row into an
 * IpValidateBean. All three queries share one SELECT and join, and differ only in the extra WHERE
 * filter and the bound id. Each call opens its own connection from AbstractDBDao, reads a
 * CachedRowSet, copies the rows into a fresh list and closes both resources in finally. Any
 * exception is passed to ExceptionHandler.handle with DataRetrievalFailureException as the target
 * type.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.IpValidateBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IIpValidateBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class IpValidateBeanDaoImpl extends AbstractDBDao implements IIpValidateBeanDao {

	public List<IpValidateBean> findAll2List() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The inner join drops IP rows whose SERV_MAN_ID has no SERV_AFFORD_MAN_CONFIG match.
		// DEL_FLAG!=2 also drops rows whose DEL_FLAG is NULL, because NULL != 2 is not true in
		// SQL.
		String sql = "SELECT I.SERV_MAN_IP_ID, C.SERV_MAN_CODE,I.SERV_MAN_IP FROM SERV_MAN_IP_CONF I,SERV_AFFORD_MAN_CONFIG C WHERE I.SERV_MAN_ID=C.SERV_MAN_ID AND I.DEL_FLAG!=2";
		IpValidateBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<IpValidateBean> list = new ArrayList<IpValidateBean>();
		try{
			conn =  getConnection();			
			crs = executeQuery(conn, sql);
			// Each row gets a new bean, so the list never holds the same object twice; with no
			// rows the list stays empty rather than null.
			while(crs.next()){				
				bean = new IpValidateBean();
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				bean.setIpAddress(crs.getString("SERV_MAN_IP"));
				// getLong returns 0 for a NULL SERV_MAN_IP_ID, as JDBC specifies.
				bean.setId(crs.getLong("SERV_MAN_IP_ID"));
				list.add(bean);
			}
			log.info("end reading data from db:IP_VALIDATE_BEAN");
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class, "sql exception:IP_VALIDATE_BEAN");
		}finally{
			// The row set is closed before the connection it came from; either may still be null
			// here if getConnection or executeQuery failed.
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	public List<IpValidateBean> findBeanById(final long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Filters on the IP row key, so the list is empty when the id is absent or its row carries
		// DEL_FLAG 2.
		String sql = "SELECT I.SERV_MAN_IP_ID, C.SERV_MAN_CODE,I.SERV_MAN_IP FROM SERV_MAN_IP_CONF I,SERV_AFFORD_MAN_CONFIG C WHERE I.SERV_MAN_ID=C.SERV_MAN_ID AND I.DEL_FLAG!=2 AND I.SERV_MAN_IP_ID = ?";
		IpValidateBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<IpValidateBean> list = new ArrayList<IpValidateBean>();
		try{
			conn =  getConnection();			
			// id is handed to executeQuery for the single ? placeholder, not concatenated into the
			// SQL.
			crs =  executeQuery(conn, sql, id);
			while(crs.next()){				
				bean = new IpValidateBean();
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				bean.setIpAddress(crs.getString("SERV_MAN_IP"));
				bean.setId(crs.getLong("SERV_MAN_IP_ID"));
				list.add(bean);
			}
			log.info("end reading data from db:IP_VALIDATE_BEAN/id=" + id);
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class,"sql exception:IP_VALIDATE_BEAN/id=" + id);
		}finally{
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	public List<IpValidateBean> findBeansByServAffordManConfigId(final long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// C.SERV_MAN_ID equals I.SERV_MAN_ID through the join, so this returns every non-deleted
		// IP row of one provider configuration, possibly several.
		String sql = "SELECT I.SERV_MAN_IP_ID, C.SERV_MAN_CODE,I.SERV_MAN_IP FROM SERV_MAN_IP_CONF I,SERV_AFFORD_MAN_CONFIG C WHERE I.SERV_MAN_ID=C.SERV_MAN_ID AND I.DEL_FLAG!=2 AND C.SERV_MAN_ID = ?";		
		IpValidateBean bean = null;
		Connection conn = null;		
		CachedRowSet crs = null;
		List<IpValidateBean> list = new ArrayList<IpValidateBean>();
		try{
			conn =  getConnection();			
			crs = executeQuery(conn, sql, id);
			while(crs.next()){				
				bean = new IpValidateBean();
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				bean.setIpAddress(crs.getString("SERV_MAN_IP"));
				bean.setId(crs.getLong("SERV_MAN_IP_ID"));
				list.add(bean);
			}
			log.info("end reading data from db:IP_VALIDATE_BEAN/id=" + id);
		}catch(Exception e){
			ExceptionHandler.handle(this,e,DataRetrievalFailureException.class,"sql exception:IP_VALIDATE_BEAN/id=" + id);
		}finally{
			this.close(crs);
			this.close(conn);
		}
		return list;
	}
}
