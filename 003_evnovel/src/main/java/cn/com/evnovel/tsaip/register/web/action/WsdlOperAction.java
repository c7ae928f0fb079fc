/*
 * Looks up WSDL operations that match the bound WsdlOperDto through the injected service and
 * exposes the list and its size for the response. findWsdlOper needs wsdlOperDto and the service
 * set first, and wsdlOperResult is just the size of the returned list.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.tsaip.register.biz.IWsdlOperService;
import cn.com.evnovel.tsaip.register.dto.WsdlOperDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

public class WsdlOperAction extends ActionSupport {

	private static final long serialVersionUID = -378601168729707666L;
	private Logger log = Logger.getLogger(this.getClass());

	private List<WsdlOperDto> wsdlOperDtoList;
	private WsdlOperDto wsdlOperDto;
	private long wsdlOperResult;

	private IWsdlOperService wsdlOperService;


		
	public String findWsdlOper(){
		wsdlOperDtoList=wsdlOperService.findWsdlOper(wsdlOperDto);
		wsdlOperResult=wsdlOperDtoList.size();
		return "success";
	}

	public List<WsdlOperDto> getWsdlOperDtoList() {
		return wsdlOperDtoList;
	}

	public void setWsdlOperDtoList(List<WsdlOperDto> wsdlOperDtoList) {
		this.wsdlOperDtoList = wsdlOperDtoList;
	}

	/**
	 * Annotated so the Struts JSON plugin leaves the service out of serialization.
	 */
	@JSON(serialize = false, deserialize = false)
	public void setWsdlOperService(IWsdlOperService wsdlOperService) {
		this.wsdlOperService = wsdlOperService;
	}

	public WsdlOperDto getWsdlOperDto() {
		return wsdlOperDto;
	}

	public void setWsdlOperDto(WsdlOperDto wsdlOperDto) {
		this.wsdlOperDto = wsdlOperDto;
	}

	public long getWsdlOperResult() {
		return wsdlOperResult;
	}

	public void setWsdlOperResult(long wsdlOperResult) {
		this.wsdlOperResult = wsdlOperResult;
	}
}
