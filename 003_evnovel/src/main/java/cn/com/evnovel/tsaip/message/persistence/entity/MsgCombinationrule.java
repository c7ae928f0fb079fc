/*
 * Holds one message combination rule as a serializable bean. It records the link to a
 * ServAffordManReg record, version numbers, timeout and resend settings, the raw template text and
 * an active flag. Callers either use the no-argument constructor and setters or the full
 * constructor. The full constructor never sets ruleId, so it reads 0 until setRuleId assigns it.
 * Nothing is validated or derived here: each getter returns exactly what was last stored.
 */
package cn.com.evnovel.tsaip.message.persistence.entity;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.io.Serializable;
import java.util.Date;

/**
 * 通信接口规则中间表
 */
public class MsgCombinationrule implements Serializable {

	// Fields

	private long ruleId;
	/**
	 * Reference to the owning registration record, stored as given; it may be null.
	 */
	private ServAffordManReg servAffordManReg;
	/**
	 * version and msgEdition are doubles, so a value such as 1.1 is kept as the nearest binary
	 * fraction; compare them with a tolerance rather than ==.
	 */
	private double version;
	private String ruleDesc;
	/**
	 * overTime, intervalTimes and msgVersion are boxed Integers, so, unlike the primitive fields,
	 * they can be null when no value was supplied.
	 */
	private Integer overTime;
	/**
	 * A byte only holds -128 to 127, so a caller casting 200 to byte would store -56.
	 */
	private byte resendTimes;
	private Integer intervalTimes;
	private Integer msgVersion;
	private double msgEdition;
	/**
	 * Kept as plain text, with no check here that it is well formed.
	 */
	private String msgTemplate;
	private Date createTime;
	/**
	 * Primitive boolean, so a bean from the default constructor starts inactive (false).
	 */
	private boolean isActive;

	// Constructors

	/** default constructor */
	public MsgCombinationrule() {
	}

	/** full constructor */
	public MsgCombinationrule(ServAffordManReg servAffordManReg,
			double version, String ruleDesc, Integer overTime,
			byte resendTimes, Integer intervalTimes, Integer msgVersion,
			double msgEdition, String msgTemplate, Date createTime,
			boolean isActive) {

		// Stores the ServAffordManReg and Date references themselves, so later changes the caller
		// makes to that same Date object show up here.
		this.servAffordManReg = servAffordManReg;
		this.version = version;
		this.ruleDesc = ruleDesc;
		this.overTime = overTime;
		this.resendTimes = resendTimes;
		this.intervalTimes = intervalTimes;
		this.msgVersion = msgVersion;
		this.msgEdition = msgEdition;
		this.msgTemplate = msgTemplate;
		this.createTime = createTime;
		this.isActive = isActive;
	}

	public long getRuleId() {
		return this.ruleId;
	}

	public void setRuleId(long ruleId) {
		this.ruleId = ruleId;
	}

	public ServAffordManReg getServAffordManReg() {
		return this.servAffordManReg;
	}

	public void setServAffordManReg(ServAffordManReg servAffordManReg) {
		this.servAffordManReg = servAffordManReg;
	}

	public double getVersion() {
		return this.version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public String getRuleDesc() {
		return this.ruleDesc;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public Integer getOverTime() {
		return this.overTime;
	}

	public void setOverTime(Integer overTime) {
		this.overTime = overTime;
	}

	public byte getResendTimes() {
		return this.resendTimes;
	}

	public void setResendTimes(byte resendTimes) {
		this.resendTimes = resendTimes;
	}

	public Integer getIntervalTimes() {
		return this.intervalTimes;
	}

	public void setIntervalTimes(Integer intervalTimes) {
		this.intervalTimes = intervalTimes;
	}

	public Integer getMsgVersion() {
		return this.msgVersion;
	}

	public void setMsgVersion(Integer msgVersion) {
		this.msgVersion = msgVersion;
	}

	public double getMsgEdition() {
		return this.msgEdition;
	}

	public void setMsgEdition(double msgEdition) {
		this.msgEdition = msgEdition;
	}

	public String getMsgTemplate() {
		return this.msgTemplate;
	}

	public void setMsgTemplate(String msgTemplate) {
		this.msgTemplate = msgTemplate;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Named getIsActive rather than isActive to pair with setIsActive; bean introspection
	 * therefore sees a property called isActive.
	 */
	public boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

}
