/*
 * Looks up WSDL operations through a filtered DTO query, a lookup by operation name, and a
 * single-entity fetch by id. The filtered query can also narrow by a service definition: it first
 * runs a separate query for that definition's operation id and then adds that id as one more
 * condition.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.register.dto.WsdlOperDto;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;

import java.util.List;

public class WsdlOperDao extends GenericHibernateDao<WsdlOper, Long>
{

	/**
	 * 查询 wsdl操作信息
	 * 
	 * @param dto
	 * @return
	 */
	public List<WsdlOperDto> findWsdlOper(WsdlOperDto dto)
	{
		String hql = "select new cn.com.evnovel.tsaip.register.dto.WsdlOperDto(ws.wsdlOperId,ws.wsdlConf.wsdlId,ws.operName,ws.operDesc,ws.operNs,ws.soapAction,"
	        +"ws.serviceName,ws.portName)"
				+ " from WsdlOper ws "
				+ " WHERE "
				+ " 1 = 1 ";

		hql += (dto == null || dto.getWsdlOperId() == -1 || dto.getWsdlOperId() == 0) ? " "
				: " and ws.wsdlOperId = " + dto.getWsdlOperId();

		hql += (dto == null || dto.getWsdlId() == -1 || dto.getWsdlId() == 0) ? " "
				: " and ws.wsdlConf.wsdlId = " + dto.getWsdlId();

		
		// If the definition has no row or no operation, no extra condition is added. If
		// servDefineId 5 points to operation 12 while dto.getWsdlOperId() is 7, both "wsdlOperId =
		// 7" and "= 12" apply and the result is empty.
		if(dto!=null&&dto.getServDefineId()!=0&&dto.getServDefineId()!=-1)
		{
			String hstr = " select sd.wsdlOper.wsdlOperId from ServDefine sd where 1=1 ";
			
			hstr+=" and sd.servDefineId = "+dto.getServDefineId();
			
			List servDLt = find(hstr);
			
			if(servDLt!=null&&servDLt.size()>0&&servDLt.get(0)!=null)
			hql += " and ws.wsdlOperId = " +servDLt.get(0);
		}
		List<WsdlOperDto> list = find(hql);

		return list;
	}

    public List findByName(String operName)
    {

        String hqlStr = "from WsdlOper wsdlOper where ";
        hqlStr += "wsdlOper.operName =?";
        // The query text is printed to standard output on every call.
        System.out.println(hqlStr + "看到底是什么错误");
        return find(hqlStr, operName);
    }

    public WsdlOper get(long wsdlOperId)
    {
        String hqlStr = "from WsdlOper wsdlOper where ";
        hqlStr += "wsdlOper.wsdlOperId =?";
        List list = null;
        WsdlOper wsdlOper = null;
        list = find(hqlStr, wsdlOperId);
        // Returns null when no operation has the id.
        if (list.size() > 0)
        {
            wsdlOper = (WsdlOper)list.get(0);
        }
        return wsdlOper;
    }
    
    
}
