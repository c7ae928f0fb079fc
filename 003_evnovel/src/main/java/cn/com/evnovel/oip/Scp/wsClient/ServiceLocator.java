/*
 * Builds and caches Apache CXF web service clients, keyed by a caller-chosen sysName. A typed
 * JAX-WS proxy for a service interface comes from getEndpoint, and a dynamic Client built from a
 * WSDL address comes from getClient. Each kind has its own cache, so the two never share entries.
 * Both kinds get logging interceptors and an HTTP timeout given in minutes. The class has a
 * private constructor and one shared instance.
 */
package cn.com.evnovel.oip.Scp.wsClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

public class ServiceLocator {
	
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static ServiceLocator srvLocator = new ServiceLocator();
	
	private static Map<String,Class<?>> seiMap = null;
	
	private ServiceLocator(){}
	
	/**
	 * 获取服务定位实例
	 * @return ServiceLocator 实例
	 */
	public static ServiceLocator getInstance(){
		return srvLocator;
	}

	/**
	 * Holds typed proxies keyed by sysName; once a key is cached, later calls get the cached
	 * object whatever address or interface they pass.
	 */
	@SuppressWarnings("unchecked")
    private Map<String,Object> map = new HashMap<String,Object>();
	/**
	 * 根据sysName，address,接口类，生成调用对象（按sysName缓存）
	 * @param sysName 缓存键
	 * @param address 调用地址
	 * @param endpoint 调用接口类
	 * @param timeout 超时时间（分钟）
	 */
	public synchronized <T> T getEndpoint(String sysName,String address,Class<T> endpoint,long timeout){
	    // A key first cached for one interface and later asked for under another yields an object
	    // that does not implement the second interface, and using it fails at run time.
	    T t = (T)map.get(sysName);
		if(t != null) return t;
		// The read, create and put here all run under the same lock as the create method, so a
		// concurrent miss builds at most one proxy per key.
		t = createEndpoint(sysName,address,endpoint,timeout);
		map.put(sysName, t);
		return t;
	}
	
	/**
	 * 根据sysName，address,接口类，生成调用对象（按sysName缓存）
	 * @param sysName 缓存键
	 * @param address 调用地址
	 * @param endpoint 调用接口类
	 */
	public <T> T getEndpoint(String sysName,String address,Class<T> endpoint){
		return getEndpoint(sysName,address,endpoint,10);
	}
	
	/**
	 * Repeats the cache check but does not store the proxy; getEndpoint does the storing.
	 */
	private synchronized <T> T createEndpoint(String sysName,String address,Class<T> endpoint,long timeout){
		T t = (T)map.get(sysName);
		if(t != null) return t;
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.getInInterceptors().add(new LoggingInInterceptor());
        factory.getOutInterceptors().add(new LoggingOutInterceptor());
        factory.setServiceClass(endpoint);
        factory.setAddress(address);
        t = (T)factory.create();
        setTimeout(t, timeout);
		return  t;
	}
	
	 /**
	  * Gets the CXF Client behind a proxy so the HTTP timeouts can be applied to its conduit.
	  */
	 private void setTimeout(Object stub, long timeout) {
	        Client client = ClientProxy.getClient(stub);
	        setTimeout(client, timeout);

	    }

	    private void setTimeout(Client client, long timeout) {

	        // The cast assumes an HTTP transport, and the new policy replaces any client policy
	        // already set on the conduit.
	        HTTPConduit http = (HTTPConduit) client.getConduit();
	        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
	        
	        // timeout 以分钟计，转换为毫秒
	        httpClientPolicy.setConnectionTimeout(timeout*1000*60);
	        // With the default of 10 minutes, both timeouts become 10*1000*60 = 600000 ms.
	        httpClientPolicy.setReceiveTimeout(timeout*1000*60);
	        
	        http.setClient(httpClientPolicy);
	    }
	
	private Map<String,Client> clientMap = new HashMap<String,Client>();
	/**
	 * Dynamic clients are cached separately from typed proxies, with the same rule that a cache
	 * hit ignores the address passed in.
	 */
	public synchronized Client getClient(String sysName,String address,long timeout){
		Client client = clientMap.get(sysName);
		if(client != null) return client;
		client = createClient(sysName,address,timeout);
		clientMap.put(sysName, client);
		return client;
	}
	
	private synchronized Client createClient(String sysName, String adress,long timeout) {
		Client client = clientMap.get(sysName);
		if(client != null) return client;
		// The dynamic factory reads the WSDL at the given address while creating the client, so an
		// unreachable address fails here and nothing is cached.
		JaxWsDynamicClientFactory fb = JaxWsDynamicClientFactory.newInstance();
		client = fb.createClient(adress);
		client.getOutInterceptors().add(new LoggingOutInterceptor());  
		client.getInInterceptors().add(new LoggingInInterceptor());  
		setTimeout(client, timeout);
		return client;
	}
	
	/**
	 * Uses a 10-minute timeout.
	 */
	public Client getClient(String sysName,String address){
		return getClient(sysName,address,10);
	}
}
