/*
 * Builds the current user's shortcut menu as a flat JSON list. Each MyWorkShopDto found for the
 * user id becomes a leaf tree node carrying its text, id and URL. The JSON goes to the view
 * through setJsonStr inherited from BaseDataAction.
 */
package cn.com.evnovel.inas.web.myWork;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.dto.security.MyWorkShopDto;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;
import cn.com.evnovel.inas.web.BaseDataAction;
import cn.com.evnovel.inas.web.ruleMng.RuleTreeNode;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class MyWorkAction extends BaseDataAction {
	/**
	 * Raw list of RuleTreeNode, rebuilt from scratch on every call.
	 */
	private List items; // 菜单树

	public String queryMyWorkMenu() {
		UserInfo userinfo = (UserInfo) getSessionInfoByKey("USER_INFO");
		String userId = userinfo.getUserId();
		// Returns null rather than a result name when the user has no id. A missing session user
		// already throws on the line above, before this check.
		if (userId == null) {
			return null;
		}

		List<MyWorkShopDto> myWorkShopList = SecurityServiceProvider
				.getUserInfoDao().findMyWorkShop(userId);
		items = new ArrayList();
		for (MyWorkShopDto myWorkdto : myWorkShopList) {
			RuleTreeNode tn = new RuleTreeNode();
			tn.setText(myWorkdto.getName());
			tn.setId(myWorkdto.getMenuId());
			tn.setUrl(myWorkdto.getPageUrl());
			// Every entry is a leaf, so the resulting tree has no expandable branches.
			tn.setLeaf(true);
			items.add(tn);
		}

		JSONArray jsonObject = JSONArray.fromObject(items);
		this.setJsonStr(jsonObject.toString());
		return SUCCESS;

	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

}
