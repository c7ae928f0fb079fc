/*
 * Hands subclasses a JDBC connection from one of three sources, picked by DBConfig.DSFROM, and
 * inherits BaseDao's statement and close helpers for running SQL on it. Reading DSFROM loads
 * db.properties on first use. The caller owns the returned connection and must release it, for
 * example through an inherited close(conn).
 */
package cn.com.evnovel.tsaip.esb.plugin.db;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataSourceAccessFailureException;
import cn.com.evnovel.tsaip.esb.plugin.db.dao.BaseDao;

import java.sql.Connection;

/**
 * 数据库访问抽象类：继承BaseDao类
 */
public abstract class AbstractDBDao extends BaseDao {
    
     /**
     * 获取数据库连接
     */
    public Connection getConnection() throws DataSourceAccessFailureException {
        Connection conn = null;
        try {
            // Java initialises only the class of the branch that runs, so the JNDI lookup or the
            // proxool pool file is read only when that source is selected.
            if (DBConfig.DSFROM == 1) {
                // 通过spring中DataSourceManager获取数据库连接
                conn = DataSourceManager.getConnection();
            } else if (DBConfig.DSFROM == 2) {
                // 通过jndi获取数据库连接
                conn = OutDsConnUtil.getConn();
            } else {
                // 通过代理连接池获取连接
                conn = TsaipPoolManager.getConnection("tsaip");
            }
        } catch (DataAccessException e) {
            ExceptionHandler.handle(this, e, DataSourceAccessFailureException.class, "tsaip连接出现问题");
        }
        return conn;
    }
}
