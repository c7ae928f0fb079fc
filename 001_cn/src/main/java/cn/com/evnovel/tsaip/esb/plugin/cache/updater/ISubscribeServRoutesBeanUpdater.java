/*
 * Declares a full load and a refresh by id, both returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface ISubscribeServRoutesBeanUpdater {
	
	boolean loadAll();

	boolean updateSubscribeServRoutesById(long id);
}
