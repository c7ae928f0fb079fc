/*
 * Struts action that serves three read-only queries: paged atom message records, paged service
 * flux/monitor data, and the service state list. Request input is bound into the criteria and page
 * fields through the setters, each action method passes them to the injected
 * IAipMessageAtomService, stores what it returns in a field, and always returns "success", so the
 * view reads results back through the getters.
 */
package cn.com.evnovel.tsaip.busiaudit.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.busiaudit.biz.IAipMessageAtomService;
import cn.com.evnovel.tsaip.busiaudit.dto.AipMessageAtomDto;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

/**
 *说明：原子流水查询和服务新队列信息
 **/
public class AipMessageAtomAction extends ActionSupport {

	private static final long serialVersionUID = -3226728963740266685L;
	
	private AipMessageAtomDto aipMessageDto;
	
	/**
	 * Created up front so list() always hands the service a page object, even when the request
	 * binds no paging values.
	 */
	private Page<AipMessageAtomDto> page = new Page<AipMessageAtomDto>();
	
	private List<StaticDataDto> list;
	
	private String DbType;
	
	/**
	 * Created up front for the same reason as page, so findFluxInfo() never passes a missing page
	 * to the service.
	 */
	private Page<ServMonDto> servMonPage=new Page<ServMonDto>();
	
	private ServMonDto servMonDto;

	/**
	 * The annotation keeps the service out of JSON serialization and deserialization, so it is
	 * never written to a response or filled from request JSON.
	 */
	@JSON(serialize = false, deserialize = false)
	public void setAipMessageAtomService(IAipMessageAtomService aipMessageAtomService) {
		this.aipMessageAtomService = aipMessageAtomService;
	}

	//业务服务逻辑处理
	private IAipMessageAtomService aipMessageAtomService;
	
	public String list() {
		// The returned page replaces the one that carried the paging input, so getPage() then
		// exposes the results.
		page = aipMessageAtomService.list(aipMessageDto, page);
		return "success";
	}
	
	public String findFluxInfo(){
		servMonPage=aipMessageAtomService.findFluxInfo(servMonPage, servMonDto);
		return "success";
	}
	
	
	public String queryServiceState(){
		
		list=aipMessageAtomService.queryServiceState();
		
		return "success";
	}
	
	
	public List<StaticDataDto> getList() {
		return list;
	}

	public void setList(List<StaticDataDto> list) {
		this.list = list;
	}

	public Page<AipMessageAtomDto> getPage() {
		return page;
	}

	public void setPage(Page<AipMessageAtomDto> page) {
		this.page = page;
	}


	public AipMessageAtomDto getAipMessageDto() {
		return aipMessageDto;
	}
	public void setAipMessageDto(AipMessageAtomDto aipMessageDto) {
		this.aipMessageDto = aipMessageDto;
	}

	public String getDbType() {
		return DbType;
	}

	public void setDbType(String dbType) {
		DbType = dbType;
	}

	public Page<ServMonDto> getServMonPage() {
		return servMonPage;
	}

	public void setServMonPage(Page<ServMonDto> servMonPage) {
		this.servMonPage = servMonPage;
	}

	public ServMonDto getServMonDto() {
		return servMonDto;
	}

	public void setServMonDto(ServMonDto servMonDto) {
		this.servMonDto = servMonDto;
	}
}
