/*
 * Keeps one xmemcached client in a static field, so the instance setter replaces it for every
 * ClientManager instance.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.client;

import net.rubyeye.xmemcached.MemcachedClient;

public class ClientManager {
	public static MemcachedClient memcachedClient = null;

	public MemcachedClient getMemcachedClient() {
		return memcachedClient;
	}

	public void setMemcachedClient(MemcachedClient memcachedClient) {
		ClientManager.memcachedClient = memcachedClient;
	}
	
}
