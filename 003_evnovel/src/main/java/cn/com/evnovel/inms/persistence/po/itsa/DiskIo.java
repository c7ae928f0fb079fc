/*
 * Carries one record for the entry keyed by hostId, diskId and diskSubId: readNum, writeNum and
 * ioOperate numbers, the collectTime they belong to, and an id of its own. The class only stores
 * and returns these values. ioOperate is held separately and is not computed from readNum and
 * writeNum. All fields are Serializable types, and any of them may be null.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * DiskIo entity.
 */

public class DiskIo implements Serializable {

	// Fields

	private Long id;
	private String hostId;
	private String diskId;
	private String diskSubId;
	private Double readNum;
	private Double writeNum;
	private Double ioOperate;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public DiskIo() {
	}

	/** minimal constructor */
	public DiskIo(Long id, String hostId, String diskId, String diskSubId) {
		// Sets the id and the three keys only; the three numbers and collectTime remain null. A
		// caller that reads getReadNum before it is set gets null, and unboxing that into a double
		// throws NullPointerException.
		this.id = id;
		this.hostId = hostId;
		this.diskId = diskId;
		this.diskSubId = diskSubId;
	}

	/** full constructor */
	public DiskIo(Long id, String hostId, String diskId, String diskSubId,
			Double readNum, Double writeNum, Double ioOperate, Date collectTime) {
		this.id = id;
		this.hostId = hostId;
		this.diskId = diskId;
		this.diskSubId = diskSubId;
		this.readNum = readNum;
		this.writeNum = writeNum;
		this.ioOperate = ioOperate;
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

	public Double getReadNum() {
		return this.readNum;
	}

	public void setReadNum(Double readNum) {
		this.readNum = readNum;
	}

	public Double getWriteNum() {
		return this.writeNum;
	}

	public void setWriteNum(Double writeNum) {
		this.writeNum = writeNum;
	}

	public Double getIoOperate() {
		return this.ioOperate;
	}

	public void setIoOperate(Double ioOperate) {
		this.ioOperate = ioOperate;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
