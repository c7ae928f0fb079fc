/*
 * A composite key bean that holds a role id and a menu id and bases equals and hashCode on both,
 * so keys built separately for the same pair compare equal and hash alike.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of ROLE_MENU_INFO: role plus menu.
 */
public class RoleMenuInfoId implements Serializable {

	private Long roleId;
	private Long menuId;

	/** default constructor */
	public RoleMenuInfoId() {
	}

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RoleMenuInfoId))
			return false;
		RoleMenuInfoId castOther = (RoleMenuInfoId) other;
		return (this.getRoleId() == castOther.getRoleId() || (this.getRoleId() != null && this.getRoleId().equals(castOther.getRoleId())))
				&& (this.getMenuId() == castOther.getMenuId() || (this.getMenuId() != null && this.getMenuId().equals(castOther.getMenuId())));
	}

	public int hashCode() {
		// For role 1 and menu 2 (a small Long hashes to its own value) the hash runs 17, then
		// 37*17+1 = 630, then 37*630+2 = 23312; a null field adds 0 instead.
		int result = 17;
		result = 37 * result + (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		result = 37 * result + (getMenuId() == null ? 0 : this.getMenuId().hashCode());
		return result;
	}

}
