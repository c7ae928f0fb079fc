/*
 * Leaf node that keeps a database function id beside a caller-given node id; NodeFactoryImpl
 * passes "menuFunc_" plus that id, and the two-argument constructor leaves it null.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.LeafNode;

public class MenuFunctionNode extends LeafNode {
	/**
	 * id in database
	 */
	private Long functionId = null;
	public MenuFunctionNode(String nodeId, String nodeName, Long functionId) {
		super(nodeId, nodeName);
		this.functionId = functionId;
	}
	public MenuFunctionNode(String nodeId, String nodeName) {
		super(nodeId, nodeName);
	}
	public Long getFunctionId() {
		return functionId;
	}
	public void setFunctionId(Long functionId) {
		this.functionId = functionId;
	}
}
