/*
 * Returns pages of message contrast query results by forwarding the filter DTO and the page to the
 * DAO, which takes the page first. Nothing is checked here; the DAO must be set through the setter
 * before list runs.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMsgContrastQuery;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastQueryDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AipMsgContrastQueryDao;

public class AipMsgContrastQueryServiceImpl implements IAipMsgContrastQuery {

    private AipMsgContrastQueryDao aipMsgContrastQueryDao;


    @Override
    public Page<AipMsgContrastQueryDto> list(AipMsgContrastQueryDto bean, Page<AipMsgContrastQueryDto> page) {
        return aipMsgContrastQueryDao.findAipMsgContrastQueryPage(page,bean);
    }

    public AipMsgContrastQueryDao getAipMsgContrastQueryDao() {
        return aipMsgContrastQueryDao;
    }

    public void setAipMsgContrastQueryDao(AipMsgContrastQueryDao aipMsgContrastQueryDao) {
        this.aipMsgContrastQueryDao = aipMsgContrastQueryDao;
    }
}
