/*
 * Declares a full load and refreshes by bean id, by servAffordManRegId or by
 * servAffordManConfigId, each returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IVisitLimitBeanUpdater {
	

	boolean loadAll();
	

	boolean updateById(long visitLimitBeanId);
	

	boolean updateByServAffordManRegId(long servAffordManRegId);
	

	boolean updateByServAffordManConfigId(long servAffordManConfigId);

}
