/*
 * Picks out, among the children of a node looked up by id, those the caller has rights to. A child
 * qualifies if its own node id, or the id of any node below it, is in organIdList.
 */
package cn.com.evnovel.inas.biz.tree.filter.impl;

import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.filter.IOrganTreeFilter;
import cn.com.evnovel.inas.biz.tree.node.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrganTreeFilterImpl implements IOrganTreeFilter {
	public List<Node> filterOrganByName(String filterName, String pNodeId, List<String> organIdList) {
		List<cn.com.evnovel.inas.biz.tree.node.Node> organNodeList = null;
		cn.com.evnovel.inas.biz.tree.node.Node pNode = TreeServiceProvider.getTreeHiberarchyManager().getNode(pNodeId);
		if (!pNode.isLeaf()) {
			List<cn.com.evnovel.inas.biz.tree.node.Node> childs = pNode.getChildNodes();
			// When there is no rights list, or when the parent is a leaf, the method returns null
			// rather than an empty list.
			if (organIdList != null && organIdList.size() > 0) { //有数据权限
				organNodeList = new ArrayList<cn.com.evnovel.inas.biz.tree.node.Node>();
				Iterator<Node> iter = childs.iterator();
				while (iter.hasNext()) {
					Node cNode = (Node) iter.next();
					if (havePowerWithName(cNode, organIdList)) {
						organNodeList.add(cNode);
					}
				}
			}
		}
		return organNodeList;
	}

	/**
	 * Searches depth-first and stops at the first match. Example: for child X with grandchild Y
	 * and a list holding only Y's id, the result for X is true.
	 */
	public boolean havePowerWithName(cn.com.evnovel.inas.biz.tree.node.Node node, List<String> organIdList) {
		if (organIdList.contains(node.getNodeId())) {
			return true;
		} else {
			if (!node.isLeaf()) {
				Iterator<Node> iter = node.getChildNodes().iterator();
				while (iter.hasNext()) {
					Node subNode = (Node) iter.next();
					if (havePowerWithName(subNode, organIdList)) {// 如果当前的子节点下存在满足条件的节点则返回true.否则继续遍历当前节点下的所有子节点
						return true;
					}
				}

			}
		}
		return false;
	}
}
