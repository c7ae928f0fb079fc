/*
 * Looks up the function entries of one menu, chosen by the bound menuId, and exposes them as a
 * JSON array in jsonStr for the SUCCESS result.
 */
package cn.com.evnovel.inas.web.security;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.MenuFuncInfo;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.List;

import net.sf.json.JSONArray;

public class MenuInfoAction extends BaseAction {
	
	private Long menuId;
	private String jsonStr;
	
	public String getMenuFuncByMenuId() {
		
		// If the menuId parameter is absent, null is handed to the DAO unchanged.
		List<MenuFuncInfo> list =SecurityServiceProvider.getMenuInfoDao().getMenuFuncByMenuId(menuId);
		
		JSONArray arr=JSONArray.fromObject(list);
		setJsonStr(arr.toString());
		return SUCCESS;
		
		
	}
	
	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}
	
	

}
