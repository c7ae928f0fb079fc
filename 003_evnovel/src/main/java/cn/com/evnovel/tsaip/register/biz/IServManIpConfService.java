/*
 * Declares provider IP configuration: a paged list filtered by a ServManIpConfDto, and a batch
 * save-or-update over a list of ServManIpConf entities.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServManIpConf;

import java.util.List;

public interface IServManIpConfService {
    public Page<ServManIpConfDto> list(ServManIpConfDto servManIpConfDto,Page<ServManIpConfDto> page);
	
	public void saveOrupdate(List<ServManIpConf> ipConfList);
}
