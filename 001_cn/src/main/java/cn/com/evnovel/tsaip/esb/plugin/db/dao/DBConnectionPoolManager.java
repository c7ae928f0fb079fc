/*
 * Sets up proxool connection pools from XML files on the classpath and hands out pooled
 * connections through JDBC DriverManager, using URLs of the form "proxool." plus the pool alias.
 * initConnectionPool must run before createConnection can find a pool; TsaipPoolManager does this
 * in its static initialiser. The close methods release a result set, a statement and a connection
 * in that order and skip nulls. BaseDao sends all of its closes through them.
 */
package cn.com.evnovel.tsaip.esb.plugin.db.dao;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.DataSourceAccessFailureException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.dao.FileAccessException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.configuration.JAXPConfigurator;

/**
 * 根据配置文件获取代理连接池实例化，获取数据库连接
 */
public class DBConnectionPoolManager {

    public static Logger log = Logger.getLogger(DBConnectionPoolManager.class);

    /**
     * proxool driver class name
     */
    public static String PROXOOL_DRIVER_NAME = "org.logicalcobwebs.proxool.ProxoolDriver";

    /**
     * 根据配置文件实例化数据库代理连接池
     *
     * @param configFilePath xml配置文件相对路径地址<br/>
     * 例如/proxools.xml
     * @return 是否成功加载数据库代理连接池
     * @throws FileAccessException
     */
    protected static synchronized boolean initConnectionPool(String configFilePath) throws FileAccessException, DataSourceAccessFailureException {
        // The method is synchronized on the class, so concurrent initialisations run one at a
        // time. Loading the driver class lets it register with DriverManager, which
        // createConnection relies on for "proxool." URLs.
        try {
            // 加入驱动程序 
            Class.forName(PROXOOL_DRIVER_NAME);
            // A path with a leading slash, such as /proxool-tsaip.xml, is resolved from the
            // classpath root. Other paths are resolved relative to this class's package.
            InputStream in = DBConnectionPoolManager.class.getResourceAsStream(configFilePath);
            // 实例化一个连接池，只需要调用一次便可以了 
            JAXPConfigurator.configure(new InputStreamReader(in), false);
            return true;
        } catch (ClassNotFoundException e) {
            //异常处理,找不到连接驱动类
            ExceptionHandler.handle(DBConnectionPoolManager.class, e, FileAccessException.class, "找不到连接驱动类:" + PROXOOL_DRIVER_NAME);
        } catch (ProxoolException e) {
            //异常处理,数据库连接池实例化失败
            ExceptionHandler.handle(DBConnectionPoolManager.class, e, DataSourceAccessFailureException.class, "数据库连接池实例化失败");
        }
        // Reached only after a caught failure whose handler call returned instead of throwing.
        return false;
    }

    /**
     * 创建获取一个数据库连接,注意使用完毕后,调用close方法
     *
     * @param poolAlias 配置文件中的poolAlias
     * @return java.sql.Connection
     * @throws DataSourceAccessFailureException 数据源访问失败
     */
    public static Connection createConnection(String poolAlias) throws DataSourceAccessFailureException {
        Connection conn = null;
        try {
            // The login timeout is in seconds and is set on DriverManager globally, so it applies
            // to every driver in the JVM, not just proxool.
            DriverManager.setLoginTimeout(10);
            // Example: alias "tsaip" requests URL "proxool.tsaip", which names the proxool pool
            // with that alias.
            conn = DriverManager.getConnection("proxool." + poolAlias);
        } catch (SQLException e) {
            //异常处理
            ExceptionHandler.handle(DBConnectionPoolManager.class, e, DataSourceAccessFailureException.class, "数据库连接失败");
        }
        return conn;
    }

    /**
     * 关闭结果集、执行对象和数据库连接
     *
     * @param conn
     * @param pstmp
     * @param rs
     */
    public static void close(Connection conn, PreparedStatement pstmp, ResultSet rs) {
        log.debug("开始关闭数据库连接");
        // Each close has its own try, so a failure closing the result set still lets the statement
        // and the connection close. The order releases dependent objects before the connection.
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                //异常处理
                ExceptionHandler.handle(DBConnectionPoolManager.class, e, "关闭Rs失败");
            }
        }
        if (pstmp != null) {
            try {
                pstmp.close();
            } catch (SQLException e) {
                //异常处理
                ExceptionHandler.handle(DBConnectionPoolManager.class, e, "关闭pstm失败");
            }
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                //异常处理
                ExceptionHandler.handle(DBConnectionPoolManager.class, e, "关闭conn失败");
            }
        }
        log.debug("关闭数据库连接完成");
    }

    /**
     * 关闭查询操作相关资源
     *
     * @param conn - 数据库连接
     */
    public static void close(Connection conn) {
        close(conn, null, null);
    }
}
