/*
 * Declares a full load and refreshes by bean id or by queueConfId, each returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IServManBeanUpdater {
	
    boolean loadAll();
	

	boolean updateById(long servManBeanId);
	

	boolean updateByQueueConfId(long queueConfId);

}
