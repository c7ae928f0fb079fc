/*
 * Filters the children of one tree node by permission. A child is kept when its own node ID, or
 * the ID of any node below it, appears in the caller's ID list.
 */
package cn.com.evnovel.tsaip.register.biz.tree.filter.impl;

import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.tsaip.register.biz.tree.filter.IServTreeFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServTreeFilterImpl implements IServTreeFilter {

	@Override
	public List<Node> filterServByName(String filterName, String pNodeId,List<String> servIdList) {
		List<Node> servNodeList = null;
		Node pNode = TreeServiceProvider.getTreeHiberarchyManager().getNode(
				pNodeId);
		// Returns null, not an empty list, when the parent is a leaf or the ID list is null or
		// empty; an empty list means that no child matched.
		if(pNode.isLeaf()) { //当传进来的pNode是叶子时,无子节点输出,直接返回null
			return servNodeList;
		} else {
			List<Node> childs = pNode.getChildNodes(); //下级子节点
			if(servIdList != null && servIdList.size() > 0) {
				servNodeList = new ArrayList<Node>();
				Iterator<Node> iter = childs.iterator();
				while(iter.hasNext()) { //遍历子服务节点
					Node cNode = iter.next();
					if (havePowerWithName(cNode, servIdList)) {
						servNodeList.add(cNode);
					}
				}
			}
			return servNodeList;
		}
		
	}

	
	
	/**
	 * Searches depth-first and stops at the first match, so a branch counts as permitted when any
	 * deeper node matches even if the branch node itself does not.
	 */
	public boolean havePowerWithName(Node node, List<String> servIdList) {
		if(servIdList.contains(node.getNodeId())) {
			return true;
		} else {
			if (node.isLeaf()) { // 已经是叶子节点
				return false;
			} else {
				Iterator<Node> iter = node.getChildNodes().iterator();
				while (iter.hasNext()) {
					Node subNode = iter.next();
					if (havePowerWithName(subNode, servIdList)) {
						return true;
					}
				}
				return false;
			}
		}
	}

}
