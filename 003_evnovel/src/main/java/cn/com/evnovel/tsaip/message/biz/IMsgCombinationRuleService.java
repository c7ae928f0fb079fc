/*
 * Declares the service operations on message combination rules: single-entity save and update,
 * bulk delete by a list of ids, and lookups keyed by a service id that return raw Lists or a
 * filled Page.
 */
package cn.com.evnovel.tsaip.message.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.dto.MsgComRuleDto;
import cn.com.evnovel.tsaip.message.dto.MsgCombinationruleDto;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgCombinationrule;

import java.util.List;

public  interface IMsgCombinationRuleService {
	public void update(MsgCombinationrule entity);
	
	public void delete(List<Long> entity);
	public void save(MsgCombinationrule entity);
	public Page<MsgCombinationruleDto> list(MsgCombinationruleDto statusDto, Page<MsgCombinationruleDto> page);
	public  List  getServAffordManReg();
	public  List  getMsgCombinationRule(long  servId);
	public  List    getServMsgComm(long  servId);
	Page<MsgComRuleDto> queryByServId(Page<MsgComRuleDto> page, long servId);
	public  MsgCombinationrule getCombinationruleById(long  combinationruleId);
	/**
	 * Works like the two-argument queryByServId but also takes servManId, which the implementation
	 * forwards with servId to the DAO's three-argument findPage.
	 */
	public  Page<MsgComRuleDto> queryByServId(Page<MsgComRuleDto> page, long servId,long servManId);
}
