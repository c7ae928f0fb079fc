/*
 * Declares the service operations on message nodes: create, update, delete by one id or by a list
 * of ids, fetch by id, and node lookups by parent node, service id, template version and message
 * type, most of them returned as raw Lists.
 */
package cn.com.evnovel.tsaip.message.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.dto.MsgNodeDto;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgNode;

import java.util.List;

public  interface IMsgNodeService {
	public void update(MsgNode entity);
	
	/**
	 * The implementation first loads the node with this id, then deletes the loaded entity.
	 */
	public void delete(long entity);
	public void delete(List<Long> entity);
	public void save(MsgNode entity);
	List getServMsgNode(long parentNodeId);
	public  List   getServMsgNode();
	public  List   getMsgNodeByServId(long servId);
	public Page<MsgNodeDto> list(MsgNodeDto statusDto, Page<MsgNodeDto> page);
	public MsgNode get(long id);
	public  List   getMsgNodeByServId(long servId,int  msgType);
	public  List   getServMsgNode(long parentNodeId,int  msgType);
	/**
	 * The implementation serves this through the DAO's getServMsgNode(parentNodeId, versionId).
	 */
	List getTemplateMsgNode(long parentNodeId, long versionId);
	List getServMsgNode(long parentNodeId, long versionId,
			int msgType);
	/**
	 * The implementation names the second argument servId and passes it to the DAO under that
	 * name.
	 */
	public  List   getMsgNode(long parentNodeId, long id,
			int msgType);
	public  List getMsgNodeById(long id);
}
