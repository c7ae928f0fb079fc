package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

/**
 * 消息service接口.
 */
public interface IAipMessageService {
    /**
     * 消息列表查询
     * 
     * @param aipMessageDto AIP消息对象
     * @param page 分页
     * @return Page<AipMessageDto> AIP消息列表
     */
    Page<AipMessageDto> list(AipMessageDto aipMessageDto, Page<AipMessageDto> page);

    /**
     * 连接器下消息列表查询
     * 
     * @param aipMessageDto AIP消息对象
     * @param page 分页
     * @return Page<AipMessageDto> AIP消息列表
     */
    Page<AipMessageDto> connList(AipMessageDto aipMessageDto, Page<AipMessageDto> page);

    /**
     * 查询服务状态
     * 
     * @return List<StaticDataDto> 静态数据列表
     */
    List<StaticDataDto> queryServiceState();

    /**
     * 审计消息重发列表.
     * @param aipMessageDto AIP消息对象
     * @param page 分页
     * @return Page<AipMessageDto> AIP消息列表
     */
    Page<AipMessageDto> msgResendList(AipMessageDto aipMessageDto, Page<AipMessageDto> page);

    /**
     * 重发消息.
     * 
     * @param msgIds 重发消息的列表
     */
    void resend(List<String> msgIds);

    /**
     * 导出Excel用的消息列表
     * @param aipMessageDto AIP消息对象
     * @return List<AipMessageDto> AIP消息列表
     */
    List<AipMessageDto> excelList(AipMessageDto aipMessageDto);

    /**
     * 导出Excel用的连接器下消息列表
     * @param aipMessageDto AIP消息对象
     * @param strPage 分页
     * @return List<AipMessageDto> AIP消息列表
     */
    List<AipMessageDto> excelConnList(AipMessageDto aipMessageDto, String strPage);

    /**
     * 连接查询消息信息列表
     * @param aipMessageDto AIP消息对象
     * @param page 分页
     * @param id 入参主键
     * @return Page<AipMessageDto> AIP消息列表
     */
    Page<AipMessageDto> connResendList(AipMessageDto aipMessageDto, Page<AipMessageDto> page, String id);

    /**
     * 导出Excel重发信息列表
     * @param aipMessageDto AIP消息对象
     * @return List<AipMessageDto> AIP消息列表
     */
    List<AipMessageDto> excelList4msgResend(AipMessageDto aipMessageDto);
}
