/*
 * Keeps one map from service id to service code under the single cache key "CurrentServer$Ids".
 * add and deleteId read the whole map, change one entry and write the whole map back, while
 * setServMap replaces it outright.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServIdManagerCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dto.ServReg;

import java.util.HashMap;

/**
 * 该类用于描述从远程数据库里面获取所有的 已经存在的服务 和 相应的ID
 * 
 */
public class ServIdManagerCacheDaoImpl extends AbstractKeyValueDao implements
		IServIdManagerCacheDao {
	private static String key = "CurrentServer$Ids";
	@Override
	public boolean add(ServReg sr) {
		boolean b = false;
		HashMap<Long,String> hm = this.getAllServ();
		hm = hm == null ? new HashMap<Long,String>() : hm;
		hm.put(sr.getServId(), sr.getServCode());
		// An existing entry for the same servId is overwritten with the new code.
		b = this.put(key, hm);
		return b;
	}

	@Override
	public boolean deleteId(long id) {
		boolean b = false;
		HashMap<Long,String> hm = this.getAllServ();
		hm = hm == null ? new HashMap<Long,String>() : hm;
		hm.remove(id);
		b = this.put(key, hm);
		return b;
	}

	@Override
	public HashMap<Long, String> getAllServ() {
		HashMap<Long, String> hm = null;

		Object obj = this.get(key);

		// A missing entry, or one that is not a HashMap, reads as null; add and deleteId turn that
		// into an empty map.
		if ((obj != null) && (obj instanceof HashMap)) {
			hm = (HashMap<Long, String>) obj;
		}

		return hm;
	}

	@Override
	public boolean setServMap(HashMap<Long, String> map) {
		boolean b = false;
		
		b = this.put(key, map);
		
		return b;
	}


}
