/*
 * Loads two lists for one request: execute first fetches the terminals matched by tmlId, then the
 * role–terminal rows for id, both through the authority-date DAO from SecurityServiceProvider.
 * Each lookup stores its list and that list's size in a field pair that the getters expose, so
 * tmlId and id must be set through their setters before execute runs.
 */
package cn.com.evnovel.inas.web.systemMng;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.sheetMng.RoleTmlDto;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.List;

public class AuthorityDateAction extends BaseAction {
	/**
	 * Size of items_TML as set by getTml; a lookup returning three terminals leaves 3 here.
	 */
	private long results_TML;
	private List<Tml> items_TML;
	private String tmlId;
    private String id;
	private long results_TMLROLE;
	private List<RoleTmlDto> items_TMLROLE;
	
	public long getResults_TML() {
		return results_TML;
	}
	public void setResults_TML(long results_TML) {
		this.results_TML = results_TML;
	}
	public List<Tml> getItems_TML() {
		return items_TML;
	}
	public void setItems_TML(List<Tml> items_TML) {
		this.items_TML = items_TML;
	}

	
	public String getTmlId() {
		return tmlId;
	}
	public void setTmlId(String tmlId) {
		this.tmlId = tmlId;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public long getResults_TMLROLE() {
		return results_TMLROLE;
	}
	public void setResults_TMLROLE(long results_TMLROLE) {
		this.results_TMLROLE = results_TMLROLE;
	}
	public List<RoleTmlDto> getItems_TMLROLE() {
		return items_TMLROLE;
	}
	public void setItems_TMLROLE(List<RoleTmlDto> items_TMLROLE) {
		this.items_TMLROLE = items_TMLROLE;
	}
	/**
	 * Always returns "success"; the two lookups are independent, so their order only decides which
	 * field pair is filled first.
	 */
	public String execute() {
		System.out.println("---------------");
		getTml(tmlId);
		getTmlByRoleId(id);
		return "success";
	}
	/**
	 * 依据领域查询所属的终端机
	 */
	public void getTml(String tmlId) {
		items_TML = SecurityServiceProvider.getAuthorityDateDao().getTml(tmlId);
		results_TML = items_TML.size();
	}
	/**
	 * 依据角色查询权限管理列表
	 * @param id
	 */
	   public void getTmlByRoleId(String id){
		   items_TMLROLE=SecurityServiceProvider.getAuthorityDateDao().getTmlByRoleId(id);
		   results_TMLROLE=items_TMLROLE.size();
	   }
}
