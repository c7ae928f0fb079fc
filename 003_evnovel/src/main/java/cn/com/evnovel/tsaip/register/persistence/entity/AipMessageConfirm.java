/*
 * Plain serializable value holder that pairs a msgId and an esbId with a cfmManCode, a cfmTime and
 * two numeric status fields. It has no behaviour beyond reading and writing those fields.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统之间确认信息实体
 * 
 */
public class AipMessageConfirm implements Serializable {
	/**
	 * Neither constructor sets this field, so it stays 0 until setAipMsgCfmId is called.
	 */
	private long aipMsgCfmId;
	private String msgId;
	private String esbId;
	private String cfmManCode;
	private Date cfmTime;
	/**
	 * cfmStatus and cfmRecvStatus are primitive longs, so a status that was never given reads as
	 * 0. A stored 0 cannot be told apart from a missing value.
	 */
	private long cfmStatus;
	private long cfmRecvStatus;

	public AipMessageConfirm() {
	}

	public AipMessageConfirm(String msgId, String esbId,
			String cfmManCode, Date cfmTime, long cfmStatus, long cfmRecvStatus) {
		this.msgId = msgId;
		this.esbId = esbId;
		this.cfmManCode = cfmManCode;
		this.cfmTime = cfmTime;
		this.cfmStatus = cfmStatus;
		this.cfmRecvStatus = cfmRecvStatus;
	}

	public long getAipMsgCfmId() {
		return aipMsgCfmId;
	}

	public void setAipMsgCfmId(long aipMsgCfmId) {
		this.aipMsgCfmId = aipMsgCfmId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getEsbId() {
		return esbId;
	}

	public void setEsbId(String esbId) {
		this.esbId = esbId;
	}

	public String getCfmManCode() {
		return cfmManCode;
	}

	public void setCfmManCode(String cfmManCode) {
		this.cfmManCode = cfmManCode;
	}

	public Date getCfmTime() {
		return cfmTime;
	}

	public void setCfmTime(Date cfmTime) {
		this.cfmTime = cfmTime;
	}

	public long getCfmStatus() {
		return cfmStatus;
	}

	public void setCfmStatus(long cfmStatus) {
		this.cfmStatus = cfmStatus;
	}

	public long getCfmRecvStatus() {
		return cfmRecvStatus;
	}

	public void setCfmRecvStatus(long cfmRecvStatus) {
		this.cfmRecvStatus = cfmRecvStatus;
	}
}
