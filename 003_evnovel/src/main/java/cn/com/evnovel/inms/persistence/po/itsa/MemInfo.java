/*
 * Carries one record with an id, a hostId, an Integer memId, a memModel string and a collectTime,
 * stored and returned without change. Unlike most numeric fields in this package, memId is an
 * Integer rather than a Double.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * MemInfo entity.
 */

public class MemInfo implements Serializable {

	// Fields

	private Long id;
	private String hostId;
	private Integer memId;
	private String memModel;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public MemInfo() {
	}

	/** minimal constructor */
	public MemInfo(Long id, String hostId) {
		// Leaves memId, memModel and collectTime null; only id and hostId are set.
		this.id = id;
		this.hostId = hostId;
	}

	/** full constructor */
	public MemInfo(Long id, String hostId, Integer memId, String memModel,
			Date collectTime) {
		this.id = id;
		this.hostId = hostId;
		this.memId = memId;
		this.memModel = memModel;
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

	public Integer getMemId() {
		return this.memId;
	}

	/**
	 * Accepts null, in which case unboxing getMemId into an int throws NullPointerException.
	 */
	public void setMemId(Integer memId) {
		this.memId = memId;
	}

	public String getMemModel() {
		return this.memModel;
	}

	public void setMemModel(String memModel) {
		this.memModel = memModel;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
