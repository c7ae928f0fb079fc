/*
 * Pages abnormal message count records by handing a filter DTO and a page object to the DAO held
 * in one field, and adds no logic of its own. The DAO must be supplied through the setter before
 * list or connList runs, or the call throws NullPointerException.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageAbnormalCountService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageAbnormalCountDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AipMessageAbnormalCountDao;

public class AipMessageAbnormalCountServiceImpl implements IAipMessageAbnormalCountService{
    private AipMessageAbnormalCountDao aipMessageAbnormalCountDao;

    @Override
    public Page<AipMessageAbnormalCountDto> list(AipMessageAbnormalCountDto bean, Page<AipMessageAbnormalCountDto> page) {
        return aipMessageAbnormalCountDao.findAipMessageAbnormalCountPage(page,bean);
    }

    /**
     * Same pass-through as list, but routed to the DAO's conn query; the page goes first in the
     * DAO call.
     */
    @Override
    public Page<AipMessageAbnormalCountDto> connList(AipMessageAbnormalCountDto bean, Page<AipMessageAbnormalCountDto> page) {
        return aipMessageAbnormalCountDao.connMessageAbnormalCount(page,bean);
    }

    public AipMessageAbnormalCountDao getAipMessageAbnormalCountDao() {
        return aipMessageAbnormalCountDao;
    }

    public void setAipMessageAbnormalCountDao(AipMessageAbnormalCountDao aipMessageAbnormalCountDao) {
        this.aipMessageAbnormalCountDao = aipMessageAbnormalCountDao;
    }
}
