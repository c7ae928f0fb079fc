/*
 * Declares a full load and a refresh keyed by data format id, both returning a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IDataConvertConfBeanUpdater {

	boolean loadAll();
	

	boolean updateByDataFormatId(long dataFormatId);
}
