/*
 * Carries one record of four values: an id, a hostId, a cpuAllUsed number and a collectTime. It
 * does nothing beyond storing them and handing them back. Each field is a wrapper or reference
 * type, so any of them may be null. All four types are Serializable, so an instance can be
 * serialized whole.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * CpuTotal entity.
 */

public class CpuTotal implements Serializable {

	// Fields

	private Long id;
	private String hostId;
	private Double cpuAllUsed;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public CpuTotal() {
	}

	/** minimal constructor */
	public CpuTotal(Long id, String hostId) {
		// Sets only the two key values; cpuAllUsed and collectTime stay null until their setters
		// run.
		this.id = id;
		this.hostId = hostId;
	}

	/** full constructor */
	public CpuTotal(Long id, String hostId, Double cpuAllUsed,
			Date collectTime) {
		this.id = id;
		this.hostId = hostId;
		this.cpuAllUsed = cpuAllUsed;
		this.collectTime = collectTime;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHostId() {
		return this.hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public Double getCpuAllUsed() {
		return this.cpuAllUsed;
	}

	public void setCpuAllUsed(Double cpuAllUsed) {
		this.cpuAllUsed = cpuAllUsed;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
