/*
 * Contract for building and returning a node tree for one service type id and tree code.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.biz.tree.node.Node;

public interface ISingleTreeBuilder {
	Node buildTree(long servTypeId,String treeCode);
}
