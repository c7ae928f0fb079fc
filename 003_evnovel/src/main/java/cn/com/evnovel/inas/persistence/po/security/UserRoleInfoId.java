/*
 * A composite key bean that holds a user id as text and a role id as a Long and bases equals and
 * hashCode on both, so two keys for the same user and role are interchangeable in sets and maps.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * Key of USER_ROLE_INFO: user plus role.
 */
public class UserRoleInfoId implements Serializable {

	private String userId;
	private Long roleId;

	/** default constructor */
	public UserRoleInfoId() {
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	/**
	 * Two keys are equal when every key field is equal; null fields match only null.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof UserRoleInfoId))
			return false;
		UserRoleInfoId castOther = (UserRoleInfoId) other;
		// The user id is compared with String.equals, so ids that differ only in letter case are
		// different keys.
		return (this.getUserId() == castOther.getUserId() || (this.getUserId() != null && this.getUserId().equals(castOther.getUserId())))
				&& (this.getRoleId() == castOther.getRoleId() || (this.getRoleId() != null && this.getRoleId().equals(castOther.getRoleId())));
	}

	public int hashCode() {
		int result = 17;
		// A null field adds 0, so with both fields null the hash is 37*(37*17) = 23273.
		result = 37 * result + (getUserId() == null ? 0 : this.getUserId().hashCode());
		result = 37 * result + (getRoleId() == null ? 0 : this.getRoleId().hashCode());
		return result;
	}

}
