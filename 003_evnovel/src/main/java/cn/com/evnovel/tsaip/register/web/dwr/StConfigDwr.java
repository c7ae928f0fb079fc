/*
 * Manages key/value configuration entries through IStConfigService, stamps the create or update
 * time, and triggers reloads of the configuration and of CacheController data. Delete, update and
 * value lookup turn a RuntimeException into false or an empty value. save, checkRepeat and both
 * refresh methods let exceptions reach the caller.
 */
package cn.com.evnovel.tsaip.register.web.dwr;

import cn.com.evnovel.tsaip.esb.plugin.cache.facade.CacheController;
import cn.com.evnovel.tsaip.register.biz.IStConfigService;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;

import java.util.Date;

public class StConfigDwr {
	
	private IStConfigService stConfigService;
	
	public long save(String key,String value,String descn){
		
		StConfig stConfig = new StConfig();
		stConfig.setConfigKey(key);
		stConfig.setConfigValue(value);
		stConfig.setDescn(descn);
		stConfig.setCreateTime(new Date());
		
		// Returns the id produced by the insert.
		long ConnRoutePlatId = stConfigService.insertStConfig(stConfig);
		return ConnRoutePlatId;
	}
	
	public boolean update(Long id, String key,String value,String descn ){
		
		// The entry is loaded outside the try, so a failing load propagates instead of returning
		// false; the loaded object is changed in place and then written back.
		StConfig stConfig = stConfigService.loadStConfig(id);
		stConfig.setConfigKey(key);
		stConfig.setConfigValue(value);
		stConfig.setDescn(descn);
		stConfig.setUpdateTime(new Date());
		
		boolean flag = false;
		try {
			stConfigService.updateStConfig(stConfig);
			flag = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	public boolean refreshStConfig(){
		return stConfigService.refreshStConfig();
	}
	//通道缓存数据刷新
	public boolean refreshTCConfig(){
		// Returns true unconditionally; only an exception from loadAllData stops it.
		CacheController.loadAllData();
		return true;
	}

	public boolean deleteStConfig(Long id){
		boolean flag = false;
		try {
			stConfigService.deleteConfig(id);
			flag = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	public String queryStConfigValue(String configKey){
		String configValue = "";
		try {
			// A RuntimeException leaves the empty string as the result; a null from the service is
			// returned as is.
			configValue = stConfigService.queryStConfigValue(configKey);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return configValue;
	}
	
	public boolean checkRepeat(String cfgKey){
		return  stConfigService.checkRepeat(cfgKey);
	}
	
	public void setStConfigService(IStConfigService stConfigService) {
		this.stConfigService = stConfigService;
	}
	
	
}
