package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 角色操作权限表</p>
 * ROLE_INFO_OPT_AUTH: the right (authValue) of a role for one operation type on one information type.
 */
public class RoleInfoOptAuth implements Serializable {

	private RoleInfoOptAuthId id;
	/**
	 * Integer and possibly null; check before unboxing it.
	 */
	private Integer authValue;

	/** default constructor */
	public RoleInfoOptAuth() {
	}

	public RoleInfoOptAuthId getId() {
		return this.id;
	}

	public void setId(RoleInfoOptAuthId id) {
		this.id = id;
	}

	public Integer getAuthValue() {
		return this.authValue;
	}

	public void setAuthValue(Integer authValue) {
		this.authValue = authValue;
	}

}
