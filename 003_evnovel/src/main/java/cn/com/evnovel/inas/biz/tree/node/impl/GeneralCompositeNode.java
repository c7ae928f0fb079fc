/*
 * Non-leaf node with a caller-chosen id, built by NodeFactoryImpl when isLeaf is false.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.CompositeNode;

public class GeneralCompositeNode extends CompositeNode {

	public GeneralCompositeNode(String nodeId, String nodeName) {
		super(nodeId, nodeName);
	}

}
