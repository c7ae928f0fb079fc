/*
 * Reads WSDL configuration rows, either as paged or plain DTO lists, as bare names, or as one
 * entity by id. Optional filters are appended after a "1 = 1" base, so each one can start with
 * "and". In most methods a null DTO or an id of 0 or -1 means no filter. Ids are concatenated into
 * the HQL, and only findById binds a parameter.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.WsdlConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;

import java.util.List;

/**
 * 
 * @Description:  wsdl服务接口关系
 * @File:        WsdlConfDao.class
 * @Package:     cn.com.evnovel.tsaip.register.persistence.dao
 */
public class WsdlConfDao extends GenericHibernateDao<WsdlConf, Long> {
	/**
	 * Uses the seven-argument WsdlConfDto constructor, which includes the provider id and the
	 * proxy WSDL text. findWsdlConfFull below uses a five-argument one without them.
	 */
	public Page<WsdlConfDto> findWsdlConf(Page<WsdlConfDto> page, WsdlConfDto dto) {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlConfDto(wf.wsdlId,wf.servAffordManConfig.servManId,wf.wsdlName,wf.busiServAddr,wf.proxyServAddr,wf.busiWsdlText,wf.proxyWsdlText) "
				+ " from WsdlConf wf " + " WHERE " + " 1 = 1 ";
		// 查询服务提供方id
		hql += (dto == null || dto.getServManId() == -1 || dto.getServManId() == 0) ? " " : " and wf.servAffordManConfig.servManId = "
				+ dto.getServManId();
		// 根据 wsdlId查询
		hql += (dto == null || dto.getWsdlId() == -1 || dto.getWsdlId() == 0) ? " " : " and wf.wsdlId = " + dto.getWsdlId();
		// The order clause has to follow every appended condition, because a condition added after
		// it would produce invalid HQL.
		hql += " order by wf.wsdlName";
		Page<WsdlConfDto> resultPage = findPage(page, hql.toString());
		// The result list is printed to standard output on every call.
		System.out.println(resultPage.getResult());
		return resultPage;
	}

	public Page<WsdlConfDto> findWsdlConfFull(Page<WsdlConfDto> page, WsdlConfDto dto) {
		String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlConfDto(wf.wsdlId,wf.wsdlName,wf.busiServAddr,wf.proxyServAddr,wf.busiWsdlText) "
				+ " from WsdlConf wf " + " WHERE " + " 1 = 1 ";
		// 查询服务提供方id
		hql += (dto == null || dto.getServManId() == -1 || dto.getServManId() == 0) ? " " : " and wf.servAffordManConfig.servManId = "
				+ dto.getServManId();
		// 根据 wsdlId查询
		hql += (dto == null || dto.getWsdlId() == -1 || dto.getWsdlId() == 0) ? " " : " and wf.wsdlId = " + dto.getWsdlId();
		hql += " order by wf.wsdlName";
		Page<WsdlConfDto> resultPage = findPage(page, hql.toString());
		System.out.println(resultPage.getResult());
		return resultPage;
	}

	/**
	 * 
	 * @Description:根据服务提供方查询出该提供放所有的wsdl名称
	 * @param servManId
	 * @return
	 * List
	 */
	public List queryWsdlName(long servManId) {
		// Here -1 is not treated as "no filter", so passing -1 adds a condition on provider -1,
		// which differs from the DTO-based methods.
		String hql = " select wf.wsdlName from WsdlConf wf " + " WHERE " + " 1 = 1 ";
		// With 0 no provider filter is applied.
		hql += (servManId == 0) ? "" : " and wf.servAffordManConfig.servManId = " + servManId;
		return find(hql);
	}

	/**
	 * 
	 * @Description:按条件查询wsdl配置
	 * @param dto
	 * @return
	 * List
	 */
	public List<WsdlConfDto> queryWsdlConf(WsdlConfDto dto) {
		String hql = " select new cn.com.evnovel.tsaip.register.dto.WsdlConfDto(wf.wsdlId,wf.wsdlName,wf.busiServAddr) "
				+ " from WsdlConf wf" + " where 1 = 1 ";
		// Same rule as the paged queries: a null DTO or an id of 0 or -1 leaves that condition
		// out. A provider of 3 with a wsdlId of 0 filters on the provider only.
		if (dto != null && dto.getServManId() != 0 && dto.getServManId() != -1) {
			hql += " and wf.servAffordManConfig.servManId = " + dto.getServManId();
		}
		if (dto != null && dto.getWsdlId() != 0 && dto.getWsdlId() != -1) {
			hql += " and wf.wsdlId = " + dto.getWsdlId();
		}
		return find(hql);
	}

	
	public List<WsdlConfDto> queryWsdlConf(){
	    // Returns every configuration with no condition and no ordering.
	    String hql = " select new cn.com.evnovel.tsaip.register.dto.WsdlConfDto(wf.wsdlId,wf.wsdlName,wf.busiServAddr) "
            + " from WsdlConf wf" + " where 1 = 1 ";
    return find(hql);
	}
	
	/**
	 * 根据wsdl的id，取得wsdlconf的实体
	 *
	 * @param wsdlId
	 * @return
	 */
	public WsdlConf findById(Long wsdlId) {
		String hqlStr = "from WsdlConf wsdlConf where ";
        hqlStr += "wsdlConf.wsdlId =?";

        List<WsdlConf> list =find(hqlStr,wsdlId);
        WsdlConf wsdlConf = null;
        // Returns null when no row has the id, and only the first row if several match.
        if (list.size() > 0)
        {
            wsdlConf = list.get(0);
        }
        return wsdlConf;
	}
}
