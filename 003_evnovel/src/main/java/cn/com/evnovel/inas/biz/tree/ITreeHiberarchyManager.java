/*
 * Contract for looking up a tree node by its string key.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.biz.tree.node.Node;

public interface ITreeHiberarchyManager {
	Node getNode(String treeKey);
}
