/*
 * Implements the key-value manager on the spymemcached client, which the constructor connects to a
 * fixed server list. The client sits in a static field, so each new instance replaces the one that
 * every instance uses. Values are stored as raw objects with no expiry. get with a class expects a
 * JSON string back, while plain get and getLong are unsupported and flushAll does nothing.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.client;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.IKeyValueDataManager;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

public class RemoteCacheOfSpy implements IKeyValueDataManager{
	private static Logger log = Logger.getLogger(RemoteCacheOfSpy.class);
	private  static MemcachedClient memclient = null;
	private final String servers = "192.168.20.14：1978";
	private final ObjectMapper mapper = new ObjectMapper();
	
	public RemoteCacheOfSpy() throws IOException {
		super();
		memclient = new MemcachedClient(AddrUtil.getAddresses(servers));
	}

	@Override
	public boolean delete(String key) {
		
			memclient.delete(key);  
		return false;
	}

	/**
	 * Waits at most five seconds for the asynchronous read, then parses the value as JSON into
	 * clazz. A timeout, a value that is not a String, or a parse error is logged and gives null.
	 */
	public Object get(String key,Class clazz) {
		Future<Object> result = memclient.asyncGet(key);     
        String str=null;
        try {     
            str=(String) result.get(5,TimeUnit.SECONDS);  
        return (Object) mapper.readValue(str, clazz);
       } catch(Exception e) {  
    	    log.error("", e);
    	} 
            return null;
	}

	@Override
	public boolean put(String key, Object obj) {
		try {
			// The JSON text is not kept: if Jackson cannot write obj, the exception makes put
			// return false before anything is stored.
			mapper.writeValueAsString(obj);
			memclient.set(key,0, obj);
			return true;
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
	}

	@Override
	public boolean update(String key, Object obj) {
		try{
			mapper.writeValueAsString(obj);
			// Runs the same JSON check as put. The replace result is ignored, so true comes back
			// even when the key was absent.
			memclient.replace(key,0, obj);		
			return true;
		}catch(Exception e){
			log.error("", e);
			return false;
		}
		
	}

	@Override
	public Object get(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long decr(String key, long by) {
		// The long step is narrowed to int, so only its low 32 bits reach the server; incr does
		// the same.
		return memclient.decr(key, (int) by);
	}

	@Override
	public long incr(String key, long by) {
		return memclient.incr(key, (int) by);
	}

	@Override
	public long getLong(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void flushAll() {
	}
	
	

}
