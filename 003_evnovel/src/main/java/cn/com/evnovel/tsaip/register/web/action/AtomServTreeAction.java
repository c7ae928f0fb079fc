/*
 * Builds the JSON for one level of a tree of atom services. Normally it returns the children of
 * the requested node; when both a name filter and service ids are given, it returns the nodes the
 * tree filter finds under that node instead. Either result goes to the client through setJsonStr
 * from the base action.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.web.BaseDataAction;
import cn.com.evnovel.inas.web.util.ExtTreeNode;

import java.util.ArrayList;
import java.util.List;

public class AtomServTreeAction extends BaseDataAction {

	private static final long serialVersionUID = -3358064023626618419L;
	private String node;
	private String filterName;
	private String servId;

	public String getAtomServNodes() {
		// This local shadows the field; this.node is the requested node id string, and the local
		// holds the node it resolves to.
		Node node = null;
		node = TreeServiceProvider.getTreeHiberarchyManager().getNode(this.node);
		List<String> servIdList = new ArrayList<String>();
		if (this.servId != null) {
			// servId is comma-separated: "a,b" gives ["a","b"], and "a,,b" keeps an empty id
			// between them.
			String[] servArr = servId.split(",");
			int len = servArr.length;
			for (int i = 0; i < len; i++) {
				servIdList.add(servArr[i]);
			}
		}
		if (filterName != null && !filterName.isEmpty()) {
			// A filter with no service ids is ignored, and the plain child nodes are returned.
			if (servIdList.size() != 0) {
				List<Node> nodeList = TreeServiceProvider
						.getServTreeFilter().filterServByName(filterName,
								this.node, servIdList);
				setJsonStr(ExtTreeNode.getTreeNodesStr(nodeList));
				return SUCCESS;
			}
		}
		setJsonStr(ExtTreeNode.getChildNodesString(node));
		return SUCCESS;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getServId() {
		return servId;
	}

	public void setServId(String servId) {
		this.servId = servId;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

}
