/*
 * Loads cache client settings once, from the classpath file tc-cache.properties, when the class is
 * initialised, and stores them in public static fields. Any key missing from the file keeps its
 * default.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Properties;

public class CacheConfig {

	public static Properties p;
	public static String servers = "127.0.0.1:11214 127.0.0.1:11215";
	public static int poolSize = 1;
	public static int[] weights = { 1, 1 };
	public static String w = "1,1";

	static {
		p = new Properties();
		try {
			//TODO 依赖配置文件的名字
			p.load(CacheConfig.class.getClassLoader().getResourceAsStream("tc-cache.properties"));
			servers = p.getProperty("servers") == null ? servers : p.getProperty("servers");
			poolSize = p.getProperty("poolSize") == null ? poolSize : Integer.parseInt(p.getProperty("poolSize"));
			w = p.getProperty("weights") == null ? w : p.getProperty("weights");
			// The weights text is split on commas and parsed as one int per entry, so 2,3 gives
			// {2, 3}. Servers and poolSize are already set from the file by this point.
			String[] strArray = w.split(",");
			weights = new int[strArray.length];

			for (int i = 0; i < strArray.length; i++) {
				weights[i] = Integer.parseInt(strArray[i]);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(CacheConfig.class, e, RuntimeException.class,
					"tc-cache.properties");
		}
	}
}
