/*
 * Flow-control configuration operations, each passed straight to ServFluxCtrlDao with no checks or
 * changes.
 */
package cn.com.evnovel.tsaip.monitor.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.biz.IFluxCtrlCfgService;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.monitor.persistence.dao.ServFluxCtrlDao;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;

import java.io.Serializable;
import java.util.List;

public class ServFluxCtrlServiceImpl implements IFluxCtrlCfgService {

    private ServFluxCtrlDao servFluxCtrlDao;

    @Override
    public void delete(List<Long> idList) {
        // The whole id list goes to the DAO in one call; nothing here filters out empty or
        // duplicate ids.
        servFluxCtrlDao.delete(idList);
    }

    @Override
    public Page<ServFluxCtrlDto> findList(ServFluxCtrlDto bean, Page<ServFluxCtrlDto> page) {
        // The interface takes the bean first, but findPage takes the page first, so the order is
        // swapped here.
        return servFluxCtrlDao.findPage(page, bean);
    }

    public ServFluxCtrlDao getServFluxCtrlDao() {
        return servFluxCtrlDao;
    }

    public void setServFluxCtrlDao(ServFluxCtrlDao servFluxCtrlDao) {
        this.servFluxCtrlDao = servFluxCtrlDao;
    }

    @Override
    public Serializable save(ServFluxCtl entity) {
        // Returns whatever key the DAO's save yields, typed only as Serializable.
        return servFluxCtrlDao.save(entity);
    }

    @Override
    public void modify(ServFluxCtl entity) {
        servFluxCtrlDao.update(entity);
    }
}
