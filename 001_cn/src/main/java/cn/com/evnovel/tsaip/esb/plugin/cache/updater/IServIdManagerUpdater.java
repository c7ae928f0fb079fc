/*
 * Declares a full load and a refresh by a single id, both returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IServIdManagerUpdater {
	
	boolean loadAll();
	

	boolean updateById(long docId);
}
