package cn.com.evnovel.tsaip.monitor.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;

import java.io.Serializable;
import java.util.List;

/**
 * Flow-control configuration service. The implementation forwards each call to ServFluxCtrlDao.
 * findList takes the filter before the page, unlike the other monitor services.
 */
public interface IFluxCtrlCfgService {
    /**
     * 修改流量控制信息
     * @param entity
     */
    public void modify(ServFluxCtl entity);

    /**
     * 删除流量控制信息
     * @param idList
     */
    public void delete(List<Long> idList);

    /**
     * 保存流量控制配置信息
     * @param entity
     * @return
     */
    public Serializable save(ServFluxCtl entity);
    /**
     * 流量控制信息查询
     * @param bean
     * @param page
     * @return
     */
    public Page<ServFluxCtrlDto> findList(ServFluxCtrlDto bean,Page<ServFluxCtrlDto> page);
}
