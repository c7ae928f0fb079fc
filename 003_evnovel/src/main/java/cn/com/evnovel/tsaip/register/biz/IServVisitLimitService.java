package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServVisitLimit;

import java.io.Serializable;
import java.util.List;

/**
 * Service for access links between services and calling providers.
 */
public interface IServVisitLimitService {
    /**
     * 根据服务提供方ID查询此服务提供方已经连接的服务
     * @param busiManId 服务提供方ID
     * @return 返回服务提供方所调用的服务列表
     */
    public List<ServDto> getServVisitById(long busiManId);
    
    /**
     * 根据服务id查询相关连接服务
     * @param id
     * @return
     */
    public List<ServManDto> getServManVisitById(long id);
    
    /**
     * 连接服务
     * @param servVisitLimit
     * @return
     */
    public Serializable saveServVisitLimit(ServVisitLimit servVisitLimit);
    
    /**
     * 断开连接
     * @param servId
     * @param servManId
     */
    public void deleteServVisitLimit(long servId,long servManId);
    
    /**
     * 更新接入信息
     * @param serVisitLimit
     */
    public void updateServVisitLimit(ServVisitLimit serVisitLimit);
    
    /**
     * 更新接入信息
     * @param serVisitLimit
     */
    public void updateServVisitLimita(ServVisitLimit serVisitLimit);
    
   /**
    * 输入内容是否允许
    * @param servId
    * @param servManId
    * @param money
    * @return
    */
    public boolean check(long servId,long servManId,double money);
}
