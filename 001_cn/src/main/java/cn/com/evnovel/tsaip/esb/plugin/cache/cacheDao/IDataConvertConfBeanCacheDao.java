/*
 * Declares save, two ways to read a data conversion rule (by service definition id and field code,
 * or by id), and deletion either by data format id or by field code.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.DataConvertConfBean;

public interface IDataConvertConfBeanCacheDao {

    public boolean save(DataConvertConfBean bean);

    public DataConvertConfBean getBeanByKey(long servDefineId, String fieldCode);

    public DataConvertConfBean getBeanById(long id);

    public boolean deleteBeanByDataFormatId(long dataFormatId);

    public boolean deleteBeanByKey(String fieldCode);
}
