/*
 * Pages alarm transmit records through a DAO set by the setter, returning whatever page the DAO
 * gives back.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAlarmTransmit;
import cn.com.evnovel.tsaip.audit.dto.AlarmTransmitDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AlarmTransmitDao;

public class AlarmTransmitImpl implements IAlarmTransmit {
    private AlarmTransmitDao alarmTransmitDao;
    @Override
    public Page<AlarmTransmitDto> list(AlarmTransmitDto alarmTransmitDto, Page<AlarmTransmitDto> page) {
        return alarmTransmitDao.findPage(alarmTransmitDto,page);
    }

    public AlarmTransmitDao getAlarmTransmitDao() {
        return alarmTransmitDao;
    }

    public void setAlarmTransmitDao(AlarmTransmitDao alarmTransmitDao) {
        this.alarmTransmitDao = alarmTransmitDao;
    }
}
