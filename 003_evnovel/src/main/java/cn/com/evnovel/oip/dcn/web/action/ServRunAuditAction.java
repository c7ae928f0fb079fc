/*
 * Struts action behind the service run-audit pages. Each find method makes one call to the
 * injected audit service, stores the answer in its own field and returns "success", so the view
 * reads the result through the matching getter. Configurations page through page, filtered by
 * servRunAuditConfDto; counts page through page1, filtered by servRunAuditCountDto. The four
 * remaining methods load option lists for type A, type B, servers and check items.
 */
package cn.com.evnovel.oip.dcn.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.biz.IServRunAuditService;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditConfDto;
import cn.com.evnovel.oip.dcn.dto.ServRunAuditCountDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class ServRunAuditAction extends ActionSupport {
	private ServRunAuditConfDto servRunAuditConfDto;
	private Page<ServRunAuditConfDto> page;
	private List<StaticDataDto> listTypea;
	private List<StaticDataDto> listTypeb;
	private List<StaticDataDto> listServer;
	private List<StaticDataDto> listCheckItm;
	private IServRunAuditService servRunAuditService;
	/**
	 * Shared by findAuditCount and findAuditCountGroup; whichever of them runs replaces it with
	 * the page the service returns.
	 */
	private Page<ServRunAuditCountDto> page1;
	private ServRunAuditCountDto servRunAuditCountDto;
	/**
	 * Bound from the request and passed only to findAuditTypeB, which makes that the only list
	 * query with an argument; if the request does not bind it, the service receives null.
	 */
	private Long privilege;

	public String findAuditConfig() {
		// The bound filter and page are passed as they are; either is null if the request supplied
		// none.
		this.page = servRunAuditService.findAuditConfig(servRunAuditConfDto,page);
		return "success";
	}

	public String findAuditCount() {
		this.page1 = servRunAuditService.findAuditCount(servRunAuditCountDto,page1);
		return "success";
	}
	/**
	 * Takes the same inputs and fills the same output field as findAuditCount; only the service
	 * method differs.
	 */
	public String findAuditCountGroup(){
		this.page1 = servRunAuditService.findAuditCountGroup(servRunAuditCountDto,page1);
		return "success";
	}
	public String findAuditTypeA() {
		this.listTypea = servRunAuditService.findAuditTypeA();
		return "success";
	}

	public String findAudtiTypeB() {
		this.listTypeb = servRunAuditService.findAuditTypeB(privilege);
		return "success";
	}

	public String findAuditServer() {
		this.listServer = servRunAuditService.findAuditServer();
		return "success";
	}
	
	public String findAuditCheckItm() {
		this.listCheckItm = servRunAuditService.findCheckItemName();
		return "success";
	}

	public ServRunAuditConfDto getServRunAuditConfDto() {
		return servRunAuditConfDto;
	}

	public void setServRunAuditConfDto(ServRunAuditConfDto servRunAuditConfDto) {
		this.servRunAuditConfDto = servRunAuditConfDto;
	}

	public Page<ServRunAuditConfDto> getPage() {
		return page;
	}

	public void setPage(Page<ServRunAuditConfDto> page) {
		this.page = page;
	}

	public void setServRunAuditService(IServRunAuditService servRunAuditService) {
		this.servRunAuditService = servRunAuditService;
	}

	public List<StaticDataDto> getListTypea() {
		return listTypea;
	}

	public void setListTypea(List<StaticDataDto> listTypea) {
		this.listTypea = listTypea;
	}

	public List<StaticDataDto> getListTypeb() {
		return listTypeb;
	}

	public void setListTypeb(List<StaticDataDto> listTypeb) {
		this.listTypeb = listTypeb;
	}

	public List<StaticDataDto> getListServer() {
		return listServer;
	}

	public void setListServer(List<StaticDataDto> listServer) {
		this.listServer = listServer;
	}

	public List<StaticDataDto> getListCheckItm() {
		return listCheckItm;
	}

	public void setListCheckItm(List<StaticDataDto> listCheckItm) {
		this.listCheckItm = listCheckItm;
	}

	public Page<ServRunAuditCountDto> getPage1() {
		return page1;
	}

	public void setPage1(Page<ServRunAuditCountDto> page1) {
		this.page1 = page1;
	}

	public ServRunAuditCountDto getServRunAuditCountDto() {
		return servRunAuditCountDto;
	}

	public void setServRunAuditCountDto(ServRunAuditCountDto servRunAuditCountDto) {
		this.servRunAuditCountDto = servRunAuditCountDto;
	}

	public Long getPrivilege() {
		return privilege;
	}

	public void setPrivilege(Long privilege) {
		this.privilege = privilege;
	}

}
