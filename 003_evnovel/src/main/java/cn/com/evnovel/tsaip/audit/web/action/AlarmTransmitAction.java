/*
 * Struts action for the paged alarm query: alarmQuery passes the bound alarmTransmitDto and page
 * to the injected alarmTransmit service and keeps the returned page for getPage.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.biz.IAlarmTransmit;
import cn.com.evnovel.tsaip.audit.dto.AlarmTransmitDto;

import com.opensymphony.xwork2.ActionSupport;

public class AlarmTransmitAction extends ActionSupport{
	private static final long serialVersionUID = -3226728963740266686L;
	

	private AlarmTransmitDto alarmTransmitDto;
	
	private IAlarmTransmit alarmTransmit;
	
	/**
	 * Non-null default so a page reaches the service even when none is bound.
	 */
	private Page<AlarmTransmitDto> page = new Page<AlarmTransmitDto>();
	
	public String alarmQuery() {
		// Requires alarmTransmit to be set first; the returned page replaces the field.
		page = alarmTransmit.list(alarmTransmitDto, page);
		return SUCCESS ;
	}
	
	public Page<AlarmTransmitDto> getPage() {
		return page;
	}

	public void setPage(Page<AlarmTransmitDto> page) {
		this.page = page;
	}

	public void setAlarmTransmit(IAlarmTransmit alarmTransmit) {
		this.alarmTransmit = alarmTransmit;
	}

	public AlarmTransmitDto getAlarmTransmitDto() {
		return alarmTransmitDto;
	}

	public void setAlarmTransmitDto(AlarmTransmitDto alarmTransmitDto) {
		this.alarmTransmitDto = alarmTransmitDto;
	}
}
