/*
 * Maps one process-category row as a serializable bean. Its parentid points at another category's
 * busitypeid, so the tree is rebuilt by grouping rows on parentid.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 流程业务类别(ST_FLOW_BUSITYPE),按parentid组成树
 */
public class StFlowBusitype implements Serializable {

	/** 主键, 0表示新增 */
	private long busitypeid;
	/** 上级类别ID, 0为顶层 */
	private long parentid;
	private String name;
	/** 是否叶子: "1"是 */
	private String isleaf;
	/**
	 * Creation and update times are plain Date fields; nothing here sets them automatically.
	 */
	private Date createtime;
	private Date updatetime;

	public StFlowBusitype() {
	}

	public long getBusitypeid() {
		return busitypeid;
	}

	public void setBusitypeid(long busitypeid) {
		this.busitypeid = busitypeid;
	}

	public long getParentid() {
		return parentid;
	}

	public void setParentid(long parentid) {
		this.parentid = parentid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsleaf() {
		return isleaf;
	}

	/**
	 * Stored as text, so a leaf test compares against the string "1" rather than using a boolean.
	 */
	public void setIsleaf(String isleaf) {
		this.isleaf = isleaf;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
}
