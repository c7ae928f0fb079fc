/*
 * A composite node for one atomic service of a provider. Its node ID comes from
 * TreeNodeName.nameAtomServId applied to the given ID, and it carries the provider code beside the
 * name.
 */
package cn.com.evnovel.tsaip.register.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.CompositeNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;

/**
 * 原子服务业务树-服务商原子服务接口定义节点。
 */
public class AtomServCompositeNode extends CompositeNode {
	
	/**
	 * 服务商编码。
	 */
	private String servManCode;
	

	public AtomServCompositeNode(String atomServId, String atomServName, String servManCode) {
		super(TreeNodeName.nameAtomServId(atomServId), atomServName);
		this.servManCode = servManCode;
	}
	
	/**
	 * 获取 服务商编码。
	 * 
	 * @return 服务商编码。
	 */
	public String getServManCode() {
		return servManCode;
	}

	/**
	 * 设置 服务商编码。
	 * 
	 * @param servManCode
	 *            服务商编码。
	 */
	public void setServManCode(String servManCode) {
		this.servManCode = servManCode;
	}
	

}
