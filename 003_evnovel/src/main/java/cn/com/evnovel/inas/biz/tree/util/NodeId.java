/*
 * Wraps one tree node ID string in a serializable bean, so it can be carried as an object with a
 * single nodeId property.
 */
package cn.com.evnovel.inas.biz.tree.util;

import java.io.Serializable;

/**
 * 树节点ID的包装对象，作为TreeNodePath的子节点列表元素转换为JSON
 */
public class NodeId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeId;

	public NodeId() {
	}

	public NodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
}
