/*
 * Implements the combination-rule service as a thin layer over two DAOs injected through setters.
 * The message combination rule DAO serves save, update, delete, the rule lookups and both paged
 * queries, while the service registration DAO serves only getServAffordManReg. Apart from list,
 * each business method makes one DAO call and passes its result straight back, so paging,
 * filtering and persistence rules live in the DAOs. The class holds no state beyond the two DAO
 * references.
 */
package cn.com.evnovel.tsaip.message.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.biz.IMsgCombinationRuleService;
import cn.com.evnovel.tsaip.message.dto.MsgComRuleDto;
import cn.com.evnovel.tsaip.message.dto.MsgCombinationruleDto;
import cn.com.evnovel.tsaip.message.persistence.dao.MsgCombinationruleDaoImpl;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgCombinationrule;
import cn.com.evnovel.tsaip.register.persistence.dao.ServAffordManRegDaoImpl;

import java.util.List;

public   class  MsgCombinationRuleServiceImpl   implements   IMsgCombinationRuleService {
	
	/**
	 * 服务主数据消息组合言规则DAO
	 */
	private MsgCombinationruleDaoImpl   msgCombinationruleDao;
	
	/**
	 * Used only by getServAffordManReg; if it is left unset, that call throws NullPointerException
	 * while the rule methods still work.
	 */
	private ServAffordManRegDaoImpl   servAffordManRegDao;


	

	/**
	 * 删除服务主数据消息组合规则
	 * @param entity
	 */
	public void delete(List<Long> entity) {
		// The id list goes to the DAO unchanged, so the handling of an empty list rests with the
		// DAO.
		this.msgCombinationruleDao.delete(entity);
	}

	/**
	 * 未实现，始终返回null
	 * 
	 * @return null
	 */
	public Page<MsgCombinationruleDto> list(MsgCombinationruleDto statusDto, Page<MsgCombinationruleDto> page) {
	
		return null;
	}

	/**
	 * 添加服务主数据消息组合规则
	 * 
	 * @param  entity
	 */
	public void save(MsgCombinationrule entity) {
		msgCombinationruleDao.save(entity);
	}
	
	/**
	 * 更新服务主数据消息组合规则
	 * 
	 * @param  entity
	 */
	public void update(MsgCombinationrule entity) {
		msgCombinationruleDao.update(entity);

	}




	/**
	 * @see  IMsgCombinationRuleService#getServAffordManReg()
	 * {@inheritDoc}
	 */

	public  List  getServAffordManReg() {
		return this.servAffordManRegDao.getServAffordManReg();
	}

	

	/**
	 * @see  IMsgCombinationRuleService#getMsgCombinationRule(long servId)
	 * {@inheritDoc}
	 */
	public  List  getMsgCombinationRule(long  servId) {
		return this.msgCombinationruleDao.getServMsgCombinationrule(servId);
	}
	

	/**
	 * @see  IMsgCombinationRuleService#getServMsgComm(long servId)
	 * {@inheritDoc}
	 */
	public  List  getServMsgComm(long  servId) {
		return this.msgCombinationruleDao.getServMsgComm(servId);
	}
	
	/**
	 * @see IMsgCombinationRuleService#queryByServId(cn.com.evnovel.common.persistence.Page,long servId)
	 */
	public  Page<MsgComRuleDto> queryByServId(Page<MsgComRuleDto> page, long  servId) {
		// Calls the two-argument findPage overload; the caller's Page is handed in, and callers
		// receive the Page the DAO returns.
		return this.msgCombinationruleDao.findPage(page, servId);
	}

	/**
	 * Must be called before any rule method, since each of them except list dereferences this
	 * field.
	 */
	public void setMsgCombinationruleDao(
			MsgCombinationruleDaoImpl msgCombinationruleDao) {
		this.msgCombinationruleDao = msgCombinationruleDao;
	}
	/**
	 * @return the msgCombinationruleDao
	 */
	public MsgCombinationruleDaoImpl getMsgCombinationruleDao() {
		return msgCombinationruleDao;
	}
	/**
	 * @return the servAffordManRegDao
	 */
	public ServAffordManRegDaoImpl getServAffordManRegDao() {
		return servAffordManRegDao;
	}
	/**
	 * @param servAffordManRegDao the servAffordManRegDao to set
	 */
	public void setServAffordManRegDao(ServAffordManRegDaoImpl servAffordManRegDao) {
		this.servAffordManRegDao = servAffordManRegDao;
	}
	
	
	/**
	 * @see IMsgCombinationRuleService#getCombinationruleById(long id)
	 */
	public  MsgCombinationrule getCombinationruleById(long id) {
		return this.msgCombinationruleDao.getCombinationruleById(id);
	}
	
	/***
	 * @see IMsgCombinationRuleService#queryByServId(Page<MsgComRuleDto> page, long servId,long servManId)
	 * 
	 */
	public Page<MsgComRuleDto> queryByServId(Page<MsgComRuleDto> page,
			long servId, long servManId) {
		// Calls the three-argument findPage overload, the only place in this class where servManId
		// reaches the DAO.
		return this.msgCombinationruleDao.findPage(page, servId, servManId);
	}


}
