/*
 * Serializable bean that pairs a consumer code with one IP address string. It has accessors, a
 * field dump and a key built from both values.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

/**
 * CEB端IP验证表
 */
public class IpValidateBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;

	private String servManCode;

	private String ipAddress;

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String address) {
		this.ipAddress = address;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String toString() {
		final String TAB = "    ";

		String retValue = "";

		retValue = "ipValidateBean ( " + super.toString() + TAB + "id = " + this.id + TAB + "servManCode = " + this.servManCode + TAB + "ipAddress = " + this.ipAddress
				+ TAB + " )";

		return retValue;
	}

	public String getKey() {
		// The key is the consumer code and the address joined by &&, so one consumer with two
		// addresses gets two distinct keys.
		return getServManCode() + "&&" + getIpAddress();
	}
}
