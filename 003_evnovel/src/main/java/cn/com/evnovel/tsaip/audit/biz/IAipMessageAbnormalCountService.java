package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageAbnormalCountDto;

/**
 * 连接异常交易量统计业务接口<br> 
 */
public interface IAipMessageAbnormalCountService {

    /**
     * 取得异常消息统计列表.
     * @param dto 入参Dto
     * @param connPage 入参分页信息
    * @return AipMessageAbnormalCount的DTO列表
    */
    Page<AipMessageAbnormalCountDto> list(AipMessageAbnormalCountDto dto, Page<AipMessageAbnormalCountDto> connPage);
    
    /**
     * 取得某连接下的异常消息.
     * @param dto 入参Dto
     * @param page 入参分页信息
     * @return Page<AipMessageAbnormalCountDto> 返回AIP统计异常消息的列表
     */
    Page<AipMessageAbnormalCountDto> connList(AipMessageAbnormalCountDto dto, Page<AipMessageAbnormalCountDto> page);
}
