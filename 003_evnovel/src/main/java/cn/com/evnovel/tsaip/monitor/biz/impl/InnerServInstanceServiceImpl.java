/*
 * Service-instance queries, both grouped and per host, are delegated to InnerServIntanceDao, and
 * the DAO's ParseException is turned into a null result.
 */
package cn.com.evnovel.tsaip.monitor.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.biz.IInnerServInstanceService;
import cn.com.evnovel.tsaip.monitor.dto.InnerServInstanceDto;
import cn.com.evnovel.tsaip.monitor.persistence.dao.InnerServIntanceDao;

import java.text.ParseException;

public class InnerServInstanceServiceImpl implements IInnerServInstanceService {

    private InnerServIntanceDao innerServInstanceDao;

    @Override
    public Page<InnerServInstanceDto> queryServInstance(Page<InnerServInstanceDto> page, InnerServInstanceDto bean) {
        try {
            return innerServInstanceDao.queryServInstance(page, bean);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Page<InnerServInstanceDto> queryServInstanceDetail(Page<InnerServInstanceDto> page, InnerServInstanceDto bean) {
        try {
            return innerServInstanceDao.queryServInstanceDetail(page, bean);
        } catch (ParseException e) {
            // Same handling as queryServInstance: a null result means the DAO hit a
            // ParseException.
            e.printStackTrace();
            return null;
        }
    }

    public InnerServIntanceDao getInnerServInstanceDao() {
        return innerServInstanceDao;
    }

    /**
     * Must be called before either query, because the field has no default.
     */
    public void setInnerServInstanceDao(InnerServIntanceDao innerServInstanceDao) {
        this.innerServInstanceDao = innerServInstanceDao;
    }

}
