/*
 * Builds one level of the message rule tree as JSON. For the special node id "menu_root" it takes
 * the top-level list from IServAffordManRegService. For any other node it parses the id and asks
 * IMsgCombinationRuleService for that node's entries. Each CommMessageDto becomes a TreeNode, and
 * the list is serialized into jsonStr, which the caller reads back through getJsonStr.
 */
package cn.com.evnovel.tsaip.message.web.action;

import cn.com.evnovel.inas.web.BaseAction;
import cn.com.evnovel.inas.web.security.TreeNode;
import cn.com.evnovel.tsaip.message.biz.IMsgCombinationRuleService;
import cn.com.evnovel.tsaip.message.dto.CommMessageDto;
import cn.com.evnovel.tsaip.register.biz.IServAffordManRegService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 消息接口规则树
 */
public class MessageRuleTreeAction extends BaseAction{
	private static final long serialVersionUID = 10232322301L;
	private List<TreeNode> items;
	private String node;
	private String jsonStr;
	private IMsgCombinationRuleService msgCombinationRuleService;
	private IServAffordManRegService servAffordManRegService;
   public String execute(){
	   List<CommMessageDto> results = new ArrayList<CommMessageDto>();
	   if(node != null){
		   // The comparison is trimmed, so " menu_root " also selects the top level; a missing
		   // node leaves the list empty and jsonStr "[]".
		   if(node.trim().equals("menu_root")){
			   results = servAffordManRegService.getServMsgComm();   
		   }else{
			   // Any other value must be a plain whole number; "menu_x" or "7 " throws
			   // NumberFormatException.
			   results = msgCombinationRuleService.getServMsgComm(Long.parseLong(node));
		   }
	   }
	   items = new ArrayList<TreeNode>();
		for(int i=0;i<results.size();i++){
			CommMessageDto mi = results.get(i);
			TreeNode tn = new TreeNode();
			tn.setText(mi.getName());
			tn.setId(mi.getId());
			// An entry's leaf flag depends only on its servId: servId 0 gives leaf=false, and
			// servId 15 gives leaf=true.
			if(mi.getServId()!=0L){
				tn.setLeaf(true);
			}else{
				tn.setLeaf(false);
			}
			items.add(tn);
		}
		System.out.println("======================="+items);
		JSONArray jsonObject = JSONArray.fromObject(items);
		setJsonStr(jsonObject.toString());
		return "success";
   }
   
	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public void setMsgCombinationRuleService(
			IMsgCombinationRuleService msgCombinationRuleService) {
		this.msgCombinationRuleService = msgCombinationRuleService;
	}

	public void setServAffordManRegService(
			IServAffordManRegService servAffordManRegService) {
		this.servAffordManRegService = servAffordManRegService;
	}

}
