/*
 * Struts action for connection platform registration lookups: a paged search, three static-data
 * lists (areas, dynamic statuses, static statuses) each paired with its element count, and a full
 * platform list. Every method fills only its own fields and returns SUCCESS. All but queryConnPlat
 * print and swallow RuntimeException, so a failed lookup still yields SUCCESS with the fields left
 * as they were.
 */
package cn.com.evnovel.oip.Srp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.ISrpService;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class ConnSrpRegAction extends ActionSupport {
	
	private Page<ConnSrpRegDto> page;
	private ConnSrpRegDto dto;
	private ISrpService srpService;
	/**
	 * Set from areaList.size() in queryArea; it stays 0 on a fresh action when the lookup fails.
	 */
	private long areaCount;
	private List<StaticDataDto> areaList;
	private List<StaticDataDto> srpDynStatus;
	private List<StaticDataDto> srpStaticStatus;
	private long srpDynCount;
	private long srpStaticCount;
	private List<ConnSrpRegDto> sonnSrpRegList;
	
	/**
	 * The incoming page holds the paging input and dto holds the filters; on failure page remains
	 * the request-bound object.
	 */
	public String findConnSrpReg(){
		
		try{
			page = srpService.findConnSrpReg(page,dto);
			
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		
		return SUCCESS;
	}
	
	
	public String queryArea(){
		
		try{
			areaList = srpService.queryAreaInfo();
			// If the service returns null, size() throws a NullPointerException that the catch
			// absorbs, leaving areaList null and areaCount unchanged.
			areaCount = areaList.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		
		return SUCCESS;
	}

	public String queryDynStatus(){
		
		try{
			srpDynStatus = srpService.querySrpDynStatus();
			// Same pairing as in queryArea: the count is only updated when the status call returns
			// a non-null list.
			srpDynCount = srpDynStatus.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		
		return SUCCESS;
	}

	public String queryStaticStatus(){
		
		try{
			srpStaticStatus = srpService.querySrpStaticStatus();
			srpStaticCount = srpStaticStatus.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		
		return SUCCESS;
	}

	/**
	 * Unlike the other queries this one has no catch, so a service exception propagates out of the
	 * action.
	 */
	public String queryConnPlat(){
		sonnSrpRegList = srpService.getAllConnSrpRegDto();
		return SUCCESS;
	}


	public Page<ConnSrpRegDto> getPage() {
		return page;
	}


	public void setPage(Page<ConnSrpRegDto> page) {
		this.page = page;
	}


	public ConnSrpRegDto getDto() {
		return dto;
	}


	public void setDto(ConnSrpRegDto dto) {
		this.dto = dto;
	}

	@JSON(serialize=false,deserialize=false)
	public void setSrpService(ISrpService srpService) {
		this.srpService = srpService;
	}


	public long getAreaCount() {
		return areaCount;
	}


	public void setAreaCount(long areaCount) {
		this.areaCount = areaCount;
	}


	public List<StaticDataDto> getAreaList() {
		return areaList;
	}


	public void setAreaList(List<StaticDataDto> areaList) {
		this.areaList = areaList;
	}


	public List<StaticDataDto> getSrpDynStatus() {
		return srpDynStatus;
	}


	public void setSrpDynStatus(List<StaticDataDto> srpDynStatus) {
		this.srpDynStatus = srpDynStatus;
	}


	public List<StaticDataDto> getSrpStaticStatus() {
		return srpStaticStatus;
	}


	public void setSrpStaticStatus(List<StaticDataDto> srpStaticStatus) {
		this.srpStaticStatus = srpStaticStatus;
	}


	public long getSrpDynCount() {
		return srpDynCount;
	}


	public void setSrpDynCount(long srpDynCount) {
		this.srpDynCount = srpDynCount;
	}


	public long getSrpStaticCount() {
		return srpStaticCount;
	}


	public void setSrpStaticCount(long srpStaticCount) {
		this.srpStaticCount = srpStaticCount;
	}


	public List<ConnSrpRegDto> getSonnSrpRegList() {
		return sonnSrpRegList;
	}


	public void setSonnSrpRegList(List<ConnSrpRegDto> sonnSrpRegList) {
		this.sonnSrpRegList = sonnSrpRegList;
	}



}
