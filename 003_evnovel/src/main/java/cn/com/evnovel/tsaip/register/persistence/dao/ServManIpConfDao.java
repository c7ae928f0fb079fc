/*
 * Pages through active IP configuration rows, projecting each into a ServManIpConfDto with an HQL
 * constructor expression and leaving row paging to the inherited findPage; list deletion is
 * overridden to do nothing.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.dto.ServManIpConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ServManIpConf;

import java.util.List;

public class ServManIpConfDao extends GenericHibernateDao<ServManIpConf, Long> {
	
	public Page<ServManIpConfDto> findPage(Page<ServManIpConfDto> page, ServManIpConfDto param) {
		
		String hql = "select new cn.com.evnovel.tsaip.register.dto.ServManIpConfDto" +
				"(bean.servManIpId,bean.servManId,bean.servManIp,bean.delFlag) from ServManIpConf bean where 1 = 1 ";
		
		// A servManId of 0 means no provider filter, so a null param or a zero id lists rows for
		// every provider.
		if(param != null && param.getServManId() != 0)
			hql += " and bean.servManId =" + param.getServManId();
		
		hql += " and bean.delFlag = 1";
		Page<ServManIpConfDto> servPage = super.findPage(page, hql);
		System.out.println(page.getResult());
		return servPage;
			 
	}
	
	// Deletion is intentionally a no-op for IP configurations
	@Override
	public void delete(List<Long> idList) {
	}
}
