package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 角色菜单功能表</p>
 * ROLE_MENU_FUNC_INFO: grants a menu function to a role; the key is the whole row.
 */
public class RoleMenuFuncInfo implements Serializable {

	/**
	 * The id is the whole row, so changing a grant means deleting the row and saving a new one,
	 * not editing the id.
	 */
	private RoleMenuFuncInfoId id;

	/** default constructor */
	public RoleMenuFuncInfo() {
	}

	public RoleMenuFuncInfoId getId() {
		return this.id;
	}

	public void setId(RoleMenuFuncInfoId id) {
		this.id = id;
	}

}
