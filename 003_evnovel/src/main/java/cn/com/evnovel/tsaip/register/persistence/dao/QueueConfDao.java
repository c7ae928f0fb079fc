/*
 * Pages queue and WSDL configuration rows as DTOs through the inherited findPage helper. Each
 * method builds an HQL constructor query, runs it, prints the resulting list to standard output
 * and returns the page.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.QueueConfDto;
import cn.com.evnovel.tsaip.register.dto.WsdlConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.QueueConf;

public  class QueueConfDao extends GenericHibernateDao<QueueConf,Long>{
    
    /*分页查询队列配置*/
    public Page<QueueConfDto> findQueueConf(Page<QueueConfDto> page,QueueConfDto servManDto){
        String hql = "select new cn.com.evnovel.tsaip.register.dto" +
                ".QueueConfDto(queue.queueId,queue.queueName) " +
                "from QueueConf queue  WHERE  1 = 1 ";
        // When the DTO is null or its queue id is 0 or -1, the else branch appends queue.queueId =
        // -1, so only a queue stored with id -1 can match. Any other id, for example 5, restricts
        // the page to that queue.
        hql += (servManDto != null &&!(servManDto.getQueueId()  ==  -1) && !(servManDto.getQueueId()  ==  0)) 
        		? " and queue.queueId = " + servManDto.getQueueId() :"" +
        				"  and queue.queueId = -1";
        Page<QueueConfDto> pageObj = this.findPage(page, hql);
        System.out.println(pageObj.getResult());
        return pageObj;
    } 
    
    /*分页查询WSDL配置*/
    public Page<WsdlConfDto> findQueueConfFull(Page<QueueConfDto> page,QueueConfDto servManDto){
        // The DTO is not read here, so every WSDL configuration is paged.
        String hql = "select new cn.com.evnovel.tsaip.register.dto" +
                ".WsdlConfDto(wf.wsdlId,wf.wsdlName,wf.busiServAddr,wf.proxyServAddr,wf.busiWsdlText)  "
                + "from WsdlConf wf  WHERE  1 = 1 ";
        
        Page<WsdlConfDto> pageObj = this.findPage(page, hql);
        System.out.println(pageObj.getResult());
        return pageObj;
    } 
    
}
