/*
 * Reads data-format conversion definitions from DATA_FORMAT_CONVERT into DataConvertConfBean
 * lists: every row, the rows for one format id, or the rows for one service-definition id. Each
 * query prepares a statement on a connection from the base DAO and maps every row to a bean. For
 * each row it reads the scripts either as CLOBs or as plain strings, depending on the DB_TYPE
 * system parameter checked by isOracle. The statement, result set and connection are closed in the
 * finally block. Exceptions go to ExceptionHandler with DataRetrievalFailureException as the
 * target type.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DataConvertConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISystemParamCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.SystemParamCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IDataConvertConfBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换定义的数据访问实现类
 */
public class DataConvertConfBeanDaoImpl extends AbstractDBDao implements IDataConvertConfBeanDao {

	/**
	 * System-parameter cache consulted for DB_TYPE. Each DAO instance creates its own
	 * SystemParamCacheDaoImpl.
	 */
	public ISystemParamCacheDao spcd = new SystemParamCacheDaoImpl();
	
	/**
	 * 判断数据库是否為oracle,false為不是，true為是。
	 */
	public boolean isOracle() {
		// The comparison is exact and case-sensitive, so "oracle" or a null value both give false,
		// which selects the getString path.
		String dbtype = spcd.getValue("DB_TYPE");
		if("ORACLE".equals(dbtype)) return true;
		return false;
	}
	
	@Override
	public List<DataConvertConfBean> findAll2List() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		String sql = "SELECT D.DATA_FORMAT_ID, D.SERV_DEFINE_ID, D.REQ_CONVERT_SCRIPT, D.RES_CONVERT_SCRIPT,D.SERV_MAN_CODE FROM DATA_FORMAT_CONVERT D";
		DataConvertConfBean bean = null;

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet crs = null;

		List<DataConvertConfBean> list = new ArrayList<DataConvertConfBean>();
		try {
			conn = this.getConnection();
			
			pstmt = conn.prepareStatement(sql);
			crs = pstmt.executeQuery();
			
			while (crs.next()) {
				bean = new DataConvertConfBean();
				// getLong returns 0 for SQL NULL, so a missing id or SERV_DEFINE_ID shows up as 0
				// rather than failing.
				bean.setId(crs.getLong("DATA_FORMAT_ID"));
				bean.setServDefId(crs.getLong("SERV_DEFINE_ID"));
				bean.setServManCode(crs.getString("SERV_MAN_CODE"));
				
				//判断数据库是否是oracle
				if(isOracle()) {
					bean.setReqScript(clobToString(crs.getClob("REQ_CONVERT_SCRIPT")));
					bean.setResScript(clobToString(crs.getClob("RES_CONVERT_SCRIPT")));
				} else {
					bean.setReqScript(crs.getString("REQ_CONVERT_SCRIPT"));
					bean.setResScript(crs.getString("RES_CONVERT_SCRIPT"));
				}
				
				// Logs the DB_TYPE value and the full request and response scripts of every row at
				// info level.
				log.info("DB_TYPE=\""+spcd.getValue("DB_TYPE")+"\"");
				log.info("从数据库读取的协议转换定义： servDefId=" + bean.getServDefId() + " req_convert_script="
						+ bean.getReqScript() + "res_convert_script=" + bean.getResScript());

				list.add(bean);
			}

			// An empty table logs a count of 0 and returns an empty list.
			log.info("end reading data from db:DATA_CONVERT_CONF_BEAN。数量：" + list.size());
		} catch (Exception e) {
			// If handle returns instead of throwing, the beans read before the failure are still
			// returned.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:DATA_CONVERT_CONF_BEAN");
		} finally {
			this.close(pstmt);
			this.close(crs);
			this.close(conn);
		}

