/*
 * Loads conf/db/db.properties from the classpath once, when the class is first used. It keeps the
 * raw properties and the DSFROM selector that AbstractDBDao reads to choose where connections come
 * from.
 */
package cn.com.evnovel.tsaip.esb.plugin.db;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Properties;

/**
 * 获取数据库配置常量
 */
public class DBConfig {
    public static Properties p = new Properties();
    /*
     * 通过spring配置的数据源：1，通过jndi：2
     * 0(default):从DBConnectionPoolManager配置的数据源。获取连接
     */
    public static int DSFROM = 0;

    static {
        try {
            // 读取配置文件db.properties
            p.load(DBConfig.class.getClassLoader().getResourceAsStream(
                    "conf/db/db.properties"));
            // A missing dsfrom key keeps the default 0. A non-numeric value throws
            // NumberFormatException, which falls into the catch below.
            DSFROM = p.getProperty("dsfrom")==null?DSFROM:Integer.parseInt(p.getProperty("dsfrom"));
            
        } catch (Exception e) {
            //异常处理
            ExceptionHandler.handle(DBConfig.class, e, RuntimeException.class,
                    "db.properties");
        }
    }
}
