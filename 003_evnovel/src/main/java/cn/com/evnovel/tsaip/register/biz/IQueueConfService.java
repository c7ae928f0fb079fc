/*
 * Declares queue-configuration operations: a paged lookup filtered by a QueueConfDto, two batch
 * saves over QueueConf lists, and a modify.
 */
package cn.com.evnovel.tsaip.register.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.QueueConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;

import java.util.List;

public interface IQueueConfService {
	public Page<QueueConfDto> findQueueConf(Page<QueueConfDto> page,QueueConfDto queueConf);
	
	public void saveOrUpdate(List<QueueConf> queueConfList);
	
	/**
	 * Unlike saveOrUpdate, this returns one Long for the whole list.
	 */
	public Long save(List<QueueConf> queueConfList);
	
	/**
	 * Takes a ServAffordManConfig, not a QueueConf.
	 */
	public void modify(ServAffordManConfig config);
}
