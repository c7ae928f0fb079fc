/*
 * Implements the message template service by forwarding each call to one MsgTemplateDaoImpl
 * injected through setMsgTemplateDao. Page queries go to three findPage overloads, chosen by
 * argument type: a filter DTO for list, a service id, or a service id plus servManId. Single
 * lookups return a MsgTemplateVersion, and queryMsgTemplateByServId returns a raw List.
 */
package cn.com.evnovel.tsaip.message.biz.impl;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.biz.IMsgTemplateService;
import cn.com.evnovel.tsaip.message.dto.MsgTemplateDto;
import cn.com.evnovel.tsaip.message.persistence.dao.MsgTemplateDaoImpl;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgTemplateVersion;

import java.util.List;

public   class  MsgTemplateServiceImpl   implements   IMsgTemplateService {
	
	/**
	 * 服务主数据消息告警模板DAO
	 */
	private MsgTemplateDaoImpl   msgTemplateDao;
	


	

	/**
	 * 删除服务主数据消息告警模板
	 * @param entity
	 */
	public void delete(List<Long> entity) {
		this.msgTemplateDao.delete(entity);
	}

	/**
	 *获取服务主数据消息告警模板列表
	 * 
	 * @return page
	 */
	public Page<MsgTemplateDto> list(MsgTemplateDto msgTemplateDto, Page<MsgTemplateDto> page) {
		// The argument order flips here: the DTO comes first in the service signature but second
		// in findPage, which selects the DTO overload rather than the service-id ones.
		return msgTemplateDao.findPage(page, msgTemplateDto);
	}

	/**
	 * 添加服务主数据消息告警模板
	 * 
	 * @param  entity
	 */
	public void save(MsgTemplateVersion entity) {
		msgTemplateDao.save(entity);
	}
	
	/**
	 * 更新服务主数据消息告警模板
	 * 
	 * @param  entity
	 */
	public void update(MsgTemplateVersion entity) {
		msgTemplateDao.update(entity);
	}



	/**
	 * Must run before any other method, since all of them dereference msgTemplateDao and would
	 * throw NullPointerException otherwise.
	 */
	public void setMsgTemplateDao(MsgTemplateDaoImpl msgTemplateDao) {
		this.msgTemplateDao = msgTemplateDao;
	
	}

	/**
	 * @see IMsgTemplateService#queryByServId(cn.com.evnovel.common.persistence.Page,long servId)
	 */
	public Page<MsgTemplateDto> queryByServId(Page<MsgTemplateDto> page, long servId) {
		return this.msgTemplateDao.findPage(page, servId);
	}
	
	/**
	 * @see IMsgTemplateService#get(long id)
	 */
	public  MsgTemplateVersion get(long id) {
		return this.msgTemplateDao.get(id);
	}

	/**
	 * @see IMsgTemplateService#getMsgTempateByServId
	 */
	public  MsgTemplateVersion   getMsgTempateByServId(long id) {
		return this.msgTemplateDao.getMsgTempateByServId(id);
	}

	/**
	 * @see IMsgTemplateService#queryMsgTemplateByServId(long servId)
	 */
	public List queryMsgTemplateByServId(long servId) {
		return this.msgTemplateDao.queryMsgTemplateByServId(servId);
	}
	
	/**
	 * @see IMsgTemplateService#queryByServId(
	 * 					cn.com.evnovel.common.persistence.Page<MsgTemplateDto>page,
	 * 					long servId,
	 * 					long servManId)
	 */
	public Page<MsgTemplateDto> queryByServId(Page<MsgTemplateDto> page,
			long servId, long servManId) {
		// Passes servManId along with servId; a call with only servId uses the two-argument
		// overload above instead.
		return this.msgTemplateDao.findPage(page, servId, servManId);
	}
	
}
