package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastCountDto;

/**
 * 对账统计service接口
 */
public interface IAipMsgContrastCount {

    /**
     * 对账统计
     * @param aipMsgContrastCountDto AIP消息对账统计DTO
     * @param page 分页
     * @return Page<AipMsgContrastCountDto> AipMsgContrastCount的DTO列表
     */
   Page<AipMsgContrastCountDto> list(AipMsgContrastCountDto aipMsgContrastCountDto,
            Page<AipMsgContrastCountDto> page);
}
