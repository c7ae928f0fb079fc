/*
 * A serializable tree-node bean whose id, text, url and leaf fields have plain getters and setters
 * with no other logic; nodes are turned into tree JSON by reading these properties through the
 * accessors.
 */
package cn.com.evnovel.inas.web.ruleMng;

import java.io.Serializable;

/**
 * 带链接地址的Ext树节点(id/text/url/leaf)，由JSONArray转换为页面树数据
 */
public class RuleTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 节点ID */
	private String id;

	/** 显示文本 */
	private String text;

	/** 点击节点时打开的页面地址 */
	private String url;

	/** 是否叶子节点 */
	private boolean leaf;

	public RuleTreeNode() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
}
