package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.AlarmConfigBean;

/**
 * Lookup uses all three values together as the relation key.
 */
public interface IAlarmConfigBeanCacheDao {

    /**
     * 根据关联关系获取数据对象
     * 
     * @param alarmType
     * @param alarmEventLevel
     * @param alarmLevel
     * @return
     */
    public AlarmConfigBean getBeanByKeys(String alarmType, int alarmEventLevel, int alarmLevel);

    /**
     * 存储数据，既支持新增，又支持更新
     * 
     * @param bean
     * @return
     */
    public boolean save(AlarmConfigBean bean);

    /**
     * 根据主键ID删除数据
     * 
     * @param id
     * @return
     */
    public boolean deleteBeanById(long id);
}
