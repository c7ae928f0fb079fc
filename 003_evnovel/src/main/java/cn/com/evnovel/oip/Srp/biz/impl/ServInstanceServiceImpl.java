/*
 * Passes service-instance queries through to ServInstanceDao and adds only the handling of the
 * ParseException that the two paged queries can throw. The DAO arrives through setServInstanceDao
 * and must be set before any call.
 */
package cn.com.evnovel.oip.Srp.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.IServInstanceService;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ServInstanceDto;
import cn.com.evnovel.oip.Srp.pesistence.dao.ServInstanceDao;

import java.text.ParseException;
import java.util.List;

public class ServInstanceServiceImpl implements IServInstanceService{
    private ServInstanceDao servInstanceDao;

    @Override
    public Page<ServInstanceDto> queryServInstance(Page<ServInstanceDto> page, ServInstanceDto dto) {
        // A ParseException from the DAO is printed and turned into a null return, so callers must
        // check for null, not for an empty page.
        try {
            return servInstanceDao.queryServInstance(page,dto);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Page<ServInstanceDto> queryServInstanceDetail(Page<ServInstanceDto> page, ServInstanceDto dto) {
        // Same handling as queryServInstance: a parse failure gives null instead of a Page.
        try {
            return servInstanceDao.queryServInstanceDetail(page,dto);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<ConnServRegDto> getAllServInfo(String connRoutePlatCode) {
        return   servInstanceDao.getAllServInfo(connRoutePlatCode);
    }

    public ServInstanceDao getServInstanceDao() {
        return servInstanceDao;
    }

    public void setServInstanceDao(ServInstanceDao servInstanceDao) {
        this.servInstanceDao = servInstanceDao;
    }
}
