/*
 * Struts action for the paged message-count queries: list and connList send the bound criteria and
 * page to the injected service and keep the page it returns for getPage.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageCountService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageCountDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class AipMessageCountAction extends ActionSupport{
	private static final long serialVersionUID = -3226728963740266685L;
	//服务消息实例
	private AipMessageCountDto aipMessageCountDto;
	
	/**
	 * Initialised so a page exists before request binding; each query replaces it wholesale.
	 */
	private Page<AipMessageCountDto> page = new Page<AipMessageCountDto>();
	
	private IAipMessageCountService aipMessageCountService;
	
	
	/**
	 * 服务消息统计列表查询list
	 * */
	public String list(){
		// Requires aipMessageCountService to be injected first; the returned page replaces the
		// field.
		page = aipMessageCountService.list(aipMessageCountDto, page);
		System.out.println(page.getResult());
		return SUCCESS;
	};
	
	/**
	 * 连接异常统计查询  listconn
	 * */
	public String connList(){
		// Same flow as list, but asks the service for the connection variant of the count.
		page = aipMessageCountService.connList(aipMessageCountDto, page);
		System.out.println(page.getResult());
		return SUCCESS;
	};
	

	public Page<AipMessageCountDto> getPage() {
		return page;
	}

	public void setPage(Page<AipMessageCountDto> page) {
		this.page = page;
	}
	@JSON(serialize=false,deserialize=false)
	public void setAipMessageCountService(
			IAipMessageCountService aipMessageCountService) {
		this.aipMessageCountService = aipMessageCountService;
	}

	public AipMessageCountDto getAipMessageCountDto() {
		return aipMessageCountDto;
	}

	public void setAipMessageCountDto(AipMessageCountDto aipMessageCountDto) {
		this.aipMessageCountDto = aipMessageCountDto;
	}

	
}
