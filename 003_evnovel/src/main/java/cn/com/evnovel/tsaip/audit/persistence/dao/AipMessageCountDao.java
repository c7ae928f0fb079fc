/*
 * Builds message statistics grouped by region, sending system, receiving system and service, and
 * turns each result row into an AipMessageCountDto carrying a total count, an abnormal count and a
 * formatted failure rate. Every method builds the same shape of native SQL: optional filters go
 * into one WHERE fragment and one named-parameter map, that fragment is pasted into both an
 * all-messages subquery and a service_State <> 0 subquery, and the two are left-joined on the
 * group keys. Two methods read Aip_Message rows whose conn_flag is not 2 and two read
 * Aip_Message_conn rows whose conn_flag is 2; in each pair one fills a Page through
 * pagingFindBySQL1 and the other returns every row from createSQLQuery.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageCountDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

/**
 * The class keeps no state of its own; each call builds its own query text and parameter map, so
 * calls do not affect one another.
 */
public class AipMessageCountDao extends GenericHibernateDao<AipMessage, Long> {

	/**
	 * Returns the caller's page with its result list replaced by the current page of Aip_Message
	 * groups, largest msgCount first. A null dto means no system filters and a window covering the
	 * 24 hours before the call, while a non-null dto with null times applies no time bound at all.
	 */
	@SuppressWarnings("unchecked")
	public Page<AipMessageCountDto> findAipMessageCountPage(
			Page<AipMessageCountDto> page, AipMessageCountDto aipMessageCountDto) {

		// Every non-aggregated column of the total subquery, including the two joined display
		// names, has to appear here or the database rejects the GROUP BY.
		String hql1 = " group by Aip_Message.region_Id , Aip_Message.send_System , Aip_Message.receive_System,a.serv_Man_Name, b.serv_Man_Name ,serv_Afford_Man_Reg.serv_Name, Aip_Message.serv_Id";
		
		// Inner grouping leaves out the display names; the abnormal count is kept per region and route.
		String hql2 = " group by Aip_Message.region_Id , Aip_Message.send_System , Aip_Message.receive_System,serv_Afford_Man_Reg.serv_Name,Aip_Message.serv_Id";
		
		// sql1 collects the optional conditions, each starting with " and " so it can follow the
		// fixed WHERE clause. The same text goes into both subqueries, so totals and abnormal
		// counts are filtered alike, and map binds the shared parameter names in both places.
		String sql1 = "";
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (aipMessageCountDto != null) {
			if (aipMessageCountDto.getBeginTime() != null) {
				map.put("BeginTime", aipMessageCountDto.getBeginTime());
			}
			if (aipMessageCountDto.getEndTime() != null) {

				map.put("EndTime", aipMessageCountDto.getEndTime());
			}
			
		} else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			// 1000*60*60*24 = 86,400,000 ms, one day; the product fits in an int and is subtracted
			// from the current epoch time.
			minis -= 1000 * 60 * 60 * 24;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		
		// The send-system filter is added only when the value is non-null, is not blank after
		// trimming, and is not the literal in the check; the untrimmed string is what gets bound.
		if (aipMessageCountDto != null
				&& aipMessageCountDto.getSendSystem() != null
				&& !"".equals(aipMessageCountDto.getSendSystem().trim())
				&& !"请选择…".equals(aipMessageCountDto.getSendSystem())) {
			sql1 += " and aip_message.send_System = :SendSystem ";
			map.put("SendSystem", aipMessageCountDto.getSendSystem());
		}
		// The receiving-system blank test does not trim, so only null, an exactly empty string or
		// the literal skips this filter.
		if (aipMessageCountDto != null
				&& !"".equals(aipMessageCountDto.getReceiveSystem())
				&& aipMessageCountDto.getReceiveSystem() != null
				&& !"请选择…".equals(aipMessageCountDto.getReceiveSystem())) {
			sql1 += " and aip_message.receive_System = :ReceiveSystem ";
			map.put("ReceiveSystem", aipMessageCountDto.getReceiveSystem());
		}
		
		// The window is half-open: a message received exactly at EndTime falls outside it, so
		// back-to-back windows never count it twice. Each bound is added only if its parameter was
		// put in the map.
		sql1 += (map.get("BeginTime") == null) ? " "
				: " and aip_message.receive_Time >= :BeginTime  ";
		sql1 += (map.get("EndTime") == null) ? " "
				: " and aip_message.receive_Time < :EndTime ";


		// bean counts all messages per group and s counts only those with service_State <> 0. The
		// left join keeps groups that have no such messages, and nvl turns their missing count
		// into 0, so a group of 8 messages with no abnormal rows yields abMsgCount 0 instead of
		// null. Columns come back as region, send, receive, total, send name, receive name,
		// service name, abnormal count, service id, which the index reads below follow.
		String sql = "select bean.region_Id,bean.send_System,bean.receive_System,bean.msgCount,bean.serv_Man_Name,bean.serv_Man_Name_New,bean.serv_Name,nvl(s.abMsgCount,0),bean.serv_Id from "
					+ "(select Aip_Message.region_Id,Aip_Message.send_System,Aip_Message.receive_System,count(*) as msgCount,a.serv_Man_Name,b.serv_Man_Name as serv_Man_Name_New,serv_Afford_Man_Reg.serv_Name,Aip_Message.serv_Id "
					+ " from Aip_Message "
					+ " left join serv_Afford_Man_Reg on  Aip_Message.serv_Id =serv_Afford_Man_Reg.serv_Id "
					+ " left join Serv_Afford_Man_Config a on Aip_Message.send_System =a.serv_Man_Code "
					+ " left join Serv_Afford_Man_Config b on  Aip_Message.receive_System = b.serv_Man_code "
					+ " where 1 = 1 and Aip_Message.conn_flag != 2" + sql1 + hql1 + " ) bean "
					+ " left join (select Aip_Message.region_Id,Aip_Message.send_System,Aip_Message.receive_System,count(*) as abMsgCount,"
					+ "serv_Afford_Man_Reg.serv_Name,Aip_Message.serv_Id from Aip_Message"

					+ " left join serv_Afford_Man_Reg on  Aip_Message.serv_Id =serv_Afford_Man_Reg.serv_Id "
					+ " left join Serv_Afford_Man_Config c on Aip_Message.send_System =c.serv_Man_Code "
					+ " left join Serv_Afford_Man_Config d on  Aip_Message.receive_System = d.Serv_Man_Code "

					+ " where 1=1 and Aip_Message.service_State <> 0 and Aip_Message.conn_flag != 2 " + sql1 + hql2
					+ "  )s on s.region_Id = bean.region_Id and s.send_System = bean.send_System and "
					+ " s.receive_System = bean.receive_System and s.serv_Id = bean.serv_Id order by bean.msgCount desc";

		// The Page is handed to pagingFindBySQL1 together with the SQL and parameters; each
		// returned row is an Object array in select order.
		List templist = this.pagingFindBySQL1(sql, map, page);
		List<AipMessageCountDto> list = new ArrayList<AipMessageCountDto>();

		// The pattern "0.##%" multiplies by 100 and keeps up to two decimals: 3/8 = 0.375 prints
		// 37.5%, 1/3 prints 33.33%, 8/8 prints 100%.
		DecimalFormat formt = new DecimalFormat("0.##%");
		for (int i = 0; i < templist.size(); i++) {
			Object[] obj = (Object[]) templist.get(i);
			AipMessageCountDto aipMessageCountDto1 = new AipMessageCountDto();
			// Numeric columns go through toString and Long.parseLong, so any number type the
			// driver returns whose text is a plain integer maps cleanly; a null column leaves that
			// DTO field at its default.
			if (obj[0] != null) {
				aipMessageCountDto1
						.setRegionId(Long.parseLong(obj[0].toString()));
			}
			if (obj[1] != null) {
				aipMessageCountDto1.setSendSystem(obj[1].toString());
			}
			if (obj[2] != null) {
				aipMessageCountDto1.setReceiveSystem(obj[2].toString());
			}
			if (obj[3] != null) {
				aipMessageCountDto1
						.setMsgCount(Long.parseLong(obj[3].toString()));
			}
			if (obj[4] != null) {
				aipMessageCountDto1.setSendSystemName(obj[4].toString());
			}
			if (obj[5] != null) {
				aipMessageCountDto1.setReceiveSystemName(obj[5].toString());
			}
			if (obj[6] != null) {
				aipMessageCountDto1.setServName(obj[6].toString());
			}
			if (obj[7] != null) {
				aipMessageCountDto1.setAbMsgCount(Long.parseLong(obj[7]
						.toString()));
			}
			// The rate is the abnormal count over the total; nvl keeps obj[7] non-null, and a zero
			// total leaves the rate unset instead of dividing. Example: 2 abnormal of 40 gives
			// 0.05, printed 5%.
			if(Long.parseLong(obj[3].toString()) != 0&& obj[3]!= null){
				aipMessageCountDto1.setFailureRate(formt.format(Float.parseFloat(obj[7].toString())
						/ Float.parseFloat(obj[3].toString())));
			}
			
			if (obj[8] != null) {
				aipMessageCountDto1.setServId(Long.parseLong(obj[8].toString()));
			}
			// Because i always equals the current size, add(i, ...) appends, keeping the
			// msgCount-descending order from the query.
			list.add(i, aipMessageCountDto1);
		}
		// The caller's Page object is filled in place and the same object is returned.
		page.setResult(list);
		System.out.println(page.getResult());
		return page;
	}

