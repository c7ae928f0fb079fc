/*
 * Serializable bean for one resend record: when it happened, the resendMethod and resender, the
 * esbId and resendEsbId values, and the result with any errorReason.
 */
package cn.com.evnovel.tsaip.msgresend.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class ResendInstance implements Serializable {

	/**
	 * A boxed Long, so it stays null until assigned, unlike the primitive recordsn of
	 * MsgResendRuleConf.
	 */
	private Long id;
	private Date resendTime;
	private String resendMethod;
	private String esbId;
	private String resender;
	private String result;
	private String errorReason;
	private String resendEsbId;

	public ResendInstance() {

	}

	/**
	 * Sets all eight fields in declaration order; six arguments are Strings, so passing two of
	 * them in swapped order still compiles and silently stores wrong values.
	 */
	public ResendInstance(Long id, Date resendTime, String resendMethod,
			String esbId, String resender, String result, String errorReason,
			String resendEsbId) {
		super();
		this.id = id;
		this.resendTime = resendTime;
		this.resendMethod = resendMethod;
		this.esbId = esbId;
		this.resender = resender;
		this.result = result;
		this.errorReason = errorReason;
		this.resendEsbId = resendEsbId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getResendTime() {
		return resendTime;
	}

	/**
	 * The Date object is kept as given, so later changes the caller makes to it show through
	 * getResendTime.
	 */
	public void setResendTime(Date resendTime) {
		this.resendTime = resendTime;
	}

	public String getResendMethod() {
		return resendMethod;
	}

	public void setResendMethod(String resendMethod) {
		this.resendMethod = resendMethod;
	}

	public String getEsbId() {
		return esbId;
	}

	public void setEsbId(String esbId) {
		this.esbId = esbId;
	}

	public String getResender() {
		return resender;
	}

	public void setResender(String resender) {
		this.resender = resender;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public String getResendEsbId() {
		return resendEsbId;
	}

	public void setResendEsbId(String resendEsbId) {
		this.resendEsbId = resendEsbId;
	}

}
