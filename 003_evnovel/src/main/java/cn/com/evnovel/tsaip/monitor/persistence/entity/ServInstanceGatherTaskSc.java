/*
 * Carries one gather task record much like ServInstanceGatherTask, but keyed by oipCode instead of
 * servManCode and with an extra lastTimeDate alongside endTime.
 */
package cn.com.evnovel.tsaip.monitor.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class ServInstanceGatherTaskSc implements Serializable {
	/**
	 * Primitive, so it reads 0 until setTaskId is called.
	 */
	private long taskId;
	private String oipCode;
	private String servSet;
	private String address;
	private java.util.Date endTime;
	private java.util.Date lastTimeDate;

	public ServInstanceGatherTaskSc() {
	}

	/**
	 * Sets lastTimeDate but not endTime or taskId, so a record built here has a null endTime and a
	 * taskId of 0 until the setters run.
	 */
	public ServInstanceGatherTaskSc(String oipCode, String servSet, String address, Date lastTimeDate) {
		this.oipCode = oipCode;
		this.servSet = servSet;
		this.address = address;
		this.lastTimeDate = lastTimeDate;
	}

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public String getOipCode() {
		return oipCode;
	}

	public void setOipCode(String oipCode) {
		this.oipCode = oipCode;
	}

	public String getServSet() {
		return servSet;
	}

	public void setServSet(String servSet) {
		this.servSet = servSet;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public java.util.Date getEndTime() {
		return endTime;
	}

	public void setEndTime(java.util.Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public java.util.Date getLastTimeDate() {
		return lastTimeDate;
	}

	public void setLastTimeDate(java.util.Date lastTimeDate) {
		this.lastTimeDate = lastTimeDate;
	}
}