	/**
	 * Uses the same filters, SQL and row mapping as the paged Aip_Message method, but returns
	 * every matching row as a plain list with no Page involved; a null dto again means the last 24
	 * hours.
	 */
	@SuppressWarnings("unchecked")
	public List<AipMessageCountDto> excelAipMessageCountList(
			AipMessageCountDto aipMessageCountDto) {

		String hql1 = " group by Aip_Message.region_Id , Aip_Message.send_System , Aip_Message.receive_System,a.serv_Man_Name, b.serv_Man_Name ,serv_Afford_Man_Reg.serv_Name, Aip_Message.serv_Id";
		
		String hql2 = " group by Aip_Message.region_Id , Aip_Message.send_System , Aip_Message.receive_System,serv_Afford_Man_Reg.serv_Name,Aip_Message.serv_Id";
		
		String sql1 = "";
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (aipMessageCountDto != null) {
			if (aipMessageCountDto.getBeginTime() != null) {
				map.put("BeginTime", aipMessageCountDto.getBeginTime());
			}
			if (aipMessageCountDto.getEndTime() != null) {

				map.put("EndTime", aipMessageCountDto.getEndTime());
			}
			
		} else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis -= 1000 * 60 * 60 * 24;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		
		if (aipMessageCountDto != null
				&& aipMessageCountDto.getSendSystem() != null
				&& !"".equals(aipMessageCountDto.getSendSystem().trim())
				&& !"请选择…".equals(aipMessageCountDto.getSendSystem())) {
			sql1 += " and aip_message.send_System = :SendSystem ";
			map.put("SendSystem", aipMessageCountDto.getSendSystem());
		}
		if (aipMessageCountDto != null
				&& !"".equals(aipMessageCountDto.getReceiveSystem())
				&& aipMessageCountDto.getReceiveSystem() != null
				&& !"请选择…".equals(aipMessageCountDto.getReceiveSystem())) {
			sql1 += " and aip_message.receive_System = :ReceiveSystem ";
			map.put("ReceiveSystem", aipMessageCountDto.getReceiveSystem());
		}
		
		sql1 += (map.get("BeginTime") == null) ? " "
				: " and aip_message.receive_Time >= :BeginTime  ";
		sql1 += (map.get("EndTime") == null) ? " "
				: " and aip_message.receive_Time < :EndTime ";

		// The text matches the paged query exactly, so indices 0 to 8 map the same way below.
		String sql = "select bean.region_Id,bean.send_System,bean.receive_System,bean.msgCount,bean.serv_Man_Name,bean.serv_Man_Name_New,bean.serv_Name,nvl(s.abMsgCount,0),bean.serv_Id from "
				+ "(select Aip_Message.region_Id,Aip_Message.send_System,Aip_Message.receive_System,count(*) as msgCount,a.serv_Man_Name,b.serv_Man_Name as serv_Man_Name_New,serv_Afford_Man_Reg.serv_Name,Aip_Message.serv_Id "
				+ " from Aip_Message "
				+ " left join serv_Afford_Man_Reg on  Aip_Message.serv_Id =serv_Afford_Man_Reg.serv_Id "
				+ " left join Serv_Afford_Man_Config a on Aip_Message.send_System =a.serv_Man_Code "
				+ " left join Serv_Afford_Man_Config b on  Aip_Message.receive_System = b.serv_Man_code "
				+ " where 1 = 1 and Aip_Message.conn_flag != 2" + sql1 + hql1 + " ) bean "
				+ " left join (select Aip_Message.region_Id,Aip_Message.send_System,Aip_Message.receive_System,count(*) as abMsgCount,"
				+ "serv_Afford_Man_Reg.serv_Name,Aip_Message.serv_Id from Aip_Message"

				+ " left join serv_Afford_Man_Reg on  Aip_Message.serv_Id =serv_Afford_Man_Reg.serv_Id "
				+ " left join Serv_Afford_Man_Config c on Aip_Message.send_System =c.serv_Man_Code "
				+ " left join Serv_Afford_Man_Config d on  Aip_Message.receive_System = d.Serv_Man_Code "

				+ " where 1=1 and Aip_Message.service_State <> 0 and Aip_Message.conn_flag != 2 " + sql1 + hql2
				+ "  )s on s.region_Id = bean.region_Id and s.send_System = bean.send_System and "
				+ " s.receive_System = bean.receive_System and s.serv_Id = bean.serv_Id order by bean.msgCount desc";


		// No Page is passed here, and list() returns all rows the query yields.
		Query query = this.createSQLQuery(sql, map);
		List templist = query.list();
		List<AipMessageCountDto> list = new ArrayList<AipMessageCountDto>();

		DecimalFormat formt = new DecimalFormat("0.##%");
		for (int i = 0; i < templist.size(); i++) {
			Object[] obj = (Object[]) templist.get(i);
			AipMessageCountDto aipMessageCountDto1 = new AipMessageCountDto();
			if (obj[0] != null) {
				aipMessageCountDto1
						.setRegionId(Long.parseLong(obj[0].toString()));
			}
			if (obj[1] != null) {
				aipMessageCountDto1.setSendSystem(obj[1].toString());
			}
			if (obj[2] != null) {
				aipMessageCountDto1.setReceiveSystem(obj[2].toString());
			}
			if (obj[3] != null) {
				aipMessageCountDto1
						.setMsgCount(Long.parseLong(obj[3].toString()));
			}
			if (obj[4] != null) {
				aipMessageCountDto1.setSendSystemName(obj[4].toString());
			}
			if (obj[5] != null) {
				aipMessageCountDto1.setReceiveSystemName(obj[5].toString());
			}
			if (obj[6] != null) {
				aipMessageCountDto1.setServName(obj[6].toString());
			}
			if (obj[7] != null) {
				aipMessageCountDto1.setAbMsgCount(Long.parseLong(obj[7]
						.toString()));
			}
			if(Long.parseLong(obj[3].toString()) != 0&& obj[3]!= null){
				aipMessageCountDto1.setFailureRate(formt.format(Float.parseFloat(obj[7].toString())
						/ Float.parseFloat(obj[3].toString())));
			}
			
			if (obj[8] != null) {
				aipMessageCountDto1.setServId(Long.parseLong(obj[8].toString()));
			}
			list.add(i, aipMessageCountDto1);
		}
		return list;
	}
	
