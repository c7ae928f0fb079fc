package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Title: 用户表</p>
 * USER_INFO. userId is the login code (assigned, not generated); password holds the
 * encrypted text. Kept in the HTTP session as USER_INFO.
 */
public class UserInfo implements Serializable {

	/**
	 * Stored in the HTTP session, so every field must stay Serializable. This id is set by the
	 * caller before save.
	 */
	private String userId;
	private String name;
	/**
	 * Encrypted text: encrypt the entered password the same way before comparing.
	 */
	private String password;
	private Long sex;
	private String phone;
	/** mobile phone (column MODILE, sic) */
	private String modile;
	private String email;
	/**
	 * Refers to OrganInfo.organId.
	 */
	private Long organId;
	/** 0 in use, 1 deleted */
	private Long delFlag;
	/** account expiry; null means no limit */
	private Date limitTime;
	/** 1: the limit moves on three months when the password changes */
	private Long limitTimeType;
	private Date lastLoginTime;
	private String remark;

	/** default constructor */
	public UserInfo() {
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Long getSex() {
		return this.sex;
	}

	public void setSex(Long sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getModile() {
		return this.modile;
	}

	public void setModile(String modile) {
		this.modile = modile;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getOrganId() {
		return this.organId;
	}

	public void setOrganId(Long organId) {
		this.organId = organId;
	}

	/**
	 * Long and possibly null: test with Long.valueOf(1).equals(delFlag) so a null value does not
	 * throw.
	 */
	public Long getDelFlag() {
		return this.delFlag;
	}

	public void setDelFlag(Long delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * Check for null before comparing with the current time, since null means the account never
	 * expires.
	 */
	public Date getLimitTime() {
		return this.limitTime;
	}

	public void setLimitTime(Date limitTime) {
		this.limitTime = limitTime;
	}

	/**
	 * Unboxing a null type throws; test with Long.valueOf(1).equals(limitTimeType).
	 */
	public Long getLimitTimeType() {
		return this.limitTimeType;
	}

	public void setLimitTimeType(Long limitTimeType) {
		this.limitTimeType = limitTimeType;
	}

	public Date getLastLoginTime() {
		return this.lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
