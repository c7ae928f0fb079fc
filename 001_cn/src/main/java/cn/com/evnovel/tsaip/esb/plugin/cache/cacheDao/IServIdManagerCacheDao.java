/*
 * Declares how the map from service id to address text is managed: read it whole, add one ServReg,
 * replace the whole map, or remove one id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.dto.ServReg;

import java.util.HashMap;

public interface IServIdManagerCacheDao {

    /**
     * 获得所有的服务器ID地址关联关系。
     * 
     * @return
     */
    public HashMap<Long, String> getAllServ();

    /**
     * 新增一个ID-地址对应关系
     * 
     * @param reg
     * @return
     */
    public boolean add(ServReg reg);

    /**
     * 设置ID关联关系。
     * 
     * @param servMap
     * @return
     */
    public boolean setServMap(HashMap<Long, String> servMap);

    /**
     * Removes a single id; setServMap replaces the whole map instead.
     */
    public boolean deleteId(long id);
}
