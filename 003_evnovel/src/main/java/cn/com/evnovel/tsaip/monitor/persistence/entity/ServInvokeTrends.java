/*
 * Wraps a ServInvokeTrendsId as its only field, so every invocation value is read through getId().
 */
package cn.com.evnovel.tsaip.monitor.persistence.entity;

import java.io.Serializable;

public class ServInvokeTrends implements Serializable {
	private ServInvokeTrendsId id;

	public ServInvokeTrends() {
	}

	/** minimal constructor */
	public ServInvokeTrends(ServInvokeTrendsId id) {
		this.id = id;
	}

	public ServInvokeTrendsId getId() {
		return this.id;
	}

	public void setId(ServInvokeTrendsId id) {
		this.id = id;
	}

}
