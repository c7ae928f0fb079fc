/*
 * Maps one business-process row as a serializable bean. It links to its owning category by holding
 * the StFlowBusitype object itself rather than its id, and also keeps the name, description, type,
 * and creation and update times.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 业务流程(ST_FLOW_BUSIPROCESS),挂在业务类别下
 */
public class StFlowBusiprocess implements Serializable {

	/** 主键, 0表示新增 */
	private long busiprocessid;
	/** 所属业务类别 */
	private StFlowBusitype stFlowBusitype;
	/** 流程名称 */
	private String flowname;
	/** 描述 */
	private String descn;
	/** 类型, 如"flow" */
	private String type;
	private Date createtime;
	private Date updatetime;

	public StFlowBusiprocess() {
	}

	public long getBusiprocessid() {
		return busiprocessid;
	}

	public void setBusiprocessid(long busiprocessid) {
		this.busiprocessid = busiprocessid;
	}

	public StFlowBusitype getStFlowBusitype() {
		return stFlowBusitype;
	}

	/**
	 * The reference is stored as passed, so later changes to that StFlowBusitype object show
	 * through this process, and replacing it moves the process to another category.
	 */
	public void setStFlowBusitype(StFlowBusitype stFlowBusitype) {
		this.stFlowBusitype = stFlowBusitype;
	}

	public String getFlowname() {
		return flowname;
	}

	public void setFlowname(String flowname) {
		this.flowname = flowname;
	}

	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
