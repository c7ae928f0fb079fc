/*
 * Caches config rows in a map keyed by config key, filled from the injected config service. Push,
 * refresh, remove and the two value getters first check the static flag: the first such call flips
 * it and loads every row through init, which feeds each row back into pushStConfig. Lookups go
 * through hadStConfig, which on a miss rereads all rows and puts back the one with that key.
 * refreshAll skips the flag and reloads from an empty map.
 */
package cn.com.evnovel.tsaip.register.util;

import cn.com.evnovel.tsaip.register.biz.IStConfigService;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;

import java.util.List;

public class StConfigCache implements IConfigCache<String,StConfig> {

	public LRULinkedHashMap<String,StConfig> configs = new LRULinkedHashMap<String,StConfig>(256);

	private IStConfigService stConfigService;

	/**
	 * Static, so one flag covers every instance: once any instance has loaded, no other instance
	 * runs init from these checks.
	 */
	private static boolean flag = false;

	public void refreshAll() {
		// A new map drops all cached entries before init refills it from the service.
		configs=new LRULinkedHashMap<String,StConfig>(256);

		init();
	}
	private void init(){
		List<StConfig> list = stConfigService.loadAllStConfig();
		for(StConfig cfg:list){
			pushStConfig(cfg);
		}
	}
	public synchronized void pushStConfig(StConfig stConfig) {

		if(!flag){
			// Flipped before init because init calls pushStConfig, which would otherwise see the
			// flag still false and start init again.
			flag = !flag;
			init();
		}

		configs.put(stConfig.getConfigKey(), stConfig);
	}

	public void refreshStConfig(StConfig stConfig) {
		if(!flag){
			flag = !flag;
			init();
		}

		// The key test stays in pushStConfig; by this point the flag is already set, so the push
		// does not load again.
		this.pushStConfig(stConfig);//以key更新,不存在则新增,存在则覆盖
	}

	public synchronized void removeStConfig(String cfgKey) {

		if(!flag){
			flag = !flag;
			init();
		}

		if(hadStConfig(cfgKey)){
			configs.remove(cfgKey);
		}
	}

	public synchronized String getConfigValue(String cfgKey) {

		if(!flag){
			flag = !flag;
			init();
		}

		if(hadStConfig(cfgKey)){
			return configs.get(cfgKey).getConfigValue();
		}
		return null;
	}

	public synchronized String getAnnexValue(String cfgKey) {

		if(!flag){
			flag = !flag;
			init();
		}

		if(hadStConfig(cfgKey)){
			// Returns the row's file location field, not its config value.
			return configs.get(cfgKey).getFilelocation();
		}
		return null;
	}

	public synchronized boolean hadStConfig(String cfgKey) {
		// The cache keeps at most 256 entries: one it has let go of is read again from the table.
		if (cfgKey != null && !configs.containsKey(cfgKey)) {
			// Each miss reads the whole table; if several rows share the key, the last one read
			// replaces the earlier ones in the map.
			for (StConfig cfg : stConfigService.loadAllStConfig()) {
				if (cfgKey.equals(cfg.getConfigKey())) {
					configs.put(cfgKey, cfg);
				}
			}
		}
		return configs.containsKey(cfgKey);
	}

	//--------------SETTING FUNCTION
	public IStConfigService getStConfigService() {
		return stConfigService;
	}

	public void setStConfigService(IStConfigService stConfigService) {
		this.stConfigService = stConfigService;
	}


}
