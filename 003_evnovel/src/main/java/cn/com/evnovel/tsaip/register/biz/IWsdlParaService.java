/*
 * Declares WsdlPara access: a DTO-filtered list query and a batch update over a list of entities.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.tsaip.register.dto.WsdlParaDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.util.List;

public interface IWsdlParaService {

    public List<WsdlParaDto> findWsdlPara(WsdlParaDto wsdlPara);

    public void update(List<WsdlPara> paras);

}
