/*
 * Holds the message-store settings as static fields with built-in defaults. A static initializer
 * overwrites them from two classpath property files the first time the class is used. Other
 * classes read these fields directly: the address and pool size when a store client is built, the
 * alias when keys are formed, and the XPaths when a stored package is parsed.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Properties;

/**
 * 
 * 报文存取管理类
 * 
 */
public class MsgStore {
	/**
	 * Both files are loaded into this one object, so a key in conf/msgStore/msgStore.properties
	 * replaces the same key from tc-msgStore.properties.
	 */
	public static Properties p = null;
	/**
	 * 存取库地址
	 * e.g. value:127.0.0.1:1978
	 * **/
	public static String pkgStoreAdd = "127.0.0.1:1978";
	/**
	 * 存取库连接池大小
	 * e.g. value:1
	 * **/
	public static int pkgStorePoolSize = 1;
	/**
	 * 默认存取库
	 * e.g. value:default
	 * **/
	public static String storeAlias = "default";
	
	/**
	 * 报文重新确认后缀
	 * e.g. value:.confirm.SynReq
	 * **/
	public static String cfmServCodeSuffix = ".confirm.SynReq";

	/**
	 * 报文中ESBID的XPATH
	 * **/
	public static String esbIdPath = "//Aip/Persit/EsbId";
	/**
	 * 报文中请求报文XPATH
	 * **/
	public static String reqPath = "//Msg/Request";
	/**
	 * 报文中响应报文XPATH
	 * **/
	public static String resPath = "//Msg/Response";
	
	/**
	 * 报文中请求报文标识
	 * **/
	public static String reqFlag = "Request";
	/**
	 * 报文中响应报文标识
	 * **/
	public static String resFlag = "Response";
	
	/**
	 * 数据库类型标识:0代表磁盘类型存储，1代表内存类型存储
	 * e.g value:0
	 * **/
	public static int dataBaseType = 0; 
	
	static {	
		p = new Properties();
		try {
			// If either resource is missing, load fails before any field is assigned, so every
			// setting keeps its default.
			p.load(MsgStore.class.getClassLoader().getResourceAsStream("tc-msgStore.properties"));
			p.load(MsgStore.class.getClassLoader().getResourceAsStream("conf/msgStore/msgStore.properties"));
			// The address comes from the key msgPkgStoreAdd, not pkgStoreAdd.
			pkgStoreAdd = p.getProperty("msgPkgStoreAdd")==null?pkgStoreAdd:p.getProperty("msgPkgStoreAdd");
			pkgStorePoolSize = p.getProperty("pkgStorePoolSize")==null?pkgStorePoolSize:Integer.parseInt(p.getProperty("pkgStorePoolSize"));			
			
			storeAlias = p.getProperty("storeAlias")==null?storeAlias:p.getProperty("storeAlias");
			cfmServCodeSuffix = p.getProperty("cfmServCodeSuffix")==null?cfmServCodeSuffix:p.getProperty("cfmServCodeSuffix");
			
			esbIdPath = p.getProperty("esbIdPath")==null?esbIdPath:p.getProperty("esbIdPath");
			reqPath = p.getProperty("reqPath")==null?reqPath:p.getProperty("reqPath");
			resPath = p.getProperty("resPath")==null?resPath:p.getProperty("resPath");

			reqFlag = p.getProperty("reqFlag")==null?reqFlag:p.getProperty("reqFlag");
			resFlag = p.getProperty("resFlag")==null?resFlag:p.getProperty("resFlag");
			
			// A value that is not an integer makes parseInt throw; the fields set above keep their
			// loaded values and dataBaseType stays 0.
			String dbt = p.getProperty("dataBaseType")==null?"0":p.getProperty("dataBaseType");
			dataBaseType = Integer.parseInt(dbt);
		} catch (Exception e) {
			ExceptionHandler.handle(MsgStore.class, e, RuntimeException.class, "tc-msgStore.propeties");
		}
	}
}
