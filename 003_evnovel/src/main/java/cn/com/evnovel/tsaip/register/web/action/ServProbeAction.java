/*
 * Backs the screens that link services to probes. Paging values, servManId, servId, servType and
 * servDefineDto are bound from the request. queryServProbeUnConfig and queryServProbeConfig each
 * build a PagingOption, call servProbeService and copy the option's record count into
 * totalProperty, while queryServProbeType loads the probe type list. All three return SUCCESS and
 * let service exceptions propagate.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.biz.IServProbeService;
import cn.com.evnovel.tsaip.register.dto.ServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

/**
 * @description 服务与探针关系配置管理操作类
 */

public class ServProbeAction extends ActionSupport{

	/**
	 * Probe type entries filled by queryServProbeType.
	 */
	private List<StaticDataDto> servProbeType ;
	private long servProbeCount;
	/**
	 * Results of queryServProbeConfig and queryServProbeUnConfig respectively.
	 */
	private List<ServDefineDto> servProbeConfig;
	private List<ServDefineDto> servProbeUnconfig ;
	private IServProbeService servProbeService ;
	private long servManId ;
	private long servId ;
	private long servType;
	/**
	 * Primitive ints, so a paging parameter absent from the request leaves 0 in place for both
	 * first result and page size.
	 */
	private int start ;
	private int limit;
	private int totalProperty ;//记录数
	private ServDefineDto servDefineDto;
	
	public String queryServProbeUnConfig(){
		// No record count is preset here, unlike the registration queries; the count the service
		// leaves in the option is read back into totalProperty.
		PagingOption pagingOption = new PagingOption();
		 pagingOption.setFirstResult(start);
		 pagingOption.setPerPageRecordCount(limit);
		// Filters by service entity, service and service type together.
		servProbeUnconfig=   servProbeService.getServDefineByProbe(servManId,servId,servType,(pagingOption));
		totalProperty=pagingOption.getRecordCount();
		return SUCCESS ;
	}
	public String queryServProbeConfig(){
		PagingOption pagingOption = new PagingOption();
		 pagingOption.setFirstResult(start);
		 pagingOption.setPerPageRecordCount(limit);
		// Filters by the bound servDefineDto, which stays null if the request supplied none.
		servProbeConfig= servProbeService.findServProbe((pagingOption),servDefineDto);
		totalProperty=pagingOption.getRecordCount();
		return SUCCESS ;
	}
	public String queryServProbeType(){
		// Not paged; the service's list is stored as returned.
		servProbeType =servProbeService.queryServProbeType();
		return SUCCESS ;
	}
	public List<StaticDataDto> getServProbeType() {
		return servProbeType;
	}


	public void setServProbeType(List<StaticDataDto> servProbeType) {
		this.servProbeType = servProbeType;
	}


	public long getServProbeCount() {
		return servProbeCount;
	}


	public void setServProbeCount(long servProbeCount) {
		this.servProbeCount = servProbeCount;
	}


	public List<ServDefineDto> getServProbeUnconfig() {
		return servProbeUnconfig;
	}


	public void setServProbeUnconfig(
			List<ServDefineDto> servProbeUnconfig) {
		this.servProbeUnconfig = servProbeUnconfig;
	}
	
	public long getServManId() {
		return servManId;
	}


	public void setServManId(long servManId) {
		this.servManId = servManId;
	}


	public long getServId() {
		return servId;
	}


	public void setServId(long servId) {
		this.servId = servId;
	}


	public long getServType() {
		return servType;
	}


	public void setServType(long servType) {
		this.servType = servType;
	}


	public int getStart() {
		return start;
	}


	public void setStart(int start) {
		this.start = start;
	}


	public int getLimit() {
		return limit;
	}


	public void setLimit(int limit) {
		this.limit = limit;
	}


	public ServDefineDto getServDefineDto() {
		return servDefineDto;
	}


	public void setServDefineDto(ServDefineDto servDefineDto) {
		this.servDefineDto = servDefineDto;
	}


	public void setServProbeConfig(List<ServDefineDto> servProbeConfig) {
		this.servProbeConfig = servProbeConfig;
	}


	public void setServProbeService(IServProbeService servProbeService) {
		this.servProbeService = servProbeService;
	}


	public List<ServDefineDto> getServProbeConfig() {
		return servProbeConfig;
	}


	public int getTotalProperty() {
		return totalProperty;
	}
	public void setTotalProperty(int totalProperty) {
		this.totalProperty = totalProperty;
	}
	
}
