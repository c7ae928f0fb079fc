/*
 * Represents one node of a message template tree. A node points to its MsgTemplateVersion and
 * carries a name and a second name, its parent's numeric id, its depth, a leaf flag, a value, a
 * sequence string and a message type. The parent is linked by id rather than by object reference,
 * so walking the tree means looking nodes up by id.
 */
package cn.com.evnovel.tsaip.message.persistence.entity;

import java.io.Serializable;

/**
 * 通信接口节点
 */
public class MsgNode implements Serializable {

	// Fields

	private long nodeId;
	private MsgTemplateVersion msgTemplateVersion;
	private String nodeName;
	private String nodeCname;
	/**
	 * Primitive long, so a node whose parent was never set reports 0; the node tree action also
	 * asks for id 0 when the root level is requested.
	 */
	private long parentNodeId;
	private Integer nodeLevel;
	private boolean isLeaf;
	private String nodeValue;
	/**
	 * nodeSeq is a String, so any ordering by it is textual: "10" sorts before "9".
	 */
	private String nodeSeq;
	private Integer msgType;

	// Constructors

	/** default constructor */
	public MsgNode() {
	}

	/**
	 * Sets every field except nodeId, which stays 0 until setNodeId is called.
	 */
	public MsgNode(MsgTemplateVersion msgTemplateVersion, String nodeName,
			String nodeCname, long parentNodeId, Integer nodeLevel,
			boolean isLeaf, String nodeValue, String nodeSeq, Integer msgType) {

		this.msgTemplateVersion = msgTemplateVersion;
		this.nodeName = nodeName;
		this.nodeCname = nodeCname;
		this.parentNodeId = parentNodeId;
		this.nodeLevel = nodeLevel;
		this.isLeaf = isLeaf;
		this.nodeValue = nodeValue;
		this.nodeSeq = nodeSeq;
		this.msgType = msgType;
	}

	public MsgTemplateVersion getMsgTemplateVersion() {
		return this.msgTemplateVersion;
	}

	public void setMsgTemplateVersion(MsgTemplateVersion msgTemplateVersion) {
		this.msgTemplateVersion = msgTemplateVersion;
	}

	public String getNodeName() {
		return this.nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeCname() {
		return this.nodeCname;
	}

	public void setNodeCname(String nodeCname) {
		this.nodeCname = nodeCname;
	}

	public long getNodeId() {
		return nodeId;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public long getParentNodeId() {
		return parentNodeId;
	}

	public void setParentNodeId(long parentNodeId) {
		this.parentNodeId = parentNodeId;
	}

	public Integer getNodeLevel() {
		return nodeLevel;
	}

	public void setNodeLevel(Integer nodeLevel) {
		this.nodeLevel = nodeLevel;
	}

	public boolean getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public String getNodeValue() {
		return nodeValue;
	}

	public void setNodeValue(String nodeValue) {
		this.nodeValue = nodeValue;
	}

	public String getNodeSeq() {
		return nodeSeq;
	}

	public void setNodeSeq(String nodeSeq) {
		this.nodeSeq = nodeSeq;
	}

	public Integer getMsgType() {
		return msgType;
	}

	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

}
