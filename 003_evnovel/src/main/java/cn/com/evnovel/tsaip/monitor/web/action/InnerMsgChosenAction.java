/*
 * Serves two lookups for a monitoring page: a paged query of inner message-selection records
 * filtered by msgChosenDto, and a refresh of the full service/area list with its count. The
 * framework binds page and msgChosenDto from the request through the setters and injects the
 * service. It then runs one action method and reads results back through the getters. Both methods
 * print and swallow runtime failures and still return "success".
 */
package cn.com.evnovel.tsaip.monitor.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.biz.IInnerMsgChosenService;
import cn.com.evnovel.tsaip.monitor.dto.InnerMsgChosenDto;
import cn.com.evnovel.tsaip.register.dto.ServDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class InnerMsgChosenAction extends ActionSupport{

	private static final long serialVersionUID = 572359182766383040L;
	private IInnerMsgChosenService  innerMmsgChosenService;
	private Page<InnerMsgChosenDto> page;
	private InnerMsgChosenDto msgChosenDto;

	private List areaList;
	private long areaCount;
	public String findMsgChosen(){
		try{
		// The bound page carries the requested paging and is replaced by the page the service
		// returns; on a runtime failure it keeps its bound value.
		page=innerMmsgChosenService.findMsgChosen(page,msgChosenDto);
		}catch (RuntimeException e){
			e.printStackTrace();
		}
		return "success";
	}
	
	public String getServCode(){
		try{
		//刷新地区信息
		areaList=innerMmsgChosenService.getAllServInfo();
		// If the service returns null, size() throws a NullPointerException that the catch
		// absorbs, leaving areaCount at its earlier value.
		areaCount=areaList.size();
		}catch (RuntimeException e){
			e.printStackTrace();
		}
		return "success";
	}
	
	public Page<InnerMsgChosenDto> getPage() {
		return page;
	}

	public void setPage(Page<InnerMsgChosenDto> page) {
		this.page = page;
	}
	@JSON(deserialize = false, serialize = false)
	public void setInnerMmsgChosenService(
			IInnerMsgChosenService innerMmsgChosenService) {
		this.innerMmsgChosenService = innerMmsgChosenService;
	}

	public InnerMsgChosenDto getMsgChosenDto() {
		return msgChosenDto;
	}

	public void setMsgChosenDto(InnerMsgChosenDto msgChosenDto) {
		this.msgChosenDto = msgChosenDto;
	}


	private List<ServDto> list;

	public void setList(List<ServDto> list) {
		this.list = list;
	}

	public List<ServDto> getList() {
		return list;
	}

	public List getAreaList() {
		return areaList;
	}

	public void setAreaList(List areaList) {
		this.areaList = areaList;
	}

	public long getAreaCount() {
		return areaCount;
	}

	public void setAreaCount(long areaCount) {
		this.areaCount = areaCount;
	}

	
	
}
