/*
 * Declares protocol-information operations: a paged query and an unpaged list query, both filtered
 * by a ProtocolInfoDto, plus saving a ProtocolInfo entity for a Long.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ProtocolInfoDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ProtocolInfo;

import java.util.List;

public interface IProtocolInfoService {
	
	public Page<ProtocolInfoDto> findProtocolInfo(Page<ProtocolInfoDto> page,ProtocolInfoDto protocolInfo);
	
	public Long save(ProtocolInfo protocolInfo);
	
	public List<ProtocolInfoDto> queryProtocolInfo(ProtocolInfoDto protocolInfo);
	
}
