package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastQueryDto;

/**
 * 对账查询service接口
 */
public interface IAipMsgContrastQuery {

    /**
     * 对账查询
     * @param aipMsgContrastQueryDto 对账历史查询的DTO
     * @param page 分页
     * @return Page<AipMsgContrastQueryDto> AipMsgContrastQuery的DTO列表
     */
    Page<AipMsgContrastQueryDto> list(AipMsgContrastQueryDto aipMsgContrastQueryDto,
            Page<AipMsgContrastQueryDto> page);
}
