/*
 * Computes service quality statistics from ServMon monitoring records for listings and charts.
 * Each list method opens its own Hibernate session and fetches one page of ten aggregated rows. A
 * second count query then gives the page count, and both results come back in a map under the keys
 * list and page. The chart methods use the inherited find to read the last day's data, either per
 * record for one service or per hour for all services.
 */
package cn.com.evnovel.tsaip.register.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServMon;
import cn.com.evnovel.tsaip.register.dto.ServQualityAnalysisDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

public class ServQualityAnalysisDao extends GenericHibernateDao<ServMon,Long> {
	
	//查询服务管理---服务质量统计列表
	@SuppressWarnings("unchecked")
	public Map queryServQA(String servId,Date beginTime,Date endTime,int countPage) {
		StringBuffer hqlpages=new StringBuffer();
		StringBuffer hql=new StringBuffer();
		// Success rate and average response time are weighted by request count: 100 requests at
		// 0.9 and 300 at 0.5 give (90 + 150) / 400 = 0.6. The factor 1.0 makes the response-time
		// product a decimal.
		hql.append("select new cn.com.evnovel.tsaip.register.dto.ServQualityAnalysisDto" +
				"(j.servAffordManReg.servId,j.servAffordManReg.servName,sum(j.responseTimes),sum(j.requestTimes * j.successRate)/sum(j.requestTimes),sum(j.responseAvgTime * j.requestTimes*1.0)/sum(j.requestTimes),min(j.responseMinTime),max(j.responseMaxTime))");
		// Each date's text is placed before a fixed 00:00:00 time inside an Oracle to_date, so the
		// window runs from midnight of beginTime to midnight of endTime.
		hql.append(" from ServMon j left join j.servAffordManReg i where j.analysisEndTime>=to_date('")
		.append(beginTime).append(" 00:00:00','yyyy-mm-dd hh24:mi:ss') and j.analysisEndTime<=to_date('")
		.append(endTime).append(" 00:00:00','yyyy-mm-dd hh24:mi:ss') and j.servAffordManReg.servId in (:servIds)")
		.append(" group by j.servAffordManReg.servId,j.servAffordManReg.servName");
		List<Long> servIds = parseServIds(servId);
		Session session = this.getSessionFactory().openSession();
		Query query = session.createQuery(hql.toString());
		query.setParameterList("servIds", servIds);
		// countPage is 1-based with ten rows per page, so page 3 starts at row 20.
		query.setFirstResult((countPage - 1) * 10); 
		query.setMaxResults(10);
		List<ServQualityAnalysisDto> list=query.list();

		hqlpages.append("select count(distinct j.servAffordManReg.servId)");
		hqlpages.append(" from ServMon j left join j.servAffordManReg i where j.analysisEndTime>=to_date('")
		.append(beginTime).append(" 00:00:00','yyyy-mm-dd hh24:mi:ss') and j.analysisEndTime<=to_date('")
		.append(endTime).append(" 00:00:00','yyyy-mm-dd hh24:mi:ss') and j.servAffordManReg.servId in (:servIds)");
			Query querypages = session.createQuery(hqlpages.toString());
			querypages.setParameterList("servIds", servIds);
			
			// The total counts distinct services in the same window and id list, and a null count
			// is treated as 0.
			long totalCount =((Long)querypages.uniqueResult())==null?0:(Long)querypages.uniqueResult();
			session.close();
			
			long page=0;
			// The page count rounds up: 23 services give ceil(2.3) = 3 pages.
			page=(long)Math.ceil(1.0*totalCount/10);
			
			Map map=new HashMap();
			map.put("list", list);
			map.put("page", page);
		    return map;

	}
	
