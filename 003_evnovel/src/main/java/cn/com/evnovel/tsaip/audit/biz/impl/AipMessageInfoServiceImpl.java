/*
 * Passes a message info filter and page to the DAO's findPage and returns its result unchanged.
 * The DAO comes from the setter and must be set before list is called, otherwise a
 * NullPointerException follows.
 */
package cn.com.evnovel.tsaip.audit.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageInfoService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageInfoDto;
import cn.com.evnovel.tsaip.audit.persistence.dao.AipMessageInfoDao;

public class AipMessageInfoServiceImpl implements IAipMessageInfoService {
    private AipMessageInfoDao aipMessageInfoDao;

    @Override
    public Page<AipMessageInfoDto> list(AipMessageInfoDto bean, Page<AipMessageInfoDto> page) {
        return aipMessageInfoDao.findPage(page,bean);
    }

    public AipMessageInfoDao getAipMessageInfoDao() {
        return aipMessageInfoDao;
    }

    public void setAipMessageInfoDao(AipMessageInfoDao aipMessageInfoDao) {
        this.aipMessageInfoDao = aipMessageInfoDao;
    }
}
