/*
 * Finds service control records, filtered by service code when one is given.
 */
package cn.com.evnovel.oip.Scp.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnServControlSc;

import java.util.List;

public class ConnServControlScDao extends GenericHibernateDao<ConnServControlSc, Long>{

	public List findConnServControlByCode(String connServCode) {
		String hqlStr = "FROM ConnServControlSc connServControlSc where 1=1 ";
		hqlStr += connServCode == null ? "" : "and connServControlSc.connServCode=?" ;
		
		// A null code returns every row, while a non-null one binds the single placeholder.
		return connServCode == null ? find(hqlStr) : find(hqlStr, connServCode);
	}
}
