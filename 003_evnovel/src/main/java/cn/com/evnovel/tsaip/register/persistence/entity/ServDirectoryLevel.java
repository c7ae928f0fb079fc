/*
 * Stores one node of the service directory hierarchy as a serializable bean: a name, a type
 * String, the parent node's id in PId and a foreign id in busiId. Nodes form a tree only through
 * PId values. This class holds no child lists and does not check for cycles or a missing parent.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>
 * Title: 服务目录层次关系表
 * </p>
 * ServDirectoryLevel entity.
 */
public class ServDirectoryLevel implements Serializable {

	// Fields

	private long servDirectoryLevelId;
	private String servDirectoryLevelName;
	private String servDirectoryLevelType;
	// 父ID
	private long PId;
	// 外键ID
	private long busiId;

	// Constructors

	/** default constructor */
	public ServDirectoryLevel() {
	}
	 
	
	/** full constructor */
	public ServDirectoryLevel(
			String servDirectoryLevelName, String servDirectoryLevelType,
			long PId, long busiId) {
		this.servDirectoryLevelName = servDirectoryLevelName;
		this.servDirectoryLevelType = servDirectoryLevelType;
		// PId and busiId are primitives and cannot be null. An absent parent or foreign record can
		// only be shown by a sentinel value such as 0, the default left by the no-arg constructor.
		this.PId = PId;
		this.busiId = busiId;
	}

	// Property accessors

	public long getServDirectoryLevelId() {
		return this.servDirectoryLevelId;
	}

	public void setServDirectoryLevelId(long servDirectoryLevelId) {
		this.servDirectoryLevelId = servDirectoryLevelId;
	}

	public String getServDirectoryLevelName() {
		return this.servDirectoryLevelName;
	}

	public void setServDirectoryLevelName(String servDirectoryLevelName) {
		this.servDirectoryLevelName = servDirectoryLevelName;
	}

	public String getServDirectoryLevelType() {
		return this.servDirectoryLevelType;
	}

	public void setServDirectoryLevelType(String servDirectoryLevelType) {
		this.servDirectoryLevelType = servDirectoryLevelType;
	}

	public long getPId() {
		return this.PId;
	}

	public void setPId(long PId) {
		this.PId = PId;
	}

	public long getBusiId() {
		return this.busiId;
	}

	public void setBusiId(long busiId) {
		this.busiId = busiId;
	}

}
