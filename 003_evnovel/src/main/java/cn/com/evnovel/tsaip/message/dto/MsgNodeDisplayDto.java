/*
 * Holds one message node with its parent link, leaf flag and two extra texts, as
 * MsgNodeDaoImpl.getMsgNodeById projects it with a six-argument select new; the constructor's
 * parameter order must match that projection.
 */
package cn.com.evnovel.tsaip.message.dto;

public class MsgNodeDisplayDto {

	private long nodeId;
	private String nodeName;
	private long parentNodeId;
	private boolean isLeaf;
	private String nodeCname;
	private String nodeValue;
	
	public MsgNodeDisplayDto(){}
	
	public MsgNodeDisplayDto(long nodeId, String nodeName, long parentNodeId,
			boolean isLeaf, String nodeCname, String nodeValue) {
		this.nodeId = nodeId;
		this.nodeName = nodeName;
		this.parentNodeId = parentNodeId;
		this.isLeaf = isLeaf;
		this.nodeCname = nodeCname;
		this.nodeValue = nodeValue;
	}

	public String getNodeCname() {
		return nodeCname;
	}

	public void setNodeCname(String nodeCname) {
		this.nodeCname = nodeCname;
	}

	public String getNodeValue() {
		return nodeValue;
	}

	public void setNodeValue(String nodeValue) {
		this.nodeValue = nodeValue;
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
	/**
	 * Named getIsLeaf rather than isLeaf, so together with setIsLeaf it exposes a bean property
	 * called isLeaf.
	 */
	public boolean getIsLeaf() {
		return isLeaf;
	}
	public void setIsLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}
	
	
}
