/*
 * Contract for a key-value config cache; String and Object here are type parameters, not the
 * java.lang types, and StConfigCache binds them to String and StConfig.
 */
package cn.com.evnovel.tsaip.register.util;

public interface IConfigCache<String,Object> {

	void refreshAll();
	
	void pushStConfig(Object t);
	
	void refreshStConfig(Object t);
	
	void removeStConfig(String key);
	
	String getConfigValue(String key);

	boolean hadStConfig(String key);

	String getAnnexValue(String field);
}
