/*
 * Struts action for service interface records. Three methods share one pattern: they normalize
 * areaCode (empty becomes null) and delFlag (null becomes 0), pass both with page to an
 * IConnSrpIntfacesService method, store the result and then clear areaCode. Two more methods pass
 * pageConn through a separate pair of service methods. Two list lookups fill infoList and areaList
 * along with their counts. Every method returns SUCCESS.
 */
package cn.com.evnovel.oip.Scp.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.Scp.biz.IConnSrpIntfacesService;
import cn.com.evnovel.oip.Scp.dto.ConnSrpInterfaceScDto;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpInterfaceSc;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class ConnSrpIntefacesAction extends ActionSupport {
	private IConnSrpIntfacesService connSrpIntfacesService;
	private Page<ConnSrpInterfaceSc> page;
	private Page<ConnSrpInterfaceScDto> pageConn;
	public String jsonStr;
	private String areaCode;
	private List areaList;
	private long areaCount;
	
	private Long delFlag = 0L;
	private List<StaticDataDto> infoList;
	private long count;
	public String queryConnSrpIntfaces() {
		// A blank form value becomes null, so the service receives the same argument whether the
		// parameter was empty or absent.
		if (areaCode == null||"".equals(areaCode)) {
			areaCode = null;
		}

		// Ensures a non-null flag, 0, is handed to the service.
		if (delFlag == null) {
			delFlag = 0L;
		}
		page = connSrpIntfacesService.findConnSrpInterfaceScByPage(page,areaCode,delFlag);
		// After the query, getAreaCode returns null to the view. A later call on the same action
		// has no area filter unless areaCode is set again.
		areaCode = null;
		return SUCCESS;
		}
	/**
	 * Uses the same normalization and clearing as queryConnSrpIntfaces. This method and
	 * findConnSrpIntfaces differ from it only in the service method they call.
	 */
	public String findConnServIntfaces() {
		if (areaCode == null||"".equals(areaCode)) {
			areaCode = null;
		}

		if (delFlag == null) {
			delFlag = 0L;
		}
		page = connSrpIntfacesService.findConnSrpInterfaceSc(page, areaCode, delFlag);
		areaCode = null;
		return SUCCESS;
	}
	public String findConnSrpIntfaces() {

		if (areaCode == null||"".equals(areaCode)) {
			areaCode = null;
		}

		if (delFlag == null) {
			delFlag = 0L;
		}
		page = connSrpIntfacesService.getConnSrpInterfaceSc(page, areaCode, delFlag);
		areaCode = null;
		return SUCCESS;
	}
	public String queryConnSrpIntfaceSc() {
		// There is no try/catch here, so a service exception reaches the framework instead of
		// being printed and answered with SUCCESS.
		pageConn = connSrpIntfacesService.queryConnSrpInterfaceSc(pageConn);
		return SUCCESS;
	}
	public String queryConnServIntfaceSc() {
		pageConn = connSrpIntfacesService.queryConnServInterfaceSc(pageConn);
		return SUCCESS;
	}
	
	public String queryConnInterType(){
		try{
			infoList=connSrpIntfacesService.queryConnInterType();
			count=infoList.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return SUCCESS;
	}
	public String findMsgChosenAddr(){
		try{
			areaList =connSrpIntfacesService.findMsgChosenAddr();
			// A null areaList makes size() throw a NullPointerException, which is caught with the
			// other RuntimeExceptions and leaves areaCount at its earlier value.
			areaCount=areaList.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return SUCCESS;
	}
	/**************  Get & set ***************************/
	public IConnSrpIntfacesService getConnSrpIntfacesService() {
		return connSrpIntfacesService;
	}
	public void setConnSrpIntfacesService(
			IConnSrpIntfacesService connSrpIntfacesService) {
		this.connSrpIntfacesService = connSrpIntfacesService;
	}
	public Page<ConnSrpInterfaceSc> getPage() {
		return page;
	}
	public void setPage(Page<ConnSrpInterfaceSc> page) {
		this.page = page;
	}
	public String getJsonStr() {
		return jsonStr;
	}
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public List<StaticDataDto> getInfoList() {
		return infoList;
	}
	public void setInfoList(List<StaticDataDto> infoList) {
		this.infoList = infoList;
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
	public Page<ConnSrpInterfaceScDto> getPageConn() {
		return pageConn;
	}
	public void setPageConn(Page<ConnSrpInterfaceScDto> pageConn) {
		this.pageConn = pageConn;
	}
}
