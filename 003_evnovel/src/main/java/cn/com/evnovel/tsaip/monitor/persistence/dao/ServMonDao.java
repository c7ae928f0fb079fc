/*
 * Builds HQL queries over ServMon monitoring rows for a flux view (message sums and averages,
 * request and response counts) and a quality view (rates and timings), and runs them as paged
 * queries. Each public method chooses between a per-row select and a grouped select. showMode 2
 * picks the grouped text, and that text depends on whether a sending manager code was chosen.
 * queryServMon appends the filter and the group by or order by tail from getConditionHql, binds
 * the time bounds, and pages the result. All three methods use the same showMode test, so a
 * grouped select always gets its group by clause.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.monitor.dto.ServMonDto;
import cn.com.evnovel.tsaip.monitor.persistence.entity.ServFluxCtl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServMonDao extends GenericHibernateDao<ServFluxCtl, Long> {

	/**
	 * The grouped flux select weights busiMoAvg by requestTimes. For example, rows averaging 10
	 * over 2 requests and 20 over 3 requests give (20+60)/5 = 16. A group with zero requests
	 * becomes null through nullif, and coalesce then turns that into 0.
	 */
	public Page<ServMonDto> findFluxInfo(Page<ServMonDto> page, ServMonDto dto) {
		String hql = "select new cn.com.evnovel.tsaip.monitor.dto.ServMonDto(bean.servMonitorId,bean.servAffordManReg.servId,bean.servAffordManReg.servName,"
				+ "bean.servAffordManConfig.servManCode,bean.busiMoSum,bean.busiMoAvg,bean.requestTimes,bean.responseTimes,bean.analysisEndTime,bean.ctrlAnalyseTime,bean.servAffordManConfig.servManName)"
				+ " from ServMon bean left join bean.servAffordManReg left join bean.servAffordManConfig where 1=1 and (bean.connFlag = 1 or bean.connFlag is null)";
		String hqlstr;
		// Without a chosen manager, the grouped select leaves out servId and servManCode, matching
		// the shorter group by in getConditionHql. A non-null dto whose code is null takes the
		// else branch, both here and there.
		if(dto == null||"".equals(dto.getServManSendCode())||"请选择…".equals(dto.getServManSendCode())){
			hqlstr = " select new cn.com.evnovel.tsaip.monitor.dto.ServMonDto(bean.servAffordManReg.servName,sum(bean.busiMoSum) as busiMoSum,coalesce(sum(bean.busiMoAvg * "
					+ "bean.requestTimes)/nullif(sum(bean.requestTimes),0),0) as busiMoAvg,sum(bean.requestTimes) "
					+ "as requestTimes,sum(bean.responseTimes) as responseTimes,bean.servAffordManReg.servAffordManConfig.servManName)"
					+ " from ServMon bean left join bean.servAffordManConfig left join bean.servAffordManReg  where 1=1 and (bean.connFlag = 1 or bean.connFlag is null)";
		}else{
			hqlstr = " select new cn.com.evnovel.tsaip.monitor.dto.ServMonDto(bean.servAffordManReg.servId,bean.servAffordManReg.servName,"
					+ "bean.servAffordManConfig.servManCode,sum(bean.busiMoSum) as busiMoSum,coalesce(sum(bean.busiMoAvg * bean.requestTimes)/nullif(sum(bean.requestTimes),0),0) as busiMoAvg,sum(bean.requestTimes) "
					+ "as requestTimes,sum(bean.responseTimes) as responseTimes,bean.servAffordManConfig.servManName,bean.servAffordManReg.servAffordManConfig.servManName)"
					+ " from ServMon bean left join bean.servAffordManConfig left join bean.servAffordManReg where 1=1 and (bean.connFlag = 1 or bean.connFlag is null)";
		}
		// Only showMode 2 uses the grouped text. A null dto or any other mode lists single rows.
		if(dto != null && dto.getShowMode() == 2){
			page = queryServMon(hqlstr, page, dto);
		}else{
			page = queryServMon(hql, page, dto);
		}
		
		return page;
	}
	
	public Page<ServMonDto> findQualityInfo(Page<ServMonDto> page,
			ServMonDto dto) {
		String hql = "select new cn.com.evnovel.tsaip.monitor.dto.ServMonDto(bean.servMonitorId,bean.servAffordManReg.servId,bean.servAffordManReg.servName,bean.successRate,"
			+"bean.failureRate,bean.responseAvgTime,bean.responseMinTime,bean.responseMaxTime,bean.updateTime,bean.ctrlAnalyseTime,"
			+"bean.csbAchieveMaxTime,bean.csbAchieveMinTime,"
			+"bean.csbAchieveAvgTime,bean.busiServMaxTime,bean.busiServMinTime,bean.busiServAvgTime,bean.servAffordManConfig.servManName) "
			+" from ServMon bean left join bean.servAffordManConfig left join bean.servAffordManReg where 1=1 and (bean.connFlag = 1 or bean.connFlag is null)";
		
		String hqlStr;
		
		if(dto ==  null ||"".equals(dto.getServManSendCode())||"请选择…".equals(dto.getServManSendCode())){
			 // The rates and average times are weighted by requestTimes, and the min and max
			 // values are taken across rows. A group whose requestTimes sum to zero shows 0.
			 hqlStr = "  select new cn.com.evnovel.tsaip.monitor.dto.ServMonDto(bean.servAffordManReg.servName,"
					+"coalesce(sum(bean.requestTimes * bean.failureRate)/nullif(sum(bean.requestTimes),0),0) as failureRate,coalesce(sum(bean.requestTimes * (1 - bean.failureRate))/nullif(sum(bean.requestTimes),0),0) as successRate,"
					+"max(bean.csbAchieveMaxTime) as csbAchieveMaxTime,min(bean.csbAchieveMinTime)as csbAchieveMinTime," 
					+"sum(bean.csbAchieveAvgTime * bean.requestTimes)/nullif(sum(bean.requestTimes),0) as csbAchieveAvgTime, max(bean.busiServMaxTime) as busiServMaxTime,"
					+"min(bean.busiServMinTime)as busiServMinTime,sum(bean.busiServAvgTime *  bean.requestTimes)/nullif(sum(bean.requestTimes),0) as busiServAvgTime)"
					+" from ServMon bean left join bean.servAffordManConfig   left join bean.servAffordManReg where 1=1 and (bean.connFlag = 1 or bean.connFlag is null)";
		}else{
			// successRate is derived as the weighted share of 1 - failureRate rather than from the
			// stored successRate. For example, 0.1 over 100 requests and 0.3 over 300 requests
			// give failure (10+90)/400 = 0.25 and success 0.75. The two weighted average times
			// have no coalesce, so a zero-request group yields null for them.
			hqlStr = " select new cn.com.evnovel.tsaip.monitor.dto.ServMonDto(bean.servAffordManReg.servId,bean.servAffordManReg.servName,bean.servAffordManConfig.servManCode,"
				+"coalesce(sum(bean.requestTimes * bean.failureRate)/nullif(sum(bean.requestTimes),0),0) as failureRate,coalesce(sum(bean.requestTimes * (1 - bean.failureRate))/nullif(sum(bean.requestTimes),0),0) as successRate,"
				+"max(bean.csbAchieveMaxTime) as csbAchieveMaxTime,min(bean.csbAchieveMinTime)as csbAchieveMinTime," 
				+"sum(bean.csbAchieveAvgTime * bean.requestTimes)/nullif(sum(bean.requestTimes),0) as csbAchieveAvgTime, max(bean.busiServMaxTime) as busiServMaxTime,"
				+"min(bean.busiServMinTime)as busiServMinTime,sum(bean.busiServAvgTime *  bean.requestTimes)/nullif(sum(bean.requestTimes),0) as busiServAvgTime,bean.servAffordManConfig.servManName)"
				+" from ServMon bean left join bean.servAffordManConfig   left join bean.servAffordManReg where 1=1 and (bean.connFlag = 1 or bean.connFlag is null)";
		}
		
		if(dto != null && dto.getShowMode() == 2){
			page = queryServMon(hqlStr, page, dto);
		}else{
			page = queryServMon(hql, page, dto);
		}
		return page;
	}

	/**
	 * The parameter names put into the map match the named parameters that getConditionHql adds. A
	 * clause referencing a bound is appended only when that bound is non-null.
	 */
	private Page<ServMonDto> queryServMon(String hql, Page<ServMonDto> page,
			ServMonDto dto) {
		hql += getConditionHql(dto);
		Map<String, Object> map = new HashMap<String, Object>();
		if (dto != null) {
			map.put("updateTimeBegin", dto.getUpdateTimeBegin());
			map.put("updateTimeEnd", dto.getUpdateTimeEnd());
		}
		Page<ServMonDto> resultPage;
		// This repeats the showMode test so that grouped HQL goes to the group-aware paging call.
		if(dto != null && dto.getShowMode() == 2){
			resultPage = findPageByGroup(page, hql, map);
		}else{
			resultPage = findPage(page, hql, map );
		}
		
		System.out.println(page.getResult());
		return resultPage;
	}

	@SuppressWarnings("unchecked")
	private String getConditionHql(ServMonDto dto) {
		String hql = "";
		hql += dto != null && dto.getServId() != 0L ? (" and bean.servAffordManReg.servId = " + dto.getServId()) : "";
		hql += dto != null && dto.getUpdateTimeBegin() != null ? (" and bean.analysisEndTime >= :updateTimeBegin ") : "";
		hql += dto != null && dto.getUpdateTimeEnd() != null ? " and bean.analysisEndTime < :updateTimeEnd" : "";
		// The chosen send code is matched against SERV_MAN_ID, and the first SERV_MAN_CODE found
		// becomes a servManCode filter. If no row matches, no manager filter is added.
		String sql ="select SERV_MAN_CODE from SERV_AFFORD_MAN_CONFIG where SERV_MAN_ID = ";
		if(dto != null && dto.getServManSendCode() != null && !"".equals(dto.getServManSendCode())&&!"请选择…".equals(dto.getServManSendCode())){
			// quotes are doubled so the value stays inside the SQL literal
			sql = sql+"'"+String.valueOf(dto.getServManSendCode()).replace("'", "''") +"'"; 
			List lst = findBySQL(sql);
			if(lst.size() != 0){
				hql+=" and bean.servAffordManConfig.servManCode ='"+lst.get(0)+"'";
			}
		}
		
		// The receiving-manager filter applies only when no servId is given. It becomes an or-list
		// of the services registered under that manager. With ids 5, 7, 9 the loop writes "= 5 or"
		// and "= 7 or" for i = 0 and 1, and then i = 2 closes the list with "= 9 )". An empty list
		// filters on servId -1 instead of dropping the condition.
		if(dto != null && dto.getServId() == 0L && dto.getServManReceiveId() != 0L){
			String str = " select SERV_ID from SERV_AFFORD_MAN_REG where SER_SERV_MAN_ID = " ;
			str = str +dto.getServManReceiveId();
			List lst = findBySQL(str);
			if(lst.size() != 0){
				hql+=" and(";
				int i;
				for(i = 0; i<= lst.size()-2;i++){
					hql+=" bean.servAffordManReg.servId = "+lst.get(i) ;
					hql+=" or";
				}
				hql+=" bean.servAffordManReg.servId = "+lst.get(i) ;
				hql+=" )";
			}else{
				hql+=" and bean.servAffordManReg.servId = -1";
			}
		}
		
		// Each group by lists the non-aggregated columns of the grouped select chosen by the same
		// empty or placeholder test. Ungrouped results are ordered newest analysisEndTime first.
		if(dto != null && dto.getShowMode() == 2){
			if("".equals(dto.getServManSendCode())||"请选择…".equals(dto.getServManSendCode())){
				hql += "  group by bean.servAffordManReg.servId,bean.servAffordManReg.servName,"
				+ "bean.servAffordManReg.servAffordManConfig.servManName";
			}else{
				hql += " group by bean.servAffordManReg.servId,bean.servAffordManReg.servName,"
					+ "bean.servAffordManConfig.servManCode,bean.servAffordManConfig.servManName,bean.servAffordManReg.servAffordManConfig.servManName";
			}
		}else{
			hql += " order by bean.analysisEndTime desc";
		}
		
		return hql;
	}

}
