package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageInfoDto;

/**
 * 查询某连接器下统计信息列表
 */
public interface IAipMessageInfoService {

    /**
     * 查询某连接器下统计信息列表
     * 
     * @param aipMessageInfoDto AIP消息信息对象
     * @param page 分页
     * @return Page<AipMessageInfoDto> 连接下的AIP消息列表
     */
    Page<AipMessageInfoDto> list(AipMessageInfoDto aipMessageInfoDto, Page<AipMessageInfoDto> page);

}
