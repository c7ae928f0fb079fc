/*
 * Monitoring queries are split across two DAOs: flux and quality statistics go to ServMonDao, and
 * work-order lists and details go to WorkOrderDao. Each method only forwards the page and filter
 * bean and returns the DAO's page.
 */
package cn.com.evnovel.tsaip.monitor.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.monitor.biz.IServMonService;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;
import cn.com.evnovel.tsaip.monitor.persistence.dao.ServMonDao;
import cn.com.evnovel.tsaip.monitor.persistence.dao.WorkOrderDao;

public class ServMonServiceImpl implements IServMonService {

    private ServMonDao servMonDao;

    /**
     * Set only through setWorkOrderDao; both work-order queries use it, so it must be injected
     * before they run.
     */
    private WorkOrderDao workOrderDao;

    @Override
    public Page<ServMonDto> findFluxInfo(Page<ServMonDto> page, ServMonDto dto) {
        return servMonDao.findFluxInfo(page, dto);
    }

    @Override
    public Page<ServMonDto> findQualityInfo(Page<ServMonDto> page, ServMonDto dto) {
        return servMonDao.findQualityInfo(page, dto);
    }

    /**
     * The filter bean is an AipMessageDto from the audit package, not a monitor DTO.
     */
    @Override
    public Page<AipMessageDto> queryWorkOrder(Page<AipMessageDto> page, AipMessageDto dto) {
        return workOrderDao.queryWorkOrder(page, dto);
    }

    @Override
    public Page<AipMessageDto> queryOrderDetail(Page<AipMessageDto> page, AipMessageDto dto) {
        return workOrderDao.queryOrderDetail(page, dto);
    }

    public ServMonDao getServMonDao() {
        return servMonDao;
    }

    public void setServMonDao(ServMonDao servMonDao) {
        this.servMonDao = servMonDao;
    }

    public void setWorkOrderDao(WorkOrderDao workOrderDao) {
        this.workOrderDao = workOrderDao;
    }

}
