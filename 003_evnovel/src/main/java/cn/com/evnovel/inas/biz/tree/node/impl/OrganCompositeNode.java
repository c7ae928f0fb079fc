/*
 * A composite tree node for one organ, keeping the raw organ ID and level beside the node ID built
 * from that organ ID.
 */
package cn.com.evnovel.inas.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.CompositeNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;

/**
 * 机构树-机构节点，节点ID为"organ_"加机构ID
 */
public class OrganCompositeNode extends CompositeNode {

	/** 机构ID */
	private Long organId = null;

	/** 机构级别 */
	private Long level = null;

	public OrganCompositeNode(Long organId, String organName, Long level) {
		super(TreeNodeName.nameOrganId(organId), organName);
		this.organId = organId;
		this.level = level;
	}

	public Long getOrganId() {
		return organId;
	}

	/**
	 * Only changes this field; the node ID handed to the superclass is not recomputed.
	 */
	public void setOrganId(Long organId) {
		this.organId = organId;
	}

	public Long getLevel() {
		return level;
	}

	public void setLevel(Long level) {
		this.level = level;
	}
}
