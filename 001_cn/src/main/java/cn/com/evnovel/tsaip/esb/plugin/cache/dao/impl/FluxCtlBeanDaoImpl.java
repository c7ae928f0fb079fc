/*
 * Loads flow-control settings by joining SERV_FLUX_CTL with SERV_AFFORD_MAN_REG on SERV_ID, so
 * each FluxCtlBean carries its service code next to its limits. The three lookups share one column
 * list and differ only in their filter: none, one control id, or one service id. Each takes a
 * connection from the base DAO and runs the query through executeQuery into a CachedRowSet. It
 * copies nine columns into one bean per row, then closes the row set and connection in the finally
 * block.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IFluxCtlBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class FluxCtlBeanDaoImpl extends AbstractDBDao implements IFluxCtlBeanDao {
	
	@Override
	public List<FluxCtlBean> findAll2List() throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The inner join drops any SERV_FLUX_CTL row whose SERV_ID has no match in
		// SERV_AFFORD_MAN_REG. A service registered more than once yields one bean per
		// registration.
		String sql = "SELECT B.SERV_CTRL_ID, B.SERV_ID, A.SERV_CODE, B.CTRL_ANALYSE_TIME, B.COUNT_UP, B.COUNT_UP_STATISTICS_LENGTH, B.ONE_BUSI_BAG_UP,B.BUSI_RATE_UP, B.CTRL_TYPE FROM SERV_AFFORD_MAN_REG A, SERV_FLUX_CTL B WHERE A.SERV_ID = B.SERV_ID";
		FluxCtlBean bean = null;

		Connection conn = null;
		CachedRowSet crs = null;

		List<FluxCtlBean> list = new ArrayList<FluxCtlBean>();
		try {
			conn = this.getConnection();
			
			crs = this.executeQuery(conn, sql);
			
			while (crs.next()) {
				bean = new FluxCtlBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setServId(crs.getLong("SERV_ID"));
				// Numeric columns are read with getLong and getInt, which return 0 for SQL NULL,
				// so an unset limit cannot be told apart from a limit of 0.
				bean.setCtrlAnalyseTime(crs.getLong("CTRL_ANALYSE_TIME"));
				bean.setCountUp(crs.getLong("COUNT_UP"));
				bean.setCountUpStatisticsLength(crs.getLong("COUNT_UP_STATISTICS_LENGTH"));
				bean.setOneBusiBagUp(crs.getLong("ONE_BUSI_BAG_UP"));
				bean.setBusiRateUp(crs.getLong("BUSI_RATE_UP"));
				bean.setCtrlType(crs.getInt("CTRL_TYPE"));
				bean.setId(crs.getLong("SERV_CTRL_ID"));
				
				list.add(bean);
			}

			log.info("end reading data from db:FLUX_CTL_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:FLUX_CTL_BEAN");
		} finally {
			this.close(crs);
			this.close(conn);
		}

		return list;
	}

	@Override
	public List<FluxCtlBean> findBeanById(long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Filtering on B.SERV_CTRL_ID targets one control record, yet the result is still a list.
		// It is empty when the id is absent and holds more than one entry if the join repeats the
		// record.
		String sql = "SELECT B.SERV_CTRL_ID, B.SERV_ID, A.SERV_CODE, B.CTRL_ANALYSE_TIME, B.COUNT_UP, B.COUNT_UP_STATISTICS_LENGTH, B.ONE_BUSI_BAG_UP,B.BUSI_RATE_UP, B.CTRL_TYPE FROM SERV_AFFORD_MAN_REG A, SERV_FLUX_CTL B WHERE A.SERV_ID = B.SERV_ID AND B.SERV_CTRL_ID = ?";
		FluxCtlBean bean = null;

		Connection conn = null;
		CachedRowSet crs = null;

		List<FluxCtlBean> list = new ArrayList<FluxCtlBean>();
		try {
			conn = this.getConnection();
			
			// The long id is passed to the base executeQuery as its single bound parameter.
			crs = this.executeQuery(conn, sql, id);
			
			while (crs.next()) {
				bean = new FluxCtlBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setServId(crs.getLong("SERV_ID"));
				bean.setCtrlAnalyseTime(crs.getLong("CTRL_ANALYSE_TIME"));
				bean.setCountUp(crs.getLong("COUNT_UP"));
				bean.setCountUpStatisticsLength(crs.getLong("COUNT_UP_STATISTICS_LENGTH"));
				bean.setOneBusiBagUp(crs.getLong("ONE_BUSI_BAG_UP"));
				bean.setBusiRateUp(crs.getLong("BUSI_RATE_UP"));
				bean.setCtrlType(crs.getInt("CTRL_TYPE"));
				bean.setId(crs.getLong("SERV_CTRL_ID"));
				
				list.add(bean);
			}

			log.info("end reading data from db:FLUX_CTL_BEAN/id=" + id);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:FLUX_CTL_BEAN/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}

		return list;
	}

	@Override
	public List<FluxCtlBean> findBeansByServAffordManRegId(long id) throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// Here the filter is A.SERV_ID, so the id argument is a service id and every control row
		// of that service comes back.
		String sql = "SELECT B.SERV_CTRL_ID, B.SERV_ID, A.SERV_CODE, B.CTRL_ANALYSE_TIME, B.COUNT_UP, B.COUNT_UP_STATISTICS_LENGTH, B.ONE_BUSI_BAG_UP,B.BUSI_RATE_UP, B.CTRL_TYPE FROM SERV_AFFORD_MAN_REG A, SERV_FLUX_CTL B WHERE A.SERV_ID = B.SERV_ID AND A.SERV_ID= ?";
		FluxCtlBean bean = null;

		Connection conn = null;
		CachedRowSet crs = null;

		List<FluxCtlBean> list = new ArrayList<FluxCtlBean>();
		try {
			conn = this.getConnection();
			
			crs = this.executeQuery(conn, sql, id);
			
			while (crs.next()) {
				bean = new FluxCtlBean();
				bean.setServCode(crs.getString("SERV_CODE"));
				bean.setServId(crs.getLong("SERV_ID"));
				bean.setCtrlAnalyseTime(crs.getLong("CTRL_ANALYSE_TIME"));
				bean.setCountUp(crs.getLong("COUNT_UP"));
				bean.setCountUpStatisticsLength(crs.getLong("COUNT_UP_STATISTICS_LENGTH"));
				bean.setOneBusiBagUp(crs.getLong("ONE_BUSI_BAG_UP"));
				bean.setBusiRateUp(crs.getLong("BUSI_RATE_UP"));
				bean.setCtrlType(crs.getInt("CTRL_TYPE"));
				bean.setId(crs.getLong("SERV_CTRL_ID"));
				
				list.add(bean);
			}

			log.info("end reading data from db:FLUX_CTL_BEAN/id=" + id);
		} catch (Exception e) {
			// If handle returns instead of throwing, the beans already built are still returned.
			ExceptionHandler.handle(this, e, DataRetrievalFailureException.class, "sql exception:FLUX_CTL_BEAN/id=" + id);
		} finally {
			this.close(crs);
			this.close(conn);
		}

		return list;
	}

}
