/*
 * Carries one message-node tree entry as a serializable bean: its id, name, parent id and a leaf
 * flag.
 */
package cn.com.evnovel.tsaip.message.dto;

import java.io.Serializable;

/**
 * 报文节点树dto
 */
public class MsgNodeDto implements Serializable {

	private long nodeId;
	private String nodeName;
	private long parentNodeId;
	/**
	 * The boolean is named isLeaf and read through getIsLeaf, so a reflective reader that builds
	 * "get" plus the capitalised field name, as ExportToExcel does, finds it.
	 */
	private boolean isLeaf;

	public MsgNodeDto() {
	}

	/**
	 * 与MsgNodeDaoImpl中select new的参数顺序一致
	 */
	public MsgNodeDto(long nodeId, String nodeName, long parentNodeId, boolean isLeaf) {
		this.nodeId = nodeId;
		this.nodeName = nodeName;
		this.parentNodeId = parentNodeId;
		this.isLeaf = isLeaf;
	}

	public long getNodeId() {
		return nodeId;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public long getParentNodeId() {
		return parentNodeId;
	}

	public void setParentNodeId(long parentNodeId) {
		this.parentNodeId = parentNodeId;
	}

	public boolean getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}
}
