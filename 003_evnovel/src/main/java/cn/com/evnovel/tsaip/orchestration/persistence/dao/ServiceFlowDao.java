/*
 * Finds the workflow process definition name behind a registered service code. It joins the
 * registration, the service definition and the orchestration link to the process definition.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;

import java.util.List;

public class ServiceFlowDao extends GenericHibernateDao {

	public String getWfProcessDefineDefName(String servCode) {
		String hql = "select w.processdefname from WfProcessdefine w, ServDefineOrche s, ServAffordManReg reg, ServDefine d where reg.servCode=? and reg.servId = d.servAffordManReg.servId and d.servDefineId=s.newServDefId and w.processdefid=s.wfProcDefId";
		List<Object> list = find(hql, servCode);
		// When several rows match, only the first row's name is returned. When nothing matches,
		// the result is null.
		if(list != null && list.size() > 0) {
			return (String) list.get(0);
		} else
			return null;
	}

}
