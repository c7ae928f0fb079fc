/*
 * Struts action for the paged contrast-detail query. Criteria and page are bound from the request,
 * list sends them to the injected service, and the returned page is exposed through getPage.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMsgContrastQuery;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastQueryDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class AipMsgContrastQueryAction extends ActionSupport{
	private static final long serialVersionUID = -3226728963740266685L;
	//服务消息实例
	private AipMsgContrastQueryDto aipMsgContrastQueryDto;
	
	private Page<AipMsgContrastQueryDto> page = new Page<AipMsgContrastQueryDto>();
	
	private IAipMsgContrastQuery aipMsgContrastQueryService;
	
	
	/**
	 * 服务消息查询列表list
	 * */
	public String list(){
		// The field is replaced by the service's page, so the request's page object serves only as
		// input.
		page = aipMsgContrastQueryService.list(aipMsgContrastQueryDto, page);
		System.out.println(page.getResult());
		return SUCCESS;
	};
	
	/**
	 * Leaves the criteria out of JSON output and input, while page stays serialisable.
	 */
	@JSON(serialize=false,deserialize=false)
	public AipMsgContrastQueryDto getAipMsgContrastQueryDto() {
		return aipMsgContrastQueryDto;
	}
	public void setAipMsgContrastQueryDto(
			AipMsgContrastQueryDto aipMsgContrastQueryDto) {
		this.aipMsgContrastQueryDto = aipMsgContrastQueryDto;
	}
	public Page<AipMsgContrastQueryDto> getPage() {
		return page;
	}
	public void setPage(Page<AipMsgContrastQueryDto> page) {
		this.page = page;
	}
	public void setAipMsgContrastQueryService(
			IAipMsgContrastQuery aipMsgContrastQueryService) {
		this.aipMsgContrastQueryService = aipMsgContrastQueryService;
	}

	
}
