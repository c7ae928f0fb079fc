/*
 * Reads heartbeat records, either all of them or those of one routing platform.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnHeartBeat;

import java.util.List;

public class ScpConnHeartBeatDao extends GenericHibernateDao<ConnHeartBeat, Long> {

	public List findByPlatCode(String platCodeStr)
	{
		// A null or empty code returns null rather than an empty list, so callers must check for
		// null.
		if(platCodeStr==null||"".equals(platCodeStr))
		{
			return null;
		}
		String hqlStr = "FROM ConnHeartBeat connHeartBeat where connHeartBeat.connRoutePlatCode=?";
	return find(hqlStr,platCodeStr);
	}
	
	public List findConnHeartBeat(){
		String hqlStr = "FROM ConnHeartBeat ";
		return find(hqlStr);
	}
}
