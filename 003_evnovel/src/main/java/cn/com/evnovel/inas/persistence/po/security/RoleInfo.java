/*
 * A serializable bean for one role, holding its id, name, owning organisation id and remark, each
 * stored and returned unchanged by its getter and setter.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 角色表</p>
 * ROLE_INFO; roleId is generated on save.
 */
public class RoleInfo implements Serializable {

	private Long roleId;
	private String name;
	/**
	 * Only the organisation's id is held, not an OrganInfo object, so getting the organisation
	 * itself takes a separate lookup.
	 */
	private Long organId;
	private String remark;

	/** default constructor */
	public RoleInfo() {
	}

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getOrganId() {
		return this.organId;
	}

	public void setOrganId(Long organId) {
		this.organId = organId;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
