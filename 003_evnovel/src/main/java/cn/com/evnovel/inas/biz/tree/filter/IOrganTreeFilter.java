package cn.com.evnovel.inas.biz.tree.filter;

import cn.com.evnovel.inas.biz.tree.node.Node;

import java.util.List;

/**
 * 组织机构树过滤器接口
 */
public interface IOrganTreeFilter {
	/**
	 * 在父结点的子结点中筛选出自身或其下级结点在机构ID列表中的结点
	 * @param filterName  过滤关键字
	 * @param pNodeId   父结点ID
	 * @param organIdList 有权限的机构结点ID列表
	 */
	public abstract List<Node> filterOrganByName(String filterName, String pNodeId, List<String> organIdList);
}
