/*
 * Reads visit-limit rules from the database into VisitLimitBean objects for the cache layer. Each
 * finder runs the same three-table join over SERV_AFFORD_MAN_REG, SERV_AFFORD_MAN_CONFIG and
 * SERV_VISIT_LIMIT, differing only in an optional WHERE filter. Each method takes a connection
 * from AbstractDBDao, reads the result through a CachedRowSet, maps every row to a bean and closes
 * both in finally. The FLUX and FREQUENCY text columns are parsed into separate value and cycle
 * numbers along the way.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IVisitLimitBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataRetrievalFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.AbstractDBDao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

/**
 * The four finders repeat the same row-mapping and parsing block, so a change to the column list
 * or text formats must be made in all four.
 */
public class VisitLimitBeanDaoImpl extends AbstractDBDao implements IVisitLimitBeanDao {
    /**
     * Returns one bean per joined row across all visit limits; an empty table gives an empty list,
     * not null.
     */
    @Override
    public List<VisitLimitBean> findAll2List() throws DataRetrievalFailureException {
        log.debug("read data from db staring:" + this);
        // The comma-separated FROM clause is an inner join, so a limit row whose SERV_ID or
        // SERV_MAN_ID has no matching registration or provider-config row is not returned.
        String sql = "SELECT L.SERV_LIMIT_ID, C.SERV_MAN_CODE, R.SERV_CODE, L.IS_CONFIRM, L.VERSION_NO,L.FLUX,L.FREQUENCY " +
                "FROM SERV_AFFORD_MAN_REG R, SERV_AFFORD_MAN_CONFIG C, SERV_VISIT_LIMIT L " +
                "WHERE R.SERV_ID = L.SERV_ID AND C.SERV_MAN_ID = L.SERV_MAN_ID";
        VisitLimitBean bean = null;
        Connection conn = null;
        CachedRowSet crs = null;
        List<VisitLimitBean> list = new ArrayList<VisitLimitBean>();
        try {
            conn = getConnection();
            crs = executeQuery(conn, sql);
            while (crs.next()) {
                bean = new VisitLimitBean();
                bean.setServManCode(crs.getString("SERV_MAN_CODE"));
                bean.setServCode(crs.getString("SERV_CODE"));
                // Under JDBC, SQL NULL in IS_CONFIRM, VERSION_NO or SERV_LIMIT_ID reads as 0, 0.0
                // or 0 rather than failing.
                bean.setIsConfirm(crs.getInt("IS_CONFIRM"));
                bean.setVersionNo(crs.getDouble("VERSION_NO"));
                bean.setId(crs.getLong("SERV_LIMIT_ID"));

                //取得流量信息
                String flux = crs.getString("FLUX");
                // Only text of the form digits, "KB/", digits, "秒" is parsed. For example,
                // "100KB/60秒" becomes "100/60" after stripping the units, then splits into
                // ["100","60"]. Any other text, null or empty leaves both flux fields at the
                // bean's defaults.
                if (flux != null && !"".equals(flux) && flux.matches("^[0-9]+KB/[0-9]+秒$")) {
                    flux = flux.replaceAll("KB", "");
                    flux = flux.replaceAll("秒", "");
                    String[] fluxs = flux.split("/");
                    // Index 1 (after the slash) is the cycle in seconds and index 0 is the amount;
                    // a number past int range makes parseInt throw, which lands in the catch
                    // below.
                    bean.setFluxCycle(Integer.parseInt(fluxs[1]));
                    bean.setFluxValue(Integer.parseInt(fluxs[0]));
                }

                //取得频次限制
                String freq = crs.getString("FREQUENCY");
                // Same scheme as flux with "次" as the count unit. For example, "30次/10秒" gives
                // freqValue 30 and freqCycle 10; anything else leaves both unset.
                if (freq != null && !"".equals(freq) && freq.matches("^[0-9]+次/[0-9]+秒$")) {
                    freq = freq.replaceAll("次", "");
                    freq = freq.replaceAll("秒", "");
                    String[] freqs = freq.split("/");
                    bean.setFreqCycle(Integer.parseInt(freqs[1]));
                    bean.setFreqValue(Integer.parseInt(freqs[0]));
                }
                list.add(bean);
            }
            log.info("end reading data from db:VISIT_LIMIT_BEAN");
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class,
                    "sql exception:VISIT_LIMIT_BEAN");
            return list;
        } finally {
            close(crs);
            close(conn);
        }
        return list;
    }

    /**
     * Same mapping, restricted to a single SERV_LIMIT_ID; the result holds zero or more beans
     * depending on how many join rows match that id.
     */
    @Override
    public List<VisitLimitBean> findBeanById(long id) throws DataRetrievalFailureException {
        log.debug("read data from db staring:" + this);
        String sql = "SELECT L.SERV_LIMIT_ID, C.SERV_MAN_CODE, R.SERV_CODE, L.IS_CONFIRM, L.VERSION_NO,L.FLUX,L.FREQUENCY " +
                "FROM SERV_AFFORD_MAN_REG R, SERV_AFFORD_MAN_CONFIG C, SERV_VISIT_LIMIT L " +
                "WHERE R.SERV_ID = L.SERV_ID AND C.SERV_MAN_ID = L.SERV_MAN_ID AND L.SERV_LIMIT_ID = ?";
        VisitLimitBean bean = null;
        Connection conn = null;
        CachedRowSet crs = null;
        List<VisitLimitBean> list = new ArrayList<VisitLimitBean>();
        try {
            conn = getConnection();
            crs = executeQuery(conn, sql, id);
            while (crs.next()) {
                bean = new VisitLimitBean();
                bean.setServManCode(crs.getString("SERV_MAN_CODE"));
                bean.setServCode(crs.getString("SERV_CODE"));
                bean.setIsConfirm(crs.getInt("IS_CONFIRM"));
                bean.setVersionNo(crs.getDouble("VERSION_NO"));
                bean.setId(crs.getLong("SERV_LIMIT_ID"));

                //取得流量信息
                String flux = crs.getString("FLUX");
                if (flux != null && !"".equals(flux) && flux.matches("^[0-9]+KB/[0-9]+秒$")) {
                    flux = flux.replaceAll("KB", "");
                    flux = flux.replaceAll("秒", "");
                    String[] fluxs = flux.split("/");
                    bean.setFluxCycle(Integer.parseInt(fluxs[1]));
                    bean.setFluxValue(Integer.parseInt(fluxs[0]));
                }

                //取得频次限制
                String freq = crs.getString("FREQUENCY");
                if (freq != null && !"".equals(freq) && freq.matches("^[0-9]+次/[0-9]+秒$")) {
                    freq = freq.replaceAll("次", "");
                    freq = freq.replaceAll("秒", "");
                    String[] freqs = freq.split("/");
                    bean.setFreqCycle(Integer.parseInt(freqs[1]));
                    bean.setFreqValue(Integer.parseInt(freqs[0]));
                }

                list.add(bean);
            }
            // Logs the id so a lookup can be matched with its error message in the catch below.
            log.info("end reading data from db:VISIT_LIMIT_BEAN/id=" + id);
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class,
                    "sql exception:VISIT_LIMIT_BEAN/id=" + id);
            return list;
        } finally {
            close(crs);
            close(conn);
        }
        return list;
    }

    /**
     * Same mapping, restricted to limits whose registration row has the given SERV_ID; used when a
     * whole service registration changes.
     */
    @Override
    public List<VisitLimitBean> findBeansByServAffordManRegId(long id) throws DataRetrievalFailureException {
        log.debug("read data from db staring:" + this);
        String sql = "SELECT L.SERV_LIMIT_ID, C.SERV_MAN_CODE, R.SERV_CODE, L.IS_CONFIRM, L.VERSION_NO,L.FLUX,L.FREQUENCY " +
                "FROM SERV_AFFORD_MAN_REG R, SERV_AFFORD_MAN_CONFIG C, SERV_VISIT_LIMIT L " +
                "WHERE R.SERV_ID = L.SERV_ID AND C.SERV_MAN_ID = L.SERV_MAN_ID AND R.SERV_ID = ?";
        VisitLimitBean bean = null;
        Connection conn = null;
        CachedRowSet crs = null;
        List<VisitLimitBean> list = new ArrayList<VisitLimitBean>();
        try {
            conn = getConnection();
            crs = executeQuery(conn, sql, id);
            while (crs.next()) {
                bean = new VisitLimitBean();
                bean.setServManCode(crs.getString("SERV_MAN_CODE"));
                bean.setServCode(crs.getString("SERV_CODE"));
                bean.setIsConfirm(crs.getInt("IS_CONFIRM"));
                bean.setVersionNo(crs.getDouble("VERSION_NO"));
                bean.setId(crs.getLong("SERV_LIMIT_ID"));

                //取得流量信息
                String flux = crs.getString("FLUX");
                if (flux != null && !"".equals(flux) && flux.matches("^[0-9]+KB/[0-9]+秒$")) {
                    flux = flux.replaceAll("KB", "");
                    flux = flux.replaceAll("秒", "");
                    String[] fluxs = flux.split("/");
                    bean.setFluxCycle(Integer.parseInt(fluxs[1]));
                    bean.setFluxValue(Integer.parseInt(fluxs[0]));
                }

                //取得频次限制
                String freq = crs.getString("FREQUENCY");
                if (freq != null && !"".equals(freq) && freq.matches("^[0-9]+次/[0-9]+秒$")) {
                    freq = freq.replaceAll("次", "");
                    freq = freq.replaceAll("秒", "");
                    String[] freqs = freq.split("/");
                    bean.setFreqCycle(Integer.parseInt(freqs[1]));
                    bean.setFreqValue(Integer.parseInt(freqs[0]));
                }

                list.add(bean);
            }
            log.info("end reading data from db:VISIT_LIMIT_BEAN/id=" + id);
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class,
                    "sql exception:VISIT_LIMIT_BEAN/id=" + id);
            // As in the other finders, rows read before a failure are returned if the handler does
            // not throw.
            return list;
        } finally {
            close(crs);
            close(conn);
        }
        return list;
    }

    /**
     * Same mapping, restricted to limits whose provider-config row has the given SERV_MAN_ID.
     */
    @Override
    public List<VisitLimitBean> findBeansByServAffordManConfigId(long id) throws DataRetrievalFailureException {
        log.debug("read data from db staring:" + this);
        String sql = "SELECT L.SERV_LIMIT_ID, C.SERV_MAN_CODE, R.SERV_CODE, L.IS_CONFIRM, L.VERSION_NO,L.FLUX,L.FREQUENCY " +
                "FROM SERV_AFFORD_MAN_REG R, SERV_AFFORD_MAN_CONFIG C, SERV_VISIT_LIMIT L " +
                "WHERE R.SERV_ID = L.SERV_ID AND C.SERV_MAN_ID = L.SERV_MAN_ID AND C.SERV_MAN_ID = ?";
        VisitLimitBean bean = null;
        Connection conn = null;
        CachedRowSet crs = null;
        List<VisitLimitBean> list = new ArrayList<VisitLimitBean>();
        try {
            conn = getConnection();
            crs = executeQuery(conn, sql, id);
            while (crs.next()) {
                bean = new VisitLimitBean();
                bean.setServManCode(crs.getString("SERV_MAN_CODE"));
                bean.setServCode(crs.getString("SERV_CODE"));
                bean.setIsConfirm(crs.getInt("IS_CONFIRM"));
                bean.setVersionNo(crs.getDouble("VERSION_NO"));
                bean.setId(crs.getLong("SERV_LIMIT_ID"));

                //取得流量信息
                String flux = crs.getString("FLUX");
                if (flux != null && !"".equals(flux) && flux.matches("^[0-9]+KB/[0-9]+秒$")) {
                    flux = flux.replaceAll("KB", "");
                    flux = flux.replaceAll("秒", "");
                    String[] fluxs = flux.split("/");
                    bean.setFluxCycle(Integer.parseInt(fluxs[1]));
                    bean.setFluxValue(Integer.parseInt(fluxs[0]));
                }

                //取得频次限制
                String freq = crs.getString("FREQUENCY");
                if (freq != null && !"".equals(freq) && freq.matches("^[0-9]+次/[0-9]+秒$")) {
                    freq = freq.replaceAll("次", "");
                    freq = freq.replaceAll("秒", "");
                    String[] freqs = freq.split("/");
                    bean.setFreqCycle(Integer.parseInt(freqs[1]));
                    bean.setFreqValue(Integer.parseInt(freqs[0]));
                }

                list.add(bean);
            }
            log.info("end reading data from db:VISIT_LIMIT_BEAN/id=" + id);
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, DataRetrievalFailureException.class,
                    "sql exception:VISIT_LIMIT_BEAN/id=" + id);
            return list;
        } finally {
            close(crs);
            close(conn);
        }
        return list;
    }
}
