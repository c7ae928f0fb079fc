/*
 * Holds one resend rule setting as a serializable bean: a service code, the resendTimes and
 * resendInterval counts, a fixedTime string and a resendRule string, with recordsn as the key that
 * MsgResendRuleConfDAO looks rows up by.
 */
package cn.com.evnovel.tsaip.msgresend.persistence.entity;

import java.io.Serializable;

public class MsgResendRuleConf implements Serializable {

	/**
	 * A primitive long, so a new object reports 0 here until setRecordsn is called; no constructor
	 * sets it.
	 */
	private long recordsn;
	private String servCode;
	private long resendTimes;
	private long resendInterval;
	private String fixedTime;
	private String resendRule;

	public MsgResendRuleConf() {

	}

	/**
	 * Leaves resendTimes and resendInterval at 0 and fixedTime null.
	 */
	public MsgResendRuleConf(String servCode, String resendRule) {
		this.servCode = servCode;
		this.resendRule = resendRule;
	}

	/**
	 * Sets every field except recordsn.
	 */
	public MsgResendRuleConf(String servCode, long resendTimes,
			long resendInterval, String fixedTime, String resendRule) {
		super();
		this.servCode = servCode;
		this.resendTimes = resendTimes;
		this.resendInterval = resendInterval;
		this.fixedTime = fixedTime;
		this.resendRule = resendRule;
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

	public String getFixedTime() {
		return fixedTime;
	}

	public void setFixedTime(String fixedTime) {
		this.fixedTime = fixedTime;
	}

	public String getResendRule() {
		return resendRule;
	}

	public void setResendRule(String resendRule) {
		this.resendRule = resendRule;
	}

}
