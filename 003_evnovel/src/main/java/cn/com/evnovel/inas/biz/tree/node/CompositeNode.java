/*
 * Node that keeps its children in an ordered list; addChildNode also records this node as a parent
 * of the child.
 */
package cn.com.evnovel.inas.biz.tree.node;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeNode extends Node {
    private List<Node> childNodeList = new ArrayList<Node>();
	
	public CompositeNode(String nodeId, String nodeName) {
		super(nodeId, nodeName);
	}

	public void addChildNode(Node node) {
		childNodeList.add(node);
		node.addParentNode(this);
	}

	public int getChildNodeCount() {
		return childNodeList.size();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List getChildNodes() {
		return childNodeList;
	}

	public boolean isLeaf() {
		return false;
	}

	/**
	 * Only this node's child list changes; the child keeps this node in its parent list.
	 */
	public void removeChildNode(Node node) {
		childNodeList.remove(node);
	}

}
