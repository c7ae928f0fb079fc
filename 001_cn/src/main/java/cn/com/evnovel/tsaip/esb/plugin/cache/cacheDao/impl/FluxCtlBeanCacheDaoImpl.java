/*
 * Stores flow-control beans per servCode, with the bean under servCode and the servCode under the
 * bean id. Reads go through the local Ehcache EhcacheHelper.fluxCache, keyed by the plain
 * servCode. save and deleteBeanById change only the key-value store.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.FluxCtlBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IFluxCtlBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;
import cn.com.evnovel.tsaip.esb.plugin.common.util.EhcacheHelper;

import net.sf.ehcache.Element;

public class FluxCtlBeanCacheDaoImpl extends AbstractKeyValueDao implements
		IFluxCtlBeanCacheDao {

	@Override
	public boolean save(FluxCtlBean bean) {
		boolean b = false;
		b = put("FluxCtlBean$" + bean.getServCode(), bean);
		// Written only if the bean put returned true; deleteBeanById uses this id-to-servCode link
		// to find the bean.
		b = b && put("FluxCtlBean$" + bean.getId(), bean.getServCode());
		return b;
	}

	@Override
	public FluxCtlBean getBeanByKeys(String servCode) {
		FluxCtlBean fcb = null;
		Element ee = EhcacheHelper.fluxCache.get(servCode);
		if(ee != null){
			fcb = (FluxCtlBean) EhcacheHelper.fluxCache.get(servCode).getValue();
		}else {
			fcb = (FluxCtlBean) get("FluxCtlBean$" + servCode);
			// A miss is cached even when the store returned null, so later calls for this servCode
			// return the cached value without asking the store again.
			ee = new Element(servCode, fcb);
			EhcacheHelper.fluxCache.put(ee);
		}
		return fcb;
	}

	@Override
	public boolean deleteBeanById(long id) {
		boolean b = false;
		String key = (String) get("FluxCtlBean$" + id);
		b = delete("FluxCtlBean$" + id);
		// The bean entry is deleted only if the id entry's delete returned true.
		b = b && delete("FluxCtlBean$" + key);
		return b;
	}
}
