package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.ServSubscribeConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IServSubscribeConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

/**
 * Keeps two entries per bean: the bean under "ServSubscribeConfBean$" plus its key, and its key
 * string under "ServSubscribeConfBean$" plus its id, so deletion by id can find the bean.
 */
public class ServSubscribeConfBeanCacheDaoImpl extends AbstractKeyValueDao implements IServSubscribeConfBeanCacheDao {

	@Override
	public boolean deleteBeanById(long servSubscribeConfId) {
		boolean b = false;
		String key = (String) get("ServSubscribeConfBean$" + servSubscribeConfId);
		b = delete("ServSubscribeConfBean$" + servSubscribeConfId);
		b = b && delete("ServSubscribeConfBean$" + key);
		return b;
	}

	@Override
	public ServSubscribeConfBean getBeanByKeys(long subscribeServId,double subscribeServVersion) {
		// The lookup key is id&&version, for example "ServSubscribeConfBean$7&&1.0".
		return (ServSubscribeConfBean) get("ServSubscribeConfBean$" + subscribeServId + "&&" + subscribeServVersion);
	}

	@Override
	public boolean save(ServSubscribeConfBean bean) {
		boolean b = false;
        b = put("ServSubscribeConfBean$" + bean.getKey(), bean);
        b = b && put("ServSubscribeConfBean$" + bean.getId(), bean.getKey());
        return b;
	}

}
