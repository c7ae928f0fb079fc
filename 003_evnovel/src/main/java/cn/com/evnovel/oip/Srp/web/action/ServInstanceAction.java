/*
 * Struts action that pages service instance records within a time window and lists the services
 * for a route platform code. The paging comes in two forms: a summary using page and
 * servInstanceDto, and a detail using page1 and servInstanceDto1. Both paged queries share the
 * beginTime and endTime strings and the one sdf parser. With no beginTime they query the 24 hours
 * up to now; otherwise they parse both strings and write the dates into the DTO before the service
 * reads it.
 */
package cn.com.evnovel.oip.Srp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.IServInstanceService;
import cn.com.evnovel.oip.Srp.dto.ServInstanceDto;

import com.opensymphony.xwork2.ActionSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class ServInstanceAction extends ActionSupport {

	private static final long serialVersionUID = 572359182766383040L;
	private IServInstanceService servInstanceService;
	private Page<ServInstanceDto> page;
	private Page<ServInstanceDto> page1;
	private ServInstanceDto servInstanceDto;
	private ServInstanceDto servInstanceDto1;
	private List areaList;
	private long areaCount;
	private String beginTime;
	private String endTime;
	private String connRoutePlatCode;//互联路由平台编码
	/**
	 * Both time strings must match this pattern, with HH meaning hours 00 to 23; a mismatch makes
	 * parse throw ParseException out of the query method.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public String queryServInstance() throws ParseException {
		// Only beginTime selects the branch, so a request carrying endTime alone still gets the
		// default window. That window ends at the current instant and starts 24*3600*1000 =
		// 86,400,000 ms earlier, exactly one day.
		if (beginTime == null) {
			if (servInstanceDto == null) {
				servInstanceDto = new ServInstanceDto();
			}
			servInstanceDto.setEndTime(new Date());
			servInstanceDto.setBeginTime(new Date(servInstanceDto.getEndTime()
					.getTime()
					- 24 * 3600 * 1000l));

		} else {

			// In this branch servInstanceDto must already be bound from the request and endTime
			// must be present, since parse rejects null with a NullPointerException.
			servInstanceDto.setBeginTime(sdf.parse(beginTime));
			servInstanceDto.setEndTime(sdf.parse(endTime));
		}

		page = servInstanceService.queryServInstance(page, servInstanceDto);

		return SUCCESS;
	}
	
	/**
	 * Same window rule as queryServInstance, but on servInstanceDto1 and page1, so the summary and
	 * detail searches keep separate filters and paging.
	 */
	public String queryServInstanceDetail() throws ParseException {
		if(beginTime==null){
			if (servInstanceDto1 == null) {
				servInstanceDto1 = new ServInstanceDto();
			}
			servInstanceDto1.setEndTime(new Date());
			servInstanceDto1.setBeginTime(new Date(servInstanceDto1.getEndTime()
					.getTime()-24*3600*1000l));
		}else{
						
			servInstanceDto1.setBeginTime(sdf.parse(beginTime));
			servInstanceDto1.setEndTime(sdf.parse(endTime));
		}
		page1 = servInstanceService.queryServInstanceDetail(page1, servInstanceDto1);

		return SUCCESS;
	}
	
	//根据互联路由平台编码查询所有的互联服务
	public String findAllServInfo() {
		try {
			// A null list is absorbed by the catch through size(), leaving areaCount unchanged;
			// the method returns SUCCESS either way.
			areaList = servInstanceService.getAllServInfo(connRoutePlatCode);
			areaCount = areaList.size();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return SUCCESS;
		
	}

	@JSON(deserialize = false, serialize = false)
	public void setServInstanceService(
			IServInstanceService servInstanceService) {
		this.servInstanceService = servInstanceService;
	}

	public Page<ServInstanceDto> getPage() {
		return page;
	}
	
	public void setPage(Page<ServInstanceDto> page) {
		this.page = page;
	}

	public ServInstanceDto getServInstanceDto() {
		return servInstanceDto;
	}

	public void setServInstanceDto(ServInstanceDto servInstanceDto) {
		this.servInstanceDto = servInstanceDto;
	}

	public Page<ServInstanceDto> getPage1() {
		return page1;
	}

	public void setPage1(Page<ServInstanceDto> page1) {
		this.page1 = page1;
	}

	public ServInstanceDto getServInstanceDto1() {
		return servInstanceDto1;
	}

	public void setServInstanceDto1(ServInstanceDto servInstanceDto1) {
		this.servInstanceDto1 = servInstanceDto1;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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

	public SimpleDateFormat getSdf() {
		return sdf;
	}

	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}
}
