/*
 * Loads connection visit-limit rows not marked deleted and turns each into a small XML document,
 * keyed by id and the pair of service codes. Both lookups take a connection from the base DAO, run
 * findAllSql (narrowed to one id when needed), fill a HashMap of key to XML string, and close the
 * row set and connection in the finally block.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnVisitLimitDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ConnVisitLimitDaoImpl extends AbstractDBDao implements IConnVisitLimitDao {

	/**
	 * Rows with a NULL DEL_FLAG are kept only through the explicit IS NULL test, because
	 * DEL_FLAG!=1 is not true for NULL in SQL. The parentheses let callers append AND conditions
	 * that apply to both branches.
	 */
	private static String findAllSql = "SELECT CONN_SERV_LIMIT_ID,CONN_SERV_CODE,CONN_SERV_MAN_CODE FROM CONN_VISIT_LIMIT WHERE (DEL_FLAG!=1 OR DEL_FLAG IS NULL)";

	public ConnVisitLimitDaoImpl() {
		super();
	}

	@Override
	public Map<String, String> findAll2Map() throws DataAccessException {
		log.debug("read data from db staring:" + this);

		Connection conn = null;
		CachedRowSet crs = null;
		Map<String, String> map = new HashMap<String, String>();
		Document doc = null;
		String id = null;
		String key = null;

		try {
			conn = this.getConnection();
			crs = this.executeQuery(conn, findAllSql);

			while (crs.next()) {
				doc = DocumentHelper.createDocument();
				// Null columns become empty strings. For example, id "7", CONN_SERV_CODE "A1" and
				// a null CONN_SERV_MAN_CODE give key "A1&&" and map key "7||A1&&".
				id = crs.getString("CONN_SERV_LIMIT_ID") == null ? "" : crs.getString("CONN_SERV_LIMIT_ID");
				key = crs.getString("CONN_SERV_CODE") == null ? "" : crs.getString("CONN_SERV_CODE");
				key += "&&";
				key += crs.getString("CONN_SERV_MAN_CODE") == null ? "" : crs.getString("CONN_SERV_MAN_CODE");
				Element root = doc.addElement("ConnServReg");
				root.addElement("Id").setText(id);
				// The ConnServCode element holds the combined code pair with its "&&" separator,
				// not CONN_SERV_CODE alone.
				root.addElement("ConnServCode").setText(key);
				// A later row that yields the same id and code pair overwrites the earlier map
				// entry.
				map.put(id + "||" + key, doc.asXML());
			}

			log.info("end reading data from db/all:conn_visit_limit");

		} catch (Exception e) {
			// If handle returns instead of throwing, the method still returns the map as filled so
			// far.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:conn_visit_limit");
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
		Document doc = null;
		String key = null;

		String sql = findAllSql + "  AND CONN_SERV_LIMIT_ID = ?";

		Map<String, String> map = new HashMap<String, String>();
		try {

			conn = this.getConnection();
			crs = this.executeQuery(conn, sql, id);

			while (crs.next()) {
				doc = DocumentHelper.createDocument();
				key = crs.getString("CONN_SERV_CODE") == null ? "" : crs.getString("CONN_SERV_CODE");
				key += "&&";
				key += crs.getString("CONN_SERV_MAN_CODE") == null ? "" : crs.getString("CONN_SERV_MAN_CODE");
				Element root = doc.addElement("ConnServReg");
				// The Id element and the map key use the id argument rather than the column, so id
				// 5 gives keys starting with "5||".
				root.addElement("Id").setText(id + "");
				root.addElement("ConnServCode").setText(key);
				map.put(id + "||" + key, doc.asXML());

			}

			log.info("end reading data from db:conn_visit_limit/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:conn_visit_limit/id="
					+ id);
		} finally {
			this.close(crs);
			this.close(conn);
		}

		return map;
	}

}
