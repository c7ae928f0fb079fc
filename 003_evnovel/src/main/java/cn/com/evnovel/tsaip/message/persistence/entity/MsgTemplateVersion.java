/*
 * Describes one version of a message template. It is tied to a ServAffordManReg record and holds a
 * version number, a description, a creation time, an active flag and the set of its MsgNode
 * entries. A default-constructed object starts with an empty node set. The full constructor and
 * setMsgNodes replace that set with whatever is passed.
 */
package cn.com.evnovel.tsaip.message.persistence.entity;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 消息模板版本表
 */
public class MsgTemplateVersion implements Serializable {

	// Fields

	private long versionId;
	private ServAffordManReg servAffordManReg;
	private double version;
	private String versionDesc;
	private Date createTime;
	private boolean isActive;
	/**
	 * Raw Set, so the compiler does not check that the elements are MsgNode. The initial capacity
	 * 0 only sizes the first table, and the set still grows as items are added.
	 */
	private Set msgNodes = new HashSet(0);

	// Constructors

	/** default constructor */
	public MsgTemplateVersion() {
	}

	/** full constructor */
	public MsgTemplateVersion(ServAffordManReg servAffordManReg,
			double version, String versionDesc, Date createTime,
			boolean isActive, Set msgNodes) {
		this.servAffordManReg = servAffordManReg;
		this.version = version;
		this.versionDesc = versionDesc;
		this.createTime = createTime;
		this.isActive = isActive;
		// Keeps the caller's set itself, not a copy, so adding to it afterwards changes this
		// object's nodes; passing null makes getMsgNodes return null.
		this.msgNodes = msgNodes;
	}

	public ServAffordManReg getServAffordManReg() {
		return this.servAffordManReg;
	}

	public void setServAffordManReg(ServAffordManReg servAffordManReg) {
		this.servAffordManReg = servAffordManReg;
	}

	public double getVersion() {
		return this.version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public String getVersionDesc() {
		return this.versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public Set getMsgNodes() {
		return this.msgNodes;
	}

	public void setMsgNodes(Set msgNodes) {
		this.msgNodes = msgNodes;
	}

	public long getVersionId() {
		return versionId;
	}

	public void setVersionId(long versionId) {
		this.versionId = versionId;
	}

}
