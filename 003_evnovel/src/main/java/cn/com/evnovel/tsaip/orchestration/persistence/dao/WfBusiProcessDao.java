/*
 * Reads workflow business types and business processes through Hibernate, by parent type, by
 * primary key or by owning type.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusiprocess;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusitype;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class WfBusiProcessDao extends GenericHibernateDao{

	/**
	 * Returns the types whose parentid equals pId. The overload with no argument returns every
	 * type, whatever its parent.
	 */
	public List<StFlowBusitype> getAllBusitype(long pId)	{
		DetachedCriteria criteria = DetachedCriteria.forClass(StFlowBusitype.class);
		criteria.add(Restrictions.eq("parentid", pId));
		return findByCriteria(criteria);
	}
	
	public List<StFlowBusitype> getAllBusitype(){
		String hql = "from StFlowBusitype ";
		return  find(hql);
	}	

	/**
	 * Returns null when no type has the given id.
	 */
	public StFlowBusitype getBusitypeById(long id){
		String hql = "from StFlowBusitype s where s.busitypeid=?";
		Object obj = findUnique(hql,id);
		return obj==null?null:(StFlowBusitype)obj;
	}
	
	public StFlowBusiprocess getBusiprocessById(long id){
		String hql = "from StFlowBusiprocess s where s.busiprocessid=?";
		Object obj = findUnique(hql,id);
		return obj==null?null:(StFlowBusiprocess)obj;
	}
	
	/**
	 * Matches processes through their stFlowBusitype association, so only processes whose owning
	 * type has typeId are returned.
	 */
	public List<StFlowBusiprocess> getBusiProcesses(long typeId){
		String hql = "from StFlowBusiprocess s where s.stFlowBusitype.busitypeid=?";
		return find(hql,typeId);		
	}
		
}
