package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;

import java.util.List;

/**
 * Service for the release view: callers of a service, whitelists, flow control and queues.
 */
public interface IServReleaseService {
    
    /**
     * 根据服务取出所有可以调用方（包括黑名单）    已经连接或（手动调用方的）
     * @param servId 服务id
     * @return
     */
    public List<ServManDto> getServManVisitById(long servId);
    
    /**
     * 根据调用方（服务提供方）取出白名单
     * @param servManId
     * @return
     */
    public List<ServManIpConfDto> getServManIpConfDto(long servManId);
    
    /**
     * 根据服务提供方获取配限流置及队列
     * @param servManId 服务提供方ID
     * @return
     */
    public ServFluxCtrlDto getServFluxCtrlDto(long servManId);
}
