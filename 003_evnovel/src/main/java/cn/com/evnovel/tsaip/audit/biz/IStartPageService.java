package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.tsaip.audit.dto.ServManCfgDto;
import cn.com.evnovel.tsaip.audit.dto.ServMessageDto;
import cn.com.evnovel.tsaip.audit.dto.ServRunDto;
import cn.com.evnovel.tsaip.audit.dto.ServStatDto;

import java.util.Date;
import java.util.List;

/**
 * 起始页业务层处理接口.
 */
public interface IStartPageService {
    /**
     * 查询时间段内的运行信息
     * 
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return List<ServRunDto> 前置运行信息Dto
     */
    List<ServRunDto> getAllInfo(Date startDate, Date endDate);

    /**
     * 查询参数配置统计
     * 
     * @return ServManCfgDto 前置参数配置Dto
     */
    ServManCfgDto getCount();

    /**
     * 查询重要信息
     * 
     * @return List<ServMessageDto> 前置重要信息Dto
     */
    List<ServMessageDto> findServMessage();

    /**
     * 查询服务统计
     * 
     * @return List<ServStatDto> 服务统计Dto
     */
    List<ServStatDto> getServStat();
}
