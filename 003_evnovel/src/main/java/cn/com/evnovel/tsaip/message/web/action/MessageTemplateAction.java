/*
 * Returns a paged list of message templates for a service and a service manager. servId, servManId
 * and page come in as properties. queryByServId hands them to IMsgTemplateService, and the page
 * the service returns replaces the field that the view reads.
 */
package cn.com.evnovel.tsaip.message.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.biz.IMsgTemplateService;
import cn.com.evnovel.tsaip.message.dto.MsgTemplateDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class MessageTemplateAction extends ActionSupport{
	private static final long serialVersionUID = -4286852171073434815L;
	private long versionId;
	private List<Long> idList;
	private MsgTemplateDto msgTemplateDto;
	
	private String servId;
	public String queryByServId() {

		// Empty or missing ids default to "0" and are written back to the fields; e.g. servId=null
		// and servManId="4" calls queryByServId(page, 0, 4).
		if(servId == null || servId.trim().equals("")){
			servId = "0";
		}
		if(servManId == null || servManId.trim().equals("")){
			servManId = "0";
		}
		// An id that is not a plain whole number, including one with surrounding spaces, makes
		// Long.valueOf throw NumberFormatException before the service is called.
		page = msgTemplateService.queryByServId(page,Long.valueOf(servId),Long.valueOf(servManId));
		return SUCCESS;
	}
	
	
	public List<Long> getIdList() {
		return idList;
	}

	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}

	public MsgTemplateDto getMsgTemplateDto() {
		return msgTemplateDto;
	}

	public void setMsgTemplateDto(MsgTemplateDto msgTemplateDto) {
		this.msgTemplateDto = msgTemplateDto;
	}


	//注入页面视图类
	private Page<MsgTemplateDto> page = new Page<MsgTemplateDto>();
	private IMsgTemplateService msgTemplateService;
	private String servManId;
	/**
	 * Callers get back the page object the last query returned, not the one originally bound.
	 */
	public Page<MsgTemplateDto> getPage() {
		return page;
	}

	public void setPage(Page<MsgTemplateDto> page) {
		this.page = page;
	}

	public void setMsgTemplateService(
			IMsgTemplateService msgTemplateService) {
		this.msgTemplateService = msgTemplateService;
	}
   
	public long getVersionId() {
		return versionId;
	}

	public void setVersionId(long versionId) {
		this.versionId = versionId;
	}



	public String getServId() {
		return servId;
	}

	public void setServId(String servId) {
		this.servId = servId;
	}
	public String getServManId() {
		return servManId;
	}

	public void setServManId(String servManId) {
		this.servManId = servManId;
	}


}
