package cn.com.evnovel.tsaip.audit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AlarmTransmitDto;

/**
 * 报警转发service接口
 */
public interface IAlarmTransmit {

    /**
     * @param entity entity
     * @param page page
     * @return Page<AlarmTransmitDto>
     */
   Page<AlarmTransmitDto> list(AlarmTransmitDto entity, Page<AlarmTransmitDto> page);

}
