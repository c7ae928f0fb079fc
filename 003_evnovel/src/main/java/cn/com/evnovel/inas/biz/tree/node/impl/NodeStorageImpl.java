/*
 * Keeps nodes in a map keyed by node id and offers two ways to drop them. removeNode unlinks one
 * node from its parents and children and forgets only that node. deleteNode forgets a whole
 * subtree without touching any links. A node added under an existing id replaces the earlier one.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.INodeStorage;
import cn.com.evnovel.inas.biz.tree.node.Node;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class NodeStorageImpl implements INodeStorage {

	/**
	 * Hashtable rejects null keys and values, so a node with a null id fails in addNode, and
	 * getNode(null) throws.
	 */
	private Map<String, Node> storeMap = new Hashtable<String, Node>();

	@Override
	public void addNode(Node node) {
		storeMap.put(node.getNodeId(), node);
	}

	@Override
	public Node getNode(String nodeId) {
		return storeMap.get(nodeId);
	}

	@Override
	public void removeNode(Node node) {
		// remove the record in its parent
		removeRecordInParentNode(node);
		// remove the record in its child
		if (!node.isLeaf()) {
			removeRecordInChildNode(node);
		}

		// remove from store
		storeMap.remove(node.getNodeId());

	}

	@Override
	public void deleteNode(Node node) {
		if (node.isLeaf()) {
			storeMap.remove(node.getNodeId());
		} else { // not leaf, delete the children recursively
			// Each child's subtree is cleared first, and a node reached through two parents is
			// visited once per path.
			List<Node> list = node.getChildNodes();
			for (Node cNode : list) {
				deleteNode(cNode);
				storeMap.remove(cNode.getNodeId());
			}
			storeMap.remove(node.getNodeId());
		}

	}

	private void removeRecordInParentNode(Node node) {
		// a node can have several parent nodes
		List<Node> pList = node.getParentNodes();
		for (Node tNode : pList) {
			tNode.removeChildNode(node);
		}
	}

	private void removeRecordInChildNode(Node node) {
		List<Node> cList = node.getChildNodes();
		for (Node tNode : cList) {
			tNode.removeParentNode(node);
		}
	}

	@Override
	public void refreshNode(Node node) {
		storeMap.remove(node.getNodeId());
		addNode(node);
	}

}
