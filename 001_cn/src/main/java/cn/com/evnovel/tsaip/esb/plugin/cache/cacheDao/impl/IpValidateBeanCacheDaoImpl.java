/*
 * Stores IP validation beans under servManCode&&ipAddress, with the same composite string kept
 * under the bean id. Lookup goes by the pair, and deletion by id reads that string first to remove
 * both entries.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.IpValidateBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IIpValidateBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class IpValidateBeanCacheDaoImpl extends AbstractKeyValueDao implements
		IIpValidateBeanCacheDao {

	@Override
	public boolean save(IpValidateBean bean) {
		boolean b = false;
		b = put("IpValidateBean$" + bean.getServManCode() + "&&" + bean.getIpAddress(), bean);
		// The string stored here must be the same one as the bean key above, because
		// deleteBeanById deletes by exactly this text.
		b = b && put("IpValidateBean$" + bean.getId(), bean.getServManCode() + "&&" + bean.getIpAddress());
		return b;
	}

	@Override
	public IpValidateBean getBeanByKeys(String servManCode, String iPAddress) {
		return (IpValidateBean) get("IpValidateBean$" + servManCode + "&&" + iPAddress);
	}

	@Override
	public boolean deleteBeanById(long id) {
		boolean b = false;
		// Read before the id entry is deleted; the second delete runs only if the first returned
		// true.
		String key = (String) get("IpValidateBean$" + id);
		b = delete("IpValidateBean$" + id);
		b = b && delete("IpValidateBean$" + key);
		return b;
	}

}
