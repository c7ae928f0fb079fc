/*
 * Declares service-provider registration queries and maintenance: services listed by provider,
 * providers listed for combo boxes or paged grids, save, update and delete of ServAffordManReg
 * entities, and StaticDataDto lookup lists for invoke modes. Paging comes in through a
 * PagingOption argument rather than a Page object.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.ServDto;
import cn.com.evnovel.tsaip.register.dto.ServLimitDto;
import cn.com.evnovel.tsaip.register.dto.ServManDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.util.List;

public interface IServAffordManRegService {
	public List<ServDto> getServByServMan(long id);
	/**
	 * Same ServDto result as getServByServMan, but the provider id is passed as a String.
	 */
	public List<ServDto> getServCodeByServMan(String id);
	
	/**
	 * 获取服务提供的信息：cpu处理能力、服务速度等
	 * @return
	 */
	public List getServMsgComm();
	
	/**
	 * 获取服务信息（根据服务提供方标识）
	 * @param id
	 * @return
	 */
	public List<ServDto> getServInfoById(Long id);
	
	/**
	 * 获取所有服务信息
	 * @param id
	 * @return
	 */
	public List<ServDto> getAllServ(long id);
	
	/**
	 * 获取所有的被调用方信息
	 * @param id
	 * @param o
	 * @return
	 */
	public List<ServManDto> getAllServMan(long id,PagingOption o);
	/**
	 * Combo-box variants of getAllServMan take no PagingOption; the two share one signature and
	 * differ only by name.
	 */
	public List<ServManDto> getAllServMan4combo(long id);
	public List<ServManDto> getAllServMan4comboall(long id);
	
	/**
	 * save returns a Long; update and delete return nothing, and delete needs only the id.
	 */
	public Long save(ServAffordManReg affordManReg);
	
	public void update(ServAffordManReg affordManReg);
	
	public void delete(Long id);
	
	/**
	 * Returns plain String values matching the filter string rather than DTOs.
	 */
	public List<String> getAllFilterServ(String filter);
	
	/**
	 * 根据服务CODE查询服务信息
	 * @param code
	 * @return
	 */
	public List findServByCode(Long servManId,String code);
	
	/**
	 * 查询服务模块信息
	 */
	public List<ServDto> getServDetailInfo(long servManId,long servId,PagingOption o);
	
	/**
	 * 获得所有可用的接口类型
	 * @return
	 */
	public List<StaticDataDto> queryInvokeMode();
	
	/**
	 * Same StaticDataDto return shape as queryInvokeMode, under a separate name.
	 */
	public List<StaticDataDto> queryConnInvokeMode();
	
	/**
	 * 根据服务提供方ID获得该提供方内部、外部服务列表
	 * @param servManId
	 * @return
	 */
	public List<ServDto> getInvokeServByServMan(long servManId);
	
	/**
	 * 获取所有服务
	 * @return
	 */
	public List<ServDto> getAllServInfo();
	
	/**
	 * 获取调用方已接入的外部服务
	 * @param servManId
	 * @return
	 */
	public List<ServLimitDto> getAllVisitedServ(long servManId,PagingOption o);
	
}
