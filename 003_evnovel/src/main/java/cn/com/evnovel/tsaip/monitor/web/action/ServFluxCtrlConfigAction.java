/*
 * Handles the flux-control configuration page. list() sends the bound ServFluxCtrlDto filter and
 * the current page to the injected IFluxCtrlCfgService and keeps the page it returns. On any
 * exception it passes the error to ExceptionHandler with a message about querying service flux
 * statistics, and it still returns SUCCESS.
 */
package cn.com.evnovel.tsaip.monitor.web.action;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.common.exception.TsaIPException;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.biz.IFluxCtrlCfgService;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class ServFluxCtrlConfigAction extends ActionSupport {
	private static final long serialVersionUID = -3226728963740266685L;

	private Long servCtrlId;

	private List<Long> idList;

	private ServFluxCtrlDto servFluxCtrl;

	/**
	 * Starts as an empty Page, so list() has a page to pass to the service even when no paging
	 * parameters were bound.
	 */
	private Page<ServFluxCtrlDto> page = new Page<ServFluxCtrlDto>();

	private IFluxCtrlCfgService servFluxCtrlService;

	private List<ServFluxCtl> servFluxCtrlList;

	public String list(){
		try{
			// servFluxCtrl is null when no filter was bound; it is passed to the service as it is.
			page = servFluxCtrlService.findList(servFluxCtrl, page);			
		}catch (Exception e) {
			ExceptionHandler.handle(this, e, TsaIPException.class, "查询服务流量统计信息异常");
		}
		// Prints the page's results to standard output; after a handled failure this is the page
		// as it was before the call.
		System.out.println(page.getResult());
		return SUCCESS;
	}
	
	
	public String update(){
		
		return SUCCESS;
	}
	
	
	
	public String save(){
		
		return SUCCESS;
	}
	
	public String delete(){
		
		return SUCCESS;
	}
	
	
	public Long getServCtrlId() {
		return servCtrlId;
	}

	public void setServCtrlId(Long servCtrlId) {
		this.servCtrlId = servCtrlId;
	}

	public List<Long> getIdList() {
		return idList;
	}

	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}

	public ServFluxCtrlDto getServFluxCtrl() {
		return servFluxCtrl;
	}

	public void setServFluxCtrl(ServFluxCtrlDto servFluxCtrl) {
		this.servFluxCtrl = servFluxCtrl;
	}

	public Page<ServFluxCtrlDto> getPage() {
		return page;
	}

	public void setPage(Page<ServFluxCtrlDto> page) {
		this.page = page;
	}

	public List<ServFluxCtl> getServFluxCtrlList() {
		return servFluxCtrlList;
	}

	public void setServFluxCtrlList(List<ServFluxCtl> servFluxCtrlList) {
		this.servFluxCtrlList = servFluxCtrlList;
	}
	/**
	 * The JSON plugin neither reads nor writes this property; the service reaches the action
	 * through this setter.
	 */
	@JSON(serialize = false, deserialize = false)
	public void setServFluxCtrlService(IFluxCtrlCfgService servFluxCtrlService) {
		this.servFluxCtrlService = servFluxCtrlService;
	}


	
	
}
