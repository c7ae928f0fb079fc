/*
 * Hands out key-value managers built on a memcached client library and keeps each one in a static
 * map under a fixed key, so later calls reuse the same instance. The public entry, getManager,
 * uses only the xmemcached branch. If the connection fails with an IOException, it logs the error
 * and returns null, so callers must check for null.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.client;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.IKeyValueDataManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
* @ClassName: RemoteCacheDataMangerFactory 
* @Description: 创建远程缓存工厂，目前提供了使用xmemcached与使用spymemcached的两种方式
*
 */
public class RemoteCacheDataMangerFactory {

	private static final Logger log = Logger.getLogger(RemoteCacheDataMangerFactory.class);
	private static final Map clients = new HashMap();

	private static IKeyValueDataManager getSpyRemoteCache() throws IOException {
		if (null == clients.get("spymemclient")) {
			clients.put("spymemclient", new RemoteCacheOfSpy());
		}
		return (IKeyValueDataManager) clients.get("spymemclient");

	}

	public static IKeyValueDataManager getManager() {
		try {
			return getXRemoteCache();
		} catch (IOException e) {
			log.error("请检查远程缓存连接状况\n", e);
			return null;
		}
	}

	private static IKeyValueDataManager getXRemoteCache() throws IOException {
		if (null == clients.get("xmemclient")) {
			createMemcached();
		}
		return (IKeyValueDataManager) clients.get("xmemclient");
	}

	/**
	 * Checks the map again under the class lock, so two threads that both found no entry in
	 * getXRemoteCache still build only one client.
	 */
	private static synchronized void createMemcached() throws IOException {
		if (null == clients.get("xmemclient"))
			clients.put("xmemclient", new RemoteCacheOfXmemcached());
	}

}
