/*
 * Returns one page of flow-control rules, each built in HQL as a ServFluxCtrlDto with its service
 * and provider fields. The rules are optionally filtered by control type, service id and provider
 * id, and are ordered by provider id.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;

public class ServFluxCtrlDao  extends GenericHibernateDao<ServFluxCtl,Long>{
	
	public Page<ServFluxCtrlDto>   findPage( Page<ServFluxCtrlDto>   page,   ServFluxCtrlDto  servFluxCtrlDto){
	
		String hql="select new cn.com.evnovel.tsaip.monitor.dto.ServFluxCtrlDto(bean.servCtrlId,bean.servAffordManReg.servAffordManConfig.servManId," +
				"bean.servAffordManReg.servAffordManConfig.servManName,bean.servAffordManReg.servId,bean.servAffordManReg.servName," +
				"bean.ctrlAnalyseTime,bean.countUp,bean.ctrlType,bean.oneBusiBagUp,bean.busiRateUp,bean.countUpStatisticsLength) "+
				"from ServFluxCtl bean " +
				"inner join bean.servAffordManReg " +
				" inner join bean.servAffordManReg.servAffordManConfig " +
				 " where 1=1 " ;
		
		// A filter is added only when its value is non-null and above 0, so 0 or a negative value
		// matches all. The number is written into the HQL text, so no parameters are passed to
		// findPage.
		hql += (servFluxCtrlDto!=null&&servFluxCtrlDto.getCtrlType()!=null&&servFluxCtrlDto.getCtrlType()>0)?" and bean.ctrlType = "+servFluxCtrlDto.getCtrlType():"";
		hql += (servFluxCtrlDto!=null&&servFluxCtrlDto.getServId()!=null&&servFluxCtrlDto.getServId() >0)?" and bean.servAffordManReg.servId = "+servFluxCtrlDto.getServId():"";
		hql += (servFluxCtrlDto!=null&&servFluxCtrlDto.getServManId()!=null&&servFluxCtrlDto.getServManId()>0)?" and bean.servAffordManReg.servAffordManConfig.servManId = "+servFluxCtrlDto.getServManId():"";
	
		hql += " order by bean.servAffordManReg.servAffordManConfig.servManId";
		
		// Because hql is a String, this call goes to the inherited findPage(Page, String), not to
		// this class's own findPage, which takes a DTO.
		Page<ServFluxCtrlDto>   resultPage = this.findPage(page, hql ); 
		return resultPage;
	}
}
