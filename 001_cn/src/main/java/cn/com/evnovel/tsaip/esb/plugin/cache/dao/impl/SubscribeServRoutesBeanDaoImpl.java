/*
 * Builds subscription routes. Each subscription configuration has its subscribed service id and
 * version resolved to a SERV_DEFINE row id, and those ids are grouped under the configuration's
 * own SERV_DEFINE_ID. findAll2Map does the grouping on top of
 * ServSubscribeConfBeanDaoImpl.findAll2List and the private findServDefineId lookup. findAll2List
 * and findBeanById rebuild that map on every call and reshape it into SubscribeRouteBean objects.
 * findRoute separately looks up the business service address stored for a service version. Each
 * database lookup opens and closes its own connection.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServSubscribeConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.bean.SubscribeRouteBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IServSubscribeConfBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.ISubscribeRoutesBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class SubscribeServRoutesBeanDaoImpl extends AbstractDBDao implements
		ISubscribeRoutesBeanDao {

	public Map<Long, List<Long>> findAll2Map() throws DataAccessException {

		// A fresh DAO reloads every subscription row on each call. Together with one
		// findServDefineId query per row, N subscriptions cost N+1 queries.
		IServSubscribeConfBeanDao sscbd = new ServSubscribeConfBeanDaoImpl();
		List<ServSubscribeConfBean> listSSCB = sscbd.findAll2List();
		Map<Long, List<Long>> subscribeServRoutes = new HashMap<Long, List<Long>>();
		for (int i = 0; i < listSSCB.size(); i++) {
			ServSubscribeConfBean sscb = listSSCB.get(i);
			long servDefineId = sscb.getServDefineId();
			long subscribeServId = sscb.getSubscribeServId();
			double subscribeServVersion = sscb.getSubscribeServVersion();
			// A null return means no SERV_DEFINE row matches that service id and version.
			Long sdi = findServDefineId(subscribeServId, subscribeServVersion);
			List<Long> sdis = subscribeServRoutes.get(servDefineId);
			// The key is stored even when resolution fails, so a configuration always appears in
			// the map. Example: rows (define 5, serv 10, v1.0) and (5, 11, v2.0), where only
			// 10/1.0 resolves to 20, give {5=[20]}. A lone unresolved row (6, 12, v1.0) gives
			// {6=[]}. Repeated ids are kept, not removed.
			if (sdis == null) {
				sdis = new ArrayList<Long>();
			}
			if (sdi != null) {
				sdis.add(sdi);
			}
			subscribeServRoutes.put(servDefineId, sdis);
		}
		return subscribeServRoutes;
	}

	@Override
	public List<SubscribeRouteBean> findAll2List() throws DataAccessException {
		// Every call goes back to the database through findAll2Map; nothing is kept between calls.
		Map<Long, List<Long>> subscribeServRoutes = this.findAll2Map();
		List<SubscribeRouteBean> listSSRB = new ArrayList<SubscribeRouteBean>();
		Iterator<Map.Entry<Long, List<Long>>> it = subscribeServRoutes.entrySet()
				.iterator();
		// The entries come from a HashMap, so the order of the returned beans follows no defined
		// rule.
		while (it.hasNext()) {
			SubscribeRouteBean srb = new SubscribeRouteBean();
			Map.Entry<Long, List<Long>> entry = it.next();
			srb.setServDefineId(entry.getKey());
			srb.setServDefineIds(entry.getValue());
			listSSRB.add(srb);
		}
		return listSSRB;
	}

	@Override
	public SubscribeRouteBean findBeanById(long id) throws DataAccessException {
		Map<Long, List<Long>> ssrs = this.findAll2Map();
		// An id missing from the map leaves servDefineIds null rather than an empty list. The bean
		// is still returned with servDefineId set to the requested id.
		List<Long> sdis = ssrs.get(id);
		SubscribeRouteBean srb = new SubscribeRouteBean();
		srb.setServDefineId(id);
		srb.setServDefineIds(sdis);
		return srb;
	}

	public String findRoute(long subscribeServId, double subscribeServVersion)
			throws DataRetrievalFailureException {
		log.debug("read data from db staring:" + this);
		// The address comes from the WSDL configuration linked to the service definition with this
		// service id and version number.
		String sql = "SELECT BUSI_SERV_ADDR FROM WSDL_CONF W"
				+ " INNER JOIN SERV_DEFINE S on W.WSDL_ID = S.WSDL_ID"
				+ " WHERE S.SERV_ID = ? AND S.VERSION_NO = ?";
		Connection conn = null;
		PreparedStatement pstmt = null;
		CachedRowSet crs = null;
		List<String> list = new ArrayList<String>();
		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql);
			crs = this.executePreparedQuery(pstmt, subscribeServId,
					subscribeServVersion);
			while (crs.next()) {
				String route = crs.getString("BUSI_SERV_ADDR");
				list.add(route);
			}
			log.info("end reading data from db: SUBSCRIBE_SERV_ROUTES_BEAN");
		} catch (Exception e) {
			ExceptionHandler.handle(this, e,
					DataRetrievalFailureException.class,
					"sql exception:SUBSCRIBE_SERV_ROUTES_BEAN");
		} finally {
			this.close(pstmt);
			this.close(crs);
			this.close(conn);
		}
		// Only the first row's address is used. No row, or a failure that ExceptionHandler.handle
		// lets return, gives null.
		if (list.size() >= 1) {
			return list.get(0);
		} else
			return null;
	}

	/**
	 * Maps a service id and version to the matching SERV_DEFINE_ID, using equality on the double
	 * version. It returns the first match, or null when none matches.
	 */
	private Long findServDefineId(long subscribeServId, double version)
			throws DataAccessException {
		String sql = "SELECT SERV_DEFINE_ID FROM SERV_DEFINE WHERE SERV_ID=? AND VERSION_NO=?";
		Connection conn = null;
		PreparedStatement pstmt = null;
		CachedRowSet crs = null;
		List<Long> list = new ArrayList<Long>();
		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql);
			crs = this.executePreparedQuery(pstmt, subscribeServId, version);
			while (crs.next()) {
				// getLong yields 0 for a NULL column, and that value is boxed into a non-null
				// Long.
				Long servDefineId = crs.getLong("SERV_DEFINE_ID");
				list.add(servDefineId);
			}
			log.info("end reading data from db: findServDefineId/subscribeServId=" + subscribeServId
					+ "/version=" + version);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e,
					DataRetrievalFailureException.class,
					"sql exception:findServDefineId/subscribeServId=" + subscribeServId
					+ "/version=" + version);
		} finally {
			this.close(pstmt);
			this.close(crs);
			this.close(conn);
		}
		if (list.size() >= 1) {
			return list.get(0);
		} else
			return null;
	}
}
