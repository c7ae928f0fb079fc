/*
 * Adapts IMsgNodeService for remote front-end calls: lookups return JSON text, while create,
 * update and delete operations return a ReturnBean whose optFlag, title and message report the
 * outcome. In those ReturnBean methods a failing service call is caught, logged through
 * ExceptionHandler and reported as optFlag false instead of being thrown. The service must be
 * injected through setMsgNodeService before any service-backed method runs. linkStr separately
 * renders a node tree as nested XML tags, fetching each node's children from a DAO passed in by
 * the caller.
 */
package cn.com.evnovel.tsaip.message.web.dwr;

import cn.com.evnovel.common.exception.ExceptionHandler;
import cn.com.evnovel.inas.web.configMng.dwr.ReturnBean;
import cn.com.evnovel.tsaip.message.biz.IMsgNodeService;
import cn.com.evnovel.tsaip.message.dto.MsgNodeDto;
import cn.com.evnovel.tsaip.message.persistence.dao.MsgNodeDaoImpl;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgNode;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class MsgNodeDwr{
	
	/**
	 * Stays null until setMsgNodeService runs, so calling a service-backed method first throws
	 * NullPointerException.
	 */
	private IMsgNodeService msgNodeService = null;
	
	/**
	 * Only NumberFormatException is caught; the empty list is then serialised, so a non-numeric id
	 * yields "[]". Other service exceptions propagate to the caller.
	 */
	public String queryByIdDis(String id){
		List list = new ArrayList();
		try {
			list = msgNodeService.getMsgNodeById(Long.parseLong(id));
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return JSONArray.fromObject(list).toString();
	}
	
	
    public String queryById(String id){
    	StringBuffer sb = new StringBuffer();
		try {
			// If queryByIdDis throws, the concatenation never completes and nothing is appended,
			// so the method returns an empty string rather than a partial wrapper.
			sb.append("{Upgrade:" + queryByIdDis(id) + "}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sb.toString(); 
	}


	public ReturnBean remove(String ids) {
		List<Long> idList = null;
		ReturnBean resultBean = null;
		// This parse runs outside the try block, so a malformed id string propagates its
		// NumberFormatException instead of producing a failure ReturnBean.
		idList = convertToLongList(ids);
		resultBean = new ReturnBean();
		
		try {
			msgNodeService.delete(idList);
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
	
	public ReturnBean deleteMsgNode(String id) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		
		try {
			// A non-numeric id throws here and lands in the catch block, giving a failure result
			// without touching the service.
			List list = msgNodeService.getServMsgNode(Long.parseLong(id));
			// a node with children must not be deleted
			if(list.size()>0){
				resultBean.setTitle("不能删除:");
				resultBean.setMsg("有子节点！禁止删除");
				resultBean.setOptFlag(false);
			}else{
				msgNodeService.delete(Long.parseLong(id));
				resultBean.setTitle("删除成功:");
				resultBean.setMsg("已经删除！");
				resultBean.setOptFlag(true);
			}
			
		} catch (Exception e) {
			ExceptionHandler.handle(this, e, "删除流量配置数据失败，id：" + id);
			resultBean.setOptFlag(false);
			resultBean.setTitle("删除失败:");
			resultBean.setMsg("删除过程出现异常！");
		}
		return resultBean;
	}
	
	public ReturnBean modify(MsgNode entity) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {
			msgNodeService.update(entity);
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
	
	public ReturnBean update(long id,String nodeName,String nodeCname,String nodeValue) {
		MsgNode entity = null;
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {
			// If get returns null, the setter below throws NullPointerException, which is caught
			// and logged with entity still null.
			entity = msgNodeService.get(id);
			entity.setNodeName(nodeName);
			entity.setNodeCname(nodeCname);
			entity.setNodeValue(nodeValue);
			msgNodeService.update(entity);
			resultBean.setTitle("修改成功:");
			resultBean.setMsg("已经修改！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "修改树节点数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("修改失败:");
			resultBean.setMsg("修改过程出现异常！");
		}
		return resultBean;
	}

	public ReturnBean save(MsgNode entity) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		try {
			msgNodeService.save(entity);
			resultBean.setTitle("保存成功:");
			resultBean.setMsg("已经保存！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存流量配置数据失败：" + entity);
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}
	
	public ReturnBean addSubMsgNodeInfo(long parentId, String nodeName,
			String nodeCname, String nodeValue, boolean isLeaf) {
		ReturnBean resultBean = null;
		resultBean = new ReturnBean();
		MsgNode bean = null;
		try {
			bean = new MsgNode();
			bean.setParentNodeId(parentId);
			bean.setNodeName(nodeName);
			bean.setNodeCname(nodeCname);
			bean.setNodeValue(nodeValue);
			bean.setIsLeaf(isLeaf);
			msgNodeService.save(bean);
			resultBean.setTitle("保存成功:");
			resultBean.setMsg("已经保存！");
			resultBean.setOptFlag(true);
		} catch (RuntimeException e) {
			ExceptionHandler.handle(this, e, "保存流量配置数据失败：");
			resultBean.setOptFlag(false);
			resultBean.setTitle("保存失败:");
			resultBean.setMsg("保存过程出现异常！");
		}
		return resultBean;
	}
	
	/**
	 * Splits on commas with no trimming: "1,2,3" gives [1, 2, 3], but "1, 2" or an empty string
	 * throws NumberFormatException.
	 */
	private List<Long> convertToLongList(String idStr) {
		List<Long> idList = new ArrayList<Long>();
		String[] subStrArray = idStr.split(",");
		for (String s : subStrArray) {
			idList.add(Long.valueOf(s));
		}
		return idList;
	}
	
	// Recursively appends the node and its children as XML elements and returns the result
	public String linkStr(MsgNodeDto root,MsgNodeDaoImpl msgNodeDao){
		StringBuffer sb = new StringBuffer();
		appendNode(sb, root, msgNodeDao);
		return sb.toString();
	}

	/**
	 * Leaf nodes become self-closing tags; other nodes emit an opening tag, recurse depth-first
	 * into each child in DAO order, then close. A non-leaf "a" with one leaf child "b" yields
	 * "<a><b/></a>".
	 */
	private void appendNode(StringBuffer sb, MsgNodeDto root, MsgNodeDaoImpl msgNodeDao){
		if(root.getIsLeaf()){
			sb.append("<" + root.getNodeName() + "/>");
		}else{
			sb.append("<" + root.getNodeName() + ">");
			List listn = msgNodeDao.getServMsgNode(root.getNodeId(), 1);
			// The loop bound comes from this second query while elements come from listn, so both
			// queries must return lists of the same length.
			int ds = msgNodeDao.getServMsgNode(root.getNodeId(), 1).size();
						
			for (int i = 0; i < ds; i++) {
				MsgNodeDto childNode = (MsgNodeDto) listn.get(i);
				appendNode(sb, childNode, msgNodeDao);
			}
			
			sb.append("</" + root.getNodeName() + ">");
		}
	}

	/**
	 * Injection point for the service used by every method except linkStr.
	 */
	public void setMsgNodeService(IMsgNodeService msgNodeService) {
		this.msgNodeService = msgNodeService;
	}
  }
