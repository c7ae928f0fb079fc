/*
 * Links a standard service definition (by servDefineId) to a business service given by type and
 * id, plus a delFlag, all as plain longs. Both constructors leave the primary key at 0 until
 * setStdservverBusiservRelaId runs.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

/**
 * <p>Title: 标准服务与业务服务关系表</p>
 * StdservverBusiservRela entity.
 */

public class StdservverBusiservRela implements Serializable {

	// Fields

	 private long stdservverBusiservRelaId; // 主键ID
	 private long busiservType;				//业务服务类型
	 private long busiservId;				//业务服务ID
	 private long servDefineId;				//标准服务ID
	 private long delFlag;					//删除标志
	
	// Constructors

	/** default constructor */
	public StdservverBusiservRela() {
	}

	/** minimal constructor */
	public StdservverBusiservRela(long busiservType,
			long busiservId, long servDefineId) {
		// The minimal form leaves delFlag at 0, so a relation built here reads the same as one
		// built with an explicit delFlag of 0.
		this.busiservType = busiservType;
		this.busiservId = busiservId;
		this.servDefineId = servDefineId;
	}

	/** full constructor */
	public StdservverBusiservRela(long busiservType,
			long busiservId, long servDefineId, long delFlag) {
		// Takes the same three unchecked link values in the same order as the minimal constructor,
		// with delFlag added last.
		this.busiservType = busiservType;
		this.busiservId = busiservId;
		this.servDefineId = servDefineId;
		this.delFlag = delFlag;
	}

	// Property accessors

	public long getStdservverBusiservRelaId() {
		return this.stdservverBusiservRelaId;
	}

	public void setStdservverBusiservRelaId(long stdservverBusiservRelaId) {
		this.stdservverBusiservRelaId = stdservverBusiservRelaId;
	}

	public long getBusiservType() {
		return this.busiservType;
	}

	public void setBusiservType(long busiservType) {
		this.busiservType = busiservType;
	}

	public long getBusiservId() {
		return this.busiservId;
	}

	public void setBusiservId(long busiservId) {
		this.busiservId = busiservId;
	}

	public long getServDefineId() {
		return this.servDefineId;
	}

	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public long getDelFlag() {
		return this.delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

}
