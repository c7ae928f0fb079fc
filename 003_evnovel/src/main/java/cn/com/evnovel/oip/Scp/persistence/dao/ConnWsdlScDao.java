/*
 * Looks up WSDL records by id and, optionally, by routing platform code using positional
 * parameters.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnWsdlSc;

import java.util.List;

public class ConnWsdlScDao extends GenericHibernateDao<ConnWsdlSc, Long> {

	public List findConnServWsdlByCode(long wsdlId,String connRoutePlatCode)
	{
		String hqlStr = "FROM ConnWsdlSc connWsdlSc where 1=1 ";
		// The boxed id is never null, so the id clause is always added and wsdlId is always bound
		// first.
		hqlStr+=(Long.valueOf(wsdlId)==null?"":"and connWsdlSc.wsdlId=? ");
		hqlStr+=(connRoutePlatCode==null?"":"and connWsdlSc.connRoutePlatCode=?");
	return connRoutePlatCode==null?find(hqlStr,wsdlId):find(hqlStr,wsdlId,connRoutePlatCode);
	}
}
