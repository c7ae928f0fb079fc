/*
 * Loads connection, alarm, weighting and package-store settings once, in a static initializer,
 * from connControl.properties on the classpath, and exposes them as public static fields. Any read
 * or parse failure is logged, wrapped in a RuntimeException and rethrown, so class initialization
 * fails rather than leaving partly filled fields in use.
 */
package cn.com.evnovel.tsaip.esb.plugin.common;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Properties;

public class ConnControl {
	public static Properties p;
	public static Properties p1;
	public static int connType;
	public static String servers = null;
	public static String alarmAddr = null;
	public static int poolSize = 1;
	public static int[] weights = null;
	public static String w = null;
	public static String pkgStoreAdd = null;
	public static int storePeriod = 30;
	public static int pkgStorePoolSize = 1;
	public static int dataBaseType = 0;

	static {
		p = new Properties();
		try {
			p.load(ConnControl.class.getClassLoader().getResourceAsStream("connControl.properties"));
			servers = p.getProperty("servers");
			connType = Integer.parseInt(p.getProperty("connControl"));
			poolSize = Integer.parseInt(p.getProperty("poolSize"));
			alarmAddr = p.getProperty("alarmAddr");
			w = p.getProperty("weights");
			// Comma-separated and parsed in order, so "5,3,2" gives {5, 3, 2}; a missing key or a
			// space as in "5, 3" makes this block throw.
			String[] parts = w.split(",");
			weights = new int[parts.length];
			for (int i = 0; i < parts.length; ++i) {
				weights[i] = Integer.parseInt(parts[i]);
			}
			pkgStoreAdd = p.getProperty("msgPkgStoreAdd");
			storePeriod = Integer.parseInt(p.getProperty("storePeriod"));
			pkgStorePoolSize = Integer.parseInt(p.getProperty("pkgStorePoolSize"));
			// The only optional key; when it is absent the default of 0 stays.
			if (p.getProperty("dataBaseType") != null)
				dataBaseType = Integer.parseInt(p.getProperty("dataBaseType"));

		} catch (Exception e) {
			ExceptionHandler.handle(ConnControl.class, e, RuntimeException.class, "读取配置文件异常");
		}
	}
}
