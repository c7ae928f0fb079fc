/*
 * Answers node lookups by key by delegating directly to the node storage passed to the
 * constructor.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.biz.tree.node.INodeStorage;
import cn.com.evnovel.inas.biz.tree.node.Node;

public class TreeHiberarchyManager implements ITreeHiberarchyManager {

	private INodeStorage store = null;

	public TreeHiberarchyManager(INodeStorage store) {
		this.store = store;
	}

	public Node getNode(String treeKey) {
		return this.store.getNode(treeKey);
	}

}
