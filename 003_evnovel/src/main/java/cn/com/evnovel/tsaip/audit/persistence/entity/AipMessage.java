/*
 * Holds one message's audit record as a serializable bean. It keeps identifiers, the send,
 * receive, request and response times, resend data, sizes and state codes. It also holds
 * references to the registration, the sending and receiving systems, and the service definition.
 * Nothing is computed: each getter returns its field and each setter overwrites it, so callers may
 * fill the object in any order. The id, resendFlag and atomFlag fields can be filled only through
 * their setters.
 */
package cn.com.evnovel.tsaip.audit.persistence.entity;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;

import java.util.HashSet;
import java.util.Set;

public class AipMessage implements java.io.Serializable {

	// Fields

	private long id;
	private ServAffordManReg servAffordManReg;
	private String msgId;
	private long regionId;
	/**
	 * Sender and receiver are both ServAffordManConfig references, whereas AipMessageConn keeps
	 * the same two roles as plain strings.
	 */
	private ServAffordManConfig sendSystem;
	private ServAffordManConfig receiveSystem;
	private java.util.Date sendTime;
	private java.util.Date receiveTime;
	private java.util.Date requestTime;
	private java.util.Date responseTime;
	private long resendCount;
	private java.util.Date resendTime;
	private long serviceState;
	private long msgSize;
	/**
	 * Boxed Long, so a missing response size can stay null, while msgSize is a primitive that
	 * reads as 0 when unset.
	 */
	private Long responseSize;
	private String csbId;
	private ServDefine servDefine;
	/**
	 * A raw Set that starts as an empty HashSet, so a bean built with the default constructor can
	 * be iterated without a null check. Because the set is raw, the compiler does not check the
	 * type of its elements.
	 */
	private Set aipMessageInfos = new HashSet(0);
	private long connFlag;
	private String servCode;
	private String resendFlag;
	private String atomFlag;

	// Constructors

	/** default constructor */
	public AipMessage() {
	}

	/** full constructor */
	public AipMessage(ServAffordManReg servAffordManReg, String msgId,
			String csbId, long regionId, ServAffordManConfig sendSystem,
			ServAffordManConfig receiveSystem, java.util.Date sendTime,
			java.util.Date receiveTime, java.util.Date requestTime,
			java.util.Date responseTime, long resendCount,
			java.util.Date resendTime, long serviceState,
			long msgSize, Long responseSize, Set aipMessageInfos,ServDefine servDefine,
			long connFlag,String servCode) {
		// Parameter order differs from field order: csbId comes third, and servDefine comes after
		// the set. Callers must follow the signature, not the field list. The id is left at 0, and
		// resendFlag and atomFlag are left null.
		this.servAffordManReg = servAffordManReg;
		this.msgId = msgId;
		this.csbId = csbId;
		this.regionId = regionId;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.sendTime = sendTime;
		this.receiveTime = receiveTime;
		this.requestTime = requestTime;
		this.responseTime = responseTime;
		this.resendCount = resendCount;
		this.resendTime = resendTime;
		this.serviceState = serviceState;
		this.msgSize = msgSize;
		this.responseSize = responseSize;
		// The given set replaces the empty default, so passing null leaves this field null, and
		// later iteration must check for it.
		this.aipMessageInfos = aipMessageInfos;
		this.servDefine = servDefine;
		this.connFlag = connFlag;
		this.servCode = servCode;
	}

	// Property accessors

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public ServAffordManReg getServAffordManReg() {
		return this.servAffordManReg;
	}

	public void setServAffordManReg(ServAffordManReg servAffordManReg) {
		this.servAffordManReg = servAffordManReg;
	}

	public String getMsgId() {
		return this.msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getRegionId() {
		return this.regionId;
	}

	public void setRegionId(long regionId) {
		this.regionId = regionId;
	}

	public ServAffordManConfig getSendSystem() {
		return sendSystem;
	}

	public void setSendSystem(ServAffordManConfig sendSystem) {
		this.sendSystem = sendSystem;
	}

	public ServAffordManConfig getReceiveSystem() {
		return receiveSystem;
	}

	public void setReceiveSystem(ServAffordManConfig receiveSystem) {
		this.receiveSystem = receiveSystem;
	}



	public java.util.Date getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(java.util.Date sendTime) {
		this.sendTime = sendTime;
	}

	public java.util.Date getReceiveTime() {
		return this.receiveTime;
	}

	public void setReceiveTime(java.util.Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public java.util.Date getRequestTime() {
		return this.requestTime;
	}

	public void setRequestTime(java.util.Date requestTime) {
		this.requestTime = requestTime;
	}

	public java.util.Date getResponseTime() {
		return this.responseTime;
	}

	public void setResponseTime(java.util.Date responseTime) {
		this.responseTime = responseTime;
	}

	public long getResendCount() {
		return this.resendCount;
	}

	public void setResendCount(long resendCount) {
		this.resendCount = resendCount;
	}

	public java.util.Date getResendTime() {
		return this.resendTime;
	}

	public void setResendTime(java.util.Date resendTime) {
		this.resendTime = resendTime;
	}

	public long getServiceState() {
		return this.serviceState;
	}

	public void setServiceState(long serviceState) {
		this.serviceState = serviceState;
	}

	public long getMsgSize() {
		return this.msgSize;
	}

	public void setMsgSize(long msgSize) {
		this.msgSize = msgSize;
	}

	/**
	 * Returns the stored set itself, so a caller that adds or removes elements changes this
	 * object's contents.
	 */
	public Set getAipMessageInfos() {
		return this.aipMessageInfos;
	}

	public void setAipMessageInfos(Set aipMessageInfos) {
		this.aipMessageInfos = aipMessageInfos;
	}

	public String getCsbId() {
		return csbId;
	}

	public void setCsbId(String csbId) {
		this.csbId = csbId;
	}

	public ServDefine getServDefine() {
		return servDefine;
	}

	public void setServDefine(ServDefine servDefine) {
		this.servDefine = servDefine;
	}

	public long getConnFlag() {
		return connFlag;
	}

	public void setConnFlag(long connFlag) {
		this.connFlag = connFlag;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	/**
	 * Can return null, unlike getMsgSize, so unboxing it straight into a long needs a null check
	 * first.
	 */
	public Long getResponseSize() {
		return responseSize;
	}

	public void setResponseSize(Long responseSize) {
		this.responseSize = responseSize;
	}

	public String getResendFlag() {
		return resendFlag;
	}

	public void setResendFlag(String resendFlag) {
		this.resendFlag = resendFlag;
	}

	public String getAtomFlag() {
		return atomFlag;
	}

	public void setAtomFlag(String atomFlag) {
		this.atomFlag = atomFlag;
	}

}
