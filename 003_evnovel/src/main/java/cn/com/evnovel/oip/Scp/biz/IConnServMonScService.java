/*
 * Declares the service-monitoring operations: three paged ConnServMonScDto queries (general,
 * inbound flow and outbound flow) and a batch save of ConnServMonSc entities that reports its
 * outcome as a boolean.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnServMonScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServMonSc;

import java.util.List;

public interface IConnServMonScService {
	
	public Page<ConnServMonScDto> findConnServMonSc(Page<ConnServMonScDto> page,ConnServMonScDto connServMonScDto);
	
	public Page<ConnServMonScDto> findServMonInFlow(Page<ConnServMonScDto> page,ConnServMonScDto connServMonScDto);
	
	public Page<ConnServMonScDto> findServMonOutFlow(Page<ConnServMonScDto> page,ConnServMonScDto connServMonScDto);
	
	public boolean saveConnServMonSc(List<ConnServMonSc> connServMonScs);
	
}
