/*
 * Composite menu node whose id is "menu_" plus the menu id, so menu 42 gets "menu_42". It also
 * keeps the raw id as dbId, plus a url and a head flag. The two-argument constructor leaves url
 * and isHead null.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.CompositeNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;

public class MenuCompositeNode extends CompositeNode {

	public MenuCompositeNode(Long menuId, String nodeName) {
		super(TreeNodeName.nameMenuId(menuId), nodeName);
		this.dbId = menuId;
	}
	
	public MenuCompositeNode(Long menuId, String nodeName, String url, Boolean isHead) {
		super(TreeNodeName.nameMenuId(menuId), nodeName);
		this.url = url;
		this.dbId = menuId;
		this.isHead = isHead;
	}
	
	/**
	 * isHead becomes true only when it equals 1, so 0 or 2 give false, and a null value throws
	 * when unboxed.
	 */
	public MenuCompositeNode(Long menuId, String nodeName, String url, Long isHead) {
		super(TreeNodeName.nameMenuId(menuId), nodeName);
		this.url = url;
		this.dbId = menuId;
		this.isHead = isHead == 1;
	}

	private Long dbId = null;
	private String url = null;
	private Boolean isHead = null;

	public Long getDbId() {
		return dbId;
	}

	/**
	 * Changes only the stored database id; the node id fixed at construction stays the same.
	 */
	public void setDbId(Long dbId) {
		this.dbId = dbId;
	}
	
	public String getUrl(){
		return this.url;
	}
	
	public void setUrl(String url){
		this.url = url;
	}

	
	public Boolean getIsHead() {
		return isHead;
	}

	public void setIsHead(Boolean isHead) {
		this.isHead = isHead;
	}
}
