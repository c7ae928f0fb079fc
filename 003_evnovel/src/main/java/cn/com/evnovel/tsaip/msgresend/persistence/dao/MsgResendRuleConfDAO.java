/*
 * Fetches one MsgResendRuleConf by its recordsn with a positional HQL query on the generic
 * Hibernate DAO.
 */
package cn.com.evnovel.tsaip.msgresend.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.msgresend.persistence.entity.MsgResendRuleConf;

import org.hibernate.Query;

public class MsgResendRuleConfDAO extends
		GenericHibernateDao<MsgResendRuleConf, Long> {

	public MsgResendRuleConf getMsgResendRuleConfBySn(long recordsn) {
		String hqlStr = "from MsgResendRuleConf mrrc where 1=1";
		hqlStr += " and mrrc.recordsn =?";
		Query query = createQuery(hqlStr, recordsn);
		// uniqueResult gives null when no row has this recordsn, and throws if more than one row
		// does.
		MsgResendRuleConf mrrc = (MsgResendRuleConf) query.uniqueResult();

		return mrrc;
	}
}
