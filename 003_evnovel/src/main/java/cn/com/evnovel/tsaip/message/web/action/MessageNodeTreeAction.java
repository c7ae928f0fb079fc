/*
 * Answers a tree request for message template nodes. The node, versionId and msgType properties
 * are set from the request. execute then asks IMsgNodeService for that node's children, turns each
 * result into a TreeNode and stores the list as a JSON array string in jsonStr. When it finishes
 * it returns "success", and the caller reads the JSON through getJsonStr.
 */
package cn.com.evnovel.tsaip.message.web.action;

import cn.com.evnovel.inas.web.BaseAction;
import cn.com.evnovel.inas.web.security.TreeNode;
import cn.com.evnovel.tsaip.message.biz.IMsgNodeService;
import cn.com.evnovel.tsaip.message.dto.MsgNodeDto;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 消息模板所有节点
 */
public class MessageNodeTreeAction extends BaseAction{
	private static final long serialVersionUID = 10232322301L;
	private List<TreeNode> items;
	private long versionId;
	private String node;
	private String jsonStr;
	private int msgType;
	private IMsgNodeService msgNodeService;
   public String execute(){
	   List<MsgNodeDto> results = new ArrayList<MsgNodeDto>();
	   // With no node parameter the result list stays empty, so jsonStr becomes "[]".
	   if(node != null){
		   // "0" is compared after trimming and selects the top level; e.g. node=" 0 ",
		   // versionId=3, msgType=1 calls getServMsgNode(0, 3, 1).
		   if(node.trim().equals("0")){
			   results = msgNodeService.getServMsgNode(0L, versionId,msgType);   
		   }else{
			   // Any other value is parsed without trimming, so " 12" or "abc" throws
			   // NumberFormatException.
			   results = msgNodeService.getServMsgNode(Long.parseLong(node), versionId,msgType);
		   }
	   }
	   items = new ArrayList<TreeNode>();
		for(int i=0;i<results.size();i++){
			MsgNodeDto mi = results.get(i);
			TreeNode tn = new TreeNode();
			tn.setText(mi.getNodeName());
			tn.setId(mi.getNodeId());
			// Copies the DTO's leaf flag onto the tree node.
			if(mi.getIsLeaf()){
				tn.setLeaf(true);
			}else{
				tn.setLeaf(false);
			}
			items.add(tn);
		}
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

	public void setMsgNodeService(IMsgNodeService msgNodeService) {
		this.msgNodeService = msgNodeService;
	}

	public long getVersionId() {
		return versionId;
	}

	public void setVersionId(long versionId) {
		this.versionId = versionId;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

}
