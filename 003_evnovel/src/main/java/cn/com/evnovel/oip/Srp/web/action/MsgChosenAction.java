/*
 * Struts action for message selection: a paged search of MsgChosenDto records and two lookup
 * lists, each stored together with its size. Every method catches and prints RuntimeException and
 * returns SUCCESS regardless, so a failed call leaves the related fields at their previous values.
 */
package cn.com.evnovel.oip.Srp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.IMsgChosenService;
import cn.com.evnovel.oip.Srp.dto.MsgChosenDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class MsgChosenAction extends ActionSupport {

	private static final long serialVersionUID = 572359182766383040L;
	private IMsgChosenService msgChosenService;
	private Page<MsgChosenDto> page;
	private MsgChosenDto msgChosenDto;
	/**
	 * Raw list filled by findCode; areaCount holds its size.
	 */
	private List areaList;
	private long areaCount;
	
	/**
	 * Filled only by findAllServInfo and kept separate from the findCode pair, so neither lookup
	 * overwrites the other's result.
	 */
	private List areaList1;
	private long areaCount1;

	public String findMsgChosen() {
		try {
			page = msgChosenService.findMsgChosen(page, msgChosenDto);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		return SUCCESS;
	}
	public String findCode() {
		try {
			areaList = msgChosenService.getCode();
			// A null list makes size() throw a NullPointerException that the catch absorbs, so the
			// count stays 0 on a fresh action.
			areaCount = areaList.size();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
		
	}
	public String findAllServInfo() {
		try {
			areaList1 = msgChosenService.getAllServInfo();
			areaCount1 = areaList1.size();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
		
	}

	public Page<MsgChosenDto> getPage() {
		return page;
	}

	public void setPage(Page<MsgChosenDto> page) {
		this.page = page;
	}

	/**
	 * Keeps the service out of JSON serialization and deserialization.
	 */
	@JSON(deserialize = false, serialize = false)
	public void setMsgChosenService(IMsgChosenService msgChosenService) {
		this.msgChosenService = msgChosenService;
	}

	public MsgChosenDto getMsgChosenDto() {
		return msgChosenDto;
	}

	public void setMsgChosenDto(MsgChosenDto msgChosenDto) {
		this.msgChosenDto = msgChosenDto;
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

	public List getAreaList1() {
		return areaList1;
	}
    
	public void setAreaList1(List areaList1) {
		this.areaList1 = areaList1;
	}

	public long getAreaCount1() {
		return areaCount1;
	}

	public void setAreaCount1(long areaCount1) {
		this.areaCount1 = areaCount1;
	}

}
