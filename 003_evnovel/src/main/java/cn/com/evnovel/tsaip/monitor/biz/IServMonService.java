package cn.com.evnovel.tsaip.monitor.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;

/**
 * In the implementation, flux and quality queries go to ServMonDao and work-order queries go to
 * WorkOrderDao. The page comes first, then the filter bean.
 */
public interface IServMonService {
    /**
     * 服务累计数据流量查询
     * @param page
     * @param bean
     * @return
     */
    public Page<ServMonDto> findFluxInfo(Page<ServMonDto> page,ServMonDto bean);

    /**
     * 服务监控数据质量查询
     * @param page
     * @param bean
     * @return
     */
    public Page<ServMonDto> findQualityInfo(Page<ServMonDto> page,ServMonDto bean);
    /**
     * 查询工单信息
     * @param page
     * @param bean
     * @return
     */
    public Page<AipMessageDto> queryWorkOrder(Page<AipMessageDto> page,AipMessageDto bean);
    /**
     * 查询工单详细信息
     * @param page
     * @param bean
     * @return
     */
    public Page<AipMessageDto> queryOrderDetail(Page<AipMessageDto> page,AipMessageDto bean);

}
