/*
 * Struts action that loads the visit-limit rows for one provider code and one connection service
 * code through the injected limit service, and exposes them through getLimit for the result view.
 */
package cn.com.evnovel.oip.Srp.web.action;

import cn.com.evnovel.oip.Srp.biz.ISrpConnVisitLimitSrService;
import cn.com.evnovel.oip.Srp.dto.ConnVisitLimitDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class ConnServLimitSRAction extends ActionSupport {
	 private List<ConnVisitLimitDto> limit;  
     private  ISrpConnVisitLimitSrService connLimitService;
	 private String connServCode;  
     private String providerCode;
	   
     
 	/**
	 * @return the connServCode
	 */
	public String getConnServCode() {
		return connServCode;
	}


	/**
	 * @param connServCode the connServCode to set
	 */
	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}


	/**
	 * @return the providerCode
	 */
	public String getProviderCode() {
		return providerCode;
	}


	/**
	 * @param providerCode the providerCode to set
	 */
	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	/**
	 * Passes providerCode and connServCode, both bound from the request, to the service and stores
	 * the returned list in limit. A RuntimeException is printed and swallowed, so the action still
	 * returns SUCCESS and limit keeps its earlier value, which is null on a fresh action.
	 */
	public String QueryConnServLimit(){
		
		try{
		    limit = connLimitService.findeConnLimit(providerCode,connServCode);
		}catch(RuntimeException e){
			e.printStackTrace();

		}
		return SUCCESS;
	}

	public List<ConnVisitLimitDto> getLimit() {
		return limit;
	}

	public void setLimit(List<ConnVisitLimitDto> limit) {
		this.limit = limit;
	}
    
	
	public void setConnLimitService(
			ISrpConnVisitLimitSrService connLimitService) {
		this.connLimitService = connLimitService;
	}
}
