/*
 * Declares the visit-limit operations: option lists of static data (all, or for one area code),
 * ConnVisitLimitScDto queries by two strings or by a filled DTO, and save and delete of
 * ConnVisitLimitSc entities.
 */
package cn.com.evnovel.oip.Scp.biz;

import cn.com.evnovel.oip.Scp.dto.ConnVisitLimitScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnVisitLimitSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

public interface IConnLimitScService {

	public List<StaticDataDto> queryConnMan();
	
	public List<ConnVisitLimitScDto> findConnLimitSc(String p1,String p2);
	
	public List<ConnVisitLimitScDto> queryConnServSc(ConnVisitLimitScDto connServSc);
	
	public List<StaticDataDto> queryAreaConnMan(String areaCode);
	
	public void save(ConnVisitLimitSc connLimitSc);
	
	public void delete(ConnVisitLimitSc connLimitSc);
	
}
