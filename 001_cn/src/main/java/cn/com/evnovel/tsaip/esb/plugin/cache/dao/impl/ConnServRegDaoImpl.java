/*
 * Reads connection service registrations from CONN_SERV_REG and turns each row into an XML string
 * with a ConnServReg root, stored in a map under the key "id||serviceCode". findAll2Map returns
 * every row whose DEL_FLAG is not 1, and getInfoById appends a condition on CONN_SERV_ID to the
 * same query. Every column value is written as element text, with SQL NULL replaced by an empty
 * string, so every element appears for every row. Database access and closing come from
 * AbstractDBDao, and any exception goes to ExceptionHandler with DataRetrievalFailureException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IConnServRegDao;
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

public class ConnServRegDaoImpl extends AbstractDBDao implements
		IConnServRegDao {
	/**
	 * Rows with a NULL DEL_FLAG need the explicit IS NULL test, since NULL!=1 is not true in SQL.
	 * The statement stops inside its WHERE clause so getInfoById can add an AND condition.
	 */
	private static String findAllSql = "SELECT CONN_SERV_ID,CONN_SERV_CODE,CONN_SERV_NAME,CONN_SERV_TYPE,"+
										"AREA_CODE,CONN_ROUTE_PLAT_CODE,PROVIDE_CODE,SERV_DEFINE_ID,CONN_SERV_INVOKE_MODE,"+
									                "CONN_SERV_STATUS,CONN_SERV_PROC_STATUS FROM CONN_SERV_REG"+
											" WHERE (DEL_FLAG!=1 OR DEL_FLAG IS NULL)";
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
				// Each row gets its own document, so each map value holds exactly one ConnServReg
				// element.
				doc = DocumentHelper.createDocument();
				 
				// A null id or code becomes an empty string, so a row with id 15 and a null code
				// is keyed "15||".
				String id = crs.getString("CONN_SERV_ID")==null?"":crs.getString("CONN_SERV_ID");
				String key = crs.getString("CONN_SERV_CODE")==null?"":crs.getString("CONN_SERV_CODE");
				
				Element root = doc.addElement("ConnServReg");
				root.addElement("Id").setText(id);
				root.addElement("ConnServCode").setText(key);
				root.addElement("ConnServName").setText(crs.getString("CONN_SERV_NAME")==null?"":crs.getString("CONN_SERV_NAME"));
				root.addElement("ConnServType").setText(crs.getString("CONN_SERV_TYPE")==null?"":crs.getString("CONN_SERV_TYPE"));
				root.addElement("AreaCode").setText(crs.getString("AREA_CODE")==null?"":crs.getString("AREA_CODE"));
				root.addElement("ConnRoutePlatCode").setText(crs.getString("CONN_ROUTE_PLAT_CODE")==null?"":crs.getString("CONN_ROUTE_PLAT_CODE"));
				root.addElement("ProvideCode").setText(crs.getString("PROVIDE_CODE")==null?"":crs.getString("PROVIDE_CODE"));
				root.addElement("ServDefineId").setText(crs.getString("SERV_DEFINE_ID")==null?"":crs.getString("SERV_DEFINE_ID"));
				// Element names differ from the columns here: CONN_SERV_INVOKE_MODE is written as
				// ConnServInvokeMethod, and the next line writes ConnServProcStstus. Code that
				// reads this XML must use these names exactly as spelled.
				root.addElement("ConnServInvokeMethod").setText(crs.getString("CONN_SERV_INVOKE_MODE")==null?"":crs.getString("CONN_SERV_INVOKE_MODE"));
				root.addElement("ConnServStatus").setText(crs.getString("CONN_SERV_STATUS")==null?"":crs.getString("CONN_SERV_STATUS"));
				root.addElement("ConnServProcStstus").setText(crs.getString("CONN_SERV_PROC_STATUS")==null?"":crs.getString("CONN_SERV_PROC_STATUS"));
				 
				// Rows that share both id and code overwrite each other, and only the last one
				// read is kept.
				map.put(id+"||"+key, doc.asXML());
			}
			log.info("end reading data from db/all:conn_serv_reg");
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:conn_serv_reg");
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
		// The passed id is bound to the single placeholder at the end of the combined statement.
		String sql = findAllSql + "  AND CONN_SERV_ID = ?";
		
		Map<String,String> map = new HashMap<String,String>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql,id);
			while(crs.next()){
				doc = DocumentHelper.createDocument();
				String key = crs.getString("CONN_SERV_CODE")==null?"":crs.getString("CONN_SERV_CODE");
				 
				Element root = doc.addElement("ConnServReg");
				// Id is taken from the parameter rather than the column, so for id 20 the element
				// text is 20 and the key begins "20||".
				root.addElement("Id").setText(id+"");
				root.addElement("ConnServCode").setText(key);
				root.addElement("ConnServName").setText(crs.getString("CONN_SERV_NAME")==null?"":crs.getString("CONN_SERV_NAME"));
				root.addElement("ConnServType").setText(crs.getString("CONN_SERV_TYPE")==null?"":crs.getString("CONN_SERV_TYPE"));
				root.addElement("AreaCode").setText(crs.getString("AREA_CODE")==null?"":crs.getString("AREA_CODE"));
				root.addElement("ConnRoutePlatCode").setText(crs.getString("CONN_ROUTE_PLAT_CODE")==null?"":crs.getString("CONN_ROUTE_PLAT_CODE"));
				root.addElement("ProvideCode").setText(crs.getString("PROVIDE_CODE")==null?"":crs.getString("PROVIDE_CODE"));
				root.addElement("ServDefineId").setText(crs.getString("SERV_DEFINE_ID")==null?"":crs.getString("SERV_DEFINE_ID"));
				root.addElement("ConnServInvokeMethod").setText(crs.getString("CONN_SERV_INVOKE_MODE")==null?"":crs.getString("CONN_SERV_INVOKE_MODE"));
				root.addElement("ConnServStatus").setText(crs.getString("CONN_SERV_STATUS")==null?"":crs.getString("CONN_SERV_STATUS"));
				root.addElement("ConnServProcStstus").setText(crs.getString("CONN_SERV_PROC_STATUS")==null?"":crs.getString("CONN_SERV_PROC_STATUS"));
							
				map.put(id+"||"+key, doc.asXML());
			}
			log.info("end reading data from db:conn_serv_reg/id="+id);
		}catch(Exception e){
			// If the handler returns normally, any entries built before the failure are still
			// returned in the map.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:conn_serv_reg/id="+id);
		}finally{
			close(crs);
			close(conn);
		}
		return map;
	}

}
