/*
 * A serializable bean for one organisation row, with eleven fields that are set one by one through
 * setters or all at once through the full constructor, and that the getters return unchanged
 * without any validation.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;

/**
 * <p>Title: 组织机构表</p>
 * ORGAN_INFO. POrganId is the parent organ (column P_ORGAN_ID, null for a root);
 * delFlag 1 marks a soft-deleted organ.
 */
public class OrganInfo implements Serializable {

	private Long organId;
	private Long tmlId;
	private String name;
	private String principal;
	private String phone;
	private String fax;
	private String email;
	private Long POrganId;
	/**
	 * The level is stored as given, and nothing here ties it to the parent's level.
	 */
	private Long levelId;
	/**
	 * It is held as a Long rather than a boolean, so null stays distinct from both 0 and 1.
	 */
	private Long delFlag;
	private String remark;

	/** default constructor */
	public OrganInfo() {
	}

	/** full constructor, also used by HQL "select new" */
	public OrganInfo(Long organId, Long tmlId, String name, String principal, String phone, String fax, String email, Long POrganId, Long levelId, Long delFlag, String remark) {
		// The arguments are taken in the order the fields are declared, so a caller passing values
		// by position must list the columns in exactly this order; swapping two Long arguments
		// such as POrganId and levelId still compiles but fills the wrong fields.
		this.organId = organId;
		this.tmlId = tmlId;
		this.name = name;
		this.principal = principal;
		this.phone = phone;
		this.fax = fax;
		this.email = email;
		this.POrganId = POrganId;
		this.levelId = levelId;
		this.delFlag = delFlag;
		this.remark = remark;
	}

	public Long getOrganId() {
		return this.organId;
	}

	public void setOrganId(Long organId) {
		this.organId = organId;
	}

	public Long getTmlId() {
		return this.tmlId;
	}

	public void setTmlId(Long tmlId) {
		this.tmlId = tmlId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrincipal() {
		return this.principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getPOrganId() {
		return this.POrganId;
	}

	public void setPOrganId(Long POrganId) {
		this.POrganId = POrganId;
	}

	public Long getLevelId() {
		return this.levelId;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}

	public Long getDelFlag() {
		return this.delFlag;
	}

	public void setDelFlag(Long delFlag) {
		this.delFlag = delFlag;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
