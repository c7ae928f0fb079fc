package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 用户角色表</p>
 * USER_ROLE_INFO: assigns a role to a user; the key is the whole row.
 */
public class UserRoleInfo implements Serializable {

	/**
	 * The id is the whole row; to change an assignment, delete the row and save a new one.
	 */
	private UserRoleInfoId id;

	/** default constructor */
	public UserRoleInfo() {
	}

	public UserRoleInfoId getId() {
		return this.id;
	}

	public void setId(UserRoleInfoId id) {
		this.id = id;
	}

}
