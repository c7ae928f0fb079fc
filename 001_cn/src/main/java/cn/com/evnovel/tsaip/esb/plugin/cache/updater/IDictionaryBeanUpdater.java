/*
 * Declares a full load and a refresh keyed by the businTypeId and businId pair.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IDictionaryBeanUpdater {
	
	boolean loadAll();
	

	boolean updateByBusinTypeId(String businTypeId, String businId);
}
