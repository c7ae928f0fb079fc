/*
 * Queries combination rules through the inherited Hibernate DAO helpers, either loading an entity
 * by id or projecting rows straight into DTOs with select new. Each query starts from where 1=1,
 * so optional filters can be appended as and clauses; a servId or servManId of 0 means no filter.
 * The two paged queries join the dictionary table to turn the numeric active flag into its display
 * name. They return the page that the inherited findPage produces.
 */
package cn.com.evnovel.tsaip.message.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.dto.MsgComRuleDto;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgCombinationrule;

import java.util.List;


public class MsgCombinationruleDaoImpl extends
		GenericHibernateDao<MsgCombinationrule, Long> {
	/**
	 * 根据组合规则ID查询组合策略
	 */
	public MsgCombinationrule getCombinationruleById(long ruleId) {
		
		String hqlStr="from MsgCombinationrule msgcr where 1=1";		
		hqlStr += " and msgcr.ruleId =?";
		
		// uniqueResult throws if more than one row has this ruleId and returns null if none does. The
		// session closes after the query, so the rule can be updated in another one.
		MsgCombinationrule msgcr=(MsgCombinationrule)findUnique(hqlStr,new Object[]{ruleId});
				
		return msgcr;
	}
	
	/**
	 * 根据被授权服务ID查询组合规则ID、版本
	 */
	public List getServMsgCombinationrule(long servId){
		
		// The three selected values must match the (ruleId, servAffRegId, version) constructor of
		// MsgCombinationruleDto, so the service id is stored in servAffRegId.
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.MsgCombinationruleDto(msgCR.ruleId," +
					      "msgCR.servAffordManReg.servId,msgCR.version) " +
					  "FROM MsgCombinationrule msgCR where 1=1 ";		
				// A boxed long is never null, so only servId==0 drops the filter; servId is
				// bound only when the placeholder is present.
				hqlStr+=(Long.valueOf(servId)==null || servId==0)?"":"and msgCR.servAffordManReg.servId=?";
				
		return servId==0 ? this.find(hqlStr,new Object[]{}) : this.find(hqlStr,new Object[]{servId});
	}
	/**
	 * 根据被授权服务ID查询组合规则ID和描述
	 */
	public List getServMsgComm(long servId){
		
		// Projects into CommMessageDto with rule id, description and service id in that order, so
		// its constructor must accept these three in this sequence.
		String hqlStr="SELECT  new cn.com.evnovel.tsaip.message.dto.CommMessageDto(msgCR.ruleId," +
					      "msgCR.ruleDesc,msgCR.servAffordManReg.servId) " +
					  "FROM MsgCombinationrule msgCR where 1=1 ";		
				hqlStr+=(Long.valueOf(servId)==null || servId==0)?"":"and msgCR.servAffordManReg.servId=?";
				
		// servId 5 appends one ? and binds 5 to it; servId 0 returns every rule and passes no
		// parameters.
		return servId==0 ? this.find(hqlStr,new Object[]{}) : this.find(hqlStr,new Object[]{servId});
	}
	
	/**
	 * 根据服务ID分页查询组合报文
	 * @param page
	 * @param servId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Page<MsgComRuleDto> findPage(Page<MsgComRuleDto> page ,long servId){
			
		String hqlStr="select new cn.com.evnovel.tsaip.message.dto.MsgComRuleDto(msgCR.ruleId,msgCR.servAffordManReg.servId,msgCR.servAffordManReg.servName," +
				"msgCR.version,msgCR.ruleDesc,msgCR.msgEdition," +
				"msgCR.overTime,msgCR.resendTimes,msgCR.intervalTimes,msgCR.msgVersion," +
				"msgCR.msgTemplate,msgCR.createTime,b.businname,msgCR.servAffordManReg.servAffordManConfig.servManName)" +
				"from MsgCombinationrule msgCR,BndictTDictionary b  where 1=1 ";	
		    // Matches each rule to the IS_VALID dictionary entry whose businid equals the active
		    // flag rendered as text, so isActive 1 is compared as '1'. A rule with no matching
		    // dictionary row drops out of the result, because of this join condition.
		    hqlStr+="and to_char(msgCR.isActive) = b.id.businid and b.id.busintypeid = 'IS_VALID'";
				
		    // Here the id is written into the HQL as a literal instead of being bound, which is
		    // why findPage is given an empty parameter array; servId 12 appends servId=12.
		    hqlStr+=(Long.valueOf(servId)==null || servId==0)?"":"and msgCR.servAffordManReg.servId="+servId;
				
			Page<MsgComRuleDto> resultPage=(Page<MsgComRuleDto>) this.findPage(page, hqlStr,new Object[]{});

			return resultPage;
		}
		
	
	/**
	 * 分页的服务管理员所管理的组合报文
	 * @param page
	 * @param servId
	 * @param servManId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Page<MsgComRuleDto> findPage(Page<MsgComRuleDto> page ,long servId,long servManId){
			
		String hqlStr="select new cn.com.evnovel.tsaip.message.dto.MsgComRuleDto(msgCR.ruleId,msgCR.servAffordManReg.servId,msgCR.servAffordManReg.servName," +
				"msgCR.version,msgCR.ruleDesc,msgCR.msgEdition," +
				"msgCR.overTime,msgCR.resendTimes,msgCR.intervalTimes,msgCR.msgVersion," +
				"msgCR.msgTemplate,msgCR.createTime,b.businname,msgCR.servAffordManReg.servAffordManConfig.servManName)" +
				"from MsgCombinationrule msgCR,BndictTDictionary b  where 1=1 ";	
			hqlStr+="and to_char(msgCR.isActive) = b.id.businid and b.id.busintypeid = 'IS_VALID'";
				
			hqlStr+=(Long.valueOf(servId)==null || servId==0)?"":"and msgCR.servAffordManReg.servId="+servId;
			// The manager filter is independent of the service filter: servId 0 with servManId 7
			// returns the rules of every service managed by manager 7.
			hqlStr+=(Long.valueOf(servManId)==null || servManId==0)?"":"and msgCR.servAffordManReg.servAffordManConfig.servManId="+servManId;
				
			Page<MsgComRuleDto> resultPage=(Page<MsgComRuleDto>) this.findPage(page, hqlStr,new Object[]{});

			return resultPage;
		}
}
