/*
 * Carries one record of disk values for a hostId: the diskId and diskSubId keys, a diskModel
 * string, the diskSize, diskUsed, diskAvailable and diskUseQuotiety numbers, and the collectTime
 * of the reading. Nothing here computes these numbers or checks them against each other, and the
 * getters return whatever a caller put in. All field types are Serializable, so the object can be
 * serialized whole.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * DiskInfo entity.
 */

public class DiskInfo implements Serializable {

	// Fields

	private Long id;
	private String hostId;
	private String diskId;
	private String diskSubId;
	private String diskModel;
	private Double diskSize;
	private Double diskUsed;
	private Double diskAvailable;
	private Double diskUseQuotiety;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public DiskInfo() {
	}

	/** minimal constructor */
	public DiskInfo(Long id, String hostId, String diskId, String diskSubId) {
		// Fills only the four identifying values id, hostId, diskId and diskSubId; the model, the
		// four numbers and collectTime stay null.
		this.id = id;
		this.hostId = hostId;
		this.diskId = diskId;
		this.diskSubId = diskSubId;
	}

	/** full constructor */
	public DiskInfo(Long id, String hostId, String diskId, String diskSubId,
			String diskModel, Double diskSize, Double diskUsed,
			Double diskAvailable, Double diskUseQuotiety, Date collectTime) {
		this.id = id;
		this.hostId = hostId;
		this.diskId = diskId;
		this.diskSubId = diskSubId;
		this.diskModel = diskModel;
		// The numbers are stored as given, so diskUsed plus diskAvailable need not equal diskSize,
		// and diskUseQuotiety is not derived from them.
		this.diskSize = diskSize;
		this.diskUsed = diskUsed;
		this.diskAvailable = diskAvailable;
		this.diskUseQuotiety = diskUseQuotiety;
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

	public String getDiskId() {
		return this.diskId;
	}

	public void setDiskId(String diskId) {
		this.diskId = diskId;
	}

	public String getDiskSubId() {
		return this.diskSubId;
	}

	public void setDiskSubId(String diskSubId) {
		this.diskSubId = diskSubId;
	}

	public String getDiskModel() {
		return this.diskModel;
	}

	public void setDiskModel(String diskModel) {
		this.diskModel = diskModel;
	}

	public Double getDiskSize() {
		return this.diskSize;
	}

	public void setDiskSize(Double diskSize) {
		this.diskSize = diskSize;
	}

	public Double getDiskUsed() {
		return this.diskUsed;
	}

	public void setDiskUsed(Double diskUsed) {
		this.diskUsed = diskUsed;
	}

	public Double getDiskAvailable() {
		return this.diskAvailable;
	}

	public void setDiskAvailable(Double diskAvailable) {
		this.diskAvailable = diskAvailable;
	}

	public Double getDiskUseQuotiety() {
		return this.diskUseQuotiety;
	}

	public void setDiskUseQuotiety(Double diskUseQuotiety) {
		this.diskUseQuotiety = diskUseQuotiety;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	/**
	 * Keeps the same Date object passed in, not a copy, so a later change to that Date by the
	 * caller also changes this record.
	 */
	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
