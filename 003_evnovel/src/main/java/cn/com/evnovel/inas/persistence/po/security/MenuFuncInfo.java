package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 菜单功能表</p>
 * MENU_FUNC_INFO: a function (button) under the menu menuId.
 */
public class MenuFuncInfo implements Serializable {

	private Long funcId;
	private Long menuId;
	private String funcName;

	/** default constructor */
	public MenuFuncInfo() {
	}

	/** full constructor, also used by HQL "select new" */
	public MenuFuncInfo(Long funcId, Long menuId, String funcName) {
		// An HQL "select new" must list funcId, menuId and funcName in exactly this order;
		// swapping the two Long arguments still compiles.
		this.funcId = funcId;
		this.menuId = menuId;
		this.funcName = funcName;
	}

	public Long getFuncId() {
		return this.funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public Long getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getFuncName() {
		return this.funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

}
