/*
 * Leaf menu node with id "menu_" plus menuId, the same form as MenuCompositeNode, so menu 7 is
 * "menu_7" either way; a null menuId throws when unboxed.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;

public class MenuLeafNode extends GeneralLeafNode {
	public MenuLeafNode(Integer menuId,String nodName, String url) {
		super(TreeNodeName.nameMenuId(menuId), nodName);
		this.url = url;
		this.dbId = menuId;
	}

	private String url = null;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private Integer dbId = null;

	public Integer getDbId() {
		return dbId;
	}

	public void setDbId(Integer dbId) {
		this.dbId = dbId;
	}
}
