/*
 * Struts action that runs one paged query. The Page and the ConnSendInfoDto filter arrive through
 * setters, and QuerySendInfo hands both to IConnSendInfoService.findConnSendInfo and keeps the
 * returned page for getPage.
 */
package cn.com.evnovel.oip.Scp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IConnSendInfoService;
import cn.com.evnovel.oip.Scp.dto.ConnSendInfoDto;

import com.opensymphony.xwork2.ActionSupport;

public class ConnSendInfoAction extends ActionSupport {
	private Page<ConnSendInfoDto> page;
	private ConnSendInfoDto connSendInfoDto;
	private IConnSendInfoService connSendInfoService;

	public String QuerySendInfo() {
		
		try{
			// The incoming page serves as the paging input and is replaced by the service's
			// result. On a RuntimeException the old page stays in place and SUCCESS is still
			// returned.
			page=connSendInfoService.findConnSendInfo(page, connSendInfoDto);
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return SUCCESS;
	}

	
	/*************************** get & set & total *****************************/
	
	public Page<ConnSendInfoDto> getPage() {
		return page;
	}

	public void setPage(Page<ConnSendInfoDto> page) {
		this.page = page;
	}

	public ConnSendInfoDto getConnSendInfoDto() {
		return connSendInfoDto;
	}

	public void setConnSendInfoDto(ConnSendInfoDto connSendInfoDto) {
		this.connSendInfoDto = connSendInfoDto;
	}

	public void setConnSendInfoService(IConnSendInfoService connSendInfoService) {
		this.connSendInfoService = connSendInfoService;
	}
}
