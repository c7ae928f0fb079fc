package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of ROLE_MENU_FUNC_INFO: role plus menu function (column FUNCID).
 */
public class RoleMenuFuncInfoId implements Serializable {

	private Long roleId;
	/**
	 * Refers to MenuFuncInfo.funcId; the property name is funcid, all lower case after the column
	 * FUNCID.
	 */
	private Long funcid;

	/** default constructor */
	public RoleMenuFuncInfoId() {
	}

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getFuncid() {
		return this.funcid;
	}

	public void setFuncid(Long funcid) {
		this.funcid = funcid;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RoleMenuFuncInfoId))
			return false;
		RoleMenuFuncInfoId castOther = (RoleMenuFuncInfoId) other;
		// Boxed Longs are compared with equals: outside -128..127 equal values are separate
		// objects, so == alone would miss them.
		return (this.getRoleId() == castOther.getRoleId() || (this.getRoleId() != null && this.getRoleId().equals(castOther.getRoleId())))
				&& (this.getFuncid() == castOther.getFuncid() || (this.getFuncid() != null && this.getFuncid().equals(castOther.getFuncid())));
	}

	public int hashCode() {
		int result = 17;
		result = 37 * result + (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		result = 37 * result + (getFuncid() == null ? 0 : this.getFuncid().hashCode());
		return result;
	}

}
