/*
 * Looks up service access-limit records: either the first entity matching a service and manager
 * code pair, or DTOs of all non-deleted limits filtered by provider and service.
 */
package cn.com.evnovel.oip.Srp.pesistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.oip.Srp.dto.ConnVisitLimitDto;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnVisitLimitSr;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class SrpConnVisitLimitSrDao extends GenericHibernateDao<ConnVisitLimitSr, Long>{
	
	public ConnVisitLimitSr hadConnVisitLimitSr(final String servCode,final String servmanCode) 
	{
		final DetachedCriteria dc = DetachedCriteria.forClass(ConnVisitLimitSr.class);
		dc.add(Restrictions.eq("connServCode", servCode));
		dc.add(Restrictions.eq("connServManCode", servmanCode));
		// The criteria run inside a template callback with a one-row limit, so only the first
		// match is loaded and null comes back when none exists; with no ordering, which of several
		// matches is returned is not fixed.
		Object obj = getHibernateTemplate().execute(new HibernateCallback() 
		{
			public Object doInHibernate(Session session)throws HibernateException 
			{
				Criteria criteria = dc.getExecutableCriteria(session);
				List items = criteria.setFirstResult(0).setMaxResults(1).list();
				return items.size() > 0 ? items.get(0) : null;
			}
		});
		return obj == null ? null : (ConnVisitLimitSr) obj;
	}
	
	/**
	 * 查找所有个性化接入的权限信息
	 * @param providerCode
	 * @param connServCode
	 * @return
	 */
	public List<ConnVisitLimitDto> findConnLimit(String providerCode,String connServCode){
		// Only rows with delFlag 0 are returned; a null or blank argument adds no filter, so two
		// blank arguments list every live limit.
		String hql = "select new cn.com.evnovel.oip.Srp.dto.ConnVisitLimitDto(connServLimitId,connServCode,connServManCode,delFlag)" +
		" from ConnVisitLimit  limit where limit.delFlag = 0"  ;
		hql = hql + (providerCode!=null&&!providerCode.trim().equals("")?" and limit.connServManCode = '"+providerCode.replace("'", "''")+"'":" ");
		hql = hql + (connServCode!=null&&!connServCode.trim().equals("")?" and limit.connServCode = '"+connServCode.replace("'", "''")+"'":" ");
		return find(hql);
	}
	
}