	/**
	 * Gives the same statistics for Aip_Message_conn rows with conn_flag = 2. It also groups by
	 * serv_code and takes the name from conn_serv_reg instead of the system config tables, so no
	 * sender or receiver display names are produced.
	 */
	@SuppressWarnings("unchecked")
	public Page<AipMessageCountDto> connAipMessageCount(
			Page<AipMessageCountDto> page, AipMessageCountDto aipMessageCountDto) {

		// hql1 and hql2 hold the same grouping here: serv_Id and serv_code plus the joined service
		// name.
		String hql1 = " group by bean1.region_Id , bean1.send_System , bean1.receive_System,conn_serv_reg.conn_serv_Name,bean1.serv_Id, bean1.serv_code";
		
		String hql2 = " group by bean1.region_Id , bean1.send_System , bean1.receive_System,conn_serv_reg.conn_serv_Name,bean1.serv_Id,bean1.serv_code";
		
		String sql1 = "";
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (aipMessageCountDto != null) {
			if (aipMessageCountDto.getBeginTime() != null) {
				map.put("BeginTime", aipMessageCountDto.getBeginTime());
			}
			if (aipMessageCountDto.getEndTime() != null) {

				map.put("EndTime", aipMessageCountDto.getEndTime());
			}
			
		} else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis -= 1000 * 60 * 60 * 24;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		
		if (aipMessageCountDto != null
				&& aipMessageCountDto.getSendSystem() != null
				&& !"".equals(aipMessageCountDto.getSendSystem().trim())
				&& !"请选择…".equals(aipMessageCountDto.getSendSystem())) {
			// Filter columns are qualified with bean1, the alias both subqueries give to
			// Aip_Message_conn, so one sql1 fits both.
			sql1 += " and bean1.send_System = :SendSystem ";
			map.put("SendSystem", aipMessageCountDto.getSendSystem());
		}
		if (aipMessageCountDto != null
				&& !"".equals(aipMessageCountDto.getReceiveSystem())
				&& aipMessageCountDto.getReceiveSystem() != null
				&& !"请选择…".equals(aipMessageCountDto.getReceiveSystem())) {
			sql1 += " and bean1.receive_System = :ReceiveSystem ";
			map.put("ReceiveSystem", aipMessageCountDto.getReceiveSystem());
		}
		
		sql1 += (map.get("BeginTime") == null) ? " "
				: " and bean1.receive_Time >= :BeginTime  ";
		sql1 += (map.get("EndTime") == null) ? " "
				: " and bean1.receive_Time < :EndTime ";
		

		// There are eight columns: region, send, receive, total, service name, abnormal count,
		// serv_code, serv_Id. The join has to treat two null serv_Id values as a match because SQL
		// equality with null is never true; without that clause, groups with no serv_Id would
		// always show an abnormal count of 0.
		String sql = "select bean.region_Id,bean.send_System,bean.receive_System,bean.msgCount,bean.serv_Name,nvl(s.abMsgCount,0),bean.serv_code,bean.serv_Id from "
					+ "(select bean1.region_Id,bean1.send_System,bean1.receive_System,count(*) as msgCount,conn_serv_reg.conn_serv_Name as serv_name,bean1.serv_code,bean1.serv_Id "
					+ " from Aip_Message_conn bean1"
					+ " left join conn_serv_reg on  bean1.serv_Code =conn_serv_reg.conn_serv_Code "
					+ " where 1 = 1 and bean1.conn_flag = 2 " + sql1 + hql1 + " ) bean "
					+ " left join (select bean1.region_Id,bean1.send_System,bean1.receive_System,count(*) as abMsgCount,"
					+ "conn_serv_reg.conn_serv_Name,bean1.serv_code,bean1.serv_Id from Aip_Message_conn bean1"

					+ " left join conn_serv_reg on  bean1.serv_Code =conn_serv_reg.conn_serv_Code "
					+ " where 1=1 and bean1.service_State <> 0 and bean1.conn_flag = 2 " + sql1 + hql2
					+ "  )s on s.region_Id = bean.region_Id and s.send_System = bean.send_System and "
					+ " s.receive_System = bean.receive_System and s.serv_code = bean.serv_code and "
					+ " (s.serv_Id = bean.serv_Id or (s.serv_Id is null and bean.serv_Id is null)) order by bean.msgCount desc";

		List templist = this.pagingFindBySQL1(sql, map, page);
		List<AipMessageCountDto> list = new ArrayList<AipMessageCountDto>();

		DecimalFormat formt = new DecimalFormat("0.##%");
		for (int i = 0; i < templist.size(); i++) {
			Object[] obj = (Object[]) templist.get(i);
			AipMessageCountDto aipMessageCountDto1 = new AipMessageCountDto();
			if (obj[0] != null) {
				aipMessageCountDto1
						.setRegionId(Long.parseLong(obj[0].toString()));
			}
			if (obj[1] != null) {
				aipMessageCountDto1.setSendSystem(obj[1].toString());
			}
			if (obj[2] != null) {
				aipMessageCountDto1.setReceiveSystem(obj[2].toString());
			}
			if (obj[3] != null) {
				aipMessageCountDto1
						.setMsgCount(Long.parseLong(obj[3].toString()));
			}
			// The index layout differs from the Aip_Message methods: the service name is at 4, the
			// abnormal count at 5 and serv_Id at 7.
			if (obj[4] != null) {
				aipMessageCountDto1.setServName(obj[4].toString());
			}
			if (obj[5] != null) {
				aipMessageCountDto1.setAbMsgCount(Long.parseLong(obj[5].toString()));
			}
			if (obj[7] != null) {
				aipMessageCountDto1.setServId(Long.parseLong(obj[7].toString()));
			}
			// Here the null test comes before parsing, so a null total skips the rate; obj[5] is
			// never null because of nvl. Example: 5 abnormal of 20 gives 0.25, printed 25%.
			if(obj[3] != null && Long.parseLong(obj[3].toString()) != 0){
				aipMessageCountDto1.setFailureRate(formt.format(Float.parseFloat(obj[5].toString())
						/ Float.parseFloat(obj[3].toString())));
			}
			list.add(i, aipMessageCountDto1);
		}
		page.setResult(list);
		System.out.println(page.getResult());
		return page;
	}
	
