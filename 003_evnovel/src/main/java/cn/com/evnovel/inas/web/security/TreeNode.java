/*
 * A serializable tree-node bean with id, text and leaf and plain accessors; it has no url, the id
 * may be any object, and leaf is false until it is set.
 */
package cn.com.evnovel.inas.web.security;

import java.io.Serializable;

/**
 * Ext树节点(id/text/leaf)，由JSONArray转换为页面树数据
 */
public class TreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 节点ID，可为数值或字符串 */
	private Object id;

	/** 显示文本 */
	private String text;

	/** 是否叶子节点 */
	private boolean leaf;

	public TreeNode() {
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
}
