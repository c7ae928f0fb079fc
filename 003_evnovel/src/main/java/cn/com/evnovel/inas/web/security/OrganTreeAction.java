/*
 * Returns the children of an organization tree node as JSON, optionally filtered by name. The node
 * id is resolved through the tree hierarchy manager. The name filter applies only when both
 * filterName and a comma-separated organId list are given; otherwise the plain children are
 * listed.
 */
package cn.com.evnovel.inas.web.security;

import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.web.BaseDataAction;
import cn.com.evnovel.inas.web.util.ExtTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构树 过滤
 */
public class OrganTreeAction extends BaseDataAction {
	private String node;
	private String filterName;
	private String organId;
	public String getFilterNodes() {
		
		// This local Node shadows the field, so this.node is used wherever the string id is meant.
		Node node = TreeServiceProvider.getTreeHiberarchyManager().getNode(this.node);
		List<String> organIdList = new ArrayList<String>();
		if(organId!=null){
			// For example, "3,7" gives ["3","7"]. An empty string splits into [""], a list of size
			// 1, so the filter branch can still run.
			String[] organArr = organId.split(",");
			int len = organArr.length;
			for(int i=0;i<len;i++)
				organIdList.add(organArr[i]);
		}
		// Filtering needs both a non-empty name and at least one organization id; otherwise the
		// node's direct children are serialized.
		if(filterName==null||filterName.isEmpty()||organIdList.size()==0)
			setJsonStr(ExtTreeNode.getChildNodesString(node));
		else{
			List<Node> nodeList = TreeServiceProvider.getOrganTreeFilter().filterOrganByName(filterName,this.node, organIdList);
			setJsonStr(ExtTreeNode.getTreeNodesStr(nodeList));
		}
		return SUCCESS;

	}
	public String getNode() {
		return node;
	}
	public void setNode(String node) {
		this.node = node;
	}
	
	public String getOrganId() {
		return organId;
	}
	public void setOrganId(String organId) {
		this.organId = organId;
	}
	public String getFilterName() {
		return filterName;
	}
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}
	
}
