/*
 * Declares the service operations on message template versions: save, update, bulk delete by an id
 * list, fetch by id, and paged or list lookups by service id, optionally with a servManId.
 */
package cn.com.evnovel.tsaip.message.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.message.dto.MsgTemplateDto;
import cn.com.evnovel.tsaip.message.persistence.entity.MsgTemplateVersion;

import java.util.List;

public  interface IMsgTemplateService {
	public void update(MsgTemplateVersion entity);
	
	public void delete(List<Long> entity);
	public void save(MsgTemplateVersion entity);
	public Page<MsgTemplateDto> list(MsgTemplateDto statusDto, Page<MsgTemplateDto> page);
	public Page<MsgTemplateDto> queryByServId(Page<MsgTemplateDto> p, long servId);
	public MsgTemplateVersion get(long id);
	
	/**
	 * Returns one template version; the implementation hands id straight to the DAO method of the
	 * same name.
	 */
	public  MsgTemplateVersion  getMsgTempateByServId(long id);
	public  List queryMsgTemplateByServId(long servId);
	public  Page<MsgTemplateDto> queryByServId(Page<MsgTemplateDto> page, long servId,
			long servManId);
}
