/*
 * Reads message nodes for tree displays. A single node is projected into MsgNodeDisplayDto, and
 * child and service listings into a four-field node DTO. Queries grow from where 1=1 by appending
 * and clauses. Because a boxed long is never null, the parent id clause is appended and bound in
 * every parent-based lookup, while a versionId, servId or msgType of 0 drops its own clause. The
 * list-building methods add values in the same order as their clauses, which keeps each value on
 * its own placeholder.
 */
package cn.com.evnovel.tsaip.message.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Node queries; each optional filter adds a "?" only when active, and only the values of the
 * active filters are bound.
 */
public class MsgNodeDaoImpl extends GenericHibernateDao<MsgNode, Long> {
	/**
	 * 根据节点ID查询该节点详细
	 */
	public List getMsgNodeById(long id){
		
		// Six values in the order the MsgNodeDisplayDto constructor expects. Changing one side
		// alone would swap nodeCname and nodeValue without any error, since both are strings.
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDisplayDto(msgNode.nodeId," +
			"msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf,msgNode.nodeCname,msgNode.nodeValue)" +
			"FROM MsgNode msgNode where 1=1 ";	
		
		hqlStr+=(Long.valueOf(id)==null)?"":"and msgNode.nodeId=?";
		
		// The id condition is always present and always bound, so an id with no node returns an
		// empty list, not all nodes.
		return this.find(hqlStr,new Object[]{id});
		
	}

	
	/***
	 *根据父节点ID查找子节点
	 */
	public List getServMsgNode(long parentNodeId){
		
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
				      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
				      "FROM MsgNode msgNode where 1=1 ";		
				// Because the parent clause is always appended, a parentNodeId of 0 still
				// restricts the result to nodes whose parent id is 0.
				hqlStr+=(Long.valueOf(parentNodeId)==null)?"":"and msgNode.parentNodeId=?";
				
		return this.find(hqlStr,new Object[]{parentNodeId});
	}
	
	/***
	 *根据父节点ID，报文类型查找子节点
	 */
	public List getServMsgNode(long parentNodeId,int msgType){
		
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
				      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
				      "FROM MsgNode msgNode where 1=1 ";		
				hqlStr+=(Long.valueOf(parentNodeId)==null)?"":"and msgNode.parentNodeId=?";
                hqlStr+=(msgType==0)?"":"and msgNode.msgType=?";

		// Java picks this overload when the second argument is an int. getServMsgNode(5L, 3)
		// filters by message type 3, while getServMsgNode(5L, 3L) goes to the versionId overload.
		return this.find(hqlStr,(msgType==0)?new Object[]{parentNodeId}:new Object[]{parentNodeId,msgType});
	}
	
	/***
	 *根据父节点ID，服务ID，报文类型查找有效模板下的子节点
	 */
	public List getMsgNode(long parentNodeId,long servId,int msgType){
		
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
				      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
				      "FROM MsgNode msgNode where 1=1 ";		
				hqlStr+=(Long.valueOf(parentNodeId)==null)?"":"and msgNode.parentNodeId=?";
                hqlStr+=(servId==0)?"":"and msgNode.msgTemplateVersion.servAffordManReg.servId=?";
                hqlStr+=(msgType==0)?"":"and msgNode.msgType=?";
                // Only nodes whose template version has isActive 1 are returned. This clause has
                // no placeholder, so it adds nothing to params.
                hqlStr+="and msgNode.msgTemplateVersion.isActive=1";

		List<Object> params=new ArrayList<Object>();
		// parentNodeId goes first and unconditionally because its clause is always appended first;
		// for example, servId 0 and msgType 2 give params [parentNodeId, 2].
		params.add(parentNodeId);
		if(servId!=0) params.add(servId);
		if(msgType!=0) params.add(msgType);
		return this.find(hqlStr,params.toArray());
	}
	

	/***
	 *根据父节点ID，版本号查找子节点
	 */
	public List getServMsgNode(long parentNodeId,long versionId){
		
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
				      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
				      "FROM MsgNode msgNode where 1=1 ";		
				hqlStr+=(Long.valueOf(parentNodeId)==null)?"":"and msgNode.parentNodeId=?";
				hqlStr+=(versionId==0)?"":" and msgNode.msgTemplateVersion.versionId=?";
				
		return this.find(hqlStr,(versionId==0)?new Object[]{parentNodeId}:new Object[]{parentNodeId,versionId});
	}
	/***
	 *根据父节点ID，版本号，报文类型查找子节点
	 */
	public List getServMsgNode(long parentNodeId,long versionId,int msgType){
		
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
				      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
				      "FROM MsgNode msgNode where 1=1 ";		
				hqlStr+=(Long.valueOf(parentNodeId)==null)?"":"and msgNode.parentNodeId=?";
				hqlStr+=(versionId==0)?"":" and msgNode.msgTemplateVersion.versionId=?";
				hqlStr+=(msgType==0)?"":" and msgNode.msgType=?";
		List<Object> params=new ArrayList<Object>();
		// Example: versionId 9 with msgType 0 binds [parentNodeId, 9], matching the two clauses
		// that were appended.
		params.add(parentNodeId);
		if(versionId!=0) params.add(versionId);
		if(msgType!=0) params.add(msgType);
		return this.find(hqlStr,params.toArray());
	}
	
	/**
	 * 查询所有节点
	 */
	public List getServMsgNode(){
		
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
				      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) FROM MsgNode msgNode";
		
		return this.find(hqlStr);
	}
	
	/**
	 * 根据服务ID查询节点
	 */
	public List getMsgNodeByServId(long servId){
		// With servId 0 no where filter is added, and the left join keeps nodes that have no
		// template version.
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
		      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
		      "FROM MsgNode msgNode left join msgNode.msgTemplateVersion.servAffordManReg as servReg " +
		      "where 1=1";		
	     // Long.valueOf(servId)==0 unboxes and compares the value, so it behaves exactly like
	     // servId==0.
	     hqlStr+=(Long.valueOf(servId)==0)?"":"and msgNode.msgTemplateVersion.servAffordManReg.servId=?";
			
	    // find is called without parameters when no ? was appended.
	    return (servId==0)?this.find(hqlStr):this.find(hqlStr,new Object[]{servId});
	}
	
	/**
	 * 根据服务ID，报文类型查询节点
	 */
	public List getMsgNodeByServId(long servId,int msgType){
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgNodeDto(msgNode.nodeId," +
		      "msgNode.nodeName,msgNode.parentNodeId,msgNode.isLeaf) " +
		      "FROM MsgNode msgNode left join msgNode.msgTemplateVersion.servAffordManReg as servReg " +
		      "where 1=1";		
	     hqlStr+=(Long.valueOf(servId)==0)?"":"and msgNode.msgTemplateVersion.servAffordManReg.servId=?";
	     hqlStr+=(msgType==0)?"":"and msgNode.msgType=?";		
	    List<Object> params=new ArrayList<Object>();
	    if(servId!=0) params.add(servId);
	    if(msgType!=0) params.add(msgType);
	    // Example: servId 0 and msgType 3 leave only the message type clause with params [3]; both
	    // 0 return all nodes with an empty array.
	    return this.find(hqlStr,params.toArray());
	}
}
