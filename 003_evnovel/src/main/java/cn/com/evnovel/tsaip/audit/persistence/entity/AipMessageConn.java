/*
 * Keeps a flattened message record for a connection, with the same kinds of fields as AipMessage.
 * Sender, receiver and service definition are held here as strings and a numeric id rather than
 * object references, and transId and connServId are added. Equality is defined over all nineteen
 * fields, and hashCode mixes the same nineteen in the same order. Every setter therefore changes
 * an input to both methods. An object mutated while it sits in a hash-based set or map can no
 * longer be found by lookup.
 */
package cn.com.evnovel.tsaip.audit.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class AipMessageConn implements Serializable {

	// Fields
	private long id;
	
	private String msgId;

	private long regionId;
	
	/**
	 * Sender kept as a string here, whereas AipMessage holds a ServAffordManConfig for the same
	 * role.
	 */
	private String sendSystem;
	
	private String receiveSystem;
	
	private Date receiveTime;
	
	private Date requestTime;
	
	private String csbId;
	
	private String transId;
	
	private long msgSize;
	
	private String servCode;
	
	/**
	 * A plain long with no null state, so an unset value reads as 0 and is compared as 0 by
	 * equals.
	 */
	private long connServId;
	
	private Date responseTime;
	
	private Date sendTime;
	
	private long serviceState;
	
	private Date resendTime;
		
	private long resendCount;
	
	private long servDefineId;
	
	private long connFlag;
	
	// Constructors

	/** default constructor */
	public AipMessageConn() {
	}
	
	/** minimal constructor */
	public AipMessageConn(long id,long connServId) {
		// Only id and connServId are set. Strings and dates stay null and the other numbers stay
		// 0, and equals and hashCode treat these as ordinary values.
		this.id = id;
		this.connServId = connServId;
	}

	/** full constructor */
	public AipMessageConn(long id,String msgId, long regionId, String sendSystem,
			String receiveSystem, Date receiveTime, Date requestTime,
			String csbId,String transId,long msgSize,String servCode,long connServId,
			Date responseTime,Date sendTime,long serviceState,Date resendTime,
			long resendCount,long servDefineId,long connFlag) {
		// Assigns all nineteen fields from the arguments, so every input to equals and hashCode
		// comes from this call.
		this.id = id;
		
		this.msgId = msgId;
		this.regionId = regionId;
		
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.receiveTime = receiveTime;
		this.requestTime = requestTime;
		this.csbId = csbId;
		this.transId = transId;
		this.msgSize = msgSize;
		this.servCode = servCode;
		this.connServId = connServId;
		this.responseTime = responseTime;
		this.sendTime = sendTime;
		this.serviceState = serviceState;
		this.resendTime = resendTime;
		this.resendCount = resendCount;
		this.servDefineId = servDefineId;
		this.connFlag = connFlag;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getRegionId() {
		return regionId;
	}

	public void setRegionId(long regionId) {
		this.regionId = regionId;
	}

	public String getSendSystem() {
		return sendSystem;
	}

	public void setSendSystem(String sendSystem) {
		this.sendSystem = sendSystem;
	}

	public String getReceiveSystem() {
		return receiveSystem;
	}

	public void setReceiveSystem(String receiveSystem) {
		this.receiveSystem = receiveSystem;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public Date getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	public String getCsbId() {
		return csbId;
	}

	public void setCsbId(String csbId) {
		this.csbId = csbId;
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public long getMsgSize() {
		return msgSize;
	}

	public void setMsgSize(long msgSize) {
		this.msgSize = msgSize;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public long getConnServId() {
		return connServId;
	}

	public void setConnServId(long connServId) {
		this.connServId = connServId;
	}

	public Date getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(Date responseTime) {
		this.responseTime = responseTime;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public long getServiceState() {
		return serviceState;
	}

	public void setServiceState(long serviceState) {
		this.serviceState = serviceState;
	}

	public Date getResendTime() {
		return resendTime;
	}

	public void setResendTime(Date resendTime) {
		this.resendTime = resendTime;
	}

	public long getResendCount() {
		return resendCount;
	}

	public void setResendCount(long resendCount) {
		this.resendCount = resendCount;
	}

	public long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public long getConnFlag() {
		return connFlag;
	}

	public void setConnFlag(long connFlag) {
		this.connFlag = connFlag;
	}

	/**
	 * Checks identity first, then null, then type with instanceof, which also accepts subclasses.
	 * It then compares fields in declaration order and stops at the first mismatch.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof AipMessageConn))
			return false;
		AipMessageConn castOther = (AipMessageConn) other;

		// Primitive fields are compared with ==. A reference field matches when both sides are the
		// same reference, including both null, or when both are non-null and equals agrees; null
		// therefore matches only null. Dates compare by their millisecond value, so two distinct
		// Date objects for the same instant match.
		return (this.getId() == castOther.getId())
				&& ((this.getMsgId() == castOther.getMsgId()) || (this
						.getMsgId() != null
						&& castOther.getMsgId() != null && this.getMsgId()
						.equals(castOther.getMsgId())))
				&& (this.getRegionId() == castOther.getRegionId())
				&& ((this.getSendSystem() == castOther.getSendSystem()) || (this
						.getSendSystem() != null
						&& castOther.getSendSystem() != null && this
						.getSendSystem().equals(castOther.getSendSystem())))
				&& ((this.getReceiveSystem() == castOther.getReceiveSystem()) || (this
						.getReceiveSystem() != null
						&& castOther.getReceiveSystem() != null && this
						.getReceiveSystem().equals(castOther.getReceiveSystem())))				
				&& ((this.getReceiveTime() == castOther.getReceiveTime()) || (this
						.getReceiveTime() != null
						&& castOther.getReceiveTime() != null && this
						.getReceiveTime().equals(castOther.getReceiveTime())))
						
				&& ((this.getRequestTime() == castOther.getRequestTime()) || (this
						.getRequestTime() != null
						&& castOther.getRequestTime() != null && this
						.getRequestTime().equals(castOther.getRequestTime())))
						
				&& ((this.getCsbId() == castOther.getCsbId()) || (this
						.getCsbId() != null
						&& castOther.getCsbId() != null && this
						.getCsbId().equals(castOther.getCsbId())))						
				&& ((this.getTransId() == castOther.getTransId()) || (this
						.getTransId() != null
						&& castOther.getTransId() != null && this
						.getTransId().equals(castOther.getTransId())))						
				&& (this.getMsgSize() == castOther.getMsgSize())
				&& ((this.getServCode() == castOther.getServCode()) || (this
						.getServCode() != null
						&& castOther.getServCode() != null && this
						.getServCode().equals(castOther.getServCode())))			
				&& (this.getConnServId() == castOther.getConnServId())
				&& ((this.getResponseTime() == castOther.getResponseTime()) || (this
						.getResponseTime() != null
						&& castOther.getResponseTime() != null && this
						.getResponseTime().equals(castOther.getResponseTime())))						
				&& ((this.getSendTime() == castOther.getSendTime()) || (this
						.getSendTime() != null
						&& castOther.getSendTime() != null && this
						.getSendTime().equals(castOther.getSendTime())))
						
				&& (this.getServiceState() == castOther.getServiceState())
				&& ((this.getResendTime() == castOther.getResendTime()) || (this
						.getResendTime() != null
						&& castOther.getResendTime() != null && this
						.getResendTime().equals(castOther.getResendTime())))	
						
				&& (this.getResendCount() == castOther.getResendCount())
				&& (this.getServDefineId() == castOther.getServDefineId())
				&& (this.getConnFlag() == castOther.getConnFlag());
				
	}

	/**
	 * Starts at 17 and, for each field in the same order as equals, multiplies by 37 and adds that
	 * field's hash. Int arithmetic overflows and wraps without error. Example: with id 5, the
	 * first step gives 37*17+5 = 634.
	 */
	public int hashCode() {
		int result = 17;

		// Each long field is cast to int, which keeps only its low 32 bits. An id of 4294967301
		// (2^32+5) adds the same 5 as an id of 5. Equal objects still get equal hashes, because
		// equals compares the full values.
		result = 37 * result + (int) this.getId();
		// A null reference field adds 0, which matches the rule in equals that null equals only
		// null.
		result = 37
				* result
				+ (getMsgId() == null ? 0 : this.getMsgId()
						.hashCode());
		result = 37 * result + (int)this.getRegionId();
		
		result = 37
				* result
				+ (getSendSystem() == null ? 0 : this.getSendSystem()
						.hashCode());
		result = 37
		* result
		+ (getReceiveSystem() == null ? 0 : this.getReceiveSystem()
				.hashCode());
		result = 37
		* result
		+ (getReceiveTime() == null ? 0 : this.getReceiveTime()
				.hashCode());
		result = 37
		* result
		+ (getRequestTime() == null ? 0 : this.getRequestTime()
				.hashCode());
		result = 37
		* result
		+ (getCsbId() == null ? 0 : this.getCsbId()
				.hashCode());
		result = 37
		* result
		+ (getTransId() == null ? 0 : this.getTransId()
				.hashCode());
		result = 37 * result + (int)this.getMsgSize();
		result = 37
		* result
		+ (getServCode() == null ? 0 : this.getServCode()
				.hashCode());
		result = 37 * result + (int)this.getConnServId();
		result = 37
		* result
		+ (getResponseTime() == null ? 0 : this.getResponseTime()
				.hashCode());
		result = 37
		* result
		+ (getSendTime() == null ? 0 : this.getSendTime()
				.hashCode());
		result = 37 * result + (int)this.getServiceState();
		
		result = 37
		* result
		+ (getResendTime() == null ? 0 : this.getResendTime()
				.hashCode());		
		result = 37 * result + (int)this.getResendCount();
		result = 37 * result + (int)this.getServDefineId();
		result = 37 * result + (int)this.getConnFlag();		
		
		return result;
	}

}
