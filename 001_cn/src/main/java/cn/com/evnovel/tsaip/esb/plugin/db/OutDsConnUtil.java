/*
 * Looks up a JDBC DataSource over JNDI once, at class initialisation, using the factory and name
 * held in DSConfig. It serves connections from that source to AbstractDBDao when DSFROM is 2. It
 * also offers a null-tolerant helper that closes a result set, a statement and a connection in
 * that order.
 */
package cn.com.evnovel.tsaip.esb.plugin.db;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataSourceAccessFailureException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * 获取jndi方式连接
 */
public class OutDsConnUtil {

    private static final Logger log = Logger.getLogger(OutDsConnUtil.class);
    private static javax.sql.DataSource ds = null;

    static {
        try {
            Hashtable<String, String> ht = new Hashtable<String, String>();
            // Reading DSConfig fields here runs DSConfig's own static load first, so the
            // ds.properties values are already in place for the context factory and the lookup
            // name.
            ht.put(Context.INITIAL_CONTEXT_FACTORY, DSConfig.contextFactory);
            InitialContext ctx = new InitialContext(ht);
            ds = (DataSource) ctx.lookup(DSConfig.dataSource);
        } catch (NamingException e) {
            // A failed lookup is only logged and leaves ds null, so every later getConn call
            // reports a failure.
            log.error("jndi error!");
        }
    }

    /**
     * 从jndi数据源获取连接
     */
    public static Connection getConn() throws DataAccessException {
        Connection conn = null;
        try {
            // A null ds is turned into an SQLException, so a failed lookup reaches the caller
            // through the same handler as a driver failure.
            if (ds == null) {
                throw new SQLException();
            }
            conn = ds.getConnection();
        } catch (SQLException e) {
            ExceptionHandler.handle(OutDsConnUtil.class, e,
                    DataSourceAccessFailureException.class, "get connection error!");
        }
        return conn;
    }

    /**
     * 关闭ResultSet,Statement,Connection
     *
     * @param rs ResultSet
     * @param s Statement
     * @param conn Connection
     */
    public static void close(ResultSet rs, Statement s, Connection conn) {
        // All three closes share one try, so an exception from an earlier close skips the later
        // ones and is only logged.
        try {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            log.error("close error!");
        }
    }
}
