/*
 * Static lookups of tree services from the application context: node storage, node factory,
 * hierarchy manager, and the organ and service tree filters. Each call fetches the bean by name
 * afresh and casts it to the expected interface.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.biz.tree.filter.IOrganTreeFilter;
import cn.com.evnovel.inas.biz.tree.node.INodeFactory;
import cn.com.evnovel.inas.biz.tree.node.INodeStorage;
import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsaip.register.biz.tree.filter.IServTreeFilter;

public class TreeServiceProvider {

	/**
	 * Throws ClassCastException if the bean named "nodeStorage" is not an INodeStorage; the other
	 * getters behave the same way.
	 */
	public static INodeStorage getNodeStorage() {
		return (INodeStorage) ApplicationContextProvider.getBean("nodeStorage");
	}

	public static INodeFactory getNodeFactory() {
		return (INodeFactory) ApplicationContextProvider.getBean("nodeFactory");
	}

	public static ITreeHiberarchyManager getTreeHiberarchyManager() {
		return (ITreeHiberarchyManager) ApplicationContextProvider.getBean("treeHiberarchyManager");
	}

	public static IOrganTreeFilter getOrganTreeFilter() {
		return (IOrganTreeFilter) ApplicationContextProvider.getBean("organTreeFilter");
	}
	
	public static IServTreeFilter getServTreeFilter() {
		return (IServTreeFilter) ApplicationContextProvider.getBean("servTreeFilter");
	}

}
