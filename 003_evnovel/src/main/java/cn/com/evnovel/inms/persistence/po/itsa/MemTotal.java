/*
 * Carries one record of a hostId's memSize and memUseQuotiety values, with an id and the
 * collectTime of the reading. Both numbers are stored exactly as set, and memUseQuotiety is not
 * worked out from memSize here. Every field is a nullable reference of a Serializable type.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * MemTotal entity.
 */

public class MemTotal implements Serializable {

	// Fields

	private Long id;
	private String hostId;
	private Double memSize;
	private Double memUseQuotiety;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public MemTotal() {
	}

	/** minimal constructor */
	public MemTotal(Long id, String hostId) {
		// Only id and hostId are assigned; memSize, memUseQuotiety and collectTime start out null.
		this.id = id;
		this.hostId = hostId;
	}

	/** full constructor */
	public MemTotal(Long id, String hostId, Double memSize,
			Double memUseQuotiety, Date collectTime) {
		this.id = id;
		this.hostId = hostId;
		this.memSize = memSize;
		this.memUseQuotiety = memUseQuotiety;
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

	public Double getMemSize() {
		return this.memSize;
	}

	public void setMemSize(Double memSize) {
		this.memSize = memSize;
	}

	public Double getMemUseQuotiety() {
		return this.memUseQuotiety;
	}

	public void setMemUseQuotiety(Double memUseQuotiety) {
		this.memUseQuotiety = memUseQuotiety;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that object show up here.
	 */
	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
