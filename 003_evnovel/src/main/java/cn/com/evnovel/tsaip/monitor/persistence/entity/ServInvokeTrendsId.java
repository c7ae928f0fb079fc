/*
 * Bundles one invocation-trend sample: an invocation id, a time, a state string and a count. It
 * defines value equality and hashing over all four fields, so instances can serve as map or set
 * keys.
 */
package cn.com.evnovel.tsaip.monitor.persistence.entity;

import java.io.Serializable;

public class ServInvokeTrendsId implements Serializable {
	private long servInvokeId;
	private java.util.Date servInvokeTime;
	private String servInvokeState;
	private long servInvokeNum;

	public ServInvokeTrendsId() {
	}

	/** minimal constructor */
	public ServInvokeTrendsId(long servInvokeId) {
		// The time and state stay null and the count stays 0.
		this.servInvokeId = servInvokeId;
	}

	/** full constructor */
	public ServInvokeTrendsId(long servInvokeId, java.util.Date servInvokeTime,
			String servInvokeState, long servInvokeNum) {
		this.servInvokeId = servInvokeId;
		this.servInvokeTime = servInvokeTime;
		this.servInvokeState = servInvokeState;
		this.servInvokeNum = servInvokeNum;
	}

	public long getServInvokeId() {
		return this.servInvokeId;
	}

	public void setServInvokeId(long servInvokeId) {
		this.servInvokeId = servInvokeId;
	}

	public java.util.Date getServInvokeTime() {
		return this.servInvokeTime;
	}

	public void setServInvokeTime(java.util.Date servInvokeTime) {
		this.servInvokeTime = servInvokeTime;
	}

	public String getServInvokeState() {
		return this.servInvokeState;
	}

	public void setServInvokeState(String servInvokeState) {
		this.servInvokeState = servInvokeState;
	}

	public long getServInvokeNum() {
		return this.servInvokeNum;
	}

	public void setServInvokeNum(long servInvokeNum) {
		this.servInvokeNum = servInvokeNum;
	}

	/**
	 * Two ids are equal only when the id and count match exactly and the time and state are each
	 * either both null or equal by their own equals; Date.equals compares milliseconds, so
	 * distinct Date objects for the same instant match.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ServInvokeTrendsId))
			return false;
		ServInvokeTrendsId castOther = (ServInvokeTrendsId) other;

		return (this.getServInvokeId() == (castOther.getServInvokeId()))
				&& ((this.getServInvokeTime() == castOther.getServInvokeTime()) || (this
						.getServInvokeTime() != null
						&& castOther.getServInvokeTime() != null && this
						.getServInvokeTime().equals(
								castOther.getServInvokeTime())))
				&& ((this.getServInvokeState() == castOther
						.getServInvokeState()) || (this.getServInvokeState() != null
						&& castOther.getServInvokeState() != null && this
						.getServInvokeState().equals(
								castOther.getServInvokeState())))
				&& (this.getServInvokeNum() == castOther.getServInvokeNum());
	}

	/**
	 * Mixes the same four fields as equals, starting at 17 and multiplying by 37 per step, so
	 * equal ids give equal hashes; the (int) casts keep only the low 32 bits of each long.
	 * Example: id 1, null time, null state and count 0 give 629+1=630, then 23310, 862470 and
	 * 31911390.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + (int) this.getServInvokeId();
		result = 37
				* result
				+ (getServInvokeTime() == null ? 0 : this.getServInvokeTime()
						.hashCode());
		result = 37
				* result
				+ (getServInvokeState() == null ? 0 : this.getServInvokeState()
						.hashCode());
		result = 37 * result + (int) this.getServInvokeNum();
		return result;
	}

}
