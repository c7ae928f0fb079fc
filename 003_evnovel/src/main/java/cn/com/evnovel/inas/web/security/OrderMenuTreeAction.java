/*
 * Serves one level of the menu tree per request, for lazy loading. A node of "0" selects the
 * top-level menus; any other value selects the children of that menu id. Each MenuInfo becomes a
 * TreeNode, and the list is serialized into jsonStr.
 */
package cn.com.evnovel.inas.web.security;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.MenuInfo;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class OrderMenuTreeAction extends BaseAction {
	private static final long serialVersionUID = 10232322301L;
	private List items;
	private String node;
	private String jsonStr;
	
	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public String execute() {
		String forward = SUCCESS;  
		List<MenuInfo>  results = new ArrayList();		
		
		// A null node leaves results empty, so the response is the JSON "[]".
		if(node!=null){
		   // trim lets " 0 " match the root case. Any other non-numeric value makes parseLong
		   // below throw NumberFormatException.
		   if(node.trim().equals("0")){
			   results=SecurityServiceProvider.getOderMenuDao().getHeadMenuInfo();
		   }else{
			   results=SecurityServiceProvider.getOderMenuDao().getSonMenuInfo(Long.parseLong(node));
		   }
		}
		
		 items =new ArrayList();
		
		for (int i = 0; i < results.size(); i++) {
			MenuInfo mi = (MenuInfo) results.get(i);
			TreeNode tn = new TreeNode();
            tn.setText(mi.getName());
            // Going through toString accepts any id type whose text is an integer, e.g. 42 gives
            // 42L. A null menu id throws here.
            tn.setId(Long.parseLong(mi.getMenuId().toString()));
           
            // A menu with a non-blank page URL is a leaf. A null or blank URL, e.g. "  ", makes it
            // a folder that the tree can expand.
            if(mi.getPageurl()!=null&&!mi.getPageurl().trim().equals(""))
            	tn.setLeaf(true);
            else
            	tn.setLeaf(false);
            
            items.add(tn);
		
		}

		JSONArray jsonObject = JSONArray.fromObject(items);
        this.setJsonStr(jsonObject.toString());

		return forward;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	
}
