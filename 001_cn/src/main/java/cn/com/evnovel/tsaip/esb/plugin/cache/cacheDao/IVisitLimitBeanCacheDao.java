/*
 * Declares how access-limit data is read, by service code and sender or as a list of all service
 * senders, saved, and deleted by id.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.bean.VisitLimitBean;

import java.util.List;

public interface IVisitLimitBeanCacheDao {

    /**
     * 获取所有的服务发送者数据
     * 
     * @return
     */
    public List<String> getAllServSender();

    /**
     * 通过服务代码和发送部门代码得到对应的访问限制数据
     * 
     * @param servCode
     * @param sender
     * @return
     */
    public VisitLimitBean getBeanByKeys(String servCode, String sender);

    /**
     * Returns a boolean result rather than throwing, the same form the other save methods in this
     * package use.
     */
    public boolean save(VisitLimitBean bean);

    public boolean deleteBeanById(long id);
}
