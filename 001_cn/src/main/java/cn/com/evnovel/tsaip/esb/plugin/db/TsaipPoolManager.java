/*
 * Configures the proxool pool described by /proxool-tsaip.xml once, when the class is first
 * loaded, then hands out connections by pool alias through the inherited createConnection.
 * AbstractDBDao calls it with alias "tsaip" only when DSFROM is neither 1 nor 2.
 */
package cn.com.evnovel.tsaip.esb.plugin.db;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataAccessException;
import cn.com.evnovel.tsaip.esb.plugin.db.dao.DBConnectionPoolManager;

import java.sql.Connection;

/**
 * 数据库连接获取类
 */
public class TsaipPoolManager extends DBConnectionPoolManager {

    static {
        try {
            initConnectionPool("/proxool-tsaip.xml");
        } catch (DataAccessException e) {
            ExceptionHandler.handle(TsaipPoolManager.class, e,
                    "TsaipPoolManager 静态初始化");
        }
    }

    /**
     * Alias "tsaip" becomes the DriverManager URL "proxool.tsaip".
     */
    public static Connection getConnection(String poolAlias) throws DataAccessException {
        return DBConnectionPoolManager.createConnection(poolAlias);
    }
}
