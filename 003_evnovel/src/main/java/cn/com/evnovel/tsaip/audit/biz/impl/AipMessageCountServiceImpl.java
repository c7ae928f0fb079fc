/*
 * Delegates message count queries to one DAO: two methods return a Page filled from the filter
 * DTO, and two return plain lists from the same kind of filter for spreadsheet export. Each call
 * forwards its arguments unchanged, so results and empty cases come from the DAO, and the DAO
 * field must be set through the setter first.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageCountService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageCountDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AipMessageCountDao;

import java.util.List;

public class AipMessageCountServiceImpl implements IAipMessageCountService {

    private AipMessageCountDao aipMessageCountDao;

    @Override
    public Page<AipMessageCountDto> list(AipMessageCountDto bean, Page<AipMessageCountDto> page) {
        return aipMessageCountDao.findAipMessageCountPage(page,bean);
    }

    @Override
    public Page<AipMessageCountDto> connList(AipMessageCountDto bean, Page<AipMessageCountDto> page) {
        return aipMessageCountDao.connAipMessageCount(page,bean);
    }

    /**
     * Takes no Page, so the DAO receives only the filter and returns the whole list rather than
     * one page.
     */
    @Override
    public List<AipMessageCountDto> excelAipMessageCountList(AipMessageCountDto dto) {
        return aipMessageCountDao.excelAipMessageCountList(dto);
    }

    @Override
    public List<AipMessageCountDto> excelConnAipMessageCount(AipMessageCountDto dto) {
        return aipMessageCountDao.excelConnAipMessageCount(dto);
    }

    public AipMessageCountDao getAipMessageCountDao() {
        return aipMessageCountDao;
    }

    public void setAipMessageCountDao(AipMessageCountDao aipMessageCountDao) {
        this.aipMessageCountDao = aipMessageCountDao;
    }
}
