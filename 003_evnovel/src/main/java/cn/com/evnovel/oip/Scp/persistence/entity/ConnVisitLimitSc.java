/*
 * Serializable value holder for one row that links a service code with a manager code and carries
 * a deletion flag. Its accessors store and return values without any checks.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;

public class ConnVisitLimitSc implements Serializable{
	private long connServLimitId;
	private String connServCode;
	private String connServManCode;
	private long delFlag;
	
	public ConnVisitLimitSc() {
		
	}
	
	/**
	 * Builds a record for insertion. connServLimitId is not taken here, so it stays at the long
	 * default 0 until setConnServLimitId is called.
	 */
	public ConnVisitLimitSc(String connServCode , String connServManCode , long delFlag) {
		this.connServCode = connServCode;
		this.connServManCode = connServManCode;
		this.delFlag = delFlag;
	}

	public long getConnServLimitId() {
		return connServLimitId;
	}

	public void setConnServLimitId(long connServLimitId) {
		this.connServLimitId = connServLimitId;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public String getConnServManCode() {
		return connServManCode;
	}

	public void setConnServManCode(String connServManCode) {
		this.connServManCode = connServManCode;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
}
