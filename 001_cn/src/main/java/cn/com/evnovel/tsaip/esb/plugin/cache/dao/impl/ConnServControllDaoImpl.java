/*
 * Reads connection service control limits from CONN_SERV_CONTROLL and returns each row as an XML
 * string with a ConnServControl root, keyed by "id||serviceCode". findAll2Map loads every row not
 * marked deleted, and getInfoById narrows the same query to one control id. Connections and query
 * execution come from AbstractDBDao, and errors go through ExceptionHandler.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnServControllDao;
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

public class ConnServControllDaoImpl extends AbstractDBDao implements
		IConnServControllDao {
	/**
	 * The IS NULL branch keeps rows whose DEL_FLAG was never set, because a NULL never satisfies
	 * DEL_FLAG!=1. The statement ends inside its WHERE clause so an AND condition can follow.
	 */
	private static String findAllSql = "SELECT CONN_SERV_CTRL_ID,CONN_SERV_CODE,FREQUENCY_LIMIT,"+
                                       "PKG_SIZE_LIMIT,FLOW_LIMIT FROM CONN_SERV_CONTROLL WHERE (DEL_FLAG!=1 OR DEL_FLAG IS NULL)";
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
				doc = DocumentHelper.createDocument();
				 
				// These values are not defaulted to empty strings. In the key, string
				// concatenation turns a null into the text "null", so id 3 with no code gives
				// "3||null".
				String id = crs.getString("CONN_SERV_CTRL_ID");
				String key = crs.getString("CONN_SERV_CODE");
				
				Element root = doc.addElement("ConnServControl");
				root.addElement("Id").setText(id);
				root.addElement("ConnServCode").setText(key);
				root.addElement("FrequencyLimit").setText(crs.getString("FREQUENCY_LIMIT"));
				root.addElement("PkgSizeLimit").setText(crs.getString("PKG_SIZE_LIMIT"));
				root.addElement("FlowLimit").setText(crs.getString("FLOW_LIMIT"));
				 
				// A later row with the same id and code replaces the earlier map entry.
				map.put(id+"||"+key, doc.asXML());
			}
			log.info("end reading data from db/all:conn_serv_control");
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:conn_serv_control");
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
		// The id is bound as the only parameter. The Id element and the key use the passed value
		// rather than the column.
		String sql = findAllSql + "  AND CONN_SERV_CTRL_ID = ?";
		
		Map<String,String> map = new HashMap<String,String>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql,id);
			while(crs.next()){
				doc = DocumentHelper.createDocument();
				String key = crs.getString("CONN_SERV_CODE");
				 
				Element root = doc.addElement("ConnServControl");
				root.addElement("Id").setText(id+"");
				root.addElement("ConnServCode").setText(key);
				root.addElement("FrequencyLimit").setText(crs.getString("FREQUENCY_LIMIT"));
				root.addElement("PkgSizeLimit").setText(crs.getString("PKG_SIZE_LIMIT"));
				root.addElement("FlowLimit").setText(crs.getString("FLOW_LIMIT"));
							
				map.put(id+"||"+key, doc.asXML());
			}
			log.info("end reading data from db/:conn_serv_control/id="+id);
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:conn_serv_control/id="+id);
		}finally{
			close(crs);
			close(conn);
		}
		return map;
	}

}
