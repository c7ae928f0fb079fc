/*
 * Runs every configured tree builder in list order when Initial is called and ignores the returned
 * nodes; the list must be set beforehand.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.service.init.Initializer;

import java.util.List;

public class TreeInitializer implements Initializer {

	public void Initial() {
		for (ITreeBuilder builder : this.treeBuilderList) {
			builder.buildTree();
		}
	}

	private List<ITreeBuilder> treeBuilderList = null;

	public void setTreeBuilderList(List<ITreeBuilder> treeBuilderList) {
		this.treeBuilderList = treeBuilderList;
	}
}
