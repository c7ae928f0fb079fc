/*
 * Forwards every call about messages to one DAO: paged lists for the plain, conn and resend views,
 * unpaged lists for export, a lookup of service states as static data, and a resend that takes
 * message ids. No method filters, checks or changes its arguments, so null or empty input reaches
 * the DAO as given. The DAO must be set through the setter first.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AipMessageDao;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

public class AipMessageServiceImpl implements IAipMessageService {
    private AipMessageDao aipMessageDao;

    @Override
    public Page<AipMessageDto> list(AipMessageDto bean, Page<AipMessageDto> page) {
        return aipMessageDao.findPage(page, bean);
    }

    @Override
    public Page<AipMessageDto> connList(AipMessageDto bean, Page<AipMessageDto> page) {
        return aipMessageDao.findConnPage(page, bean);
    }

    @Override
    public List<StaticDataDto> queryServiceState() {
        return aipMessageDao.queryServiceState();
    }

    public AipMessageDao getAipMessageDao() {
        return aipMessageDao;
    }

    public void setAipMessageDao(AipMessageDao aipMessageDao) {
        this.aipMessageDao = aipMessageDao;
    }

    @Override
    public Page<AipMessageDto> msgResendList(AipMessageDto aipMessageDto, Page<AipMessageDto> page) {
        return aipMessageDao.msgResendFindPage(page, aipMessageDto);
    }

    @Override
    public List<AipMessageDto> excelList(AipMessageDto aipMessageDto) {
        return aipMessageDao.excelList(aipMessageDto);
    }

    /**
     * The id list goes straight to the DAO; nothing is returned, so a failure shows only as an
     * exception from it.
     */
    @Override
    public void resend(List<String> idList) {
        aipMessageDao.resend(idList);
    }

    /**
     * The DbType string is passed through untouched as the DAO's third argument.
     */
    @Override
    public Page<AipMessageDto> connResendList(AipMessageDto bean, Page<AipMessageDto> page, String DbType) {
        return aipMessageDao.findConnResendPage(page, bean,DbType);
    }

    @Override
    public List<AipMessageDto> excelConnList(AipMessageDto dto,String DbType) {
        return aipMessageDao.findConnList(dto,DbType);
    }

    @Override
    public List<AipMessageDto> excelList4msgResend(AipMessageDto aipMessageDto) {
        return aipMessageDao.excelList4msgResend(aipMessageDto);
    }
}
