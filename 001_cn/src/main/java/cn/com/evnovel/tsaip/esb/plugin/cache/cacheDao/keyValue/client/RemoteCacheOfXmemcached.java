/*
 * Implements the key-value manager on xmemcached, building one pooled client from the server list,
 * weights and pool size in CacheConfig. The client lives in a static field that getMemclient
 * exposes and setMemclient replaces for all instances. Writes never expire. Reads wait ten
 * seconds, and most failures are logged and turned into false, null or the step value. getLong and
 * flushAll instead hand their errors to ExceptionHandler with CacheException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.client;

import cn.com.evnovel.tsaip.esb.plugin.cache.CacheConfig;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.IKeyValueDataManager;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.io.IOException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.transcoders.SerializingTranscoder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;

public class RemoteCacheOfXmemcached implements IKeyValueDataManager {

	private static Logger log = Logger.getLogger(RemoteCacheOfXmemcached.class);
	private static MemcachedClient memclient = null;

	/**
	 * Only a RuntimeException is caught here. An IOException from build() leaves the constructor,
	 * and through the factory it becomes a logged null from getManager.
	 */
	public RemoteCacheOfXmemcached() throws IOException {
		super();
		MemcachedClientBuilder builder = null;
		try{
			builder= new XMemcachedClientBuilder(AddrUtil.getAddresses(CacheConfig.servers),CacheConfig.weights); 
	        // memcached keeps each value's flags, so counters stay plain digits that incr can add to
	        builder.setTranscoder(new SerializingTranscoder());
	        builder.setConnectionPoolSize(CacheConfig.poolSize); 
	        memclient = builder.build();	
		}catch(RuntimeException e){
			ExceptionHandler.handle(this,e,IOException.class,"缓存客户端连接异常");
		}
	}

	@Override
	public boolean delete(String key) {
		try {
			// The boolean that delete returns is ignored, so this reports true even when the key
			// did not exist; only an exception gives false.
			memclient.delete(key);
			return true;
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
	}

	public Object get(String key, Class clazz) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean put(String key, Object obj) {
		try {
			memclient.set(key,0, obj);
			return true;
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
	}

	@Override
	public boolean update(String key, Object obj) {
		try {
			// memcached replace stores only over an existing key, but its result is ignored, so
			// true is returned either way.
			memclient.replace(key, 0,obj);
			return true;
		} catch (Exception e) {
			log.error("", e);
		}
		return false;
	}

	@Override
	public Object get(String key) {
		try {
			 // Waits up to 10000 ms. A missing key, a timeout or any other error all come back as
			 // null.
			 return memclient.get(key, 10000L);
		} catch (Exception e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public long decr(String key, long by) {
		try {
			// The third argument seeds a missing key with by: decr("k",3) on an absent key stores
			// 3 and returns 3. On an error the method also returns by, which looks the same to the
			// caller.
			return memclient.decr(key, by, by);
		} catch (Exception e) {
			log.error("", e);
			return by;
		}
	}

	@Override
	public long incr(String key, long by) {
		try {
			// An absent key starts at by, so incr("k",5) returns 5 and a second call returns 10. A
			// failure also returns by, as in decr.
			return memclient.incr(key, by, by);
		} catch (Exception e) {
			log.error("", e);
			return by;
		}
	}

	@Override
	public long getLong(String key) {
		// Stays 0 unless the stored value is a String of digits only: "42" gives 42, while "-3",
		// "4.2" or a non-String value give 0.
		long result=0;
		try {
			Object obj = memclient.get(key,new SerializingTranscoder());
			if(obj!=null && obj instanceof String) {
				String str=(String)obj;
				if(str.matches("\\d+")) {
					// A digit string longer than Long allows throws NumberFormatException, which
					// the catch passes on as a CacheException carrying the key.
					result = (Long) Long.valueOf(obj.toString());	
				}
			}
		} catch (Exception e) {
			 ExceptionHandler.throwWrappedException(e,
	         CacheException.class,"获得long型数据出错，key:" + key);
		}
		return result;
	}

	public static MemcachedClient getMemclient() {
		return memclient;
	}

	public void setMemclient(MemcachedClient memclient) {
		RemoteCacheOfXmemcached.memclient = memclient;
	}

	@Override
	public void flushAll() {
		try {
			// Splits the server list on runs of spaces and takes the first entry. With "h1:11211
			// h2:11211" it picks h1:11211, so only that server is flushed, with a 20000 ms
			// timeout.
			String[] ss=CacheConfig.servers.split("[ ]{1,}");
			String oneServer="";
			for(int i=0;i<ss.length;i++){
				if(!ss[i].matches("[ ]{1,}")){
					oneServer=ss[i];
					break;
				}
			}
			memclient.flushAll(AddrUtil.getOneAddress(oneServer),20000);
			log.info("cache has been flush! please take notion!");
		} catch (Exception e) {
		   ExceptionHandler.throwWrappedException(e,
		         CacheException.class,"刷新缓存数据，请注意");
		}
	}

}
