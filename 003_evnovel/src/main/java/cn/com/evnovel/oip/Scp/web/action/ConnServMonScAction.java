/*
 * Struts action that exposes three paged monitoring queries. All three share one Page and one
 * ConnServMonScDto filter, and each delegates to a different IConnServMonScService method. Each
 * replaces page with that method's result, so getPage returns the output of whichever method ran.
 */
package cn.com.evnovel.oip.Scp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IConnServMonScService;
import cn.com.evnovel.oip.Scp.dto.ConnServMonScDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class ConnServMonScAction extends ActionSupport {
	private Page<ConnServMonScDto> page;
	private ConnServMonScDto connServMonScDto;
	private IConnServMonScService connServMonScService;

	public String findConnServMonSc() {
		try {
			// A RuntimeException is printed and swallowed, so page keeps its incoming value and
			// the result is still SUCCESS. The inflow and outflow methods below follow the same
			// pattern.
			page = connServMonScService.findConnServMonSc(page, connServMonScDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public String findServMonInFlow() {
		try {
			page = connServMonScService.findServMonInFlow(page, connServMonScDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public String findServMonOutFlow() {
		try {
			page = connServMonScService.findServMonOutFlow(page, connServMonScDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	/******************************** get & set & total *****************************/
	
	public Page<ConnServMonScDto> getPage() {
		return page;
	}

	public void setPage(Page<ConnServMonScDto> page) {
		this.page = page;
	}

	public ConnServMonScDto getConnServMonScDto() {
		return connServMonScDto;
	}

	public void setConnServMonScDto(ConnServMonScDto connServMonScDto) {
		this.connServMonScDto = connServMonScDto;
	}

	/**
	 * Tells the Struts JSON plugin to leave the service property out of JSON serialization and
	 * deserialization.
	 */
	@JSON(serialize=false,deserialize=false)
	public void setConnServMonScService(
			IConnServMonScService connServMonScService) {
		this.connServMonScService = connServMonScService;
	}
}
