/*
 * Creates tree nodes by get-or-create over a shared INodeStorage. Each method turns its key into a
 * node id and returns any node already stored under it; otherwise it builds a node, adds it to the
 * store and returns it. Repeated calls with one key give the same instance, and the names or other
 * arguments of later calls are ignored. The prefixed ids from TreeNodeName keep menu, organ and
 * service kinds apart in the one store.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.INodeFactory;
import cn.com.evnovel.inas.biz.tree.node.INodeStorage;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.tsaip.register.biz.tree.node.impl.AtomServCompositeNode;
import cn.com.evnovel.tsaip.register.biz.tree.node.impl.ServCompositeNode;
import cn.com.evnovel.tsaip.register.biz.tree.node.impl.ServDirectoryLevelCompositeNode;

public class NodeFactoryImpl implements INodeFactory {

	private INodeStorage store = null;

	public NodeFactoryImpl(INodeStorage store) {
		this.store = store;
	}

	@Override
	public Node createMenuNode(Long menuId, String nodeName, String url, Long isHead) {
		// first check in store cache	
		Node node = checkNodeStorage(TreeNodeName.nameMenuId(menuId));
		if (node == null) {
			// The Long isHead counts as a head menu only when it equals 1; a null value throws
			// when unboxed.
			node = new MenuCompositeNode(menuId, nodeName, url, isHead);
			store.addNode(node);
		}
		return node;
	}

	@Override
	public Node createMenuFunctionNode(Long menuFuncitonId, String nodeName) {
		// first check in store cache
		String nodeId = TreeNodeName.nameMFuncId(menuFuncitonId);
		// A menuFuncitonId of 8 gives the id "menuFunc_8", and the node also keeps 8 as its
		// function id.
		Node node = checkNodeStorage(nodeId);
		if (node == null) {
			node = new MenuFunctionNode(nodeId, nodeName, menuFuncitonId);
			store.addNode(node);
		}
		return node;
	}

	@Override
	public Node createGeneralNode(String nodeId, String nodeName, boolean isLeaf) {

		// The caller's id is used as given, and a cached node is returned even if its leaf kind
		// differs from isLeaf.
		Node node = checkNodeStorage(nodeId);
		if (node != null) {
			return node;
		}
		if (!isLeaf) {
			node = new GeneralCompositeNode(nodeId, nodeName);
		} else {
			node = new GeneralLeafNode(nodeId, nodeName);
		}
		store.addNode(node);
		return node;
	}

	private Node checkNodeStorage(String nodeId) {
		return store.getNode(nodeId);
	}

	@Override
	public Node createOrganNode(Long organId, String organName, Long level) {
		Node node = checkNodeStorage(TreeNodeName.nameOrganId(organId));
		if (node != null) {
			return node;
		}
		// With NodeStorageImpl, nodes are keyed by getNodeId, so a later cache hit needs this
		// node's id to equal "organ_" plus organId.
		node = new OrganCompositeNode(organId, organName, level);
		store.addNode(node);
		return node;
	}

	@Override
	public Node createServDirectoryLevelNode(long servDirectoryLevelId, String servDirectoryLevelName, String servDirectoryLevelType) {
		Node node = checkNodeStorage(TreeNodeName.nameServDirectoryLevelId(servDirectoryLevelId));
		if (node != null) {
			return node;
		}
		node = new ServDirectoryLevelCompositeNode(servDirectoryLevelId, servDirectoryLevelName, servDirectoryLevelType);
		store.addNode(node);
		return node;
	}

	@Override
	public Node createServNode(String servId, String servName, String servManCode) {
		Node node = checkNodeStorage(TreeNodeName.nameServId(servId));
		if (node != null) {
			return node;
		}
		node = new ServCompositeNode(servId, servName, servManCode);
		store.addNode(node);
		return node;
	}

	@Override
	public Node createAtomServNode(String servAtomId, String atomServName, String servManCode) {
		Node node = checkNodeStorage(TreeNodeName.nameAtomServId(servAtomId));
		if (node != null) {
			return node;
		}
		node = new AtomServCompositeNode(servAtomId, atomServName, servManCode);
		store.addNode(node);
		return node;
	}

}
