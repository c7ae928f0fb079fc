package cn.com.evnovel.tsaip.busiaudit.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.busiaudit.dto.AipMessageAtomDto;
import cn.com.evnovel.tsaip.monitor.dto.ServArdManRegDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonSearchDto;
import cn.com.evnovel.tsaip.monitor.flex.ConditionParam;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import java.util.List;

/**
 * Defines the queries behind the atomic-service monitoring pages. The paged queries take a Page
 * and return a Page of the same element type. The others return plain lists for charts, top
 * rankings and lookups.
 */
public interface IAipMessageAtomService {
	public Page<AipMessageAtomDto> list(AipMessageAtomDto servQueryDto,Page<AipMessageAtomDto> page);
	public List<StaticDataDto>queryServiceState();
	public Page<ServMonDto> findFluxInfo(Page<ServMonDto> page,ServMonDto servMonDto);
	/**
	 * conditionParam carries the granularity and date range. AtomServFlexMonitorManager builds it
	 * from its raw arguments.
	 */
	public List<ServMonSearchDto> findServMonSearchData(long servId,ConditionParam conditionParam,String dataField);
	/**
	 * AtomServFlexMonitorManager.queryServices passes its servCfgId in as servId.
	 */
	public List<ServArdManRegDto> getServices(Long servId);
	public List<ServMonSearchDto> findServTopData();
	public List<ServMonSearchDto> findServMonpData(long servId);
	public List<ServMonSearchDto> getAtomCallTop();
}
