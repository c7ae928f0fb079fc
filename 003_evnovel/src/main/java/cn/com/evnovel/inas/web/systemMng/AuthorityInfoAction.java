/*
 * Gathers a role's authority data: execute loads every operation type, then the info-operation
 * authority rows for roleId, both via the authority-info DAO from SecurityServiceProvider. Each
 * load stores the list and its size in a field pair read back through the getters, so roleId must
 * be set beforehand.
 */
package cn.com.evnovel.inas.web.systemMng;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.systemMng.OptTypeDto;
import cn.com.evnovel.inas.persistence.dto.systemMng.RoleInfoOptAuthDto;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.List;

public class AuthorityInfoAction extends BaseAction {

	/**
	 * Size of items_OPT, written by getAllOptType together with the list.
	 */
	private long results_OPT;
	private List<OptTypeDto> items_OPT;
	private long results_INFO;
	private long results_ROLEINFOOPT;
	private List<RoleInfoOptAuthDto> items_ROLEINFOOPT;
	/**
	 * Role key that execute passes to getRoleInfoOPtByRoleId; set through setRoleId before
	 * execute.
	 */
	private String roleId;
	
	public long getResults_OPT() {
		return results_OPT;
	}
	public void setResults_OPT(long results_OPT) {
		this.results_OPT = results_OPT;
	}
	public List<OptTypeDto> getItems_OPT() {
		return items_OPT;
	}
	public void setItems_OPT(List<OptTypeDto> items_OPT) {
		this.items_OPT = items_OPT;
	}
	public long getResults_INFO() {
		return results_INFO;
	}
	public void setResults_INFO(long results_INFO) {
		this.results_INFO = results_INFO;
	}
	public long getResults_ROLEINFOOPT() {
		return results_ROLEINFOOPT;
	}
	public void setResults_ROLEINFOOPT(long results_ROLEINFOOPT) {
		this.results_ROLEINFOOPT = results_ROLEINFOOPT;
	}
	public List<RoleInfoOptAuthDto> getItems_ROLEINFOOPT() {
		return items_ROLEINFOOPT;
	}
	public void setItems_ROLEINFOOPT(List<RoleInfoOptAuthDto> items_ROLEINFOOPT) {
		this.items_ROLEINFOOPT = items_ROLEINFOOPT;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	/**
	 * Returns "success" after both loads; the operation-type list does not depend on roleId.
	 */
	public String execute() {
		getAllOptType();
		getRoleInfoOPtByRoleId(roleId);
		return "success";
	}
	public void getAllOptType(){
		items_OPT=SecurityServiceProvider.getAuthorityInfoDao().getAllOptType();
		results_OPT=items_OPT.size();
	}
	/**
	 * 依据角色查询对应权限列表
	 * 
	 * @param roleId
	 */
	   public void getRoleInfoOPtByRoleId(String roleId){
		   // The parameter shadows the field; execute passes the field's value, and the count is
		   // the size of the returned list.
		   items_ROLEINFOOPT=SecurityServiceProvider.getAuthorityInfoDao().getRoleInfoOPtByRoleId(roleId);
		   results_ROLEINFOOPT=items_ROLEINFOOPT.size();
	   }
	
	
	
	
}
