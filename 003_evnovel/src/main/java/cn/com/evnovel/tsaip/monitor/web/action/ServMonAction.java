/*
 * Backs service-monitoring queries through the injected IServMonService, using two result sets.
 * page is filled by the flux-statistics and quality queries, filtered by servMonDto, and page1 by
 * the order-detail and work-order queries, filtered by aipMessageDto. Each method sends its page
 * and filter to the service and keeps the page returned. Flux and quality failures go to
 * ExceptionHandler with a message, while the two page1 queries only print runtime exceptions; all
 * four return "success".
 */
package cn.com.evnovel.tsaip.monitor.web.action;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.common.exception.TsaIPException;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.monitor.biz.IServMonService;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.json.annotations.JSON;

public class ServMonAction extends ActionSupport{
	private static final long serialVersionUID = 572359182766383040L;
	private Page<ServMonDto> page;
	private ServMonDto servMonDto;
	private IServMonService servMonService;
	
	//订单详细信息查询
	private Page<AipMessageDto>page1;
	/**
	 * Filter shared by queryOrderDetail and queryWorkOrder; both write into page1, so each
	 * overwrites what the other stored.
	 */
	private AipMessageDto aipMessageDto;
	/**
	 * 服务流量统计
	 */
	public String findServFluxInfo(){
		try{
			// Flux and quality queries share page and servMonDto, so one call replaces whatever
			// the other wrote.
			page = servMonService.findFluxInfo(page,servMonDto);
		}catch (Exception e) {
			ExceptionHandler.handle(this, e, TsaIPException.class, "查询服务流量统计信息异常");
		}
		return "success";
	}
	
	/**
	 * 服务质量查询
	 */
	public String findServQualityInfo(){
		try{
			page = servMonService.findQualityInfo(page,servMonDto);
		}catch (Exception e) {
			ExceptionHandler.handle(this, e, TsaIPException.class, "查询服务质量统计信息异常");
		}
		return "success";
	}
	
	public String queryOrderDetail(){
		try{
		// Only RuntimeException is caught here, unlike the Exception catch in the flux and quality
		// methods; on a failure page1 keeps its bound value.
		page1=servMonService.queryOrderDetail(page1,aipMessageDto);
		}catch (RuntimeException e){
			e.printStackTrace();
		}
		return "success";
	}
	
	//工单查询
	public String queryWorkOrder(){
		try{
		page1=servMonService.queryWorkOrder(page1,aipMessageDto);
		}catch (RuntimeException e){
			e.printStackTrace();
		}
		return "success";
	}
	public Page<ServMonDto> getPage() {
		return page;
	}

	public void setPage(Page<ServMonDto> page) {
		this.page = page;
	}
    /**
     * The JSON plugin neither reads nor writes this property; the service reaches the action
     * through this setter.
     */
    @JSON(deserialize = false, serialize = false)
	public void setServMonService(IServMonService servMonService) {
		this.servMonService = servMonService;
	}

	
	public ServMonDto getServMonDto() {
		return servMonDto;
	}

	public void setServMonDto(ServMonDto servMonDto) {
		this.servMonDto = servMonDto;
	}

	public Page<AipMessageDto> getPage1() {
		return page1;
	}

	public void setPage1(Page<AipMessageDto> page1) {
		this.page1 = page1;
	}

	public AipMessageDto getAipMessageDto() {
		return aipMessageDto;
	}

	public void setAipMessageDto(AipMessageDto aipMessageDto) {
		this.aipMessageDto = aipMessageDto;
	}
}
