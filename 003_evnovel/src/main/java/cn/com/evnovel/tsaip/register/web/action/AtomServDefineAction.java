/*
 * Struts action for atom service definitions: a paged search, an unpaged search, and the list of
 * business types with its size. Each method calls the injected service with the request-bound page
 * or DTO and stores the result in a field read through a getter. A RuntimeException is printed and
 * the method still returns SUCCESS, so after a failure the field keeps whatever value it had.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IServAtomServDefineService;
import cn.com.evnovel.tsaip.register.dto.ServAtomServDefineDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class AtomServDefineAction extends ActionSupport {

	private IServAtomServDefineService servAtomServDefineService;
	
	private Page<ServAtomServDefineDto> page;

	private ServAtomServDefineDto servAtomServDefineDto;
	
	private List<StaticDataDto> list;
	
	private long busiTypeCount;
	
	private List<ServAtomServDefineDto> atomList;
	
	public String queryAtomServ() {
		try {
			// The page bound from the request goes in as the paging input and is replaced by the
			// page the service returns.
			page = servAtomServDefineService.findAtomServ(page,
					servAtomServDefineDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public String queryBusiType() {
		try {
			list = servAtomServDefineService.queryBusiType();
			// A null list leaves busiTypeCount at its previous value instead of setting it to
			// zero.
			if (list != null) {
				busiTypeCount = list.size();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public String queryAtomServNoPage() {
		try {
			// Same filter DTO as the paged search, but the whole match comes back as one list.
			atomList = servAtomServDefineService.queryAtomServ(servAtomServDefineDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public Page<ServAtomServDefineDto> getPage() {
		return page;
	}

	public void setPage(Page<ServAtomServDefineDto> page) {
		this.page = page;
	}

	public ServAtomServDefineDto getServAtomServDefineDto() {
		return servAtomServDefineDto;
	}

	public void setServAtomServDefineDto(
			ServAtomServDefineDto servAtomServDefineDto) {
		this.servAtomServDefineDto = servAtomServDefineDto;
	}

	public void setServAtomServDefineService(
			IServAtomServDefineService servAtomServDefineService) {
		this.servAtomServDefineService = servAtomServDefineService;
	}

	public List<StaticDataDto> getList() {
		return list;
	}

	public void setList(List<StaticDataDto> list) {
		this.list = list;
	}

	public long getBusiTypeCount() {
		return busiTypeCount;
	}

	public void setBusiTypeCount(long busiTypeCount) {
		this.busiTypeCount = busiTypeCount;
	}

	public List<ServAtomServDefineDto> getAtomList() {
		return atomList;
	}

	public void setAtomList(List<ServAtomServDefineDto> atomList) {
		this.atomList = atomList;
	}
}
