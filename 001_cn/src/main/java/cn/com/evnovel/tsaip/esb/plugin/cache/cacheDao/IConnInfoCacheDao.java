package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

/**
 * 缓存存储接口信息对象。<br>
 */
public interface IConnInfoCacheDao {

    /**
     * 缓存数据。<br>
     * 
     * @param storeModule
     *            模块唯一名称，用于区分不同的数据类型。<br>
     * @param bean
     *            需要储存的数据。<br>
     */
    public boolean save(String storeModule, String bean, String id, String keyValue);

    /**
     * 根据key值，获取服务信息。<br>
     * 
     * @param storeModule
     *            模块唯一名称。
     * @param key
     *            关联关系key值。
     */
    public String getInfoByKeys(String storeModule, String key);

    /**
     * 根据主键ID删除信息。<br>
     * 
     * @param storeModule
     *            模块唯一名称。
     * @param id
     *            数据库主键。
     */
    public boolean deleteInfoById(String storeModule, long id);
}
