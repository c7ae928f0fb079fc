/*
 * Struts action for two paged abnormal-count queries. The request binds a query DTO and a page
 * through the setters. list and connList each pass both to the injected service and keep the page
 * it returns, which getPage then exposes. The service must be set before either query runs.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageAbnormalCountService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageAbnormalCountDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class AipMessageAbnormalCountAction extends ActionSupport{
	private static final long serialVersionUID = -3226728963740266685L;
	//服务消息实例
	private AipMessageAbnormalCountDto aipMessageAbnormalCountDto;
	
	/**
	 * Starts non-null so a page object exists before any request binding and can be handed to the
	 * service.
	 */
	private Page<AipMessageAbnormalCountDto> page = new Page<AipMessageAbnormalCountDto>();
	
	private IAipMessageAbnormalCountService aipMessageAbnormalCountService;
	
	
	/**
	 * 服务统计异常信息list
	 * */
	public String list(){
		// Replaces the field with the page the service returns, so getPage exposes the queried
		// rows rather than the page the request sent.
		page = aipMessageAbnormalCountService.list(aipMessageAbnormalCountDto, page);
		System.out.println(page.getResult());
		return SUCCESS;
	};
	
	/**
	 * 连接异常统计查询  listconn
	 * */
	public String connList(){
		page = aipMessageAbnormalCountService.connList(aipMessageAbnormalCountDto, page);
		System.out.println(page.getResult());
		return SUCCESS;
	};
	
	
	/**
	 * Keeps the query criteria out of the JSON that the Struts JSON plugin builds from this
	 * action, and out of JSON input.
	 */
	@JSON(serialize=false,deserialize=false)
	public AipMessageAbnormalCountDto getAipMessageAbnormalCountDto() {
		return aipMessageAbnormalCountDto;
	}
	public void setAipMessageAbnormalCountDto(
			AipMessageAbnormalCountDto aipMessageAbnormalCountDto) {
		this.aipMessageAbnormalCountDto = aipMessageAbnormalCountDto;
	}

	public Page<AipMessageAbnormalCountDto> getPage() {
		return page;
	}

	public void setPage(Page<AipMessageAbnormalCountDto> page) {
		this.page = page;
	}

	public void setAipMessageAbnormalCountService(
			IAipMessageAbnormalCountService aipMessageAbnormalCountService) {
		this.aipMessageAbnormalCountService = aipMessageAbnormalCountService;
	}

	
}
