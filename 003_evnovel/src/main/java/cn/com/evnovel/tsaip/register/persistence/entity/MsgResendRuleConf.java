/*
 * Serializable record of resend settings for one servCode. It holds a record number, a resend
 * count, an interval, and two free-text fields, sendTime and resendRule, which are kept as
 * strings.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

public class MsgResendRuleConf implements Serializable{

	private long recordsn;
	private String servCode;
	/**
	 * resendTimes and resendInterval are primitive longs with no range check, so 0 or negative
	 * values are stored exactly as given.
	 */
	private long resendTimes;
	private long resendInterval;
	/**
	 * A String rather than a Date, so its format is whatever the caller supplies. Nothing here
	 * parses it.
	 */
	private String sendTime;
	private String resendRule;
	/**
	 * Sets all six fields, including recordsn.
	 */
	public MsgResendRuleConf(long recordsn, String servCode, long resendTimes,
			long resendInterval, String sendTime, String resendRule) {
		super();
		this.recordsn = recordsn;
		this.servCode = servCode;
		this.resendTimes = resendTimes;
		this.resendInterval = resendInterval;
		this.sendTime = sendTime;
		this.resendRule = resendRule;
	}
	public MsgResendRuleConf() {
		super();
	}
	public long getRecordsn() {
		return recordsn;
	}
	public void setRecordsn(long recordsn) {
		this.recordsn = recordsn;
	}
	public String getServCode() {
		return servCode;
	}
	public void setServCode(String servCode) {
		this.servCode = servCode;
	}
	public long getResendTimes() {
		return resendTimes;
	}
	public void setResendTimes(long resendTimes) {
		this.resendTimes = resendTimes;
	}
	public long getResendInterval() {
		return resendInterval;
	}
	public void setResendInterval(long resendInterval) {
		this.resendInterval = resendInterval;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getResendRule() {
		return resendRule;
	}
	public void setResendRule(String resendRule) {
		this.resendRule = resendRule;
	}
	
	
}
