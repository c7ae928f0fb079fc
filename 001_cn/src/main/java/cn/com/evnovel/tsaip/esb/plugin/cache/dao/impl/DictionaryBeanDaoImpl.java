/*
 * Reads dictionary constants from BNDICT_T_DICTIONARY into DictionaryBean lists, either every row
 * or the rows matching one business type and business id. Both methods take a connection from the
 * base DAO and run the query through its executeQuery helper into a CachedRowSet. They copy five
 * columns into each bean, then close the row set and connection in the finally block.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IDictionaryBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

/**
 * 字典常量的数据访问实现类
 */
public class DictionaryBeanDaoImpl extends AbstractDBDao implements IDictionaryBeanDao {
	
	@Override
	public List<DictionaryBean> findAll2List() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		String sql = "SELECT D.BUSINTYPEID,D.BUSINID,D.BUSINNAME,D.PRIVILEGE,D.STATUS  FROM BNDICT_T_DICTIONARY D";
		DictionaryBean bean = null;

		Connection conn = null;
		CachedRowSet crs = null;

		List<DictionaryBean> list = new ArrayList<DictionaryBean>();
		try {
			conn = this.getConnection();
			
			crs = this.executeQuery(conn, sql);
			
			while (crs.next()) {
				bean = new DictionaryBean();
				bean.setBusinTypeId(crs.getString("BUSINTYPEID"));
				bean.setBusinId(crs.getString("BUSINID"));
				bean.setBusinName(crs.getString("BUSINNAME"));
				// getInt returns 0 when PRIVILEGE is NULL, so a missing privilege reads as 0.
				bean.setPrivilege(crs.getInt("PRIVILEGE"));
				bean.setStatus(crs.getString("STATUS"));
				
				list.add(bean);
			}

			log.info("end reading data from db:DICTIONARY_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:DICTIONARY_BEAN");
		} finally {
			this.close(crs);
			this.close(conn);
		}

		return list;
	}

	@Override
	public List<DictionaryBean> findBeansByKeys(String businTypeId, String businId) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Both keys must match. Several rows with the same pair all come back, and no match gives
		// an empty list.
		String sql = "SELECT D.BUSINTYPEID,D.BUSINID,D.BUSINNAME,D.PRIVILEGE,D.STATUS  FROM BNDICT_T_DICTIONARY D WHERE D.BUSINTYPEID=? AND D.BUSINID=?";
		DictionaryBean bean = null;

		Connection conn = null;
		CachedRowSet crs = null;

		List<DictionaryBean> list = new ArrayList<DictionaryBean>();
		try {
			conn = this.getConnection();
			
			// Arguments are bound in placeholder order: businTypeId first, then businId.
			crs = this.executeQuery(conn, sql, businTypeId, businId);
			
			while (crs.next()) {
				bean = new DictionaryBean();
				bean.setBusinTypeId(crs.getString("BUSINTYPEID"));
				bean.setBusinId(crs.getString("BUSINID"));
				bean.setBusinName(crs.getString("BUSINNAME"));
				bean.setPrivilege(crs.getInt("PRIVILEGE"));
				bean.setStatus(crs.getString("STATUS"));

				list.add(bean);
			}

			log.info("end reading data from db:DICTIONARY_BEAN/businTypeId=" + businTypeId + "/businId=" + businId);
		} catch (Exception e) {
			// If handle returns instead of throwing, the list is still returned, holding the rows
			// copied before the failure.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:DICTIONARY_BEAN/businTypeId=" + businTypeId + "/businId=" + businId);
		} finally {
			this.close(crs);
			this.close(conn);
		}

		return list;
	}
	

}
