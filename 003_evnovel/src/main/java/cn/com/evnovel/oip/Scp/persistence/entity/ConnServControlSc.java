/*
 * Holds the control limits for one service: flow, frequency and package size, keyed by service
 * code. It is a plain mutable bean filled through setters.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;

/**
 * 接入服务的控制信息（SCP端）：流量、频率、包大小限制。
 */
public class ConnServControlSc implements Serializable{
	private long connServCtrlId;  //主键
	private String connServCode;  //服务编码
	/**
	 * The limits are boxed Long and can be null; unboxing an unset limit into a long throws
	 * NullPointerException.
	 */
	private Long flowLimit;  //流量限制
	private Long frequencyLimit;  //频率限制
	private Long pkgSizeLimit;  //包大小限制
	
	public ConnServControlSc() {
		
	}

	public long getConnServCtrlId() {
		return connServCtrlId;
	}

	public void setConnServCtrlId(long connServCtrlId) {
		this.connServCtrlId = connServCtrlId;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public Long getFlowLimit() {
		return flowLimit;
	}

	public void setFlowLimit(Long flowLimit) {
		this.flowLimit = flowLimit;
	}

	public Long getFrequencyLimit() {
		return frequencyLimit;
	}

	public void setFrequencyLimit(Long frequencyLimit) {
		this.frequencyLimit = frequencyLimit;
	}

	public Long getPkgSizeLimit() {
		return pkgSizeLimit;
	}

	public void setPkgSizeLimit(Long pkgSizeLimit) {
		this.pkgSizeLimit = pkgSizeLimit;
	}
}
