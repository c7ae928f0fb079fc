/*
 * Holds one online user's session together with the role menu and role function lists used for
 * permission checks. The setters store the given lists by reference, so the caller and this holder
 * share them.
 */
package cn.com.evnovel.inas.biz.security.util;

import cn.com.evnovel.inas.persistence.po.security.RoleMenuFuncInfo;
import cn.com.evnovel.inas.persistence.po.security.RoleMenuInfo;

import java.util.List;

import javax.servlet.http.HttpSession;

public class PowerWithUserInfo {
	private HttpSession httpSession;
	private List<RoleMenuInfo> rMenus;
	private List<RoleMenuFuncInfo> rFunctions;

	public HttpSession getHttpSession() {
		return httpSession;
	}

	public void setHttpSession(HttpSession httpSession) {
		this.httpSession = httpSession;
	}

	public List<RoleMenuInfo> getRMenus() {
		return rMenus;
	}

	public void setRMenus(List<RoleMenuInfo> menus) {
		rMenus = menus;
	}

	public List<RoleMenuFuncInfo> getRFunctions() {
		return rFunctions;
	}

	public void setRFunctions(List<RoleMenuFuncInfo> functions) {
		rFunctions = functions;
	}
}
