/*
 * Answers two start-page queries through startPageService. getRunAnly returns run statistics for
 * the 24 hours before the call, and getCount returns the service's count DTO. The Date and Long
 * fields are only set and read through their accessors. Neither query method uses them.
 */
package cn.com.evnovel.tsaip.audit.web.dwr;

import cn.com.evnovel.tsaip.audit.biz.IStartPageService;
import cn.com.evnovel.tsaip.audit.dto.ServManCfgDto;
import cn.com.evnovel.tsaip.audit.dto.ServRunDto;

import java.util.Date;
import java.util.List;

public class BusiDwr {

	private IStartPageService startPageService;
	
	private Date startTime;
	
	private Date endTime;
	
	private Long servManId;
	
	private Long serServManId;
	
	private Long servId;
	
	private Long servDefineId;
	
	public ServRunDto getRunAnly() {

		
		ServRunDto dto = new ServRunDto();
		// These locals hide the startTime and endTime fields, so the fields stay as they are.
		Date endTime = new Date();
		// 1000 * 60 * 60 * 24 is 86,400,000 ms, which is one day. It fits in an int before it is
		// subtracted from the long time.
		Date startTime = new Date(endTime.getTime() - 1000 * 60 * 60 * 24);
		
		List<ServRunDto> list = startPageService.getAllInfo(startTime, endTime);
		// Only the first row is used. If no rows come back, a blank ServRunDto is returned that
		// carries only the window bounds.
		if (list.size() > 0) {
			dto = list.get(0);
		}
		// The window bounds are written onto the returned DTO in both cases, so the caller always
		// sees the range that was queried.
		dto.setUpdateTimeBegin(startTime);
		dto.setUpdateTimeEnd(endTime);
		System.out.println(list.size());
		return dto;
	}
	public ServManCfgDto getCount() {
		ServManCfgDto servManCfgDto = new ServManCfgDto();
		// Whatever the service returns, including null, is passed back as it is. The object built
		// on the line above is thrown away.
		servManCfgDto = startPageService.getCount();
		return servManCfgDto ; 
		
	}

	public void setStartPageService(IStartPageService startPageService) {
		this.startPageService = startPageService;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getServManId() {
		return servManId;
	}

	public void setServManId(Long servManId) {
		this.servManId = servManId;
	}

	public Long getSerServManId() {
		return serServManId;
	}

	public void setSerServManId(Long serServManId) {
		this.serServManId = serServManId;
	}

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}
	public Long getServDefineId() {
		return servDefineId;
	}
	public void setServDefineId(Long servDefineId) {
		this.servDefineId = servDefineId;
	}
}
