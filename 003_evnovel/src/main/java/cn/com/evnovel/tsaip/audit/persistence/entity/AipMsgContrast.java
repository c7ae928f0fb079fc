/*
 * Holds a comparison result for one message. It keeps the registration reference, message id,
 * region, receiving and sending parties as strings, send and comparison times, a resend count and
 * time, a success code and a reason code. Getters and setters only move values. The constructor
 * does not set contrastId, so it stays 0 until setContrastId is called.
 */
package cn.com.evnovel.tsaip.audit.persistence.entity;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

public class AipMsgContrast implements java.io.Serializable {

	// Fields

	private long contrastId;
	private ServAffordManReg servAffordManReg;
	private String msgId;
	/**
	 * A String here, while AipMessage and AipMessageConn keep regionId as a long, so copying
	 * between them needs a conversion that can fail on non-numeric text.
	 */
	private String regionId;
	private String servManRec;
	private String servManSend;
	private java.util.Date sendTime;
	private java.util.Date contrastTime;
	/**
	 * A byte holds only -128 to 127, and an int count must be cast to fit; casting 200 wraps it to
	 * -56.
	 */
	private byte resendCount;
	private java.util.Date resendTime;
	/**
	 * Stored as a short rather than a boolean, so any value from -32768 to 32767 is accepted.
	 */
	private short isSuccess;
	private long reasonFlag;

	// Constructors

	/** default constructor */
	public AipMsgContrast() {
	}

	/** full constructor */
	public AipMsgContrast(ServAffordManReg servAffordManReg, String msgId,
			String regionId, String servManRec, String servManSend,
			java.util.Date sendTime, java.util.Date contrastTime,
			byte resendCount, java.util.Date resendTime, short isSuccess,
			long reasonFlag) {
		// Assigns every field except contrastId, in the same order as the parameters.
		this.servAffordManReg = servAffordManReg;
		this.msgId = msgId;
		this.regionId = regionId;
		this.servManRec = servManRec;
		this.servManSend = servManSend;
		this.sendTime = sendTime;
		this.contrastTime = contrastTime;
		this.resendCount = resendCount;
		this.resendTime = resendTime;
		this.isSuccess = isSuccess;
		this.reasonFlag = reasonFlag;
	}



	// Property accessors

	public long getContrastId() {
		return this.contrastId;
	}

	public void setContrastId(long contrastId) {
		this.contrastId = contrastId;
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

	public String getRegionId() {
		return this.regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getServManRec() {
		return this.servManRec;
	}

	public void setServManRec(String servManRec) {
		this.servManRec = servManRec;
	}

	public String getServManSend() {
		return this.servManSend;
	}

	public void setServManSend(String servManSend) {
		this.servManSend = servManSend;
	}

	public java.util.Date getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(java.util.Date sendTime) {
		this.sendTime = sendTime;
	}

	public java.util.Date getContrastTime() {
		return this.contrastTime;
	}

	public void setContrastTime(java.util.Date contrastTime) {
		this.contrastTime = contrastTime;
	}

	public byte getResendCount() {
		return this.resendCount;
	}

	public void setResendCount(byte resendCount) {
		this.resendCount = resendCount;
	}

	public java.util.Date getResendTime() {
		return this.resendTime;
	}

	public void setResendTime(java.util.Date resendTime) {
		this.resendTime = resendTime;
	}

	public short getIsSuccess() {
		return this.isSuccess;
	}

	public void setIsSuccess(short isSuccess) {
		this.isSuccess = isSuccess;
	}

	public long getReasonFlag() {
		return this.reasonFlag;
	}

	public void setReasonFlag(long reasonFlag) {
		this.reasonFlag = reasonFlag;
	}

}
