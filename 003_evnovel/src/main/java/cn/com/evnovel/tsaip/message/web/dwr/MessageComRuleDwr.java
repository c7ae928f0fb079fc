/*
 * Exposes create, update, delete and publish operations for message combination rules, and reports
 * each outcome as a ReturnBean carrying a title, a message and a success flag. The three service
 * references are injected through setters and must be set before any operation runs. When a rule
 * is saved it gets a creation time and starts inactive. Its edition is copied from the service's
 * message template, if there is one. When exactly one node comes back for its service, an XML
 * template is built by walking the node tree recursively. The rule becomes active only through
 * release.
 */
package cn.com.evnovel.tsaip.message.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.message.biz.IMsgCombinationRuleService;
import cn.com.evnovel.tsaip.message.biz.IMsgNodeService;
import cn.com.evnovel.tsaip.message.biz.IMsgTemplateService;
import cn.com.evnovel.tsaip.message.dto.MsgNodeDto;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgCombinationrule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageComRuleDwr{
	
	/**
	 * Null until the matching setter runs, so a call made before injection throws
	 * NullPointerException.
	 */
	private IMsgCombinationRuleService msgCombinationRuleService =null;
	private IMsgTemplateService msgTemplateService = null;
	private IMsgNodeService msgNodeService = null;
	
	/**
	 * ids must be comma-separated longs. They are parsed before the try block, so a
	 * NumberFormatException reaches the caller instead of becoming a failure bean.
	 */
	public ReturnBean remove(String ids) {
		List<Long> idList = null;
		ReturnBean resultBean = null;
		idList = convertToLongList(ids);
		resultBean = new ReturnBean();
		try {
			msgCombinationRuleService.delete(idList);
			resultBean.setTitle("删除成功:");
			resultBean.setMsg("已经删除！");
			resultBean.setOptFlag(true);
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "删除流量配置数据失败，id：" + idList);
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败:");
			resultBean.setMsg("删除过程出现异常！");
		}
		return resultBean;
	}
	
	public ReturnBean modify(MsgCombinationrule entity) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {
			msgCombinationRuleService.update(entity);
			resultBean.setTitle("修改成功:");
			resultBean.setMsg("已经修改！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "修改流量配置数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！");
		}
		return resultBean;
	}
	
	public ReturnBean save(MsgCombinationrule entity) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
        List list = null;
		try {
			// The rule always starts unpublished with a fresh creation time, whatever the caller
			// sent; only release() sets it active.
			entity.setCreateTime(new Date());
			entity.setIsActive(false);
			// If no template exists for the service, msgEdition keeps whatever value the incoming
			// entity carried.
			if(msgTemplateService.getMsgTempateByServId(entity.getServAffordManReg().getServId()) != null)
				entity.setMsgEdition(msgTemplateService.getMsgTempateByServId(entity.getServAffordManReg().getServId()).getVersion());
			// The returned list decides whether a template is generated; an empty list or more
			// than one entry saves the rule without one.
			list = msgNodeService.getMsgNode(0L, entity.getServAffordManReg().getServId(), 1);
			// a single root node means the message template can be built from the node tree
			if(list.size() ==1  ){			
				 entity.setMsgTemplate("<?xml version='1.0' encoding='UTF-8'?>" + linkStr((MsgNodeDto)list.get(0),msgNodeService));
				msgCombinationRuleService.save(entity);
				resultBean.setTitle("保存成功:");
				resultBean.setMsg("已经保存！");
				resultBean.setOptFlag(true);
			}else {
				msgCombinationRuleService.save(entity);
				resultBean.setTitle("保存成功:");
				resultBean.setMsg("已经保存！");
				resultBean.setOptFlag(true);
			}
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存流量配置数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}
	
	// Recursively appends the node and its children as XML elements and returns the result
	public String linkStr(MsgNodeDto root,IMsgNodeService msgNodeService){
		StringBuffer sb = new StringBuffer();
		appendNode(sb, root, msgNodeService);
		return sb.toString();
	}

	/**
	 * Leaves become self-closing tags, and other nodes wrap their children in order. For example,
	 * a root "a" with leaf children "b" and "c" yields "<a><b/><c/></a>". A non-leaf with no
	 * children yields "<a></a>".
	 */
	private void appendNode(StringBuffer sb, MsgNodeDto root, IMsgNodeService msgNodeService){
		if(root.getIsLeaf()){
			sb.append("<" + root.getNodeName() + "/>");
			System.out.println(sb);
		}else{
			sb.append("<" + root.getNodeName() + ">");
			// Children are looked up by the current node's id, and the recursion depth follows the
			// depth of the stored tree.
			List list = msgNodeService.getServMsgNode(root.getNodeId(), 1);
			int ds = msgNodeService.getServMsgNode(root.getNodeId(), 1).size();
			for (int i = 0; i < ds; i++) {
				MsgNodeDto childNode = (MsgNodeDto) list.get(i);
				appendNode(sb, childNode, msgNodeService);
			}
			sb.append("</" + root.getNodeName() + ">");
		}
	}
	
	/**
	 * Splits on commas and parses each piece with Long.valueOf, so "1,2,3" gives [1, 2, 3].
	 * Surrounding spaces are not trimmed, so "1, 2" throws NumberFormatException.
	 */
	private List<Long> convertToLongList(String idStr) {
		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = idStr.split(",");
		for (String s : subStrArray) {
			idList.add(Long.valueOf(s));
		}
		return idList;
	}
	
	public ReturnBean release(String id) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {	
			// Parsing happens inside the try block, so a non-numeric id produces a failure bean
			// rather than an exception.
			MsgCombinationrule rule = msgCombinationRuleService.getCombinationruleById(Long.parseLong(id));
			rule.setIsActive(true);
			msgCombinationRuleService.update(rule);
			resultBean.setTitle("发布成功:");
			resultBean.setMsg("发布成功！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "发布失败：" + id);
			resultBean.setOptFlag(false);
			resultBean.setTitle("发布失败:");
			resultBean.setMsg("发布异常！");
		}
		return resultBean;
	}


	public void setMsgCombinationRuleService(
			IMsgCombinationRuleService msgCombinationRuleService) {
		this.msgCombinationRuleService = msgCombinationRuleService;
	}


	public void setMsgNodeService(IMsgNodeService msgNodeService) {
		this.msgNodeService = msgNodeService;
	}

	public void setMsgTemplateService(IMsgTemplateService msgTemplateService) {
		this.msgTemplateService = msgTemplateService;
	}

	
}
