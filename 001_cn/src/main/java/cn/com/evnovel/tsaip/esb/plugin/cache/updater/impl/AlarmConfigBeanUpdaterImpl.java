/*
 * Copies alarm config beans from a source DAO into a cache DAO, either all at once or for the
 * beans matched by one id or one servAffordManRegId. Each refresh reads from the source first.
 * Then, under a class-wide lock, it compares each bean's key with the key CommonCacheDao holds for
 * that id and drops the stale entry before saving. Any exception goes to ExceptionHandler with
 * CacheException.class, and the method returns false.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.AlarmConfigBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IAlarmConfigBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.AlarmConfigBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IAlarmConfigBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.AlarmConfigBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IAlarmConfigBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class AlarmConfigBeanUpdaterImpl implements IAlarmConfigBeanUpdater {
	
	
	private IAlarmConfigBeanCacheDao cd = new AlarmConfigBeanCacheDaoImpl();
	private IAlarmConfigBeanDao d = new AlarmConfigBeanDaoImpl();
	private CommonCacheDao icd = new CommonCacheDao();
	private Logger log =  Logger.getLogger(AlarmConfigBeanUpdaterImpl.class);
	/**
	 * Static, so every instance of this class serialises its refreshes on the same lock; loadAll
	 * saves without taking it.
	 */
	private static final Object LOCK = new Object();

	@Override
	public boolean loadAll() {
		boolean b = false;
		List<AlarmConfigBean> list = null;
		try{
			// Beans saved before a failure stay cached even though the method then returns false.
			list = d.findAll2List();
			for(int i=0; i<list.size(); i++){
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:ALARM_CONFIG_BEAN");
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:ALARM_CONFIG_BEAN");;
		}
		return b;
	}

	@Override
	public boolean updateById(long id) {
		boolean b = false;
		List<AlarmConfigBean> list = null;
		AlarmConfigBean bean = null;
		try{
			list = d.findBeanById(id);
			synchronized(LOCK){
				// No row for this id means it is gone at the source, so the cached bean is
				// dropped; the loop below then does nothing and true is returned.
				if(list.size() == 0){
					cd.deleteBeanById(id);
				}
				for(int i=0; i<list.size(); i++){
					bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					// The key the cache currently records for this id, or null when nothing is
					// cached yet, in which case the bean is simply saved.
					String oldKey = icd.getKeyById("AlarmConfigBean", newId);
					// the key changed, so drop the entry cached under the old key first
					if(oldKey!=null && !oldKey.equals(newKey))
						cd.deleteBeanById(newId);
					cd.save(bean);
				}
			}		
			b = true;
			log.info("updateById ending:ALARM_CONFIG_BEAN/id=" + id);
		} 
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, "updateById exception:ALARM_CONFIG_BEAN/id="+id);
		}
		return b;
	}


	@Override
	public boolean updateByServAffordManRegId(long id) {
		boolean b = false;
		List<AlarmConfigBean> list = null;
		AlarmConfigBean bean = null;
		try{
			// Unlike updateById, an empty result deletes nothing: the cache is left as it is and
			// true is still returned.
			list = d.findBeansByServAffordManRegId(id);
			synchronized(LOCK){
				for(int i = 0; i < list.size(); i++){
					bean = list.get(i);
					long newId = bean.getId();
					String newKey = bean.getKey();
					String oldKey = icd.getKeyById("AlarmConfigBean", newId);
					if(oldKey!=null && !oldKey.equals(newKey))
						cd.deleteBeanById(newId);
					cd.save(bean);
				}
			}
			b = true;
			log.info("updateByServAffordManRegId ending:ALARM_CONFIG_BEAN/id=" + id);
		} 
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, "updateByServAffordManRegId exception:ALARM_CONFIG_BEAN/id="+id);
		}
		return b;
	}

}
