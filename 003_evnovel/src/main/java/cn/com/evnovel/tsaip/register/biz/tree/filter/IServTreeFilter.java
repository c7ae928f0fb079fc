package cn.com.evnovel.tsaip.register.biz.tree.filter;

import cn.com.evnovel.inas.biz.tree.node.Node;

import java.util.List;

/**
 * 服务商服务注册树相关的过滤
 */
public interface IServTreeFilter {
	
	/**
	 * 经过滤得到服务商服务注册树中父节点下的子节点.<p>
	 * @param filterName 要过滤的名称
	 * @param pNodeId 要过滤的父ID
	 * @param servIdList 用户的权限ID集合
	 * @return List
	 */
	public List<Node> filterServByName(String filterName,String pNodeId,List<String> servIdList);

}
