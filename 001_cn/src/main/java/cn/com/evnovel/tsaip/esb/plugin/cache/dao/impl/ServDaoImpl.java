/*
 * Loads SERV_ID/SERV_CODE pairs from SERV_AFFORD_MAN_REG into ServReg objects, either every row or
 * the rows for one SERV_ID. Both methods follow the same steps. Each takes a connection, runs the
 * query into a CachedRowSet and copies each row into a new list. It passes any exception to
 * ExceptionHandler.handle with DataRetrievalFailureException, and closes the row set and the
 * connection in finally.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dto.ServReg;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class ServDaoImpl extends AbstractDBDao implements IServDao {

	public List<ServReg> findAll() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// There is no WHERE clause, so the list holds every registration row; it is empty, not
		// null, when the table has no rows.
		String sql = "SELECT SERV_ID,SERV_CODE FROM SERV_AFFORD_MAN_REG";
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServReg> list = new ArrayList<ServReg>();
		try {
			conn = getConnection();
			crs = this.executeQuery(conn, sql);
			while (crs.next()) {
				ServReg sr = new ServReg();
				// A NULL SERV_ID reads as 0 through getLong.
				sr.setServId(crs.getLong("SERV_ID"));
				sr.setServCode(crs.getString("SERV_CODE"));
				list.add(sr);
			}
			log.info("end reading data from db:serv_afford_man_reg");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class,
					"sql exception:serv_afford_man_reg");
		} finally {
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

	public List<ServReg> findBeanBYId(final long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// id is passed to executeQuery for the single ? placeholder; an unknown id gives an empty
		// list.
		String sql = "SELECT SERV_ID,SERV_CODE FROM SERV_AFFORD_MAN_REG WHERE SERV_ID=? ";
		Connection conn = null;
		CachedRowSet crs = null;
		List<ServReg> list = new ArrayList<ServReg>();
		try {
			conn = getConnection();
			crs = this.executeQuery(conn, sql, id);
			while (crs.next()) {
				ServReg sr = new ServReg();
				sr.setServId(crs.getLong("SERV_ID"));
				sr.setServCode(crs.getString("SERV_CODE"));
				list.add(sr);
			}
			log.info("end reading data from db:serv_afford_man_reg/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class,
					"sql exception:serv_afford_man_reg/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}
		return list;
	}

}
