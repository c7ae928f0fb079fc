/*
 * A recursive tree node whose getters expose the id, text, cls, leaf and children properties.
 * children is null until set, and nothing here keeps leaf consistent with whether children is
 * empty.
 */
package cn.com.evnovel.tsaip.orchestration.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 业务类别/业务流程树节点(Ext树JSON: id、text、cls、leaf、children)
 */
public class BusiTypeTree implements Serializable {

	/** 节点ID: TYPE_类别ID 或 PROC_流程ID */
	private String id;
	private String text;
	/** 节点样式: file 或 folder */
	private String cls;
	private boolean leaf;
	private List<BusiTypeTree> children;

	public BusiTypeTree() {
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

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	/**
	 * A boolean getter named isLeaf, so bean introspection exposes the property as leaf.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public List<BusiTypeTree> getChildren() {
		return children;
	}

	public void setChildren(List<BusiTypeTree> children) {
		this.children = children;
	}
}
