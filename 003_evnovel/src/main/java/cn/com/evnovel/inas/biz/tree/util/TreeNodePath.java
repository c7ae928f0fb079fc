/*
 * Holds a path string and the list of NodeId below it, storing the list as passed so the caller's
 * later changes show through; the no-argument constructor leaves both null.
 */
package cn.com.evnovel.inas.biz.tree.util;

import java.util.List;

/**
 * 存储有菜单功能节点的树节点，以及该子树到菜单功能节点的路径
 */
public class TreeNodePath {

	private String path;//保存路径
	private List<NodeId> childs;//保存该路径下的子树
	public TreeNodePath(){
		
	}
	public TreeNodePath(String path,List<NodeId> childs){
		this.path = path;
		this.childs = childs;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public List<NodeId> getChilds() {
		return childs;
	}
	public void setChilds(List<NodeId> childs) {
		this.childs = childs;
	}
	
}
