package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageCountDto;

import java.util.List;

/**
 * 消息统计service接口
 */
public interface IAipMessageCountService {

    /**
     * 交易量统计
     * 
     * @param aipMessageCountDto 交易量统计DTO
     * @param page 分页
     * @return Page<AipMessageCountDto> AIP消息信息列表
     */
    Page<AipMessageCountDto> list(AipMessageCountDto aipMessageCountDto, Page<AipMessageCountDto> page);

    /**
     * 取得某连接下的接口统计列表.
     * @param dto 入参Dto
     * @param page 入参分页信息
     * @return Page<AipMessageCountDto> 返回AIP消息统计交易量的列表
     */
    Page<AipMessageCountDto> connList(AipMessageCountDto dto, Page<AipMessageCountDto> page);

    /**
     * Excel的list方法
     * @param dto 入参Dto
     * @return List<AipMessageCountDto> 返回AIP消息统计交易量的列表
     */
    List<AipMessageCountDto> excelAipMessageCountList(AipMessageCountDto dto);

    /**
     * Excel连接下的list方法
     * @param dto 入参Dto
     * @return List<AipMessageCountDto> 返回AIP消息统计交易量的列表
     */
    List<AipMessageCountDto> excelConnAipMessageCount(AipMessageCountDto dto);
}
