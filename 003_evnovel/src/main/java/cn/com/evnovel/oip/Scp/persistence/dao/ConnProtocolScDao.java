/*
 * Looks up protocol records by protocol id, with an optional route platform code filter.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnProtocolSc;

import java.util.List;

public class ConnProtocolScDao extends GenericHibernateDao<ConnProtocolSc, Long> {

	public List findConnServProtocolByCode(long protocolId, String connRoutePlatCode) {
		String hqlStr = "FROM ConnProtocolSc connProtocolSc where 1=1 ";
		// Boxing a primitive long never gives null, so the protocolId clause is always added and
		// bound first.
		hqlStr += Long.valueOf(protocolId) == null ? "" : "and connProtocolSc.protocolId=? " ;
		hqlStr += connRoutePlatCode == null  ? "" : "and connProtocolSc.connRoutePlatCode=?";
		
		// For example, (5, null) runs "...protocolId=? " with the single parameter 5.
		return connRoutePlatCode == null ? find(hqlStr, Long.valueOf(protocolId))
				: find(hqlStr, Long.valueOf(protocolId), connRoutePlatCode);
	}
	
}
