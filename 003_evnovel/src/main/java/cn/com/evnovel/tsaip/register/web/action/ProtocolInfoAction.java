/*
 * Struts action for protocol information: a paged search, and an unpaged search that also records
 * how many rows came back. Both methods pass the request-bound DTO to the injected service and
 * keep the result in a field read through a getter.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IProtocolInfoService;
import cn.com.evnovel.tsaip.register.dto.ProtocolInfoDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

public class ProtocolInfoAction extends ActionSupport {

	private static final long serialVersionUID = -378601168729707666L;

	private Logger log = Logger.getLogger(this.getClass());

	// 协议信息视图
	private Page<ProtocolInfoDto> page = new Page<ProtocolInfoDto>();

	private List<ProtocolInfoDto> list;
	// 列表总数
	private long totalProperty;
	// 视图数据传送存储对象
	private ProtocolInfoDto protocolInfoDto;

	private IProtocolInfoService protocolInfoService;

	public String findProtocolInfo() {
		// The service's returned page replaces the request-bound one.
		page = protocolInfoService.findProtocolInfo(page, protocolInfoDto);
		return SUCCESS;
	}

	public String queryProtocolInfo() {
		list = protocolInfoService.queryProtocolInfo(protocolInfoDto);
		// totalProperty counts every row of the unpaged result.
		totalProperty = list.size();
		return SUCCESS;
	}

	public Page<ProtocolInfoDto> getPage() {
		return page;
	}

	public void setPage(Page<ProtocolInfoDto> page) {
		this.page = page;
	}

	/**
	 * The JSON plugin ignores the service property, so the injected service is never bound from
	 * request JSON.
	 */
	@JSON(serialize = false, deserialize = false)
	public void setProtocolInfoService(
			IProtocolInfoService protocolInfoService) {
		this.protocolInfoService = protocolInfoService;
	}

	public ProtocolInfoDto getProtocolInfoDto() {
		return protocolInfoDto;
	}

	public void setProtocolInfoDto(ProtocolInfoDto protocolInfoDto) {
		this.protocolInfoDto = protocolInfoDto;
	}

	public List<ProtocolInfoDto> getList() {
		return list;
	}

	public void setList(List<ProtocolInfoDto> list) {
		this.list = list;
	}

	public long getTotalProperty() {
		return totalProperty;
	}

	public void setTotalProperty(long totalProperty) {
		this.totalProperty = totalProperty;
	}

}
