/*
 * Exposes topology and flow queries by handing each call unchanged to an injected IFlexService, so
 * the service must be set through setFlexService before any query method runs. Results come back
 * as returned by that service.
 */
package cn.com.evnovel.oip.Scp.flex;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.dto.ConnServSCDto;
import cn.com.evnovel.oip.Scp.dto.ConnTopoSrpDto;
import cn.com.evnovel.oip.Scp.flex.biz.IFlexService;

import java.util.List;

public class FlexRemoteService {

	/**
	 * Stays null until setFlexService is called, and every method below dereferences it.
	 */
	private IFlexService flexService;
	

	public void setFlexService(IFlexService flexService) {
		this.flexService = flexService;
	}



	/**
	 * 获取登陆前置机
	 * @return
	 */
	public List<ConnTopoSrpDto> getSrp(){
		return this.flexService.getSrp();
	}
	
	public List<ConnServSCDto> findConnServSc(int currentPage,String connRoutePlatCode){
		Page<ConnServSCDto> page = new Page<ConnServSCDto>();
		page.setPageSize(10);
		page.setStart(currentPage);
		
		return this.flexService.findConnServSc(connRoutePlatCode);
	}
	
	/**
	 * x and y are passed as given to the service, which stores them by platform code and area code
	 * through a save-or-update.
	 */
	public void saveConnlTopoSiteSc(String connRoutePlatCode,String areaCode,Long x,Long y){
		this.flexService.saveConnlTopoSiteSc(connRoutePlatCode,areaCode,x,y);
	}
	
	/**
	 * 获取登陆前置机
	 * @return
	 */
	public List<ConnTopoSrpDto> getUnreachedSrp(){
		return this.flexService.getUnreachedSrp();
	}
	
	/**
	 * 获取签入或签出流量
	 * @param connRoutePlatCode 所属前置机编号
	 * @param begin 起始时间 
	 * @param end 结束时间
	 * @param flag 1 签出,其他 签入
	 * @return
	 */
	public Long getInOrOutFlow(String connRoutePlatCode,String begin,String end, int flag){
		// flag 1 selects outbound flow and any other value, such as 0 or 2, selects inbound flow.
		return this.flexService.getInOrOutFlow(connRoutePlatCode, begin, end,flag);
	}
	
	public Object[]  getConnTopoSiteByPlatCode(String connRoutePlatCode){
		return this.flexService.getConnTopoSiteByPlatCode(connRoutePlatCode);
	}

}
