/*
 * Loads every config row from the injected service and pushes each one into the cache from
 * ConfigControl.
 */
package cn.com.evnovel.tsaip.register.util;

import cn.com.evnovel.tsaip.register.biz.IStConfigService;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;

import java.util.List;

public class StConfigCacheBuilder {

	private IStConfigService stConfigService;
	
	public void init(){
		List<StConfig> list = stConfigService.loadAllStConfig();
		for(StConfig cfg:list){
			// If the cache has not loaded yet, this first push also makes it load all rows itself
			// before this row is added.
			ConfigControl.getStConfigCache().pushStConfig(cfg);
		}
	}
	
	
	
	//--------------SETTING FUNCTION
	public IStConfigService getStConfigService() {
		return stConfigService;
	}

	public void setStConfigService(IStConfigService stConfigService) {
		this.stConfigService = stConfigService;
	}

	
}
