/*
 * Serves one level of the terminal tree per request. Node 0 loads the city-level terminals, and
 * any other id loads that terminal's children. Each Tml becomes a TreeNode carrying its name and
 * id, and the list is serialized as JSON into jsonStr.
 */
package cn.com.evnovel.inas.web.security;

import cn.com.evnovel.inas.biz.configMng.ConfigMngServiceProvider;
import cn.com.evnovel.inas.persistence.po.security.Tml;
import cn.com.evnovel.inas.web.BaseAction;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 终端维护EXT树
 */
public class TmlQueryTreeAction extends BaseAction {
	private static final long serialVersionUID = 10322822301L;
	private List items;
	private Long node;
	private String jsonStr;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public String execute() {
		String forward = SUCCESS;  
		List<Tml>  results = new ArrayList();		
		
		// A null node leaves results empty, so the response is "[]". Checking for null first also
		// prevents the unboxing below from throwing.
		if(node!=null){
		   // node is a Long, so this comparison unboxes it and compares the numbers.
		   if(node==0){
			   results=ConfigMngServiceProvider.getTmlPerganaDao().getCityTml();
		   }else{
			   results=ConfigMngServiceProvider.getTmlPerganaDao().getSonTml(node);
		   }
		}
		
		 items =new ArrayList();
		
		for (int i = 0; i < results.size(); i++) {
			Tml tml = (Tml) results.get(i);
			TreeNode tn = new TreeNode();
            tn.setText(tml.getTmlName());
            // No leaf flag is set here, so each node keeps whatever default TreeNode has.
            tn.setId(tml.getTmlId());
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

	public Long getNode() {
		return node;
	}

	public void setNode(Long node) {
		this.node = node;
	}
}
