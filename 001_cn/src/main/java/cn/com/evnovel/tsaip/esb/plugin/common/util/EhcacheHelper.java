/*
 * Holds the plug-in's ehcache caches. All of them come from one CacheManager, built once at class
 * load from the esb-ehcache.xml classpath resource. Four caches are public fields read by other
 * classes. The conversion cache is private and is reached only through put and getMulti.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.util;

import java.util.List;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

/**
 * 插件本地缓存（ehcache），配置见 classpath 下的 esb-ehcache.xml。
 * 各缓存都设有存活时间：键值库的更新只在本地条目过期后才生效。
 */
public class EhcacheHelper {

	/**
	 * getCache returns null for a name that is not in the configuration, so every cache field
	 * below depends on the XML defining that exact name.
	 */
	private static final CacheManager manager = new CacheManager(
			EhcacheHelper.class.getResource("/esb-ehcache.xml"));

	/** 字典缓存 */
	public static final Cache dictCache = manager.getCache("dictCache");

	/** 流量控制配置缓存 */
	public static final Cache fluxCache = manager.getCache("fluxCache");

	/** 访问权限校验结果缓存 */
	public static final Cache permissionCache = manager.getCache("permissionCache");

	/** 服务定义报文缓存 */
	public static final Cache servCache = manager.getCache("servCache");

	/** 报文转换结果缓存 */
	private static final Cache convertCache = manager.getCache("convertCache");

	private EhcacheHelper() {
	}

	/**
	 * Replaces any entry already stored under the same key.
	 */
	public static void put(String key, Object value) {
		convertCache.put(new Element(key, value));
	}

	/**
	 * 批量取转换缓存，未命中的键对应 null
	 */
	public static Map<Object, Element> getMulti(List<String> keys) {
		// The whole list is fetched in one call, and callers then look up each key in the returned
		// map.
		return convertCache.getAll(keys);
	}

}
