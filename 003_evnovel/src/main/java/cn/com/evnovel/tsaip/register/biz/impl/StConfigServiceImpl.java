/*
 * Manages config rows through StConfigDao and keeps the cache from ConfigControl.getStConfigCache
 * in step with them. Inserts, updates and deletes go to both; single-value and list reads go to
 * the database; the duplicate check and the full reload go to the cache.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IStConfigService;
import cn.com.evnovel.tsaip.register.dto.StConfigDto;
import cn.com.evnovel.tsaip.register.persistence.dao.StConfigDao;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.util.List;

import net.sf.json.JSONArray;

public class StConfigServiceImpl implements IStConfigService {
	private StConfigDao stConfigDao;

	public List<StConfig> loadAllStConfig() {
		return stConfigDao.loadAll();
	}

	public Page<StConfigDto> findStConfig(Page<StConfigDto> page) {
		return stConfigDao.findStConfig(page);
	}

	public void deleteConfig(Long id) {
		// The row is loaded first because the cache entry is removed by config key, which only the
		// loaded entity carries.
		StConfig stConfig = loadStConfig(id);
		stConfigDao.delete(stConfig);
		ConfigControl.getStConfigCache().removeStConfig(stConfig.getConfigKey());
	}

	public Long insertStConfig(StConfig stConfig) {
		// Saving first lets the generated id be returned, and a save that throws leaves the cache
		// untouched.
		Long id = (Long) stConfigDao.save(stConfig);
		ConfigControl.getStConfigCache().pushStConfig(stConfig);
		return id;
	}

	public String queryStConfigs() {
		List<StConfig> list = stConfigDao.loadAll();
		JSONArray jsonArray = new JSONArray();
		jsonArray.addAll(list);
		return jsonArray.toString();
	}

	public void updateStConfig(StConfig stConfig) {
		// The cache is refreshed before the database update, so if the update throws, the cache
		// already holds the new values.
		ConfigControl.getStConfigCache().refreshStConfig(stConfig);
		stConfigDao.update(stConfig);
	}

	public String queryStConfigValue(String configKey) {
		return stConfigDao.queryStconfigValue(configKey);
	}

	public StConfig loadStConfig(Long id) {
		return stConfigDao.get(id);
	}

	public boolean checkRepeat(String cfgKey) {
		// Answers from the cache rather than the table, so it sees only keys the cache currently
		// holds.
		return ConfigControl.getStConfigCache().hadStConfig(cfgKey);
	}

	public boolean refreshStConfig() {
		try {
			ConfigControl.getStConfigCache().refreshAll();
			return true;
		} catch (Exception ex) {
			// Any failure of the reload is printed and reported as false instead of being thrown.
			ex.printStackTrace();
			return false;
		}
	}

	public StConfigDao getStConfigDao() {
		return stConfigDao;
	}

	public void setStConfigDao(StConfigDao stConfigDao) {
		this.stConfigDao = stConfigDao;
	}

}