	//查询服务管理---服务质量统计列表
	@SuppressWarnings("unchecked")
	public Map servTop( int count, int countPage) {
		List<ServQualityAnalysisDto> list=new ArrayList<ServQualityAnalysisDto>();
		StringBuffer hql=new StringBuffer();
		hql.append("select new cn.com.evnovel.tsaip.register.dto.ServQualityAnalysisDto(j.servAffordManReg.servId,j.servAffordManReg.servName,j.servAffordManConfig.servManName,sum(j.responseTimes),avg(j.successRate),avg(j.responseAvgTime))");
		// Ranks services by total response count over the 30 days up to the database's current
		// time, grouped per service and provider name.
		hql.append("from ServMon j left join j.servAffordManReg i left join j.servAffordManConfig k where j.analysisEndTime>=sysdate-30 and j.analysisEndTime<=sysdate");
		hql.append(" group by j.servAffordManReg.servId,j.servAffordManReg.servName,j.servAffordManConfig.servManName order by sum(j.responseTimes) desc");

		// count == -1 means paged listing, otherwise the first count records
		if(count==-1){
			Session session = this.getSessionFactory().openSession();
			Query query = session.createQuery(hql.toString());
			query.setFirstResult((countPage - 1) * 10); 
			query.setMaxResults(10);
			list=query.list();
			session.close();

		}else{
			Session session = this.getSessionFactory().openSession();
			Query query = session.createQuery(hql.toString());
			query.setFirstResult(0); 
			query.setMaxResults(count);
			list=query.list();
			session.close();

		}	
		// The page count covers every service with records in the same 30-day window, whichever
		// branch built the list.
		StringBuffer hqlpage=new StringBuffer();
		hqlpage.append("select count(distinct j.servAffordManReg.servId)");
		hqlpage.append("from ServMon j left join j.servAffordManReg i left join j.servAffordManConfig k where j.analysisEndTime>=sysdate-30 and j.analysisEndTime<=sysdate");
		Session session = this.getSessionFactory().openSession();
		Query querypages = session.createQuery(hqlpage.toString());
		
		Object obj=querypages.uniqueResult();
		session.close();
		long totalCount=obj==null?0:(Long)obj;
		
		long page=0;
		page=(long)Math.ceil(1.0*totalCount/10);
		Map map=new HashMap();
		map.put("list", list);
		map.put("page", page);
	    return map;
	}
	
	public List<ServQualityAnalysisDto> getjson4charts(long servId){

		// Returns each record of one service from the last 24 hours in time order, labelled with
		// its hour of day (00-23).
		String hql="select new cn.com.evnovel.tsaip.register.dto.ServQualityAnalysisDto(j.servAffordManReg.servId,j.responseTimes,j.successRate,j.responseAvgTime,j.responseMinTime,j.responseMaxTime,to_char(j.analysisEndTime,'hh24'))" 
			+"from ServMon j where j.servAffordManReg.servId="+servId+" and j.analysisEndTime >= sysdate-1 and j.analysisEndTime <= sysdate  order by j.analysisEndTime";
		List<ServQualityAnalysisDto> list=find(hql);
		return list;
	}
	
	public List<ServQualityAnalysisDto> getjson4chartsall(){

		// Groups all services' records of the last 24 hours by hour of day, using the same
		// request-weighted averages as queryServQA.
		String hql="select new cn.com.evnovel.tsaip.register.dto.ServQualityAnalysisDto(sum(j.responseAvgTime * j.requestTimes*1.0)/sum(j.requestTimes),sum(j.requestTimes * j.successRate)/sum(j.requestTimes),to_char(j.analysisEndTime,'hh24'))"
			+"from ServMon j where j.analysisEndTime >= sysdate-1 and j.analysisEndTime <= sysdate group by to_char(j.analysisEndTime,'hh24')";
		List<ServQualityAnalysisDto> list=find(hql);
		return list;
	}
	
	private List<Long> parseServIds(String servId) {
		List<Long> ids = new ArrayList<Long>();
		// Accepts forms such as ('12','34') or 12,34. One outer pair of parentheses and all single
		// quotes are removed and blank parts are skipped, giving [12, 34]. A null argument throws
		// NullPointerException and a non-numeric part throws NumberFormatException.
		String s = servId.trim();
		if (s.startsWith("(")) s = s.substring(1);
		if (s.endsWith(")")) s = s.substring(0, s.length() - 1);
		for (String part : s.split(",")) {
			String v = part.trim().replace("'", "");
			if (v.length() > 0) ids.add(Long.valueOf(v));
		}
		return ids;
	}
	
	public Long queryServIdByServDefineId(long servDefineId){
		StringBuffer hql=new StringBuffer();
		hql.append("select bean.servAffordManReg.servId from ServDefine bean where bean.servDefineId =").append(servDefineId);
		List<Long> list=find(hql.toString());
		// Expects at least one match; an unknown servDefineId makes get(0) throw
		// IndexOutOfBoundsException.
		return list.get(0);
	}
}
