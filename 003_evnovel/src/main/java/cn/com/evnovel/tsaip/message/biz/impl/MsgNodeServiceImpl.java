package cn.com.evnovel.tsaip.message.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.biz.IMsgNodeService;
import cn.com.evnovel.tsaip.message.dto.MsgNodeDto;
import cn.com.evnovel.tsaip.message.persistence.dao.MsgNodeDaoImpl;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgNode;

import java.util.List;

/**
 * Thin delegation layer over MsgNodeDaoImpl. msgNodeDao must be injected through setMsgNodeDao
 * before any call.
 */
public   class  MsgNodeServiceImpl   implements   IMsgNodeService {
	
	/**
	 * 服务主数据消息节点DAO接口
	 */
	private MsgNodeDaoImpl   msgNodeDao;
	


	

	/**
	 * 删除服务主数据消息节点
	 * @param entity
	 */
	public void delete(List<Long> entity) {
		this.msgNodeDao.delete(entity);
	}

	/**
	 * 未实现，始终返回null
	 * 
	 * @return null
	 */
	public Page<MsgNodeDto> list(MsgNodeDto statusDto, Page<MsgNodeDto> page) {
	
		// Callers get null rather than an empty page and must handle it.
		return null;
	}

	/**
	 * 添加服务主数据消息节点
	 * 
	 * @param  entity
	 */
	public void save(MsgNode entity) {
		msgNodeDao.save(entity);
	}
	
	/**
	 * 更新服务主数据消息节点
	 * 
	 * @param  entity
	 */
	public void update(MsgNode entity) {
		msgNodeDao.update(entity);

	}


	
	/**
	 * @see  IMsgNodeService#getServMsgNode(long parentNodeId)
	 * {@inheritDoc}
	 */
	public  List  getServMsgNode(long parentNodeId) {
		return this.msgNodeDao.getServMsgNode(parentNodeId);
	}
	
	/**
	 * @see  IMsgNodeService#getTemplateMsgNode(long parentNodeId,long versionId)
	 * {@inheritDoc}
	 */
	public  List getTemplateMsgNode(long  parentNodeId,  long   versionId) {
		// This delegates to the two-argument getServMsgNode, so the template lookup shares the
		// DAO's service-node query filtered by versionId.
		return this.msgNodeDao.getServMsgNode(parentNodeId,   versionId);
	}
	
	/**
	 * @see  IMsgNodeService#getServMsgNode(long parentNodeId,long versionId,int  msgType)
	 * {@inheritDoc}
	 */
	public  List  getServMsgNode(long  parentNodeId, long  versionId,int  msgType) {
		return this.msgNodeDao.getServMsgNode(parentNodeId, versionId, msgType);
	}


	/**
	 * @see  IMsgNodeService#getServMsgNode()
	 * {@inheritDoc}
	 */

	public  List  getServMsgNode() {
		return this.msgNodeDao.getServMsgNode();
	}


	

	/**
	 * @see  IMsgNodeService#getMsgNodeByServId(long servId)
	 * {@inheritDoc}
	 */
	public  List  getMsgNodeByServId(long  servId) {
		return this.msgNodeDao.getMsgNodeByServId(servId);
	}
	
	/**
	 * Injection point for the node DAO. There is no getter for this field.
	 */
	public void setMsgNodeDao(
			MsgNodeDaoImpl msgNodeDao) {
		this.msgNodeDao = msgNodeDao;
	}
	

	
	/**
	 * @see IMsgNodeService#get(long id)
	 */
	public  MsgNode get(long id) {
		return this.msgNodeDao.get(id);
	}

	/**
	 * @see IMsgNodeService#delete(long id)
	 */
	public void delete(long id) {
		MsgNode temp = this.msgNodeDao.get(id);
		this.msgNodeDao.delete(temp);
	}

	
	/**
	 * @see  IMsgNodeService#getMsgNodeByServId(long servId, int msgType)
	 * {@inheritDoc}
	 */
	public  List  getMsgNodeByServId(long  servId, int msgType) {
		return this.msgNodeDao.getMsgNodeByServId(servId, msgType);
	}
	
	/**
	 * @see  IMsgNodeService#getServMsgNode(long parentNodeId, int msgType)
	 * {@inheritDoc}
	 */
	public  List  getServMsgNode(long parentNodeId, int msgType) {
		// Overload by parent node and message type, with no version filter.
		return this.msgNodeDao.getServMsgNode(parentNodeId, msgType);
	}
	
	
	/**
	 * @see IMsgNodeService#getMsgNode(
	 * 				long parentNodeId, long servId, int msgType)
	 */
	public  List    getMsgNode(
								long parentNodeId, long servId,
								int msgType) {
		// The interface names the second argument id, but here it is passed to the DAO as servId.
		return this.msgNodeDao.getMsgNode(parentNodeId, servId, msgType);
	}
	
	/***
	 * @see IMsgNodeService#getMsgNodeById(long id)
	 * 
	 */
	public List getMsgNodeById(long id) {
		return this.msgNodeDao.getMsgNodeById(id);
	}

}
