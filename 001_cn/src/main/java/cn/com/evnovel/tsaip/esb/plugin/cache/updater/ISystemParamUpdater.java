/*
 * Declares a full load and a refresh by system parameter id, both returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface ISystemParamUpdater {
	
	boolean loadAll();
	

	boolean updateInfoById(long systemParamId);
}
