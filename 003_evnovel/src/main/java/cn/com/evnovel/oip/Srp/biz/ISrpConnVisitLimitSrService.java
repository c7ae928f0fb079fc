package cn.com.evnovel.oip.Srp.biz;

import cn.com.evnovel.oip.Srp.dto.ConnVisitLimitDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;

import java.util.List;

/***
 * 接入服务级流控 
 *
 */
public interface ISrpConnVisitLimitSrService {
	
	/**
	 * 写入
	 */
	public boolean updateConnVisitLimitSrs(List<ConnVisitLimitSr> records);
	/**
	 * 获取服务级流控参数
	 */
	public List<ConnVisitLimitDto> findeConnLimit(String connType,String cpCode);
	
	

}
