/*
 * Struts action for several paged message queries and one service-state lookup. Bound request
 * values fill aipMessageDto, page and DbType. Each query method passes them to the injected
 * service and stores the result, either a new page or the state list, for the getters to expose.
 * Only connResendList uses DbType.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAipMessageService;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class AipMessageAction extends ActionSupport {
	private static final long serialVersionUID = -3226728963740266685L;
	//服务消息实例
	private AipMessageDto aipMessageDto;
	
	private Page<AipMessageDto> page = new Page<AipMessageDto>();
	//服务状态信息列表
	private List<StaticDataDto> list;
	
	/**
	 * Exposed through getDbType/setDbType, so its bean property and request parameter name is
	 * dbType, not the field name.
	 */
	private String DbType;
	
	private IAipMessageService aipMessageService;
	
	/**
	 * 服务消息查询list
	 * */
	public String list(){
		page = aipMessageService.list(aipMessageDto, page);
		return SUCCESS;
	};
	
	/**
	 * 连接消息查询  listconn
	 * */
	public String connList(){
		page = aipMessageService.connList(aipMessageDto, page);
		return SUCCESS;
	};
	/**
	 * 连接失败列表
	 * */
	public String connResendList(){
		// The only query that also forwards the database type; a null DbType is passed through
		// unchanged.
		page = aipMessageService.connResendList(aipMessageDto, page, DbType);
		return SUCCESS;
	};
	
	/**
	 * 消息重发查询  msglist
	 * */
	public String msgResendList(){
		page = aipMessageService.msgResendList(aipMessageDto, page);
		return SUCCESS;
	};
	
	/**
	 * 服务状态查询  queryServiceState
	 * */
	public String queryServiceState(){
		// Fills list rather than page, so state entries are read through getList, and page keeps
		// whatever the request bound.
		list = aipMessageService.queryServiceState();
		
		return SUCCESS;
	};
	
	public List<StaticDataDto> getList() {
		return list;
	}

	public void setList(List<StaticDataDto> list) {
		this.list = list;
	}
	
	public Page<AipMessageDto> getPage() {
		return page;
	}

	public void setPage(Page<AipMessageDto> page) {
		this.page = page;
	}
	
	@JSON(serialize=false,deserialize=false)
	public void setAipMessageService(IAipMessageService aipMessageService) {
		this.aipMessageService = aipMessageService;
	}

	public AipMessageDto getAipMessageDto() {
		return aipMessageDto;
	}

	public void setAipMessageDto(AipMessageDto aipMessageDto) {
		this.aipMessageDto = aipMessageDto;
	}

	public String getDbType() {
		return DbType;
	}

	public void setDbType(String dbType) {
		DbType = dbType;
	}

	
}
