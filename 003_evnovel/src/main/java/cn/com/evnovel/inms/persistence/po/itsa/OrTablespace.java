/*
 * Carries one record for a dbSrvId and a dbSpaceName: its dbSpaceSize, its dbUsedSize, the
 * collectTime and an id. No free-space or ratio value is derived here, so a caller wanting the
 * difference subtracts the two itself. For example, a dbSpaceSize of 500.0 and a dbUsedSize of
 * 320.0 give 180.0. All fields may be null.
 */
package cn.com.evnovel.inms.persistence.po.itsa;

import java.io.Serializable;
import java.util.Date;

/**
 * OrTablespace entity.
 */

public class OrTablespace implements Serializable {

	// Fields

	private Long id;
	private String dbSrvId;
	private String dbSpaceName;
	private Double dbSpaceSize;
	private Double dbUsedSize;
	private Date collectTime;

	// Constructors

	/** default constructor */
	public OrTablespace() {
	}

	/** minimal constructor */
	public OrTablespace(Long id) {
		// Sets only id, like the OrServiceInfo minimal constructor; dbSrvId, dbSpaceName, the two
		// sizes and collectTime start null.
		this.id = id;
	}

	/** full constructor */
	public OrTablespace(Long id, String dbSrvId, String dbSpaceName,
			Double dbSpaceSize, Double dbUsedSize, Date collectTime) {
		this.id = id;
		this.dbSrvId = dbSrvId;
		this.dbSpaceName = dbSpaceName;
		this.dbSpaceSize = dbSpaceSize;
		this.dbUsedSize = dbUsedSize;
		this.collectTime = collectTime;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDbSrvId() {
		return this.dbSrvId;
	}

	public void setDbSrvId(String dbSrvId) {
		this.dbSrvId = dbSrvId;
	}

	public String getDbSpaceName() {
		return this.dbSpaceName;
	}

	public void setDbSpaceName(String dbSpaceName) {
		this.dbSpaceName = dbSpaceName;
	}

	public Double getDbSpaceSize() {
		return this.dbSpaceSize;
	}

	public void setDbSpaceSize(Double dbSpaceSize) {
		this.dbSpaceSize = dbSpaceSize;
	}

	public Double getDbUsedSize() {
		return this.dbUsedSize;
	}

	public void setDbUsedSize(Double dbUsedSize) {
		this.dbUsedSize = dbUsedSize;
	}

	public Date getCollectTime() {
		return this.collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

}