	/**
	 * Unpaged form of the conn statistics, with identical SQL and mapping; it returns every row in
	 * msgCount-descending order.
	 */
	@SuppressWarnings("unchecked")
	public List<AipMessageCountDto> excelConnAipMessageCount(
			AipMessageCountDto aipMessageCountDto) {

		String hql1 = " group by bean1.region_Id , bean1.send_System , bean1.receive_System,conn_serv_reg.conn_serv_Name,bean1.serv_Id, bean1.serv_code";
		
		String hql2 = " group by bean1.region_Id , bean1.send_System , bean1.receive_System,conn_serv_reg.conn_serv_Name,bean1.serv_Id,bean1.serv_code";
		
		String sql1 = "";
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (aipMessageCountDto != null) {
			if (aipMessageCountDto.getBeginTime() != null) {
				map.put("BeginTime", aipMessageCountDto.getBeginTime());
			}
			if (aipMessageCountDto.getEndTime() != null) {

				map.put("EndTime", aipMessageCountDto.getEndTime());
			}
			
		} else {
			// A null dto gives the same 24-hour default window ending at the time of the call.
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis -= 1000 * 60 * 60 * 24;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		
		if (aipMessageCountDto != null
				&& aipMessageCountDto.getSendSystem() != null
				&& !"".equals(aipMessageCountDto.getSendSystem().trim())
				&& !"请选择…".equals(aipMessageCountDto.getSendSystem())) {
			sql1 += " and bean1.send_System = :SendSystem ";
			map.put("SendSystem", aipMessageCountDto.getSendSystem());
		}
		if (aipMessageCountDto != null
				&& !"".equals(aipMessageCountDto.getReceiveSystem())
				&& aipMessageCountDto.getReceiveSystem() != null
				&& !"请选择…".equals(aipMessageCountDto.getReceiveSystem())) {
			sql1 += " and bean1.receive_System = :ReceiveSystem ";
			map.put("ReceiveSystem", aipMessageCountDto.getReceiveSystem());
		}
		
		sql1 += (map.get("BeginTime") == null) ? " "
				: " and bean1.receive_Time >= :BeginTime  ";
		sql1 += (map.get("EndTime") == null) ? " "
				: " and bean1.receive_Time < :EndTime ";
		

		String sql = "select bean.region_Id,bean.send_System,bean.receive_System,bean.msgCount,bean.serv_Name,nvl(s.abMsgCount,0),bean.serv_code,bean.serv_Id from "
					+ "(select bean1.region_Id,bean1.send_System,bean1.receive_System,count(*) as msgCount,conn_serv_reg.conn_serv_Name as serv_name,bean1.serv_code,bean1.serv_Id "
					+ " from Aip_Message_conn bean1"
					+ " left join conn_serv_reg on  bean1.serv_Code =conn_serv_reg.conn_serv_Code "
					+ " where 1 = 1 and bean1.conn_flag = 2 " + sql1 + hql1 + " ) bean "
					+ " left join (select bean1.region_Id,bean1.send_System,bean1.receive_System,count(*) as abMsgCount,"
					+ "conn_serv_reg.conn_serv_Name,bean1.serv_code,bean1.serv_Id from Aip_Message_conn bean1"

					+ " left join conn_serv_reg on  bean1.serv_Code =conn_serv_reg.conn_serv_Code "
					+ " where 1=1 and bean1.service_State <> 0 and bean1.conn_flag = 2 " + sql1 + hql2
					+ "  )s on s.region_Id = bean.region_Id and s.send_System = bean.send_System and "
					+ " s.receive_System = bean.receive_System and s.serv_code = bean.serv_code and "
					+ " (s.serv_Id = bean.serv_Id or (s.serv_Id is null and bean.serv_Id is null)) order by bean.msgCount desc";

		// All matching rows come back from list(), since no Page is involved.
		Query query = this.createSQLQuery(sql, map);
		List templist = query.list();
		List<AipMessageCountDto> list = new ArrayList<AipMessageCountDto>();

		DecimalFormat formt = new DecimalFormat("0.##%");
		for (int i = 0; i < templist.size(); i++) {
			Object[] obj = (Object[]) templist.get(i);
			AipMessageCountDto aipMessageCountDto1 = new AipMessageCountDto();
			if (obj[0] != null) {
				aipMessageCountDto1
						.setRegionId(Long.parseLong(obj[0].toString()));
			}
			if (obj[1] != null) {
				aipMessageCountDto1.setSendSystem(obj[1].toString());
			}
			if (obj[2] != null) {
				aipMessageCountDto1.setReceiveSystem(obj[2].toString());
			}
			if (obj[3] != null) {
				aipMessageCountDto1
						.setMsgCount(Long.parseLong(obj[3].toString()));
			}
			if (obj[4] != null) {
				aipMessageCountDto1.setServName(obj[4].toString());
			}
			if (obj[5] != null) {
				aipMessageCountDto1.setAbMsgCount(Long.parseLong(obj[5].toString()));
			}
			if (obj[7] != null) {
				aipMessageCountDto1.setServId(Long.parseLong(obj[7].toString()));
			}
			if(obj[3] != null && Long.parseLong(obj[3].toString()) != 0){
				aipMessageCountDto1.setFailureRate(formt.format(Float.parseFloat(obj[5].toString())
						/ Float.parseFloat(obj[3].toString())));
			}
			list.add(i, aipMessageCountDto1);
		}
		return list;
	}

}
