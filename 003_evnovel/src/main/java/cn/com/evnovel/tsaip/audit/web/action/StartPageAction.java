/*
 * Handles two start-page requests that each load one list from startPageService into a field and
 * return SUCCESS. findServMessage fills list, and findServStat fills lt. The view reads the loaded
 * data through getList and getLt.
 */
package cn.com.evnovel.tsaip.audit.web.action;

import cn.com.evnovel.tsaip.audit.biz.IStartPageService;
import cn.com.evnovel.tsaip.audit.dto.ServMessageDto;
import cn.com.evnovel.tsaip.audit.dto.ServStatDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class StartPageAction extends ActionSupport {

	private IStartPageService startPageService;

	private List<ServMessageDto> list;
	private List<ServStatDto> lt;

	/**
	 * Neither findServMessage nor findServStat reads these two DTOs. They are reached only through
	 * their accessors.
	 */
	private ServStatDto servStatDto;
	private ServMessageDto servMessageDto;

	public String findServMessage() {

		// The service result replaces any list that was bound earlier through setList.
		list = startPageService.findServMessage();
		return SUCCESS;
	}

	public String findServStat() {
		 // Only lt is set here. list keeps whatever it held before.
		 lt = startPageService.getServStat();
		
		return SUCCESS;
	}

	public void setStartPageService(IStartPageService startPageService) {
		this.startPageService = startPageService;
	}

	public List<ServMessageDto> getList() {
		return list;
	}

	public void setList(List<ServMessageDto> list) {
		this.list = list;
	}

	public ServMessageDto getServMessageDto() {
		return servMessageDto;
	}

	public void setServMessageDto(ServMessageDto servMessageDto) {
		this.servMessageDto = servMessageDto;
	}

	public ServStatDto getServStatDto() {
		return servStatDto;
	}

	public void setServStatDto(ServStatDto servStatDto) {
		this.servStatDto = servStatDto;
	}

	public List<ServStatDto> getLt() {
		return lt;
	}

	public void setLt(List<ServStatDto> lt) {
		this.lt = lt;
	}

}
