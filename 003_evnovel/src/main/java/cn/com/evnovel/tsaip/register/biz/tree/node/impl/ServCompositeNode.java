/*
 * A composite node for the provider-service tree. Its ID is built by TreeNodeName.nameServId from
 * the given ID, and it carries a provider code that may be null.
 */
package cn.com.evnovel.tsaip.register.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.CompositeNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;

/**
 * 服务商服务注册树-服务商服务节点。
 */
public class ServCompositeNode extends CompositeNode {
	
	private String servManCode;

	public ServCompositeNode(String servId, String servName,
			String servManCode) {
		super(TreeNodeName.nameServId(servId), servName);
		this.servManCode = servManCode;
	}

	public String getServManCode() {
		return servManCode;
	}

	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}

	

}
