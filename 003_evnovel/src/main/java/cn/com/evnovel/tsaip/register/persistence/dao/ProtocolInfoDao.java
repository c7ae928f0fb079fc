/*
 * Reads protocol records for a service provider through the inherited Hibernate helpers and
 * returns DTOs built by HQL constructor expressions. Both queries start from a where 1 = 1 base,
 * so an optional provider filter can be appended as a plain and clause. Neither method writes
 * anything.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ProtocolInfoDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ProtocolInfo;

import java.util.List;

public  class ProtocolInfoDao extends GenericHibernateDao<ProtocolInfo,Long>{
    
    /**
     * 分页查询访问协议信息
     * @return
     */
    public Page<ProtocolInfoDto> findProtocolInfo(Page<ProtocolInfoDto> page,ProtocolInfoDto servProtoDto){
        // Selects id, name, file path and owning provider id. A null DTO or a provider id of 0 or
        // -1 leaves the filter off and pages every protocol; any other id, for example 7, appends
        // servManId = 7.
        String hql = "select new cn.com.evnovel.tsaip.register.dto" +
            ".ProtocolInfoDto(pro.protocolId,pro.protocolName,pro.filePath,pro.servAffordManConfig.servManId) " +
            "from ProtocolInfo pro  WHERE  1 = 1 ";
        hql += (servProtoDto != null &&!(servProtoDto.getServManId()  ==  -1) && !(servProtoDto.getServManId()  ==  0)) 
        		? " and pro.servAffordManConfig.servManId = " + servProtoDto.getServManId() 
        				:" ";
        Page<ProtocolInfoDto> pageObj = this.findPage(page, hql);
        // Prints the page's result list to standard output on every call before returning it.
        System.out.println(pageObj.getResult());
        return pageObj;
    } 
    
    /**
     * Applies the same filter rules as findProtocolInfo but returns only id and name, unpaged.
     */
    public List<ProtocolInfoDto> queryProtocolInfo(ProtocolInfoDto servProtoDto){
    	 String hql = " select new cn.com.evnovel.tsaip.register.dto" +
         		".ProtocolInfoDto(pro.protocolId,pro.protocolName) " +
         		"from ProtocolInfo pro where 1 = 1";
    	 
         hql += (servProtoDto != null && !(servProtoDto.getServManId()  ==  0) && !(servProtoDto.getServManId()  ==  -1)) 
         		? " and pro.servAffordManConfig.servManId = " + servProtoDto.getServManId()
         				:"";
         return this.find(hql);
    }
}
