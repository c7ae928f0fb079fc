/*
 * Declares a full load and refreshes by bean id, by servAffordManRegId or by wsdlConfId, each
 * returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IServDefineBeanUpdater {
	
	

	

	boolean loadAll();
	
	
	boolean updateById(long servDefineBeanId);
	
	
	boolean updateByServAffordManRegId(long servAffordManRegId);
	

	boolean updateByWsdlConfId(long wsdlConfId);

}
