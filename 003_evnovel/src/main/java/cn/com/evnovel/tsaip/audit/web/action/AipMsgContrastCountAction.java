/*
 * Struts action for the paged contrast-count query: list passes the bound criteria and page to the
 * injected service and keeps the page it returns, which getPage then exposes.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMsgContrastCount;
import cn.com.evnovel.tsaip.audit.dto.AipMsgContrastCountDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class AipMsgContrastCountAction extends ActionSupport{
	private static final long serialVersionUID = -3226728963740266685L;
	//服务消息实例
	private AipMsgContrastCountDto aipMsgContrastCountDto;
	
	/**
	 * Created up front so a page reaches the service even without bound paging values.
	 */
	private Page<AipMsgContrastCountDto> page = new Page<AipMsgContrastCountDto>();
	
	private IAipMsgContrastCount aipMsgContrastCountService;
	
	
	/**
	 * 服务统计异常信息list
	 * */
	@JSON(serialize=false,deserialize=false)
	public String list(){
		// Needs aipMsgContrastCountService set beforehand; the returned page replaces the field,
		// and its rows are printed to standard output.
		page = aipMsgContrastCountService.list(aipMsgContrastCountDto, page);
		System.out.println(page.getResult());
		return SUCCESS;
	};
	
	public AipMsgContrastCountDto getAipMsgContrastCountDto() {
		return aipMsgContrastCountDto;
	}
	public void setAipMsgContrastCountDto(
			AipMsgContrastCountDto aipMsgContrastCountDto) {
		this.aipMsgContrastCountDto = aipMsgContrastCountDto;
	}
	public Page<AipMsgContrastCountDto> getPage() {
		return page;
	}
	public void setPage(Page<AipMsgContrastCountDto> page) {
		this.page = page;
	}
	public void setAipMsgContrastCountService(
			IAipMsgContrastCount aipMsgContrastCountService) {
		this.aipMsgContrastCountService = aipMsgContrastCountService;
	}

	
}
