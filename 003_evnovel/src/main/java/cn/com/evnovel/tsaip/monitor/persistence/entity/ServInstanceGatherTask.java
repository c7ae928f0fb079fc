/*
 * Carries one gather task record: a numeric task id plus a service code, an address, an end time
 * and a service-set string, with plain getters and setters.
 */
package cn.com.evnovel.tsaip.monitor.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class ServInstanceGatherTask implements Serializable {
	/**
	 * Primitive, so it reads 0 rather than null until setTaskId is called; the four-argument
	 * constructor does not set it.
	 */
	private long taskId;
	private String servManCode;
	private String address;
	private java.util.Date endTime;
	private String servSet;

	public ServInstanceGatherTask() {
	}

	public ServInstanceGatherTask(String servManCode, String address,
			Date endTime, String servSet) {
		this.servManCode = servManCode;
		this.address = address;
		this.endTime = endTime;
		this.servSet = servSet;
	}

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the stored Date itself, so changing the returned object changes this record.
	 */
	public java.util.Date getEndTime() {
		return endTime;
	}

	public void setEndTime(java.util.Date endTime) {
		this.endTime = endTime;
	}

	public String getServSet() {
		return servSet;
	}

	public void setServSet(String servSet) {
		this.servSet = servSet;
	}

}
