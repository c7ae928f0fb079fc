package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 角色菜单表</p>
 * ROLE_MENU_INFO: grants a menu to a role; the key is the whole row.
 */
public class RoleMenuInfo implements Serializable {

	/**
	 * The id is the whole row; to change a grant, delete the row and save a new one.
	 */
	private RoleMenuInfoId id;

	/** default constructor */
	public RoleMenuInfo() {
	}

	public RoleMenuInfoId getId() {
		return this.id;
	}

	public void setId(RoleMenuInfoId id) {
		this.id = id;
	}

}
