/*
 * Struts action with four independent query entry points over one injected registration service: a
 * paged search, a list by provider code, a list of connection platforms, and a list of services
 * for a route platform code. Each method reads its input from request-bound properties, writes one
 * result field and returns SUCCESS. None of them catches exceptions, so service failures propagate
 * to the framework.
 */
package cn.com.evnovel.oip.Srp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Srp.biz.IServRegService;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ConnSrpRegDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class ConnServRegAction extends ActionSupport {

	private static final long serialVersionUID = 7488106166138578515L;
	private Page<ConnServRegDto> page;
	private IServRegService servRegService;
	private ConnServRegDto connServRegDto;
	private List<ConnServRegDto> list;
    private String provideCode;
    private List<ConnServRegDto> servList;
    private List<ConnSrpRegDto> connPlatList;
    private String connRoutePlatCode;
	
    /**
     * The page bound from the request carries the paging input and is replaced by the page the
     * service returns, filtered by connServRegDto.
     */
    public String findConnServReg(){
    	page = servRegService.findConnServReg(page,connServRegDto);
    	return SUCCESS;
    }
    public String findConnManServ(){
    	list = servRegService.findConnManServ(provideCode);
    	return SUCCESS;
    }
    public String findConnFlat(){
    	connPlatList = servRegService.findconnPlat();
    	return SUCCESS;
    }

    /**
     * connRoutePlatCode must be bound before this runs, and the result goes to servList, not to
     * list.
     */
    public String findConnServ(){
    	servList = servRegService.findConnServ(connRoutePlatCode);
    	return SUCCESS;
    }
	
	public Page<ConnServRegDto> getPage() {
		return page;
	}
	public void setPage(Page<ConnServRegDto> page) {
		this.page = page;
	}
    /**
     * Excluded from JSON serialization and deserialization, so the JSON plugin neither writes the
     * service out nor lets a request overwrite it.
     */
    @JSON(serialize=false,deserialize=false)
	public void setServRegService(IServRegService servRegService) {
		this.servRegService = servRegService;
	}
	public ConnServRegDto getConnServRegDto() {
		return connServRegDto;
	}
	public void setConnServRegDto(ConnServRegDto connServRegDto) {
		this.connServRegDto = connServRegDto;
	}
	public List<ConnServRegDto> getList() {
		return list;
	}
	public void setList(List<ConnServRegDto> list) {
		this.list = list;
	}
	public String getProvideCode() {
		return provideCode;
	}
	public void setProvideCode(String provideCode) {
		this.provideCode = provideCode;
	}
	public List<ConnServRegDto> getServList() {
		return servList;
	}
	public void setServList(List<ConnServRegDto> servList) {
		this.servList = servList;
	}
	public List<ConnSrpRegDto> getConnPlatList() {
		return connPlatList;
	}
	public void setConnPlatList(List<ConnSrpRegDto> connPlatList) {
		this.connPlatList = connPlatList;
	}
	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}
	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}
	
	
	
}