		return list;
	}

	@Override
	public List<DataConvertConfBean> findBeanByDataFormatId(long dataFormatId) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		String sql = "SELECT D.DATA_FORMAT_ID, D.SERV_DEFINE_ID, D.REQ_CONVERT_SCRIPT, D.RES_CONVERT_SCRIPT,D.SERV_MAN_CODE FROM DATA_FORMAT_CONVERT D WHERE D.DATA_FORMAT_ID = ?";
		DataConvertConfBean bean = null;

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;

		List<DataConvertConfBean> list = new ArrayList<DataConvertConfBean>();
		try {
			conn = this.getConnection();
			
			pstmt = conn.prepareStatement(sql);
			// setObject receives the long boxed as a Long, and the driver maps it to an SQL
			// numeric type.
			pstmt.setObject(1, dataFormatId);
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				bean = new DataConvertConfBean();
				bean.setId(rs.getLong("DATA_FORMAT_ID"));
				bean.setServDefId(rs.getLong("SERV_DEFINE_ID"));
				bean.setServManCode(rs.getString("SERV_MAN_CODE"));
				
				//判断数据库是否是oracle
				if(isOracle()) {
					bean.setReqScript(clobToString(rs.getClob("REQ_CONVERT_SCRIPT")));
					bean.setResScript(clobToString(rs.getClob("RES_CONVERT_SCRIPT")));
				} else {
					bean.setReqScript(rs.getString("REQ_CONVERT_SCRIPT"));
					bean.setResScript(rs.getString("RES_CONVERT_SCRIPT"));
				}

				list.add(bean);
			}

			log.info("end reading data from db:DICTIONARY_BEAN/servDefId=" + dataFormatId);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:DICTIONARY_BEAN/servDefId=" + dataFormatId);
		} finally {
			this.close(pstmt);
			this.close(rs);
			this.close(conn);
		}

		return list;
	}

	@Override
	public List<DataConvertConfBean> findBeanByServDefId(long servDefId) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		String sql = "SELECT D.DATA_FORMAT_ID, D.SERV_DEFINE_ID, D.REQ_CONVERT_SCRIPT, D.RES_CONVERT_SCRIPT,D.SERV_MAN_CODE FROM DATA_FORMAT_CONVERT D WHERE D.SERV_DEFINE_ID = ?";
		DataConvertConfBean bean = null;

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;

		List<DataConvertConfBean> list = new ArrayList<DataConvertConfBean>();
		try {
			conn = this.getConnection();
			
			pstmt = conn.prepareStatement(sql);
			// Only rows whose SERV_DEFINE_ID matches are returned; no match gives an empty list.
			pstmt.setObject(1, servDefId);
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				bean = new DataConvertConfBean();
				bean.setId(rs.getLong("DATA_FORMAT_ID"));
				bean.setServDefId(rs.getLong("SERV_DEFINE_ID"));
				bean.setServManCode(rs.getString("SERV_MAN_CODE"));
				
				//判断数据库是否是oracle
				if(isOracle()) {
					bean.setReqScript(clobToString(rs.getClob("REQ_CONVERT_SCRIPT")));
					bean.setResScript(clobToString(rs.getClob("RES_CONVERT_SCRIPT")));
				} else {
					bean.setReqScript(rs.getString("REQ_CONVERT_SCRIPT"));
					bean.setResScript(rs.getString("RES_CONVERT_SCRIPT"));
				}
				
				list.add(bean);
			}

			log.info("end reading data from db:DICTIONARY_BEAN/servDefId=" + servDefId);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:DICTIONARY_BEAN/servDefId=" + servDefId);
		} finally {
			this.close(pstmt);
			this.close(rs);
			this.close(conn);
		}

		return list;
	}

	/**
	 * Line breaks are kept: the content is read character by character, so "a\nb" stays "a\nb". A null
	 * CLOB returns an empty string. The reader is not closed here.
	 */
	public static String clobToString(Clob info) throws SQLException, IOException {
		String content = "";
		if (info == null)
			return content;
		// getCharacterStream reads the CLOB from its start, and read() returns -1 at the end of
		// data.
		BufferedReader reader = new BufferedReader(info.getCharacterStream());
		StringBuilder sb = new StringBuilder();
		int c;
		// Each UTF-16 unit is appended as it is read, so a surrogate pair arrives as two chars and
		// rejoins in the builder.
		while ((c = reader.read()) != -1)
			sb.append((char) c);
		content = sb.toString();

		return content;
	}

}
