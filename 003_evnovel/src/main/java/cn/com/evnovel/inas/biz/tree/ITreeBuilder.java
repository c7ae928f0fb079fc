/*
 * Contract for building a tree with no arguments and returning a Node.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.biz.tree.node.Node;

public interface ITreeBuilder {
	Node buildTree();
}
