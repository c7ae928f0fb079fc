/*
 * Builds and caches one memcached-protocol client per store alias, creates it on first request and
 * shares it with every later caller. The "default" alias takes its address from MsgStore, and any
 * other alias looks its address up through UtilsDao. Each client uses the configured pool size.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.dao;

import cn.com.evnovel.tsaip.esb.plugin.cache.dao.UtilsDao;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;
import cn.com.evnovel.tsaip.esb.plugin.pkg.MsgStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.transcoders.SerializingTranscoder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;

public class TokyoTyrantClient {

	private final static Object LOCK = new Object();

	/**
	 * Read without taking LOCK once a client exists; entries are added only under LOCK.
	 */
	private static Map<String, MemcachedClient> clients = Collections.synchronizedMap(new HashMap<String, MemcachedClient>());
	
	private static UtilsDao ud = new UtilsDao();
	private static Logger log = Logger.getLogger(TokyoTyrantClient.class);
	/**
	 * 获取默认存取库客户端
	 */
	public static MemcachedClient getClient() {
		return getClient("default");
	}
	/**
	 * 获取别名存取库客户端
	 */
	public static MemcachedClient getClient(String alias) {
		MemcachedClient client = null;
		try {
			client = clients.get(alias);
			if (null == client) {
				synchronized (LOCK) {
					// Checked again inside the lock so that two threads racing for the same alias
					// build only one client.
					if (null == clients.get(alias)) {
						String storeAdd = null;
						if ("default".equals(alias)) {
							storeAdd = MsgStore.pkgStoreAdd;
						} else {
							storeAdd = ud.getStoreAddByAlias(alias);
						}
						log.info("存储库地址/"+alias+":"+storeAdd);
						MemcachedClientBuilder builder = new XMemcachedClientBuilder(
								AddrUtil.getAddresses(storeAdd));
						// memcached keeps each value's flags, so the sequence stays plain digits that incr can add to
						builder.setTranscoder(new SerializingTranscoder());
						builder.setConnectionPoolSize(MsgStore.pkgStorePoolSize); 
						client = builder.build();
						clients.put(alias, client);
					}
				}
			}
		} catch (Exception e) {
			ExceptionHandler.handle(TokyoTyrantClient.class, e, CacheException.class,
					"获取存储库客户端异常");
		}
		// Null if building the client failed and the handler did not throw.
		return clients.get(alias);
	}
}
