/*
 * Struts action that serves three lookups from IConnLimitScService: the full manager list, the
 * manager list for one area, and service records that match a filter DTO. The framework supplies
 * the inputs (areaCode, connLimitSCDto) and the service through setters before an action method
 * runs. Each method stores its result in a field the view reads through a getter, and two of them
 * also store the list size. Every method returns SUCCESS even when the call fails.
 */
package cn.com.evnovel.oip.Scp.web.action;

import cn.com.evnovel.oip.Scp.biz.IConnLimitScService;
import cn.com.evnovel.oip.Scp.dto.ConnVisitLimitScDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

public class ConnLimitScAction extends ActionSupport {
	private IConnLimitScService connLimitScService;
	private List<StaticDataDto> conManList;
	private long connManCount;
	private List<ConnVisitLimitScDto> limitList;
	private List<ConnVisitLimitScDto> ServSCList;
	private long servScCount;
	private ConnVisitLimitScDto connLimitSCDto;
	private String areaCode;

	public String queryConnMan() {
		try{
			// A RuntimeException from the service is printed and swallowed, and so is one from
			// size() on a null result. connManCount then keeps its earlier value, for example 0 on
			// a fresh action.
			conManList=connLimitScService.queryConnMan();
			connManCount=conManList.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public String queryAreaConnMan() {
		try{
			// Uses areaCode as set by setAreaCode, which may be null if no parameter was sent.
			// connManCount is not updated here, so it still reflects the last queryConnMan call.
			conManList=connLimitScService.queryAreaConnMan(areaCode);
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	public String queryConnServSc() {
		try{
			// connLimitSCDto is passed as bound, possibly null. On a failure servScCount keeps its
			// prior value while SUCCESS is still returned.
			ServSCList=connLimitScService.queryConnServSc(connLimitSCDto);
			servScCount = ServSCList.size();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	/************************** get & set & total *******************************/
	
	public List<StaticDataDto> getConManList() {
		return conManList;
	}
	public void setConManList(List<StaticDataDto> conManList) {
		this.conManList = conManList;
	}
	public List<ConnVisitLimitScDto> getLimitList() {
		return limitList;
	}
	public void setLimitList(List<ConnVisitLimitScDto> limitList) {
		this.limitList = limitList;
	}

	public void setConnLimitScService(IConnLimitScService connLimitScService) {
		this.connLimitScService = connLimitScService;
	}

	public long getConnManCount() {
		return connManCount;
	}

	public void setConnManCount(long connManCount) {
		this.connManCount = connManCount;
	}

	public List<ConnVisitLimitScDto> getServSCList() {
		return ServSCList;
	}

	public void setServSCList(List<ConnVisitLimitScDto> servSCList) {
		ServSCList = servSCList;
	}

	public ConnVisitLimitScDto getConnLimitSCDto() {
		return connLimitSCDto;
	}

	public void setConnLimitSCDto(ConnVisitLimitScDto connLimitSCDto) {
		this.connLimitSCDto = connLimitSCDto;
	}

	public long getServScCount() {
		return servScCount;
	}

	public void setServScCount(long servScCount) {
		this.servScCount = servScCount;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
