/*
 * Keeps the VisitLimitBean cache in step with the data source. loadAll copies every record the dao
 * returns into cacheDao. The three update methods fetch a subset of records, by record id, by
 * ServAffordManConfig id or by ServAffordManReg id, and rewrite each matching cache entry. Before
 * each save they compare the key the cache holds for that id with the bean's current key, and they
 * drop the old entry when the two differ. Every method returns true only when its whole body runs
 * without an exception. Exceptions go to ExceptionHandler as CacheException.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.updater.impl;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.CommonCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.IVisitLimitBeanCacheDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.impl.VisitLimitBeanCacheDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.IVisitLimitBeanDao;
import cn.com.evnovel.tsaip.esb.plugin.cache.dao.impl.VisitLimitBeanDaoImpl;
import cn.com.evnovel.tsaip.esb.plugin.cache.updater.IVisitLimitBeanUpdater;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.CacheException;
import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Description:  通道访问限制bean的数据刷新接口实现</p>
 */

public class VisitLimitBeanUpdaterImpl implements IVisitLimitBeanUpdater {
    private IVisitLimitBeanCacheDao cacheDao = new VisitLimitBeanCacheDaoImpl();
    private IVisitLimitBeanDao dao = new VisitLimitBeanDaoImpl();
    private CommonCacheDao commonCacheDao = new CommonCacheDao();
    private Logger log = Logger.getLogger(VisitLimitBeanUpdaterImpl.class);

    /**
     * Static, so one lock is shared by every updater instance. It stops two updates from
     * interleaving between reading the old key and saving the bean; loadAll does not take it.
     */
    private static final Object LOCK = new Object();

    public VisitLimitBeanUpdaterImpl() {}

    @Override
    public boolean loadAll() {
        boolean success = false;
        List list = null;
        try {
            // Beans are saved one at a time, so a failure partway leaves the earlier beans cached
            // and the method returns false.
            list = dao.findAll2List();
            for (int i = 0; i < list.size(); i++) {
                VisitLimitBean bean = (VisitLimitBean) list.get(i);
                cacheDao.save(bean);
            }
            success = true;
            log.info("loadAll ending:VISIT_LIMIT_BEAN");
        } catch (Exception e) {
            // If the handler returns normally, success is still false and the caller gets false.
            ExceptionHandler.handle(this, e, CacheException.class, "updateAll exception:VISIT_LIMIT_BEAN");
        }
        return success;
    }

    @Override
    public boolean updateById(long id) {
        boolean success = false;
        List list = null;
        try {
            list = dao.findBeanById(id);
            synchronized (LOCK) {
              // No row for this id means the record is gone, so its cache entry is removed by the
              // requested id.
              if(list.size() == 0){
                  cacheDao.deleteBeanById(id);
              }
              for (int i = 0; i < list.size(); i++) {
                  VisitLimitBean bean = (VisitLimitBean) list.get(i);
                  long newId = bean.getId();
                  String newKey = bean.getKey();
                  // Gives null when the id is not cached yet, and then nothing is deleted.
                  // Example: the cache holds key "A" and the bean now has key "B", so the entry is
                  // deleted by id and saved again under "B"; with equal keys the save alone
                  // overwrites it.
                  String oldKey = commonCacheDao.getKeyById("VisitLimitBean",
                          newId);
                  if (oldKey != null && !oldKey.equals(newKey)) {
                      cacheDao.deleteBeanById(newId);
                  }
                  cacheDao.save(bean);
              }
            }
            // Reached only after every bean in the list has been saved.
            success = true;
            log.info("updateById ending:VISIT_LIMIT_BEAN/id=" + id);
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, CacheException.class,
                                    "updateById exception:VISIT_LIMIT_BEAN/id=" + id);
        }
        return success;
    }

    @Override
    public boolean updateByServAffordManConfigId(long id) {
        boolean success = false;
        List list = null;
        try {
            list = dao.findBeansByServAffordManConfigId(id);
            synchronized (LOCK) {
                // Unlike updateById, an empty result removes nothing, so beans no longer linked to
                // this config id stay in the cache.
                for (int i = 0; i < list.size(); i++) {
                    VisitLimitBean bean = (VisitLimitBean) list.get(i);
                    long newId = bean.getId();
                    String newKey = bean.getKey();
                    String oldKey = commonCacheDao.getKeyById("VisitLimitBean",
                            newId);
                    if (oldKey != null && !oldKey.equals(newKey)) {
                        cacheDao.deleteBeanById(newId);
                    }
                    cacheDao.save(bean);
                }
            }
            success = true;
            log.info("updateByServAffordManConfigId ending:VISIT_LIMIT_BEAN/id=" +
                       id);
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, CacheException.class,
                                    "updateByServAffordManConfigId exception:VISIT_LIMIT_BEAN/id=" +
                                    id);
        }
        return success;
    }

    @Override
    public boolean updateByServAffordManRegId(long id) {
        boolean success = false;
        List list = null;
        try {
            list = dao.findBeansByServAffordManRegId(id);
            synchronized (LOCK) {
                // The same compare, delete and save sequence as updateByServAffordManConfigId,
                // keyed by reg id; an empty result again leaves the cache unchanged.
                for (int i = 0; i < list.size(); i++) {
                    VisitLimitBean bean = (VisitLimitBean) list.get(i);
                    long newId = bean.getId();
                    String newKey = bean.getKey();
                    String oldKey = commonCacheDao.getKeyById("VisitLimitBean",
                            newId);
                    if (oldKey != null && !oldKey.equals(newKey)) {
                        cacheDao.deleteBeanById(newId);
                    }
                    cacheDao.save(bean);
                }
            }
            success = true;
            log.info("updateByServAffordManRegId ending:VISIT_LIMIT_BEAN/id=" +
                     id);
        } catch (Exception e) {
            ExceptionHandler.handle(this, e, CacheException.class,
                                    "updateByServAffordManRegId exception:VISIT_LIMIT_BEAN/id=" +
                                    id);
        }
        return success;
    }
}
