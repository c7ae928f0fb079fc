/*
 * Struts action for one paged query of service registration records. findConnServRegSC passes the
 * bound Page and ConnServSCDto filter to IScpServRegService.findConnServSC and stores the returned
 * page. The code, name and platform-code strings are only carried through their accessors and are
 * not passed to the query.
 */
package cn.com.evnovel.oip.Scp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IScpServRegService;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class ConnServRegSCAction extends ActionSupport {

	private Page<ConnServSCDto> page;
	private IScpServRegService scpServRegService;
	private ConnServSCDto connServSCDto;
	
	private String connServCode;// 接入服务编码
	private String servName;	//接入服务名称

	public String findConnServRegSC() {
		try {
			// On a RuntimeException the trace is printed, page keeps the value bound through
			// setPage, and SUCCESS is still returned.
			page = scpServRegService.findConnServSC(page, connServSCDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public Page<ConnServSCDto> getPage() {
		return page;
	}

	public void setPage(Page<ConnServSCDto> page) {
		this.page = page;
	}

	public ConnServSCDto getConnServSCDto() {
		return connServSCDto;
	}

	public void setConnServSCDto(ConnServSCDto connServSCDto) {
		this.connServSCDto = connServSCDto;
	}

	/**
	 * Tells the Struts JSON plugin to skip the service property when it serializes or deserializes
	 * the action.
	 */
	@JSON(serialize=false,deserialize=false)
	public void setScpServRegService(IScpServRegService scpServRegService) {
		this.scpServRegService = scpServRegService;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}
	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public String getConnPlatCode() {
		return connPlatCode;
	}

	public void setConnPlatCode(String connPlatCode) {
		this.connPlatCode = connPlatCode;
	}
	public IScpServRegService getScpServRegService() {
		return scpServRegService;
	}
	
	/**
	 * The field is declared after its accessors, and field order has no effect in Java, so
	 * getConnPlatCode and setConnPlatCode use it as usual.
	 */
	private String connPlatCode;//接入平台编码
}
