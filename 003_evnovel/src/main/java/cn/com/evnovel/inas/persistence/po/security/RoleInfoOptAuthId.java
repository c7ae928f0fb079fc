package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of ROLE_INFO_OPT_AUTH: role, information type and operation type. The role id is held as
 * text, as AuthorityInfoDao queries it with the role id it is given.
 */
public class RoleInfoOptAuthId implements Serializable {

	/**
	 * Text, unlike the Long role id in RoleInfo and UserRoleInfoId: turn a Long id into a string
	 * first, e.g. 5L to "5", or the key will not match.
	 */
	private String roleId;
	private Integer infoTypeId;
	private Integer optTypeId;

	/** default constructor */
	public RoleInfoOptAuthId() {
	}

	public String getRoleId() {
		return this.roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public Integer getInfoTypeId() {
		return this.infoTypeId;
	}

	public void setInfoTypeId(Integer infoTypeId) {
		this.infoTypeId = infoTypeId;
	}

	public Integer getOptTypeId() {
		return this.optTypeId;
	}

	public void setOptTypeId(Integer optTypeId) {
		this.optTypeId = optTypeId;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RoleInfoOptAuthId))
			return false;
		RoleInfoOptAuthId castOther = (RoleInfoOptAuthId) other;
		// All three fields must match. Boxed Integers are compared with equals, since == compares
		// objects for values outside -128..127.
		return (this.getRoleId() == castOther.getRoleId() || (this.getRoleId() != null && this.getRoleId().equals(castOther.getRoleId())))
				&& (this.getInfoTypeId() == castOther.getInfoTypeId() || (this.getInfoTypeId() != null && this.getInfoTypeId().equals(castOther.getInfoTypeId())))
				&& (this.getOptTypeId() == castOther.getOptTypeId() || (this.getOptTypeId() != null && this.getOptTypeId().equals(castOther.getOptTypeId())));
	}

	public int hashCode() {
		int result = 17;
		// Fold order is roleId, infoTypeId, optTypeId; the same three values in other fields give
		// a different hash.
		result = 37 * result + (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		result = 37 * result + (getInfoTypeId() == null ? 0 : this.getInfoTypeId().hashCode());
		result = 37 * result + (getOptTypeId() == null ? 0 : this.getOptTypeId().hashCode());
		return result;
	}

}
