/*
 * Holds the JNDI settings that OutDsConnUtil uses: the data source name to look up and the initial
 * context factory class. Both start with built-in defaults, which values from ds.properties at the
 * classpath root replace when the class is initialised.
 */
package cn.com.evnovel.tsaip.esb.plugin.db;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Properties;

/**
 * 获取数据源配置配置常量
 */
public class DSConfig {

    public static Properties p = new Properties();
    public static String dataSource = "OracleDs";
    public static String contextFactory = "org.jnp.interfaces.NamingContextFactory";

    static {
        try {
            // 读取配置文件ds.properties
            p.load(DSConfig.class.getClassLoader().getResourceAsStream(
                    "ds.properties"));
            // Each key is read on its own, so a file that sets only one of them keeps the default
            // for the other.
            dataSource = p.getProperty("dataSource")==null?dataSource:p.getProperty("dataSource");
            contextFactory = p.getProperty("contextFactory")==null?contextFactory:p.getProperty("contextFactory");
        } catch (Exception e) {
            ExceptionHandler.handle(DSConfig.class, e, RuntimeException.class,
                    "db.properties");
        }
    }
}
