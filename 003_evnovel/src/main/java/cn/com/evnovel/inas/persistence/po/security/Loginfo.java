/*
 * A serializable bean for one row of the operation log, with six fields that the getters and
 * setters read and write unchanged and with no validation, so any field may be null until set.
 */
package cn.com.evnovel.inas.persistence.po.security;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Title: 操作日志表</p>
 * LOGINFO; logId is generated on save.
 */
public class Loginfo implements Serializable {

	private Long logId;
	private String userId;
	/** OperationResult ordinal (column OPEATION_STATUS, sic) */
	private Long opeationStatus;
	/** OperationType ordinal */
	private Long operationType;
	private String logContent;
	/**
	 * The setter keeps the caller's Date object rather than a copy, and the getter returns it, so
	 * a later change to that Date also changes the logged time.
	 */
	private Date logDate;

	/** default constructor */
	public Loginfo() {
	}

	public Long getLogId() {
		return this.logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getOpeationStatus() {
		return this.opeationStatus;
	}

	public void setOpeationStatus(Long opeationStatus) {
		this.opeationStatus = opeationStatus;
	}

	public Long getOperationType() {
		return this.operationType;
	}

	public void setOperationType(Long operationType) {
		this.operationType = operationType;
	}

	public String getLogContent() {
		return this.logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	public Date getLogDate() {
		return this.logDate;
	}

	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}

}
