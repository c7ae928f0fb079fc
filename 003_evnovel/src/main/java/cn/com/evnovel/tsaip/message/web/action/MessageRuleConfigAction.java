/*
 * Serves a paged list of message combination rules, filtered by a service id and a service-manager
 * id. The two ids and the Page are bound as properties. queryByServId passes them to
 * IMsgCombinationRuleService, and the page the service returns replaces the field that the view
 * reads.
 */
package cn.com.evnovel.tsaip.message.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.biz.IMsgCombinationRuleService;
import cn.com.evnovel.tsaip.message.dto.MsgComRuleDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class MessageRuleConfigAction extends ActionSupport {
	
	private static final long serialVersionUID = 1L;
	
	private long ruleId;
	private List<Long> idList;
	private MsgComRuleDto msgComRuleDto;
	
	private String servId;
	public String queryByServId() {

		// Blank or missing ids become "0" before parsing, and the field itself is overwritten, so
		// getServId reports "0" afterwards; e.g. servId="" and servManId="12" gives
		// queryByServId(page, 0, 12).
		if(servId == null || servId.trim().equals("")){
			servId = "0";
		}
		if(servManId == null || servManId.trim().equals("")){
			servManId = "0";
		}
		// Long.valueOf throws NumberFormatException for a value that is not a plain whole number,
		// such as "a1" or " 5".
		page = msgCombinationRuleService.queryByServId(page,Long.valueOf(servId),Long.valueOf(servManId));
		return SUCCESS;
	}
	
	
	

	public long getRuleId() {
		return ruleId;
	}

	public void setRuleId(long ruleId) {
		this.ruleId = ruleId;
	}


	public List<Long> getIdList() {
		return idList;
	}

	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}

	public MsgComRuleDto getMsgComRuleDto() {
		return msgComRuleDto;
	}

	public void setMsgComRuleDto(MsgComRuleDto msgComRuleDto) {
		this.msgComRuleDto = msgComRuleDto;
	}


	//注入页面视图类
	private Page<MsgComRuleDto> page = new Page<MsgComRuleDto>();
	private IMsgCombinationRuleService msgCombinationRuleService;

	/**
	 * The field starts as an empty Page, so the service receives a non-null page unless setPage
	 * supplied null.
	 */
	public Page<MsgComRuleDto> getPage() {
		return page;
	}

	public void setPage(Page<MsgComRuleDto> page) {
		this.page = page;
	}

	public void setMsgCombinationRuleService(
			IMsgCombinationRuleService msgCombinationRuleService) {
		this.msgCombinationRuleService = msgCombinationRuleService;
	}
   
	private String servManId;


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
