/*
 * Declares a full load and refreshes by bean id or by servAffordManRegId, each returning a success
 * flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IFluxCtlBeanUpdater {
	
	

	boolean loadAll();
	

	boolean updateById(long fluxCtlBeanId);
	

	boolean updateByServAffordManRegId(long servAffordManRegId);

}
