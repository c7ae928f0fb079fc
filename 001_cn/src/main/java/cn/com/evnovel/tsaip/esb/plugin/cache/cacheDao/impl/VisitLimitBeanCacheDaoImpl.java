/*
 * Stores visit limit beans under servManCode&&servCode with an id entry pointing to that key. It
 * also keeps a list under "CurrentPermission": save adds the key if it is absent, deleteBeanById
 * removes it, and getAllServSender returns the list.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

import java.util.ArrayList;
import java.util.List;

public class VisitLimitBeanCacheDaoImpl extends AbstractKeyValueDao implements
		IVisitLimitBeanCacheDao {

	@Override
	public boolean save(VisitLimitBean bean) {
		boolean b = false;
		b = put("VisitLimitBean$" + bean.getServManCode() + "&&" + bean.getServCode(), bean);
		b = b && put("VisitLimitBean$" + bean.getId(), bean.getServManCode() + "&&" + bean.getServCode());
		List<String> list = (List<String>) get("CurrentPermission");
		// A missing list starts empty, and the contains check keeps a bean that is saved again
		// from appearing twice.
		list = null == list? new ArrayList<String>():list;
		if(!list.contains(bean.getServManCode() + "&&" + bean.getServCode())){
			list.add(bean.getServManCode() + "&&" + bean.getServCode());
		}
		// The list is written back whatever b is, so the key is listed even if a bean put returned
		// false.
		put("CurrentPermission", list);
		return b;
	}

	@Override
	public VisitLimitBean getBeanByKeys(String servManCode, String servCode) {
		return (VisitLimitBean) get("VisitLimitBean$" + servManCode + "&&" + servCode);
	}

	@Override
	public boolean deleteBeanById(long id) {
		boolean b = false;
		String key = (String) get("VisitLimitBean$" + id);
		b = delete("VisitLimitBean$" + id);
		b = b && delete("VisitLimitBean$" + key);
		List<String> list = (List<String>) get("CurrentPermission");
		// If the id entry was missing, key is null, contains finds nothing, and the list is
		// written back as it was.
		list = null == list? new ArrayList<String>():list;
		// The key is removed from the fetched list, and the list is put back into the store
		// here.
		if(list.contains(key)){
			list.remove(key);
		}
		put("CurrentPermission", list);
		return b;
	}

	@Override
	public List<String> getAllServSender() {
		// Returns null until the first save has created the list.
		return (List<String>) get("CurrentPermission");
	}

}
