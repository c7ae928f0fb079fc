/*
 * Holds one row of the process-definition table as a plain serializable bean. Each column is a
 * private field exposed through a getter and setter, with no validation or logic between them.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 流程定义(WF_PROCESSDEFINE)
 */
public class WfProcessdefine implements Serializable {

	/** 主键, 0表示新增 */
	private long processdefid;
	/** 流程定义名, 形如 flow.流程ID.版本 */
	private String processdefname;
	/** 流程中文名 */
	private String processchname;
	/** 版本标识 */
	private String versionsign;
	/** 当前状态, 新建为1 */
	private Long currentstate;
	/**
	 * Description, creation time and update time have no column comment, and nothing in the class
	 * sets or checks them.
	 */
	private String description;
	/** 时限 */
	private Long limittime;
	/** 流程定义XML */
	private String processdefcontent;
	/**
	 * Both timestamps are mutable java.util.Date objects; the getters and setters pass the
	 * caller's instance straight through without copying it.
	 */
	private Date createtime;
	private Date updatetime;

	public WfProcessdefine() {
	}

	/**
	 * Because this is a primitive long, an unset id reads as 0 and never as null, which the field
	 * comment treats as a new record.
	 */
	public long getProcessdefid() {
		return processdefid;
	}

	public void setProcessdefid(long processdefid) {
		this.processdefid = processdefid;
	}

	public String getProcessdefname() {
		return processdefname;
	}

	public void setProcessdefname(String processdefname) {
		this.processdefname = processdefname;
	}

	public String getProcesschname() {
		return processchname;
	}

	public void setProcesschname(String processchname) {
		this.processchname = processchname;
	}

	public String getVersionsign() {
		return versionsign;
	}

	public void setVersionsign(String versionsign) {
		this.versionsign = versionsign;
	}

	/**
	 * This is a boxed Long, unlike the id, so it stays null until set rather than defaulting to 0.
	 */
	public Long getCurrentstate() {
		return currentstate;
	}

	public void setCurrentstate(Long currentstate) {
		this.currentstate = currentstate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This is also a boxed Long, so a definition without a time limit returns null here.
	 */
	public Long getLimittime() {
		return limittime;
	}

	public void setLimittime(Long limittime) {
		this.limittime = limittime;
	}

	public String getProcessdefcontent() {
		return processdefcontent;
	}

	public void setProcessdefcontent(String processdefcontent) {
		this.processdefcontent = processdefcontent;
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
