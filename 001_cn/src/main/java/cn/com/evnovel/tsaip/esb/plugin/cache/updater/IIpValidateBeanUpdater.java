/*
 * Declares a full load and refreshes by bean id or by servAffordManConfigId, each returning a
 * success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IIpValidateBeanUpdater {
	

	boolean loadAll();
	

	 boolean updateById(long ipValidateBeanId);

	 boolean updateByServAffordManConfigId(long servAffordManConfigId);
}
