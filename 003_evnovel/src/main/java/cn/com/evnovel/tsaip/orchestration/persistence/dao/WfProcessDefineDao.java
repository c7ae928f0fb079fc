/*
 * Reads and updates workflow process definitions and the service-registry rows linked to them,
 * using Hibernate criteria, HQL through the inherited find helpers, and one native SQL update.
 * Definitions are found by id, by a name prefix that embeds a process id, or by a name pair. A
 * ServDefineOrche row ties a process definition id to a ServDefine through newServDefId, and
 * several lookups join on that link to reach the registered service, its WSDL configuration,
 * operations and parameters. Most single-result lookups return the first row or null, and the XML
 * lookup returns an empty string.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.ServDefineOrche;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.WfProcessdefine;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;
import cn.com.evnovel.tsaip.register.persistence.entity.ServDefine;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlOper;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlPara;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class WfProcessDefineDao extends GenericHibernateDao {
		/**
		 * 根据流程ID获取流程定义
		 * @param processsID
		 * @return
		 */
		public List<WfProcessdefine> getPorcessDefineByProcessID(long processsID){
				DetachedCriteria criteria = DetachedCriteria.forClass(WfProcessdefine.class);
				// MatchMode.START appends a trailing %, so for processsID 42 the pattern matches
				// every processdefname starting with "flow.42.". The dot after the id keeps
				// process 4 from matching names of process 42.
				criteria.add(Restrictions.like("processdefname", "flow."+processsID+".%",MatchMode.START));
				criteria.addOrder(Order.asc("versionsign"));
				List<WfProcessdefine> list = findByCriteria(criteria);
				return list;
		}

		/**
		 * 判断是否已存在相同名称和中文名称的流程定义
		 */
		public boolean processDefineIsUnique(String chname,String defname){
				DetachedCriteria criteria = DetachedCriteria.forClass(WfProcessdefine.class);
				criteria.add(Restrictions.eq("processdefname", defname));
				criteria.add(Restrictions.eq("processchname", chname));
				List r = findByCriteria(criteria);
				// True means at least one row has exactly both names, so the pair is already in
				// use. False means it is free.
				if(r != null && r.size() > 0)return true;
				return false;
		}
		
		/**
		 * 根据部署定义ID查询部署定义
		 */
		public WfProcessdefine findProcessDefine(long id){
				DetachedCriteria criteria = DetachedCriteria.forClass(WfProcessdefine.class);
				criteria.add(Restrictions.eq("processdefid", id));
				List<WfProcessdefine> r = findByCriteria(criteria);
				// If several rows share the id, only the first is returned. Null means none
				// matched.
				if(r != null && r.size() > 0)return r.get(0);
				return null;
		}
		
		/**
		 * 根据服务代码获取服务案例
		 */
		public ServAffordManConfig getServAffordManConfigByCode(String code){
				DetachedCriteria criteria = DetachedCriteria.forClass(ServAffordManConfig.class);
				// No wildcards are added, so this matches servManCode equal to code, except that
				// any % or _ inside code act as wildcards.
				criteria.add(Restrictions.like("servManCode", code));
				List<ServAffordManConfig> r = findByCriteria(criteria);
				if(r != null && r.size() > 0)return r.get(0);
				return null;
		}
		
		/**
		 * 获取WSDL对应的操作列表
		 */
		public List<WsdlOper> getWsdlOperByWsdlCfgId(long wsdlCfgId){
				DetachedCriteria criteria = DetachedCriteria.forClass(WsdlOper.class);
				// The path wsdlConf.wsdlId filters on the id of the associated WsdlConf. The list
				// is passed back as findByCriteria returns it.
				criteria.add(Restrictions.eq("wsdlConf.wsdlId", wsdlCfgId));
				List<WsdlOper> r = findByCriteria(criteria);
				
				return r;
		}
		/**
		 * 更新流程定义状态
		 * */
		public void updateBysql(final long wfProcessDefineId,final int stat,final String processDefname){
				// stat is concatenated into the statement, while processDefname is bound as the
				// only positional parameter, index 0. For stat 1 and name "flow.7.v2", every row
				// with that name gets currentstate 1.
				String str= "update wf_processdefine t set t.currentstate ="+stat+" where t.processdefname=?";
				// An id of 0 means no id filter, so all definitions sharing the name are updated.
				// Id 15 appends " and t.processdefid= 15" and narrows the update to that row.
				if(wfProcessDefineId != 0){
						str += " and t.processdefid= "+wfProcessDefineId;
				}
				final String sql=str;
				// The update runs inside a HibernateCallback to use the template's session. The
				// callback yields the updated row count, which this method discards.
				getHibernateTemplate().execute(
							new HibernateCallback() {
									public Object doInHibernate(Session session) throws HibernateException {
											try {
												
												SQLQuery query = session.createSQLQuery(sql);
												query.setString(0, processDefname);
												return query.executeUpdate();
											} catch (RuntimeException e) {
												throw e;
											}
									}
								} );
		}
		
		
		public String getProcessDefineXML(long wfProcessDefineId){
				String hql=" select t.processdefcontent from WfProcessdefine t where t.processdefid= ?";
				List<Object> list=this.find(hql, wfProcessDefineId);
				if(list!=null&&list.size()>0)
						return (String)list.get(0);
				else
						return "";
		}
			/**
			 * 获新服务参数信息
			 * */
		public String[] getNewServiceParameter(long wfProcessDefineId){
				// Joins the link row to ServDefine on newServDefId and follows association paths
				// to the registered service and its WSDL operation. Only the first row is used,
				// giving {servCode, servName, operName}, or null when the definition has no link.
				String hql=" select s.servAffordManReg.servCode,s.servAffordManReg.servName,s.wsdlOper.operName " +
								" from ServDefineOrche o,ServDefine s where o.wfProcDefId=? and o.newServDefId=s.servDefineId";
				List<Object[]> list=this.find(hql, wfProcessDefineId);
				if(list!=null&&list.size()>0){
						Object[] obj= list.get(0);
						String[] res= new String[]{(String)obj[0],(String)obj[1],(String)obj[2]};
						return res;
				}else
						return null;
		}
		public ServDefineOrche getServDefineOrche(long wfProcessDefineId){
				DetachedCriteria criteria = DetachedCriteria.forClass(ServDefineOrche.class);
				criteria.add(Restrictions.eq("wfProcDefId", wfProcessDefineId));
				List<ServDefineOrche> list = findByCriteria(criteria);
				if(list!=null&&list.size()>0)
						return list.get(0);
				else
						return null;
		}
		public ServAffordManReg getServAffordManReg(long wfProcessDefineId){
				// Same join as getNewServiceParameter, but it selects the whole ServAffordManReg
				// entity.
				String hql=" select s.servAffordManReg " +
				" from ServDefineOrche o,ServDefine s where o.wfProcDefId=? and o.newServDefId=s.servDefineId";
				List<Object> list=this.find(hql, wfProcessDefineId);
				if(list!=null&&list.size()>0){
						Object obj= list.get(0);
						return (ServAffordManReg)obj;
				}else
						return null;
		}
		
		public ServDefine getServDefine(long wfProcessDefineId){
				String hql=" select s " +
						" from ServDefineOrche o,ServDefine s where o.wfProcDefId=? and o.newServDefId=s.servDefineId";
				List<Object> list=this.find(hql, wfProcessDefineId);
				if(list!=null&&list.size()>0){
						Object obj= list.get(0);
						return (ServDefine)obj;
				}else
						return null;
		}
		
		
		public WsdlConf getWsdlConf(long servDefineId){
				String hql=" select s.wsdlConf from ServDefine s where s.servDefineId=?";
				List<Object> list=this.find(hql, servDefineId);
				if(list!=null&&list.size()>0){
						Object obj= list.get(0);
						return (WsdlConf)obj;
				}else
						return null;
		}
		
		public List<WsdlOper> getWsdlOpers(long wsdlId){
				String hql=" select s from WsdlOper s where s.wsdlConf.wsdlId=?";
				List<WsdlOper> list=this.find(hql, wsdlId);
				// Unlike getWsdlOperByWsdlCfgId, an empty result becomes null here and in
				// getWsdlParas, so callers must null-check before iterating.
				if(list!=null&&list.size()>0){
						return list;
				}else
						return null;
		}
		
		public List<WsdlPara> getWsdlParas(long wsdlOperId){
				String hql=" select s from WsdlPara s where s.wsdlOper.wsdlOperId=?";
				List<WsdlPara> list=this.find(hql, wsdlOperId);
				if(list!=null&&list.size()>0){
						return list;
				}else
						return null;
		}
		
		public  boolean checkServCode(String servCode){
				DetachedCriteria criteria = DetachedCriteria.forClass(ServAffordManReg.class);
				// ANYWHERE wraps the pattern in %, so for servCode "abc" this is true when any
				// stored servCode contains ".abc.". A stored code that begins or ends with abc,
				// with no dot on that side, does not match.
				criteria.add(Restrictions.like("servCode", "%."+servCode+".%",MatchMode.ANYWHERE));
				List list=findByCriteria( criteria);
				if(list!=null&&list.size()!=0) return true;
				return false;
		}
}
