/*
 * Returns pages of message contrast counts by forwarding the filter DTO and the page, in
 * page-first order, to the DAO's page query. The DAO field is filled by the setter and has to be
 * set before list is used.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMsgContrastCount;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastCountDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AipMsgContrastCountDao;

public class AipMsgContrastCountServiceImpl implements IAipMsgContrastCount {

    private AipMsgContrastCountDao aipMsgContrastCountDao;


    @Override
    public Page<AipMsgContrastCountDto> list(AipMsgContrastCountDto bean, Page<AipMsgContrastCountDto> page) {
        return aipMsgContrastCountDao.findAipMsgContrastCountPage(page,bean);
    }


    public AipMsgContrastCountDao getAipMsgContrastCountDao() {
        return aipMsgContrastCountDao;
    }

    public void setAipMsgContrastCountDao(AipMsgContrastCountDao aipMsgContrastCountDao) {
        this.aipMsgContrastCountDao = aipMsgContrastCountDao;
    }


}
