/*
 * Leaf node with a caller-chosen id, built by NodeFactoryImpl when isLeaf is true.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.LeafNode;

public class GeneralLeafNode extends LeafNode {

	public GeneralLeafNode(String nodeId, String nodeName) {
		super(nodeId, nodeName);
	}

}
