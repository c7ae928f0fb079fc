/*
 * Loads message template versions in three ways: paged lists projected into MsgTemplateDto with
 * their validity label, a service's active version as an entity or a list, and raw node rows
 * through native SQL. The paged queries join the IS_VALID dictionary on the text form of the
 * active flag. Their service and manager filters are written into the HQL as literals, and they
 * pass an empty parameter array to the inherited findPage. The entity lookups bind servId and keep
 * only versions with isActive 1.
 */
package cn.com.evnovel.tsaip.message.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.dto.MsgTemplateDto;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgTemplateVersion;

import java.util.List;

import org.hibernate.Query;

public class MsgTemplateDaoImpl extends GenericHibernateDao<MsgTemplateVersion, Long> {
	
	@SuppressWarnings("unchecked")
	public Page findPage(Page<MsgTemplateDto> page,
			MsgTemplateDto msgTemplateDto) {
		
		// Projects every template version into the eight-argument MsgTemplateDto.
		String hqlStr="select new cn.com.evnovel.tsaip.message.dto.MsgTemplateDto(msgTV.versionId,msgTV.servAffordManReg.servId," +
				"msgTV.servAffordManReg.servName,msgTV.version,msgTV.versionDesc,msgTV.createTime,b.businname," +
				"msgTV.servAffordManReg.servAffordManConfig.servManName)" +
				"from MsgTemplateVersion msgTV,BndictTDictionary b where to_char(msgTV.isActive) = b.id.businid and b.id.busintypeid = 'IS_VALID' ";
		Page resultPage = this.findPage(page, hqlStr,new Object[]{});
		System.out.println(page.getResult());
		return resultPage;
	}
	
	
	/**
	 * Runs native SQL, not HQL, against the node table; it only prints the row count and returns
	 * nothing.
	 */
	public void find(){
		String hql="select * from Msg_Node";
		List list = this.findBySQL(hql);
		System.out.println(list.size());
	}
	
	public List find(long servId){
		// servId is bound to the single ? in the subquery. Only nodes whose VERSION_ID belongs to
		// one of that service's template versions are returned, whether those versions are active
		// or not.
		String hql="select * from Msg_Node where 1=1 and VERSION_ID in (select VERSION_ID from Msg_Template_Version where SERV_ID = ?)";
		List list = this.findBySQL(hql,servId);
		return list;
	}
	/**
	 * 根据服务ID分页查询报文模板
	 * @param page
	 * @param servId
	 * @return
	 */
	public Page<MsgTemplateDto> findPage(Page<MsgTemplateDto> page ,long servId){
		
		Page<MsgTemplateDto> resultPage = null;
		String hqlStr="select new cn.com.evnovel.tsaip.message.dto.MsgTemplateDto(msgTV.versionId," +
				"msgTV.servAffordManReg.servId,msgTV.servAffordManReg.servName,msgTV.version," +
				"msgTV.versionDesc,msgTV.createTime,b.businname,msgTV.servAffordManReg.servAffordManConfig.servManName)" +
				"from MsgTemplateVersion msgTV,BndictTDictionary b where 1=1 ";	
			hqlStr+="and to_char(msgTV.isActive) = b.id.businid and b.id.busintypeid = 'IS_VALID'";
			// servId 0 lists the versions of every service; otherwise the id is appended as a
			// literal, so servId 12 adds servId=12.
			hqlStr+=(Long.valueOf(servId)==null || servId==0)?"":"and msgTV.servAffordManReg.servId="+servId;
			
            resultPage=this.findPage(page, hqlStr, new Object[]{});
            System.out.println(resultPage);
		return resultPage;
	}
	
	/**
	 * 分页的服务管理员所管理的模板
	 * @param page
	 * @param servId
	 * @param servManId
	 * @return
	 */
	public Page<MsgTemplateDto> findPage(Page<MsgTemplateDto> page ,long servId,long servManId){
		
		Page<MsgTemplateDto> resultPage = null;
		String hqlStr="select new cn.com.evnovel.tsaip.message.dto.MsgTemplateDto(msgTV.versionId," +
				"msgTV.servAffordManReg.servId,msgTV.servAffordManReg.servName,msgTV.version," +
				"msgTV.versionDesc,msgTV.createTime,b.businname,msgTV.servAffordManReg.servAffordManConfig.servManName)" +
				"from MsgTemplateVersion msgTV,BndictTDictionary b where 1=1 ";	
			hqlStr+="and to_char(msgTV.isActive) = b.id.businid and b.id.busintypeid = 'IS_VALID'";
			hqlStr+=(Long.valueOf(servId)==null || servId==0)?"":"and msgTV.servAffordManReg.servId="+servId;
			// Both filters are optional and independent, so servId 0 with servManId 7 returns all
			// versions of the services that manager 7 administers.
			hqlStr+=(Long.valueOf(servManId)==null || servManId==0)?"":"and msgTV.servAffordManReg.servAffordManConfig.servManId="+servManId;

            resultPage=this.findPage(page, hqlStr, new Object[]{});
            System.out.println(resultPage);
		return resultPage;
	}
	
	/**
	 * 根据服务ID查询报文模板
	 * @param servId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public MsgTemplateVersion getMsgTempateByServId(long servId){
		
		MsgTemplateVersion  msgTV=null;
		String hqlStr = " from MsgTemplateVersion msgTV where 1=1";
			
		hqlStr += " and msgTV.servAffordManReg.servId = ?";
		hqlStr += " and msgTV.isActive =1";
		Query query = createQuery(hqlStr, new Object[]{servId});
		// Hibernate's uniqueResult returns null when no active version exists and throws when more
		// than one matches. This lookup therefore depends on each service having at most one
		// version with isActive 1.
		msgTV = (MsgTemplateVersion) query.uniqueResult();

		return msgTV;

	}
	
	@SuppressWarnings("unchecked")
	public List queryMsgTemplateByServId(long servId) {

		String hqlStr = " from MsgTemplateVersion msgTV where 1=1";
			
		hqlStr += " and msgTV.servAffordManReg.servId = ?";
		hqlStr += " and msgTV.isActive =1";
		Query query = createQuery(hqlStr, new Object[]{servId});
		// Same filters as getMsgTempateByServId, but list accepts several active versions and
		// returns an empty list when none exists.
		List list = query.list();
		return list;

	}

}
