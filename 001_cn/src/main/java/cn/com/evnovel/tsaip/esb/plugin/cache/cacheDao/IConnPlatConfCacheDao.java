package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

/**
 * 
 * 缓存存储接口信息对象。<br>
 */
public interface IConnPlatConfCacheDao {

    /**
     * 
     * 根据key值，获取平台配置信息。<br>
     * 
     * @param key
     *            关联关系key值。
     */
    public String getInfoByKeys(String key);

    /**
     * 
     * 根据主键ID删除信息。<br>
     * 
     * @param id
     *            数据库主键。
     */
    public boolean deleteInfoById(long id);
}
