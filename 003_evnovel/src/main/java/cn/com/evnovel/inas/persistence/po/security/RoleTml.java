package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 角色组织单位表</p>
 * ROLE_TML: the units (Tml) a role may see. Both columns form the key, mapped as an
 * embedded composite-id (no separate key class), so HQL may write r.tmlId as well as
 * r.id.tmlId.
 */
public class RoleTml implements Serializable {

	/**
	 * The object is its own key: equals and hashCode cover both columns, so changing either on an
	 * object in a set or session changes its identity.
	 */
	private Long roleId;
	private Long tmlId;

	/** default constructor */
	public RoleTml() {
	}

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getTmlId() {
		return this.tmlId;
	}

	public void setTmlId(Long tmlId) {
		this.tmlId = tmlId;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RoleTml))
			return false;
		RoleTml castOther = (RoleTml) other;
		return (this.getRoleId() == castOther.getRoleId() || (this.getRoleId() != null && this.getRoleId().equals(castOther.getRoleId())))
				&& (this.getTmlId() == castOther.getTmlId() || (this.getTmlId() != null && this.getTmlId().equals(castOther.getTmlId())));
	}

	public int hashCode() {
		int result = 17;
		// Example: roleId 1, tmlId 2 gives 37*17+1 = 630, then 37*630+2 = 23312.
		result = 37 * result + (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		result = 37 * result + (getTmlId() == null ? 0 : this.getTmlId().hashCode());
		return result;
	}

}
