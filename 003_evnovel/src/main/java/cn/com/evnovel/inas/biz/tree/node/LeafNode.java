/*
 * Node with no children: isLeaf is true and every child operation throws
 * UnsupportedOperationException, so callers such as OrganTreeFilterImpl check isLeaf before asking
 * for children.
 */
package cn.com.evnovel.inas.biz.tree.node;

import java.util.List;

public abstract class LeafNode extends Node{
	
	public LeafNode(String nodeId, String nodeName) {
		super(nodeId, nodeName);
	}

	public void addChildNode(Node node) {
		throw new UnsupportedOperationException("这是叶子结点，不能进行此操作");
		
	}

	public int getChildNodeCount() {
		throw new UnsupportedOperationException("这是叶子结点，不能进行此操作");
	}

	public List getChildNodes() {
		throw new UnsupportedOperationException("这是叶子结点，不能进行此操作");
	}

	public boolean isLeaf() {	
		return true;
	}

	public void removeChildNode(Node node) {
		throw new UnsupportedOperationException("这是叶子结点，不能进行此操作");
		
	}

}
