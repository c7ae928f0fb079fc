/*
 * Queries service-instance records within a time window, in two variants: a first-level list into
 * pageInner filtered by innerServInstanceDto, and a second-level detail list into pageInner1
 * filtered by innerServInstanceDto1. Each method sets its DTO's begin and end times and then
 * passes its page and DTO to the injected service. The times come either from the
 * beginTime/endTime request strings parsed with sdf or, when beginTime is absent, from the 24
 * hours ending now. The two methods share beginTime, endTime and sdf but keep separate DTOs and
 * pages.
 */
package cn.com.evnovel.tsaip.monitor.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.biz.IInnerServInstanceService;
import cn.com.evnovel.tsaip.monitor.dto.InnerServInstanceDto;

import com.opensymphony.xwork2.ActionSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class InnerServInstanceAction extends ActionSupport{

	private static final long serialVersionUID = 572359182766383040L;
	private IInnerServInstanceService  innerServInstanceService;
	private Page<InnerServInstanceDto> pageInner;
	private Page<InnerServInstanceDto> pageInner1;
	private InnerServInstanceDto innerServInstanceDto;
	private InnerServInstanceDto innerServInstanceDto1;
	/**
	 * Both request strings must match this pattern; a string that does not parse makes the action
	 * method throw ParseException out to the framework.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String servCode;
	private String beginTime;
	private String endTime;
	
	
	
	public String queryInnerServInstance() throws ParseException   {
		// Only beginTime chooses the branch: when it is present endTime is parsed as well, and
		// when it is absent any endTime value is ignored.
		if(beginTime==null){
		if(innerServInstanceDto==null){
			innerServInstanceDto = new InnerServInstanceDto();
		}
		// The end is the current time, and the begin time on the next statement is 24*60*60*1000 =
		// 86,400,000 ms earlier; that int product fits without overflow.
		innerServInstanceDto.setEndTime(new Date());
	    // 计算24小时前的时间
		innerServInstanceDto.setBeginTime(new Date(innerServInstanceDto.getEndTime().getTime()-24*60*60*1000));
		}else{
		// This branch uses innerServInstanceDto as bound from the request, or a new one when none
		// was bound.
		if(innerServInstanceDto==null){
			innerServInstanceDto = new InnerServInstanceDto();
		}
		innerServInstanceDto.setBeginTime(sdf.parse(beginTime));
		innerServInstanceDto.setEndTime(sdf.parse(endTime));
		}
		// pageInner is null here unless paging parameters were bound; the page the service returns
		// replaces it.
		pageInner=innerServInstanceService.queryServInstance(pageInner,innerServInstanceDto);
		return "success";
	}
	//二级页面
	public String queryInnerServInstanceDetail() throws ParseException   {
		// Same window rules as queryInnerServInstance, applied to innerServInstanceDto1 so the
		// detail query keeps its own filter.
		if(beginTime==null){
		if(innerServInstanceDto1==null){
			innerServInstanceDto1 = new InnerServInstanceDto();
		}
		innerServInstanceDto1.setEndTime(new Date());
	    // 计算24小时前的时间
		innerServInstanceDto1.setBeginTime(new Date(innerServInstanceDto1.getEndTime().getTime()-24*60*60*1000));
		}else{
		// As above, innerServInstanceDto1 is created here when none was bound.
		if(innerServInstanceDto1==null){
			innerServInstanceDto1 = new InnerServInstanceDto();
		}
		innerServInstanceDto1.setBeginTime(sdf.parse(beginTime));
		innerServInstanceDto1.setEndTime(sdf.parse(endTime));
		}
		// The result goes to pageInner1, leaving pageInner untouched so both levels can be read
		// back separately.
		pageInner1=innerServInstanceService.queryServInstanceDetail(pageInner1,innerServInstanceDto1);
		return "success";
	}
	
	
	public Page<InnerServInstanceDto> getPageInner() {
		return pageInner;
	}

	public void setPageInner(Page<InnerServInstanceDto> page) {
		this.pageInner = page;
	}
	public InnerServInstanceDto getInnerServInstanceDto() {
		return innerServInstanceDto;
	}

	public void setInnerServInstanceDto(InnerServInstanceDto innerServInstanceDto) {
		this.innerServInstanceDto = innerServInstanceDto;
	}
	@JSON(deserialize = false, serialize = false)
	public void setInnerServInstanceService(
			IInnerServInstanceService innerServInstanceService) {
		this.innerServInstanceService = innerServInstanceService;
	}


	public String getServCode() {
		return servCode;
	}


	public void setServCode(String servCode) {
		this.servCode = servCode;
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


	public Page<InnerServInstanceDto> getPageInner1() {
		return pageInner1;
	}


	public void setPageInner1(Page<InnerServInstanceDto> pageInner1) {
		this.pageInner1 = pageInner1;
	}


	public InnerServInstanceDto getInnerServInstanceDto1() {
		return innerServInstanceDto1;
	}


	public void setInnerServInstanceDto1(InnerServInstanceDto innerServInstanceDto1) {
		this.innerServInstanceDto1 = innerServInstanceDto1;
	}


	public SimpleDateFormat getSdf() {
		return sdf;
	}


	/**
	 * sdf has a setter, so the format used by both query methods can be replaced on the instance.
	 */
	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}
}
