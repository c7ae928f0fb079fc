/*
 * Declares WsdlOper lookups: a DTO-filtered list query and a single fetch of the entity by numeric
 * id.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.register.dto.WsdlOperDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;

import java.util.List;

public interface IWsdlOperService {

    public List<WsdlOperDto> findWsdlOper(WsdlOperDto wsdlOper);
    
    public WsdlOper get(long id);

}
