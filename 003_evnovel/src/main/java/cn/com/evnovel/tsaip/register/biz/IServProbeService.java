package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

/**
 * Service for service probe types and probe lists.
 */
public interface IServProbeService {
    /**
     * 查询所有探测类型
     * @return 返回探测类型列表
     */
    public List<StaticDataDto> queryServProbeType();
    
    /**
     * 查询服务探测列表
     * @param o
     * @param serviceDefineDto
     * @return 服务探测列表
     */
    public List<ServDefineDto> findServProbe(PagingOption o, ServDefineDto serviceDefineDto);
    
    /**
     * 根据服务ID查询相关连接服务
     * @param servId
     * @return
     */
    public List<ServDefineDto> getServDefineByProbe(long servId,long servManId,long Id,PagingOption o);
}
