/*
 * Service layer for service probing that passes requests for configured probes, not-yet-configured
 * service definitions and probe types to ServProbeDao, injected through a setter hidden from JSON.
 */
package cn.com.evnovel.tsaip.register.biz.impl;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.biz.IServProbeService;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.dao.ServProbeDao;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class ServProbeServiceImpl implements IServProbeService {
    private ServProbeDao servProbeDao;

    @Override
    public List<ServDefineDto> findServProbe(PagingOption pagingOption, ServDefineDto commonSub) {
        // Returns the configured probe list from findServProbeConfig, using the paging option and
        // the filter dto as given.
        return servProbeDao.findServProbeConfig(pagingOption, commonSub);
    }

    @Override
    public List<ServDefineDto> getServDefineByProbe(long servManId, long serv_atomservId, long servType,
            PagingOption pagingOption) {

        // Despite this method's name, results come from the DAO's query for unconfigured probes,
        // filtered by manager, atom service and type.
        return servProbeDao.findServProbeUnconfig(servManId, serv_atomservId, servType, pagingOption);
    }

    @Override
    public List<StaticDataDto> queryServProbeType() {

        return servProbeDao.queryServProbeType();
    }

    @JSON(serialize = false, deserialize = false)
    public void setServProbeDao(ServProbeDao servProbeDao) {
        this.servProbeDao = servProbeDao;
    }

}
