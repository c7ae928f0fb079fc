/*
 * A composite node for a service directory level or directory leaf. It is identified by a numeric
 * ID passed through TreeNodeName.nameServDirectoryLevelId and holds a type string for the level or
 * directory.
 */
package cn.com.evnovel.tsaip.register.biz.tree.node.impl;

import cn.com.evnovel.inas.biz.tree.node.CompositeNode;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;

/**
 * 服务业务树-服务目录层级和服务目录叶子所用的复合节点。
 */
public class ServDirectoryLevelCompositeNode extends CompositeNode {
	
	/**
	 * 服务目录层级或者服务目录的类型。
	 */
	String servDirectoryLevelType;
	
	/**
	 * 构造函数
	 * @param servDirectoryLevelId
	 * @param servDirectoryLevelName
	 * @param servDirectoryLevelType
	 */
	public ServDirectoryLevelCompositeNode(long servDirectoryLevelId, String servDirectoryLevelName, String servDirectoryLevelType){
		// The long ID becomes the node ID through TreeNodeName before the superclass stores it.
		// The type is kept exactly as given, null included.
		super(TreeNodeName.nameServDirectoryLevelId(servDirectoryLevelId), servDirectoryLevelName);
		this.servDirectoryLevelType = servDirectoryLevelType;
	}

	/**
	 * 获取 服务目录层级或者服务目录的类型。
	 * 
	 * @return 服务目录层级或者服务目录的类型。
	 */
	public String getServDirectoryLevelType() {
		return servDirectoryLevelType;
	}

	/**
	 * 设置 服务目录层级或者服务目录的类型。
	 * 
	 * @param servDirectoryLevelType
	 *            服务目录层级或者服务目录的类型。
	 */
	public void setServDirectoryLevelType(String servDirectoryLevelType) {
		this.servDirectoryLevelType = servDirectoryLevelType;
	}
	
}
