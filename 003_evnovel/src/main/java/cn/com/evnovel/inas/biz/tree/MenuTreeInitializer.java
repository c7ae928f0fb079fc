/*
 * Initializer that builds the menu tree once when Initial runs and discards the returned node;
 * setMenuTreeBuilder must be called first.
 */
package cn.com.evnovel.inas.biz.tree;

import cn.com.evnovel.inas.service.init.Initializer;

public class MenuTreeInitializer implements Initializer {

	public void Initial() {
		menuTreeBuilder.buildTree();
	}

	private ITreeBuilder menuTreeBuilder = null;

	public void setMenuTreeBuilder(ITreeBuilder menuTreeBuilder) {
		this.menuTreeBuilder = menuTreeBuilder;
	}

}
