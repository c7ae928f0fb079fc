/*
 * Loads system parameters from the database into the cache, either all at once or for one id. Each
 * map key packs two parts joined by "||"; they are split apart and saved together with the map
 * value.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.ISystemParamCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.SystemParamCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.ISystemParamDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.SystemParamDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.ISystemParamUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SystemParamUpdaterImpl implements ISystemParamUpdater {

	/**
	 * Static, so all instances write through the same cache DAO.
	 */
	private static ISystemParamCacheDao spcd = new SystemParamCacheDaoImpl();
	/**
	 * Regex for a literal "||"; a key "grp||name" splits into "grp" and "name".
	 */
	private static String splitStr = "\\|\\|";

	@Override
	public boolean loadAll() {
		boolean b = false;
		try {
			ISystemParamDao cpcd = new SystemParamDaoImpl();
			Map<String, String> map = cpcd.findAll2Map();
			Set<String> set = map.keySet();
			for (Iterator<String> it = set.iterator(); it.hasNext();) {
				String key = it.next();
				String[] sa = key.split(splitStr);
				// A key without "||" leaves sa with one element, so sa[1] throws and the exception
				// goes to ExceptionHandler with b still false.
				spcd.saveSystemParam(sa[0], sa[1], map.get(key));
			}
			b = true;
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "loadAllSystemParam exception");
		}
		return b;
	}

	@Override
	public boolean updateInfoById(long id) {
		boolean b = false;
		try {
			ISystemParamDao cpcd = new SystemParamDaoImpl();
			Map<String, String> map = cpcd.getInfoById(id);
			if (map.size() < 1) {
				// Nothing found for the id deletes it from the cache; the loop below then runs
				// zero times.
				spcd.deleteSystemParambyId(id);
			}
			Set<String> set = map.keySet();
			for (Iterator<String> it = set.iterator(); it.hasNext();) {
				String key = it.next();
				String[] sa = key.split(splitStr);
				spcd.saveSystemParam(sa[0], sa[1], map.get(key));
			}
			b = true;
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "updateSystemParamById exception/id=" + id);
		}
		return b;
	}

}
