/*
 * Declares full loads and per-id refreshes for plat-conf, serv-reg, visit-limit and flux-control
 * entries; only updateFluxCtlById returns nothing instead of a success flag.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater;

public interface IConnInfoUpdater {
	
	void loadAllPlatConf();
	
	void loadAll();
	
	boolean updatePlatConfById(long id);

	void loadAllConnServReg();
	
	boolean updateServById(long id);
	
	void loadAllVisitLimit();
	
	boolean updateVisitLimitById(long id);
	
	void loadAllFluxControl();
	
	void updateFluxCtlById(long id);

}
