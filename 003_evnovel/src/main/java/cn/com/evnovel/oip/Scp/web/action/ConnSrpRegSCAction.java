/*
 * Struts action with two IScpService queries for SRP registration records. findConnSrpRegSC
 * returns a filtered page built from the bound Page and dto. findConnSrpRegSc, whose name differs
 * only in case, loads the full list and its size. Both print and swallow RuntimeExceptions and
 * return SUCCESS.
 */
package cn.com.evnovel.oip.Scp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IScpService;
import cn.com.evnovel.oip.Scp.dto.ConnSrpRegSCDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class ConnSrpRegSCAction extends ActionSupport {
	private Page<ConnSrpRegSCDto> page;
	private IScpService scpService;
	private ConnSrpRegSCDto dto;
	private List<ConnSrpRegSCDto> list;
	
	private long totalCount;
	
	public String findConnSrpRegSC() {
		try {
			// page serves as both the paging input and the holder of the result. It is unchanged
			// if the call throws.
			page = scpService.findConnSrpRegSC(page, dto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public String findConnSrpRegSc() {
		try {
			list = scpService.findConnSrpRegSc();
			// A null list leaves totalCount unchanged, 0 on a fresh action, instead of throwing on
			// size().
			if(list != null) {
				totalCount = list.size();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/********************************* get & set & total ************************/
	
	public Page<ConnSrpRegSCDto> getPage() {
		return page;
	}

	public void setPage(Page<ConnSrpRegSCDto> page) {
		this.page = page;
	}

	public void setScpService(IScpService scpService) {
		this.scpService = scpService;
	}

	public ConnSrpRegSCDto getDto() {
		return dto;
	}

	public void setDto(ConnSrpRegSCDto dto) {
		this.dto = dto;
	}

	public List<ConnSrpRegSCDto> getList() {
		return list;
	}

	public void setList(List<ConnSrpRegSCDto> list) {
		this.list = list;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
