/*
 * Gathers start-page figures from the database. These are weighted service-monitoring totals over
 * a time window (HQL on ServMon), four configuration counts (native SQL through getCount), the
 * latest run-audit results for one audit type, and message totals with failure rates per receiving
 * system and service. Native queries go through findBySQL or a HibernateTemplate callback and
 * return raw column values, which are converted by hand.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.tsaip.audit.dto.ServManCfgDto;
import cn.com.evnovel.tsaip.audit.dto.ServRunDto;
import cn.com.evnovel.tsaip.audit.dto.ServStatDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class StartPageDao extends GenericHibernateDao {
	
	private Long servManId;
	
	private Long serServManId;
	
	private Long servId;
	
	private Long servDefineId;
	
	/**
	 * Reads the value from ConfigControl's cache, cast to String. A key with no value yields an
	 * empty string instead of null.
	 */
	private String getDateFromStconfig(String key) {
		return ConfigControl.getStConfigCache().getConfigValue(key) == null ? ""
				: (String) ConfigControl.getStConfigCache().getConfigValue(key);
	}
	
	public List<ServRunDto> getAllInfo(Date startTime,Date endTime) {
		
		
		// Both dates are formatted in this pattern and inlined as to_date literals, parsed with
		// the format stored under SYS_DATA_YMD_HMS, so that config value must describe the same
		// layout. The window includes both ends, and only rows with connFlag 1 or null count.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
		
        // Averages are weighted by requestTimes. For example, rows with busiMoAvg 100 over 10
        // requests and 200 over 30 give (1000 + 6000) / 40 = 175. nullif turns a zero request
        // total into null, so these fields become null instead of dividing by zero.
        String hql = "select new cn.com.evnovel.tsaip.audit.dto.ServRunDto(" +
                "sum(bean.busiMoSum) as busiMoSum," +
                "sum(bean.busiMoAvg * bean.requestTimes)/nullif(sum(bean.requestTimes), 0) as busiMoAvg," +
                "sum(bean.requestTimes) as requestTimes," +
                "sum(bean.responseTimes) as responseTimes," +
                "sum(bean.requestTimes * bean.failureRate)/nullif(sum(bean.requestTimes), 0) as failureRate," +
                "sum(bean.csbAchieveAvgTime * bean.requestTimes)/nullif(sum(bean.requestTimes), 0) as csbAchieveAvgTime," +
                "sum(bean.busiServAvgTime *  bean.requestTimes)/nullif(sum(bean.requestTimes), 0) as busiServAvgTime) " +
                "from ServMon  bean  where (bean.connFlag = 1 or bean.connFlag is null) " +
				"and bean.analysisEndTime>=" + "to_date('"
		        + sdf.format(startTime)
				+ "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS")
				+ "') and bean.analysisEndTime<=" + "to_date('"
				+ sdf.format(endTime)
				+ "','"
				+ getDateFromStconfig("SYS_DATA_YMD_HMS") + "') ";

		return this.find(hql);
		
	}
	
	public ServManCfgDto getCount() {
		ServManCfgDto servManCfgDto = new ServManCfgDto();
		// sql1 counts config rows; sql2 counts distinct ser_serv_man_id values in
		// serv_afford_man_reg that match a config serv_man_id; sql3 counts registration rows; sql4
		// counts distinct registered serv_id values present in serv_define. Each casts its count
		// to number(19), and getCount reads the result as a BigDecimal.
		String sql1 = "select cast(count(serv_man_id) as number(19)) from serv_afford_man_config";
		String sql2 = "select cast(count( distinct c.ser_serv_man_id) as number(19)) from serv_afford_man_config config, serv_afford_man_reg c  where config.serv_Man_Id = c.ser_serv_man_id";
		String sql3 = "select cast(count(c.serv_id) as number(19)) from serv_afford_man_reg c";
		String sql4 = "select cast(count(distinct c2.serv_id) as number(19)) from serv_afford_man_reg c1, serv_define c2 where c1.serv_id = c2.serv_id";
		servManCfgDto.setServManId(getCount(sql1));
		servManCfgDto.setSerServManId(getCount(sql2));
		servManCfgDto.setServId(getCount(sql3));
		servManCfgDto.setServDefineId(getCount(sql4));
		
		return servManCfgDto;
	}
	
	/**
	 * Runs the native SQL inside a HibernateTemplate callback and returns the first column of the
	 * first row as a long. An empty result gives null and so 0; a value that is not a BigDecimal
	 * would fail the cast below.
	 */
	private long getCount(final String sql) {
		Object obj = this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session)
					throws HibernateException {
				
				try {
					SQLQuery query = session.createSQLQuery(sql);
					List list = query.list();
					if(list != null && list.size() > 0) {
						return list.get(0);
					}
				}catch(RuntimeException e) {
					throw e;
				}	
				
				return null;
			}
			
		});
        if (obj == null) {  
        	return 0;  
        } else {  
	        return ((BigDecimal) obj).longValue();
        }
	}
	
	/**
	 * Returns [check_result_value, check_host] pairs from the latest analysis_end_time across all
	 * of serv_run_audit_count. Only audits whose typeb name is the SERVICE_RUN_AUDIT_TYPEB
	 * dictionary entry with businid equal to flag are kept; the int is concatenated into the SQL.
	 */
	public List<Object[]> getRunAuditInfo(final int flag) {
		String sql = "select t1.check_result_value, t1.check_host from " +
				"(select a.check_result_value as check_result_value, a.check_host as check_host, t.service_run_audit_typeb as service_run_audit_typeb from serv_run_audit_count a, serv_run_audit_config t " +
				"where a.service_run_audit_id = t.service_run_audit_id " +
				"and a.analysis_end_time in" +
				" (select max(analysis_end_time) from serv_run_audit_count b)) t1, BNDICT_T_DICTIONARY t2 " +
				"where t1.service_run_audit_typeb = t2.businname " +
				"and t2.busintypeid = 'SERVICE_RUN_AUDIT_TYPEB' " +
				"and t2.businid = '" + flag + "'";
		List<Object[]> list = (List<Object[]>) this.findBySQL(sql);
		return list;		
	}

	public List<ServStatDto> getServStat() {
		// The columns are message total, receiving system name, service name and abnormal count
		// (service_State <> 0). The left join plus nvl makes the abnormal count 0 where a group
		// has none. Rows are ordered by total, largest first.
		String sql = "select bean.msgCount,bean.serv_Man_Name,bean.serv_Name,nvl(s.abMsgCount, 0) " +
	             "from (select a.receive_System,count(*) as msgCount,b.serv_Man_Name as serv_Man_Name," +
	             "c.serv_Name,a.serv_Id from Aip_Message a " +
	             "left join serv_Afford_Man_Reg c on a.serv_Id = c.serv_Id " +
	             "left join Serv_Afford_Man_Config b on a.receive_System =b.serv_Man_code " +
	             "group by a.receive_System, b.serv_Man_Name, c.serv_Name, a.serv_Id) bean " +
	             "left join (select d.receive_System,count(*) as abMsgCount,e.serv_Name," +
	             "d.serv_Id from Aip_Message d left join serv_Afford_Man_Reg e " +
	             " on d.serv_Id = e.serv_Id left join Serv_Afford_Man_Config f on d.receive_System = f.Serv_Man_Code " +
	             "where d.service_State <> 0 " +
	             " group by d.receive_System, e.serv_Name, d.serv_Id) s " +
	             "on s.receive_System = bean.receive_System " +
	             "and s.serv_Id = bean.serv_Id " +
	             "order by bean.msgCount desc";	
		
		List<Object[]> temp = (List<Object[]>) this.findBySQL(sql);
		List<ServStatDto> list = new ArrayList<ServStatDto>();
		
		// The % pattern multiplies by 100: for example, 3 abnormal out of 40 gives 0.075 and
		// prints 7.5%.
		DecimalFormat formt = new DecimalFormat("0.##%");
		
		for (int i = 0; i < temp.size(); i++) {
			Object[] obj = temp.get(i);
			ServStatDto servStatDto = new ServStatDto();
			if (obj[0] != null) {
				servStatDto.setMsgCount(Long.parseLong(obj[0].toString()));
			}
			if (obj[1] != null) {
				servStatDto.setReceiveSystemName(obj[1].toString());
			}
			if (obj[2] != null) {
				servStatDto.setServName(obj[2].toString());
			}
			if (obj[3] != null) {
				servStatDto.setAbMsgCount(Long.parseLong(obj[3].toString()));
			}
			// The rate is left unset when the total is null or 0, which avoids a division by zero.
			// obj[3] is never null here because of nvl.
			if (obj[0] != null && Long.parseLong(obj[0].toString()) != 0) {				
				servStatDto.setFailureRate(formt.format(Float.parseFloat(obj[3].toString())/Float.parseFloat(obj[0].toString())));
			}
			// Adding at index i appends each row, so the SQL ordering is kept.
			list.add(i, servStatDto);
		}
		
		return list;	             
	}

	public Long getSerServManId() {
		return serServManId;
	}

	public void setSerServManId(Long serServManId) {
		this.serServManId = serServManId;
	}

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}

	public Long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(Long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public Long getServManId() {
		return servManId;
	}

	public void setServManId(Long servManId) {
		this.servManId = servManId;
	}

}
