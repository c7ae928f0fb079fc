/*
 * Reads alarm threshold configuration rows from the database into AlarmConfigBean lists: all rows,
 * the rows for one configuration id, or the rows tied to one service id. Each method runs the same
 * left join of ALARM_THRESHOLD_CONF to SERV_AFFORD_MAN_REG. It gets a connection and query result
 * from the AbstractDBDao base and copies each row into a new bean. It closes the row set and then
 * the connection in a finally block. Failures go to ExceptionHandler with
 * DataRetrievalFailureException as the target type.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.AlarmConfigBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IAlarmConfigBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class AlarmConfigBeanDaoImpl extends AbstractDBDao implements IAlarmConfigBeanDao{
	
	@Override
	public List<AlarmConfigBean> findAll2List()
			throws DataRetrievalFailureException {
		log.debug("read data from db staring:"+this);
		// The left join keeps alarm configurations whose SERV_ID has no registry row. NVL then
		// gives SERV_CODE the value 'CSB' in that case, and also when the matched registry row's
		// SERV_CODE is null.
		String sql ="SELECT A.ALARM_THRES_CONF_ID, NVL(R.SERV_CODE,'CSB') SERV_CODE,A.ALARM_TYPE,A.ALARM_CONTENT,A.ALARM_THRESHOLD,A.ALARM_TRIGGER_THRESHOLD " +
				"FROM ALARM_THRESHOLD_CONF A LEFT JOIN SERV_AFFORD_MAN_REG R ON A.SERV_ID = R.SERV_ID";
		AlarmConfigBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		// The list is created before the try, so an empty result set returns an empty list rather
		// than null.
		List<AlarmConfigBean> list = new ArrayList<AlarmConfigBean>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql);
			while(crs.next()){
				bean = new AlarmConfigBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				// getInt and getLong return 0 for SQL NULL, so a null type, content or threshold
				// reaches the bean as 0 and can't be told apart from a stored zero.
				bean.setAlarmType(crs.getInt("ALARM_TYPE"));
				bean.setAlarmContent(crs.getInt("ALARM_CONTENT"));
				bean.setAlarmThreshold(crs.getInt("ALARM_THRESHOLD"));
				bean.setAlarmTriggerThreshold(crs.getInt("ALARM_TRIGGER_THRESHOLD"));
				bean.setId(crs.getLong("ALARM_THRES_CONF_ID"));
				list.add(bean);
			}
			log.info("end reading data from db:ALARM_CONFIG_BEAN");
		}catch(Exception e){
			// If the handler returns instead of throwing, the method goes on to return the beans
			// read before the failure.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:ALARM_CONFIG_BEAN");
		}finally{
			// The row set is closed before the connection it was read through.
			close(crs);
			close(conn);
		}
		return list;
	}
	
	@Override
	public List<AlarmConfigBean> findBeanById(long id)
			throws DataRetrievalFailureException {
		log.debug("read data from db staring:"+this);
		// The id is bound as the single parameter, so the list holds one bean per row with that
		// configuration id and is empty when none matches.
		String sql = "SELECT A.ALARM_THRES_CONF_ID, NVL(R.SERV_CODE,'CSB') SERV_CODE,A.ALARM_TYPE,A.ALARM_CONTENT,A.ALARM_THRESHOLD,A.ALARM_TRIGGER_THRESHOLD FROM ALARM_THRESHOLD_CONF A LEFT JOIN SERV_AFFORD_MAN_REG R ON A.SERV_ID = R.SERV_ID WHERE A.ALARM_THRES_CONF_ID = ?";
		AlarmConfigBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<AlarmConfigBean> list = new ArrayList<AlarmConfigBean>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql,id);
			while(crs.next()){
				bean = new AlarmConfigBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setAlarmType(crs.getInt("ALARM_TYPE"));
				bean.setAlarmContent(crs.getInt("ALARM_CONTENT"));
				bean.setAlarmThreshold(crs.getInt("ALARM_THRESHOLD"));
				bean.setAlarmTriggerThreshold(crs.getInt("ALARM_TRIGGER_THRESHOLD"));
				bean.setId(crs.getLong("ALARM_THRES_CONF_ID"));
				list.add(bean);
			}
			log.info("end reading data from db:ALARM_CONFIG_BEAN/id="+id);
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:ALARM_CONFIG_BEAN/id="+id);
		}finally{
			close(crs);
			close(conn);
		}
		return list;
	}


	@Override
	public List<AlarmConfigBean> findBeansByServAffordManRegId(long id)
			throws DataRetrievalFailureException {
		log.debug("read data from db staring:"+this);
		// Filtering on R.SERV_ID drops rows with no registry match, so this query acts like an
		// inner join. NVL then applies only when the matched registry row's SERV_CODE is null.
		String sql = "SELECT A.ALARM_THRES_CONF_ID, NVL(R.SERV_CODE,'CSB') SERV_CODE,A.ALARM_TYPE,A.ALARM_CONTENT,A.ALARM_THRESHOLD,A.ALARM_TRIGGER_THRESHOLD FROM ALARM_THRESHOLD_CONF A LEFT JOIN SERV_AFFORD_MAN_REG R ON A.SERV_ID = R.SERV_ID WHERE R.SERV_ID=?";
		AlarmConfigBean bean = null;
		Connection conn = null;
		CachedRowSet crs = null;
		List<AlarmConfigBean> list = new ArrayList<AlarmConfigBean>();
		try{
			conn = getConnection();
			crs = executeQuery(conn, sql,id);
			while(crs.next()){
				bean = new AlarmConfigBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setAlarmType(crs.getInt("ALARM_TYPE"));
				bean.setAlarmContent(crs.getInt("ALARM_CONTENT"));
				bean.setAlarmThreshold(crs.getInt("ALARM_THRESHOLD"));
				bean.setAlarmTriggerThreshold(crs.getInt("ALARM_TRIGGER_THRESHOLD"));
				bean.setId(crs.getLong("ALARM_THRES_CONF_ID"));
				list.add(bean);
			}
			// The id logged here is the service id passed in, not a configuration id, though the
			// message text matches the by-id lookup.
			log.info("end reading data from db:ALARM_CONFIG_BEAN/id="+id);
		}catch(Exception e){
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:ALARM_CONFIG_BEAN/id="+id);
		}finally{
			close(crs);
			close(conn);
		}
		return list;
	}


}
