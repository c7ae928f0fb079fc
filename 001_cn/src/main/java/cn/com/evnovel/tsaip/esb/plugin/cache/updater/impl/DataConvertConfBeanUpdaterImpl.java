/*
 * Copies data convert config beans from a source DAO into a cache DAO, either all at once or for
 * one data format id. The refresh uses CommonCacheDao to find the key cached for the format id.
 * Under a class-wide lock, it deletes the entry under that old key before saving the bean under
 * its current key. Both methods pass any exception to ExceptionHandler and return false.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DataConvertConfBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IDataConvertConfBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.DataConvertConfBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IDataConvertConfBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.DataConvertConfBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IDataConvertConfBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class DataConvertConfBeanUpdaterImpl implements IDataConvertConfBeanUpdater {
	
	private IDataConvertConfBeanCacheDao cd = null;
	private IDataConvertConfBeanDao d = null;
	private CommonCacheDao icd = null;
	private Logger log = null;
	private static final Object LOCK = new Object();

	/**
	 * Builds a fresh cache DAO, source DAO and CommonCacheDao for each instance; only LOCK is
	 * shared across instances.
	 */
	public DataConvertConfBeanUpdaterImpl(){
		cd = new DataConvertConfBeanCacheDaoImpl();
		d = new DataConvertConfBeanDaoImpl();
		icd = new CommonCacheDao();
		log =  Logger.getLogger(DataConvertConfBeanUpdaterImpl.class);
	}
	

	@Override
	public boolean loadAll() {
		boolean b = false;
		List<DataConvertConfBean> list = null;
		try{
			list = d.findAll2List();
			for(int i=0; i<list.size(); i++){
				cd.save(list.get(i));
			}
			b = true;
			log.info("loadAll ending:Data_Convert_Conf_Bean");
		}
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:Data_Convert_Conf_Bean");;
		}
		return b;
	}

	
	@Override
	public boolean updateByDataFormatId(long dataFormatId) {
		boolean b = false;
		List<DataConvertConfBean> list = null;
		DataConvertConfBean bean = null;
		try{
			list = d.findBeanByDataFormatId(dataFormatId);
			synchronized(LOCK){
				// No bean for the format id means it is gone at the source, so its cache entry is
				// deleted by format id and the loop saves nothing.
				if(list.size() == 0){
					cd.deleteBeanByDataFormatId(dataFormatId);
				}
				for(int i=0; i<list.size(); i++){
					bean = list.get(i);
					// The cache is looked up by format id (the table's primary key, so the list
					// holds at most one bean); nothing is deleted when no key is cached yet.
					String keyInCache = icd.getKeyById("DataConvertConfBean", dataFormatId);
					if(keyInCache != null && !bean.getKey().equals(keyInCache)){
						// Removal is by the old key, not by id: with "K1" cached and the bean now
						// keyed "K2", K1 is deleted and the save stores K2. A null bean key throws
						// on the equals call, and the method returns false.
						cd.deleteBeanByKey(keyInCache);
					}
					cd.save(bean);
				}
			}
			
			b = true;
			log.info("updateByDataFormatId ending:Data_Convert_Conf_Bean/dataFormatId=" + dataFormatId);
		} 
		catch(Exception e){
			ExceptionHandler.handle(this, e, CacheException.class, 
					"updateByDataFormatId exception:Data_Convert_Conf_Bean/dataFormatId="+dataFormatId);
		}
		return b;
	}

}
