/*
 * Copies dictionary beans from a source DAO into a cache DAO, either all at once or for one
 * businTypeId and businId pair. A refresh reads the matching beans. Then, under a class-wide lock,
 * it deletes the cached entry for the pair when none remain, or saves each bean found. Both
 * methods pass exceptions to ExceptionHandler and return false.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DictionaryBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDictionaryBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.DictionaryBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IDictionaryBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.DictionaryBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IDictionaryBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class DictionaryBeanUpdaterImpl implements IDictionaryBeanUpdater {

	
	private IDictionaryBeanCacheDao cd = new DictionaryBeanCacheDaoImpl();
	private IDictionaryBeanDao d = new DictionaryBeanDaoImpl();
	private Logger log =  Logger.getLogger(DictionaryBeanUpdaterImpl.class);
	/**
	 * Static, so refreshes from all instances of this class are serialised; loadAll does not take
	 * it.
	 */
	private static final Object LOCK = new Object();


	@Override
	public boolean loadAll() {
		boolean b = false;
		List<DictionaryBean> list = null;
		try{
			list = d.findAll2List();
			for(int i=0; i<list.size(); i++){
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:DICTIONARY_BEAN");
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:DICTIONARY_BEAN");;
		}
		return b;
	}


	@Override
	public boolean updateByBusinTypeId(String businTypeId, String businId) {
		boolean b = false;
		List<DictionaryBean> list = null;
		try{
			list = d.findBeansByKeys(businTypeId, businId);
			synchronized(LOCK){
				// Lookup and deletion use the same pair, so an empty result removes the cached
				// entry for exactly that pair; otherwise each bean found is saved over it.
				if(list.size() == 0){
					cd.deleteBeanByKeys(businTypeId, businId);
				}
				for(int i=0; i<list.size(); i++){
					cd.save(list.get(i));
				}
			}
			
			b = true;
			log.info("updateById ending:DICTIONARY_BEAN/businTypeId="+businTypeId+"/businId="+businId);
		} 
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, 
					"updateById exception:DICTIONARY_BEAN/businTypeId="+businTypeId+"/businId="+businId);
		}
		return b;
	}

}
