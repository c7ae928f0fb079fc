/*
 * Loads routing platform registrations from CONN_SRP_REG and returns each one as a small XML
 * string, keyed by its id and platform code. Both methods share the base SELECT in findAllSql, and
 * getInfoById appends an id condition to it. For every row a fresh dom4j document with a
 * ConnPlatConf root is built, null column values become empty text, and the serialized XML is
 * stored under the key "id||code". Connection handling and query execution come from
 * AbstractDBDao, and failures go to ExceptionHandler as DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnPlatConfDao;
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

public class ConnPlatConfDaoImpl extends AbstractDBDao implements
		IConnPlatConfDao {
	/**
	 * DEL_FLAG!=1 is not true for a NULL flag in SQL, so the IS NULL branch is needed to keep rows
	 * whose flag was never set. The statement ends inside its WHERE clause so getInfoById can
	 * append an AND condition.
	 */
	private static String findAllSql = "SELECT CONN_ROUTE_PLAT_ID,CONN_ROUTE_PLAT_CODE,CONN_ROUTE_PLAT_NAME,"+
	                                   "CONN_ROUTE_PLAT_AREA,CONN_ROUTE_PLAT_URL,SRP_STATIC_STATUS,SRP_DYNAMIC_STATUS "+
									   "FROM CONN_SRP_REG WHERE (DEL_FLAG!=1 OR DEL_FLAG IS NULL) ";
	@Override
	public Map<String, String> findAll2Map() throws DataAccessException {
		log.debug("read data from db staring:"+this);
		Connection conn = null;
		CachedRowSet crs = null;
		Map<String,String> map = new HashMap<String,String>();
		Document doc = null;
		try{
			conn = getConnection();
			crs = executeQuery(conn, findAllSql);
			while(crs.next()){
				// A new document per row keeps each map value to a single ConnPlatConf element.
				doc = DocumentHelper.createDocument();
				 
				// A null id or code becomes an empty string, so a row with id 7 and no code is
				// stored under "7||".
				String id = crs.getString("CONN_ROUTE_PLAT_ID")==null?"":crs.getString("CONN_ROUTE_PLAT_ID");
				String key = crs.getString("CONN_ROUTE_PLAT_CODE")==null?"":crs.getString("CONN_ROUTE_PLAT_CODE");
				
				Element root = doc.addElement("ConnPlatConf");
				root.addElement("Id").setText(id);
				root.addElement("PlatCode").setText(key);
				root.addElement("PlatName").setText(crs.getString("CONN_ROUTE_PLAT_NAME")==null?"":crs.getString("CONN_ROUTE_PLAT_NAME"));
				root.addElement("PlatArea").setText(crs.getString("CONN_ROUTE_PLAT_AREA")==null?"":crs.getString("CONN_ROUTE_PLAT_AREA"));
				root.addElement("PlatUrl").setText(crs.getString("CONN_ROUTE_PLAT_URL")==null?"":crs.getString("CONN_ROUTE_PLAT_URL"));
				root.addElement("StaticStatus").setText(crs.getString("SRP_STATIC_STATUS")==null?"":crs.getString("SRP_STATIC_STATUS"));
				root.addElement("DynamicStatus").setText(crs.getString("SRP_DYNAMIC_STATUS")==null?"":crs.getString("SRP_DYNAMIC_STATUS"));
				 
				// Rows with the same id and code overwrite each other in the map, and only the
				// last one read remains.
				map.put(id+"||"+key, doc.asXML());
			}
			log.info("end reading data from db/all:plat_conf");
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:plat_conf");
		}finally{
			close(crs);
			close(conn);
		}
		return map;
	}

	@Override
	public Map<String, String> getInfoById(long id) throws DataAccessException {
		log.debug("read data from db staring:"+this);
		Connection conn = null;
		CachedRowSet crs = null;
		Document doc = null;
		// The long id is bound to the placeholder after the appended AND condition.
		String sql = findAllSql + " AND CONN_ROUTE_PLAT_ID = ?";
		
		Map<String,String> map = new HashMap<String,String>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql,id);
			while(crs.next()){
				doc = DocumentHelper.createDocument();
				Element root = doc.addElement("ConnPlatConf");
				String key = crs.getString("CONN_ROUTE_PLAT_CODE")==null?"":crs.getString("CONN_ROUTE_PLAT_CODE"); 
				// The Id text comes from the parameter, not the column, so for id 42 the element
				// reads 42 and the key starts with "42||".
				root.addElement("Id").setText(id+"");
				root.addElement("PlatCode").setText(key);
				root.addElement("PlatName").setText(crs.getString("CONN_ROUTE_PLAT_NAME")==null?"":crs.getString("CONN_ROUTE_PLAT_NAME"));
				root.addElement("PlatArea").setText(crs.getString("CONN_ROUTE_PLAT_AREA")==null?"":crs.getString("CONN_ROUTE_PLAT_AREA"));
				root.addElement("PlatUrl").setText(crs.getString("CONN_ROUTE_PLAT_URL")==null?"":crs.getString("CONN_ROUTE_PLAT_URL"));
				root.addElement("StaticStatus").setText(crs.getString("SRP_STATIC_STATUS")==null?"":crs.getString("SRP_STATIC_STATUS"));
				root.addElement("DynamicStatus").setText(crs.getString("SRP_DYNAMIC_STATUS")==null?"":crs.getString("SRP_DYNAMIC_STATUS"));
				 
				map.put(id+"||"+key, doc.asXML());
			}
			log.info("end reading data from db/:plat_conf/id="+id);
		}catch(Exception e){
			// If the handler returns normally, any entries built before the failure are still
			// returned.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:plat_conf/id="+id);
		}finally{
			close(crs);
			close(conn);
		}
		return map;
	}

}
