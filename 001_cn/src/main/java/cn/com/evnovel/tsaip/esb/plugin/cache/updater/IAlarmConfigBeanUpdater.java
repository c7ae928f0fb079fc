/*
 * Declares a full load plus refreshes by bean id or by servAffordManRegId, each returning a
 * success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IAlarmConfigBeanUpdater {
	
	
	boolean loadAll();
	
	
	boolean updateById(long alarmConfigBeanId);
	
    boolean updateByServAffordManRegId(long servAffordManRegId);

}
