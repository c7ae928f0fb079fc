/*
 * Spring injects a DataSource through the instance setter, which stores it in a static field. The
 * static getConnection, called from AbstractDBDao when DSFROM is 1, then draws connections without
 * holding a bean reference. Injection must happen before the first getConnection call.
 */
package cn.com.evnovel.tsaip.esb.plugin.db;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * 通过spring的xml配置，管理数据源
 */
public class DataSourceManager {

    private static DataSource dataSource;

    /**
     * spring设置数据源
     *
     * @param ds - spring数据源
     */
    public void setDataSource(DataSource ds) {
        this.dataSource = ds;
    }

    public static Connection getConnection() {
        Connection conn = null;
        try {
            conn = dataSource.getConnection();
        } catch (SQLException e) {
            ExceptionHandler.handle(DataSourceManager.class, e,
                    RuntimeException.class, "从数据源获取连接失败");
        }
        return conn;
    }
}
