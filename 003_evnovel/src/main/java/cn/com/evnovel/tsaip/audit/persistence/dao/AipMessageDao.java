/*
 * Builds and runs native SQL and HQL searches over message-log rows and turns the result rows into
 * AipMessageDto objects for paged screens and spreadsheet export. The builders querySQL,
 * querySQL4oracle and connQuerySQL each start from a fixed select and join, and append one
 * condition for each filled-in DTO field. Depending on the flag argument, they return either the
 * row query or a matching count query. The page and list methods call a builder twice, with flag 1
 * for rows and another flag for the total, then read each Object[] row by column position, so
 * select lists and index reads must change together. findPage and excelList choose the Oracle
 * variant through isOracle, the resend searches build their own HQL, and resend updates counters
 * through JDBC.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsaip.audit.dto.AipMessageDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessage;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SQLQuery;

/**
 * The helpers createSQLQuery, find, the three-argument findPage, isOracle and getJdbcTemplate are
 * not declared in this class and are reached through GenericHibernateDao.
 */
public class AipMessageDao extends GenericHibernateDao<AipMessage, Long> {
	/**
	 * @param aipMessage
	 *            消息日志实例
	 * @return Query 查询信息列表的查询语句
	 */
	public Query querySQL(AipMessageDto aipMessage, int flag) {
		// Nineteen columns whose positions 0 to 18 are read by index in findPage and excelList.
		// Inserting or reordering a column here shifts every later index there.
		String hqlPrev = "select bean.msg_Id,bean.region_Id,bean.send_System,bean.receive_System,bean.service_State,bean.resend_Count,"
				+ "bean.request_Time,bean.response_Time,config0.serv_man_name sendSystemName,config1.serv_man_name receiveSystemName,bean.receive_Time,c.businname,reg.serv_Name,bean.send_Time,bean.csb_Id "
				 + ",bean.msg_size,bean.response_size,bean.id,bean.resend_flag ";
		
		// The left joins keep messages that have no registry or config match, with null names. The
		// dictionary is an inner join, so a row whose service_State has no SERVICE_STATE entry is
		// dropped.
		String hql = " from Aip_Message bean left join serv_afford_man_reg reg on bean.SERV_code = reg.serv_code left join serv_afford_man_config config0 on bean.send_System = config0.serv_man_code left join serv_afford_man_config config1 on bean.receive_System = config1.serv_man_code,Bndict_T_Dictionary c where bean.service_State = c.businid and c.busintypeid = 'SERVICE_STATE'";

		// Collects a value for each :name placeholder appended below. The same map binds both the
		// row and count queries, so placeholders and keys must stay in step.
		Map<String, Object> map = new HashMap<String, Object>();

		if (null != aipMessage) {
			if (null != aipMessage.getBeginTime()) {
				map.put("BeginTime", aipMessage.getBeginTime());
			}
			if (null != aipMessage.getEndTime()) {
				map.put("EndTime", aipMessage.getEndTime());
			}

		} else {
			// With no DTO the window ends now and starts 86400000 ms (24 hours) earlier. For
			// example, now = 90000000 gives begin = 3600000.
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis = minis - 86400000;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		// The receiver id is first resolved to a code through findServManCode. An empty string or
		// the fixed escaped choice text skips the filter, and an id with no config row adds no
		// condition at all.
		if (null!=aipMessage && !"".equals(aipMessage.getReceiveSystem()) && !"\u8bf7\u9009\u62e9\u2026".equals(aipMessage.getReceiveSystem())){
			List list = findServManCode(aipMessage.getReceiveSystem());
			if(list.size() != 0) {
				hql = hql + " and bean.receive_System = :receiveSystem";
				map.put("receiveSystem", list.get(0));
			}
		}

		// The region id is appended as a literal rather than a bound parameter, and 0 means no
		// region filter. For example, regionId 12 adds " and bean.region_Id = 12".
		hql = hql
				+ (null == aipMessage ? ""
						: (0 == aipMessage.getRegionId() ? ""
								: (" and bean.region_Id = "
										+ aipMessage.getRegionId())));


		// The sender is compared directly with send_System, with no lookup as the receiver gets.
		// getSendSystem is trimmed, so it must be non-null whenever a DTO is passed.
		if (null != aipMessage && !"".equals(aipMessage.getSendSystem().trim()) && !"\u8bf7\u9009\u62e9\u2026"
				.equals(aipMessage.getSendSystem())) {
			hql = hql + " and bean.send_System = :sendSystem";
			map.put("sendSystem", aipMessage.getSendSystem());
		}


		// A service id of 0 means no filter. The condition is on reg.serv_Id, so only rows joined
		// to a registry entry can match it.
		hql = hql
				+ (null == aipMessage ? ""
						: (0 == aipMessage.getServId() ? ""
								: (" and reg.serv_Id = " + aipMessage
										.getServId())));

		// Emptiness is tested after trimming, but the untrimmed msgId is what gets bound.
		if (null != aipMessage && !"".equals(aipMessage.getMsgId().trim())) {
			hql = hql + " and bean.msg_Id = :msgId";
			map.put("msgId", aipMessage.getMsgId());
		}

		// The window is half-open, receive_Time >= begin and < end, so a row received exactly at
		// the end bound falls outside. A bound left out of the map leaves that side of the window
		// open.
		hql = hql
				+ (null == map.get("BeginTime") ? " "
						: " and bean.receive_Time >= cast(:BeginTime as datetime year to fraction(5)) ");

		hql = hql
				+ (null == map.get("EndTime") ? " "
						: " and bean.receive_Time < cast(:EndTime as datetime year to fraction(5)) ");


		// Service state 0 means any state. Other values are appended as a literal.
		hql = hql
				+ (null == aipMessage ? ""
						: ((0 == aipMessage.getServiceState()) ? ""
								: " and bean.service_State = "
										+ aipMessage.getServiceState()));
		//筛选服务类型
		if (null != aipMessage && !"".equals(aipMessage.getBusinid())) {
			hql = hql + "  and c.businid = :businid";
			map.put("businid", aipMessage.getBusinid());
		}
		//筛选是否重发
		if (null != aipMessage) {
			// Flags 0 and 1 add nothing. Flag 2 keeps rows resent at least once and flag 3 keeps
			// rows never resent. Any other value also adds nothing, because the switch has no
			// default.
			if (aipMessage.getResendFlag() != 0 && aipMessage.getResendFlag() != 1) {
				int resendFlag = aipMessage.getResendFlag();
				switch (resendFlag) {
				case 2:
					hql = hql + " and bean.resend_Count > 0 ";
					break;
				case 3:
					hql = hql + " and bean.resend_Count = 0 ";
					break;
				}
			}
		}
		// Rows with conn_Flag 2 are always excluded here; connQuerySQL returns only those rows.
		hql = hql + " and bean.conn_Flag != 2  ";
			
		String hqlOrder = " order by bean.receive_Time desc";
		
		// The count wraps the full select, without the ORDER BY, as a derived table, so it counts
		// exactly the rows the row query would return.
		String hqlCount = "select count(*) from (" + hqlPrev + hql + ")";
		
		Query query = this.createSQLQuery(hqlPrev + hql + hqlOrder, map);
		Query queryCount = this.createSQLQuery(hqlCount, map);
		

		// Flag 1 selects the row query. Any other value, such as the 2 passed by findPage, selects
		// the count.
		return flag == 1 ? query : queryCount;
	}
	/**
	 * Oracle counterpart of querySQL with the same filters. Dates are inlined as to_date literals,
	 * while the receiver, sender, businid and msgId are bound. nvl turns null region, resend count
	 * and request size into 0 and a null resend flag into '0'. Flag 1 returns rows and anything
	 * else a capped count.
	 */
	public SQLQuery querySQL4oracle(AipMessageDto aipMessageDto, int flag) {
		// This pattern matches the to_date mask used below, so the bounds are compared to the
		// whole second. A bound at 10:00:00.900 becomes 10:00:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// FIRST_ROWS is an Oracle optimizer hint that favours returning the first rows quickly,
		// which suits paged reads. The aliases for positions 0 to 18 are read by index in
		// findPage4Oracle and excelList4Oracle.
		String hql = "SELECT  /*+ FIRST_ROWS*/ aipmessage0_.MSG_ID        AS col_0_0_, nvl(aipmessage0_.REGION_ID,0) AS col_1_0_, servafford1_.SERV_MAN_CODE AS col_2_0_, servafford2_.SERV_MAN_CODE AS col_3_0_, aipmessage0_.SERVICE_STATE AS col_4_0_, nvl(aipmessage0_.RESEND_COUNT,0) AS col_5_0_, aipmessage0_.REQUEST_TIME  AS col_6_0_, aipmessage0_.RESPONSE_TIME AS col_7_0_, servafford1_.SERV_MAN_NAME AS col_8_0_, servafford2_.SERV_MAN_NAME AS col_9_0_, aipmessage0_.RECEIVE_TIME  AS col_10_0_, bndicttdic4_.BUSINNAME     AS col_11_0_, servafford3_.SERV_NAME     AS col_12_0_, aipmessage0_.SEND_TIME     AS col_13_0_, aipmessage0_.CSB_ID        AS col_14_0_, nvl(aipmessage0_.request_size,0) AS col_15_0_,aipmessage0_.response_size        AS col_16_0_, aipmessage0_.id AS col_17_0,nvl(aipmessage0_.RESEND_FLAG,'0') as col_18_0 ";
		// The left joins keep messages without a matching sender, receiver or
		// service row listed. Connection rows (CONN_FLAG 2) are excluded, as in
		// querySQL.
		String param = " FROM aip_message aipmessage0_ LEFT JOIN SERV_AFFORD_MAN_CONFIG servafford1_ ON aipmessage0_.SEND_SYSTEM = servafford1_.SERV_MAN_CODE LEFT JOIN SERV_AFFORD_MAN_CONFIG servafford2_ ON aipmessage0_.RECEIVE_SYSTEM = servafford2_.SERV_MAN_CODE LEFT JOIN SERV_AFFORD_MAN_REG servafford3_ ON aipmessage0_.SERV_ID = servafford3_.SERV_ID, BNDICT_T_DICTIONARY bndicttdic4_ WHERE to_char(aipmessage0_.SERVICE_STATE) = bndicttdic4_.BUSINID AND bndicttdic4_.BUSINTYPEID = 'SERVICE_STATE' AND aipmessage0_.CONN_FLAG <> 2 ";
		// Default ordering, which the businid and resend-flag filters below may replace.
		String orderBySql = " order by aipmessage0_.RECEIVE_TIME  desc";
		
		// map only holds the time bounds, which are inlined as text. params holds the values
		// actually bound, so it alone is passed to createSQLQuery.
		Map<String,Object> map = new HashMap<String,Object>();
		Map<String,Object> params = new HashMap<String,Object>();
		
		if (null != aipMessageDto) {
			if (null != aipMessageDto.getBeginTime()) {
				map.put("BeginTime", aipMessageDto.getBeginTime());
			}
			if (null != aipMessageDto.getEndTime()) {
				map.put("EndTime", aipMessageDto.getEndTime());
			}

		} else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis = minis - 86400000;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		// Same receiver lookup as in querySQL. The resolved code goes into params, not map.
		if (null!=aipMessageDto && !"".equals(aipMessageDto.getReceiveSystem()) && !"\u8bf7\u9009\u62e9\u2026".equals(aipMessageDto.getReceiveSystem())){
			
			List list = findServManCode(aipMessageDto.getReceiveSystem());
			if(list.size() != 0) {
				param = param + " and aipmessage0_.receive_system = :receiveSystem";
				params.put("receiveSystem", list.get(0));
			}
		}
		

		// A region id of 0 means no region filter; other ids are inlined as a literal.
		param = param
				+ (null == aipMessageDto ? ""
						: (0 == aipMessageDto.getRegionId() ? ""
								: (" and aipmessage0_.region_id = "
										+ aipMessageDto.getRegionId())));


		// The sender is trimmed for the emptiness test, so it must be non-null when a DTO is
		// given.
		if (null != aipMessageDto && !"".equals(aipMessageDto.getSendSystem().trim()) && !"\u8bf7\u9009\u62e9\u2026"
				.equals(aipMessageDto.getSendSystem())) {
			param = param + " and aipmessage0_.send_system = :sendSystem";
			params.put("sendSystem", aipMessageDto.getSendSystem());
		}

		// servafford3_ is joined on SERV_ID here, whereas querySQL joins the registry on the
		// service code.
		param = param
				+ (null == aipMessageDto ? ""
						: (0 == aipMessageDto.getServId() ? ""
								: (" and servafford3_.serv_id = " + aipMessageDto
										.getServId())));


		// An untrimmed msgId is bound once its trimmed form is non-empty.
		if (null != aipMessageDto && !"".equals(aipMessageDto.getMsgId().trim())) {
			param = param + " and aipmessage0_.msg_id = :msgId";
			params.put("msgId", aipMessageDto.getMsgId());
		}

		// With a null DTO both bounds exist. With a DTO, a missing bound leaves that side of the
		// window open.
		param = param
				+ (null == map.get("BeginTime") ? " "
						: " and aipmessage0_.receive_time >= to_date('"
								+ sdf.format(map.get("BeginTime"))
								+ "','yyyy-mm-dd hh24:mi:ss') ");

		param = param
				+ (null == map.get("EndTime") ? " "
						: " and aipmessage0_.receive_time < to_date('"
								+ sdf.format(map.get("EndTime"))
								+ "','yyyy-mm-dd hh24:mi:ss') ");
		//筛选流水状态
		if(null!=aipMessageDto && (0 != aipMessageDto.getServiceState()))
			param = param + (" and aipmessage0_.service_state = "+ aipMessageDto.getServiceState());
		//筛选服务类型
		if(null!=aipMessageDto && (!"".equals(aipMessageDto.getBusinid()))){
			// Ordering by BUSINID when a single businid is already fixed leaves receive time and
			// id as the effective sort keys.
			param = param + "  and bndicttdic4_.BUSINID = :businid";
			params.put("businid", aipMessageDto.getBusinid());
			// Filtering on one businid orders on that column first, then by receive time and id.
			orderBySql = " order by bndicttdic4_.BUSINID desc, aipmessage0_.RECEIVE_TIME desc, aipmessage0_.id desc";}
		//筛选是否重发
		if (null != aipMessageDto) {
			if (aipMessageDto.getResendFlag() != 0 && aipMessageDto.getResendFlag() != 1) {
				int resendFlag = aipMessageDto.getResendFlag();
				switch (resendFlag) {
				case 2:
					param = param + " and aipmessage0_.resend_count > 0 ";
					// When businid and resend flag 2 are both given, this later assignment
					// replaces the businid ordering, so rows are sorted by resend count only.
					orderBySql = " order by aipmessage0_.resend_count desc";
					break;
				case 3:
					param = param + " and aipmessage0_.resend_count = 0 ";
					break;
				}
			}
		}
		//取得最大查询条数
		Object maxCount = ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM")==null?10000:((String)ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM"));
		
		// The count is limited by rownum, so the reported total never exceeds the cap. For
		// example, 25000 matches with a cap of 10000 report 10000, while the row query itself
		// carries no rownum limit.
		String hqlCount = new StringBuilder().append("select count(*) from (").append(hql).append(param).append(")").append(" where rownum<=").append(StringUtil.getLongFrom(maxCount)).toString();
		
		// The ORDER BY is appended only to the row query, after the count string has been built
		// without it.
		hql = hql + param +orderBySql;
		
		
		// The cast relies on createSQLQuery returning a Hibernate SQLQuery.
		SQLQuery query = (SQLQuery) this.createSQLQuery(hql, params);
		SQLQuery queryCount = (SQLQuery) this.createSQLQuery(hqlCount, params);
		

		return flag == 1 ? query : queryCount;
	}
	/**
	 * Lists rows from Aip_Message_Conn with conn_Flag 2, taking the service name and route
	 * platform code from conn_serv_reg. Compared with querySQL, it adds route platform and
	 * serv_Code filters and chooses the date cast through isOracle. Flag 1 returns rows by newest
	 * receive time, and any other value a count.
	 */
	public Query connQuerySQL(AipMessageDto aipMessage, int flag) {
		// Seventeen columns read by index 0 to 16 in findConnPage and findConnList. nvl turns a
		// null region id and resend count into 0 and a null resend flag into '0'.
		String hqlPrev = "select bean.msg_Id,nvl(bean.region_Id,0),bean.send_System,bean.receive_System,bean.service_State,nvl(bean.resend_Count,0),"
				+ "bean.request_Time,bean.response_Time,bean.receive_Time,c.businname,reg.conn_serv_Name,bean.send_Time,bean.csb_Id "
				+ ",bean.host,reg.conn_route_plat_code,bean.id,nvl(bean.resend_flag,'0') ";
		
		// to_char turns the numeric state into text so it can be compared with the dictionary
		// businid.
		String hql = " from Aip_Message_Conn bean left join conn_serv_reg reg on bean.SERV_code = reg.conn_serv_code ,Bndict_T_Dictionary c where to_char(bean.service_State) = c.businid and c.busintypeid = 'SERVICE_STATE'";

		Map<String, Object> map = new HashMap<String, Object>();

		if (null != aipMessage) {
			if (null != aipMessage.getBeginTime()) {
				map.put("BeginTime", aipMessage.getBeginTime());
			}
			if (null != aipMessage.getEndTime()) {
				map.put("EndTime", aipMessage.getEndTime());
			}

		} else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis = minis - 86400000;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		
		// The route platform filter requires a matching conn_serv_reg row. getConnRoutePlatCode is
		// trimmed, so it must be non-null when a DTO is passed.
		if (null != aipMessage && !"".equals(aipMessage.getConnRoutePlatCode().trim())) {
			hql = hql + " and reg.conn_route_plat_code = :connRoutePlatCode";
			map.put("connRoutePlatCode", aipMessage.getConnRoutePlatCode());
		}
		
		hql = hql
				+ (null == aipMessage ? ""
						: (0 == aipMessage.getRegionId() ? ""
								: (" and bean.region_Id = "
										+ aipMessage.getRegionId())));

		// Same sender rule as in querySQL: blank or the fixed escaped choice text skips the
		// filter.
		if (null != aipMessage && !"".equals(aipMessage.getSendSystem().trim()) && !"\u8bf7\u9009\u62e9\u2026"
				.equals(aipMessage.getSendSystem())) {
			hql = hql + " and bean.send_System = :sendSystem";
			map.put("sendSystem", aipMessage.getSendSystem());
		}

		// Here the service id is matched on bean.serv_Id, not on the registry row.
		hql = hql
				+ (null == aipMessage ? ""
						: (0 == aipMessage.getServId() ? ""
								: (" and bean.serv_Id = " + aipMessage
										.getServId())));

		// A serv_Code that is blank after trimming, or exactly "0", means no filter. Otherwise the
		// untrimmed code is bound.
		if (null != aipMessage && !(aipMessage.getServCode().trim().equals("") || aipMessage.getServCode().equals("0"))) {
			hql = hql + " and bean.serv_Code = :servCode";
			map.put("servCode", aipMessage.getServCode());
		}

		if (null != aipMessage && !"".equals(aipMessage.getMsgId().trim())) {
			hql = hql + " and bean.msg_Id = :msgId";
			map.put("msgId", aipMessage.getMsgId());
		}
		// On Oracle the bound Date is cast to timestamp. Other databases use the datetime year to
		// fraction(5) form, as querySQL does.
		if(isOracle()){
			hql = hql
			+ (null == map.get("BeginTime") ? " "
					: " and bean.receive_Time >= cast(:BeginTime as timestamp) ");
	
			hql = hql
			+ (null == map.get("EndTime") ? " "
					: " and bean.receive_Time < cast(:EndTime as timestamp) ");
		} else{
			hql = hql
			+ (null == map.get("BeginTime") ? " "
					: " and bean.receive_Time >= cast(:BeginTime as datetime year to fraction(5)) ");

			hql = hql
			+ (null == map.get("EndTime") ? " "
					: " and bean.receive_Time < cast(:EndTime as datetime year to fraction(5)) ");
		}
		// State 0 or a null DTO adds nothing. Any other state is inlined as a literal.
		hql = hql
				+ (null == aipMessage ? ""
						: ((0 == aipMessage.getServiceState()) ? ""
								: " and bean.service_State = "
										+ aipMessage.getServiceState()));
		//筛选服务类型
		if (null != aipMessage && !"".equals(aipMessage.getBusinid())) {
			hql = hql + "  and c.businid = :businid";
			map.put("businid", aipMessage.getBusinid());
		}
		//筛选是否重发
		if (null != aipMessage) {
			if (aipMessage.getResendFlag() != 0 && aipMessage.getResendFlag() != 1) {
				int resendFlag = aipMessage.getResendFlag();
				switch (resendFlag) {
				case 2:
					hql = hql + " and bean.resend_Count > 0 ";
					break;
				case 3:
					hql = hql + " and bean.resend_Count = 0 ";
					break;
				}
			}
		}
		// Only conn_Flag 2 rows are kept, the complement of querySQL's filter.
		hql = hql + " and bean.conn_Flag = 2  ";
			
		String hqlOrder = " order by bean.receive_Time desc";
		
		// The count is taken over the select as a derived table without the ORDER BY, matching the
		// row query's filters.
		String hqlCount = "select count(*) from (" + hqlPrev + hql + ")";
		
		Query query = this.createSQLQuery(hqlPrev + hql + hqlOrder, map);
		Query queryCount = this.createSQLQuery(hqlCount, map);
		

		return flag == 1 ? query : queryCount;
	}
	
	/**
	 * Fills one page of message rows and the total. On Oracle it delegates entirely to
	 * findPage4Oracle. Otherwise it runs querySQL twice, with flag 1 for the rows and flag 2 for
	 * the count.
	 */
	public Page<AipMessageDto> findPage(Page<AipMessageDto> page,
			AipMessageDto aipMessageDto) {
		if(this.isOracle())
			return findPage4Oracle(page, aipMessageDto);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Query query = this.querySQL(aipMessageDto,1);
		// Hibernate paging takes the zero-based offset of the first row from page.getStart() and
		// the row limit from getPageSize().
		query.setFirstResult(page.getStart());
		query.setMaxResults(page.getPageSize());
		List<Object[]> list = query.list();
		List<AipMessageDto> aipList = new ArrayList<AipMessageDto>();
		for (int i = 0; i < list.size(); i++) {
			AipMessageDto aipDto = new AipMessageDto();
			// Each row follows querySQL's select order. Receive time is at index 10 and send time
			// at 13 because the two name columns sit at 8 and 9.
			Object[] obj = (Object[]) list.get(i);
			aipDto.setMsgId(StringUtil.getStringFrom(obj[0]));
			aipDto.setRegionId(StringUtil.getLongFrom(obj[1]));
			aipDto.setSendSystem(StringUtil.getStringFrom(obj[2]));
			aipDto.setReceiveSystem(StringUtil.getStringFrom(obj[3]));
			aipDto.setServiceState(StringUtil.getLongFrom(obj[4]));
			aipDto.setResendCount(StringUtil.getLongFrom(obj[5]));
			// A ParseException here leaves the remaining dates of this row unset, but the row is
			// still added.
			try {
				aipDto.setRequestTime(StringUtil.getDateFrom(obj[6]));
				aipDto.setResponseTime(StringUtil.getDateFrom(obj[7]));
				aipDto.setReceiveTime(StringUtil.getDateFrom(obj[10]));
				aipDto.setSendTime(StringUtil.getDateFrom(obj[13]));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aipDto.setSendSystemName(StringUtil.getStringFrom(obj[8]));
			aipDto.setReceiveSystemName(StringUtil.getStringFrom(obj[9]));
			aipDto.setServiceStateName(StringUtil.getStringFrom(obj[11]));
			aipDto.setServName(StringUtil.getStringFrom(obj[12]));
			aipDto.setCsbId(StringUtil.getStringFrom(obj[14]));
			aipDto.setMsgSize(StringUtil.getLongFrom(obj[15]));
			aipDto.setResponseSize(StringUtil.getLongFrom(obj[16]));
			aipDto.setId(StringUtil.getLongFrom(obj[17]));
			aipDto.setResendFlag(StringUtil.getIntegerFrom(obj[18]));
			
			// These pairwise setters read the timestamps set above, so they must run after the
			// date block.
			aipDto.setRequestReceiveTime(aipDto.getRequestTime(), aipDto.getReceiveTime());
			aipDto.setResponseRequestTime(aipDto.getResponseTime(), aipDto.getRequestTime());
			aipDto.setSendResponseTime(aipDto.getSendTime(), aipDto.getResponseTime());
			aipDto.setRequestReceive(aipDto.getRequestTime(),
					aipDto.getReceiveTime());
			aipDto.setResponseRequest(aipDto.getResponseTime(),
					aipDto.getRequestTime());
			aipDto.setSendResponse(aipDto.getSendTime(), aipDto.getResponseTime());
			
			// Adding at the loop index is the same as appending, since exactly one DTO is added
			// per row in order.
			aipList.add(i,aipDto);
		}
		page.setResult(aipList);
		// count(*) returns one row, and its value becomes the total.
		List<Object[]> countRes = this.querySQL(aipMessageDto, 2).list();
		page.setTotalCount(StringUtil.getLongFrom(countRes.get(0)));// 首条
		
		
		return page;
	}
	/**
	 * Oracle paging. The rows come from querySQL4oracle with flag 1, and the total from the same
	 * builder with flag 2, capped by MAX_MSG_SEARCH_NUM.
	 */
	public Page<AipMessageDto> findPage4Oracle(Page<AipMessageDto> page, AipMessageDto aipMessageDto) {
		SQLQuery query = this.querySQL4oracle(aipMessageDto,1);
		query.setFirstResult(page.getStart());
		query.setMaxResults(page.getPageSize());
		List<Object[]> list = query.list();
		List<AipMessageDto> res = new ArrayList<AipMessageDto>();
		// Unlike findPage, the whole row is built inside the try, so a ParseException on any of
		// the four dates drops that row from the page.
		for(Object[] objs:list){
			try {
				// The constructor takes columns 0 to 14 in select order; columns 15 to 18 are set
				// separately below.
				AipMessageDto aipMessageDto2 = new AipMessageDto(StringUtil.getStringFrom(objs[0]),StringUtil.getLongFrom(objs[1]),
				StringUtil.getStringFrom(objs[2]),StringUtil.getStringFrom(objs[3]),StringUtil.getLongFrom(objs[4]),
				StringUtil.getLongFrom(objs[5]),StringUtil.getDateFrom(objs[6]),StringUtil.getDateFrom(objs[7]),
				StringUtil.getStringFrom(objs[8]),StringUtil.getStringFrom(objs[9]),StringUtil.getDateFrom(objs[10]),
			    StringUtil.getStringFrom(objs[11]),StringUtil.getStringFrom(objs[12]),StringUtil.getDateFrom(objs[13]),
			    StringUtil.getStringFrom(objs[14]));
				aipMessageDto2.setMsgSize(StringUtil.getLongFrom(objs[15]));
				aipMessageDto2.setResponseSize(StringUtil.getLongFrom(objs[16]));
				aipMessageDto2.setId(StringUtil.getLongFrom(objs[17]));
				aipMessageDto2.setResendFlag(StringUtil.getIntegerFrom(objs[18]));
				aipMessageDto2.setRequestReceiveTime(aipMessageDto2.getRequestTime(), aipMessageDto2.getReceiveTime());
				aipMessageDto2.setResponseRequestTime(aipMessageDto2.getResponseTime(), aipMessageDto2.getRequestTime());
				aipMessageDto2.setSendResponseTime(aipMessageDto2.getSendTime(), aipMessageDto2.getResponseTime());
				aipMessageDto2.setRequestReceive(aipMessageDto2.getRequestTime(),
				aipMessageDto2.getReceiveTime());
				aipMessageDto2.setResponseRequest(aipMessageDto2.getResponseTime(),
				aipMessageDto2.getRequestTime());
				aipMessageDto2.setSendResponse(aipMessageDto2.getSendTime(), aipMessageDto2.getResponseTime());
				res.add(aipMessageDto2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		page.setResult(res);
		// The capped count from querySQL4oracle becomes the page total.
		List countRes = this.querySQL4oracle(aipMessageDto, 2).list();
		page.setTotalCount(StringUtil.getLongFrom(countRes.get(0)));// 首条
		
		
		return page;
		
	}

	/**
	 * Export list with no paging, so all matching rows are loaded. On the non-Oracle path the
	 * formatted text fields keep milliseconds, while excelList4Oracle formats to the second.
	 */
	public List<AipMessageDto> excelList(AipMessageDto aipMessageDto) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		if(this.isOracle())
			return excelList4Oracle(aipMessageDto);
		// Flag 1 asks querySQL for the ordered rows, and no paging limits are set.
		Query query = this.querySQL(aipMessageDto,1);
		List<Object[]> list = query.list();
		List<AipMessageDto> aipList = new ArrayList<AipMessageDto>();
		for (int i = 0; i < list.size(); i++) {
			AipMessageDto aipDto = new AipMessageDto();
			Object[] obj = (Object[]) list.get(i);
			aipDto.setMsgId(StringUtil.getStringFrom(obj[0]));
			aipDto.setRegionId(StringUtil.getLongFrom(obj[1]));
			aipDto.setSendSystem(StringUtil.getStringFrom(obj[2]));
			aipDto.setReceiveSystem(StringUtil.getStringFrom(obj[3]));
			aipDto.setServiceState(StringUtil.getLongFrom(obj[4]));
			aipDto.setResendCount(StringUtil.getLongFrom(obj[5]));
			try {
				aipDto.setRequestTime(StringUtil.getDateFrom(obj[6]));
				aipDto.setResponseTime(StringUtil.getDateFrom(obj[7]));
				aipDto.setReceiveTime(StringUtil.getDateFrom(obj[10]));
				aipDto.setSendTime(StringUtil.getDateFrom(obj[13]));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aipDto.setSendSystemName(StringUtil.getStringFrom(obj[8]));
			aipDto.setReceiveSystemName(StringUtil.getStringFrom(obj[9]));
			aipDto.setServiceStateName(StringUtil.getStringFrom(obj[11]));
			aipDto.setServName(StringUtil.getStringFrom(obj[12]));
			aipDto.setCsbId(StringUtil.getStringFrom(obj[14]));
			aipDto.setMsgSize(StringUtil.getLongFrom(obj[15]));
			aipDto.setResponseSize(StringUtil.getLongFrom(obj[16]));
			
			aipDto.setRequestReceiveTime(aipDto.getRequestTime(), aipDto.getReceiveTime());
			aipDto.setResponseRequestTime(aipDto.getResponseTime(), aipDto.getRequestTime());
			aipDto.setSendResponseTime(aipDto.getSendTime(), aipDto.getResponseTime());
			
			// Null timestamps become empty strings, so the export text fields never hold null.
			aipDto.setReceiveTime4excel(aipDto.getReceiveTime()==null?"":sdf.format(aipDto.getReceiveTime()));
			aipDto.setRequestTime4excel(aipDto.getRequestTime()==null?"":sdf.format(aipDto.getRequestTime()));
			aipDto.setResponseTime4excel(aipDto.getResponseTime()==null?"":sdf.format(aipDto.getResponseTime()));
			aipDto.setSendTime4excel(aipDto.getSendTime()==null?"":sdf.format(aipDto.getSendTime()));
			aipList.add(i,aipDto);
		}
		return aipList;
	}
	/**
	 * Oracle export. Every row from querySQL4oracle is loaded unpaged and its times are formatted
	 * as yyyy-MM-dd HH:mm:ss text.
	 */
	public List<AipMessageDto> excelList4Oracle(AipMessageDto aipMessageDto) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SQLQuery query = this.querySQL4oracle(aipMessageDto,1);
		List<Object[]> list = query.list();
		List<AipMessageDto> res = new ArrayList<AipMessageDto>();
		// As in findPage4Oracle, a ParseException drops the whole row.
		for(Object[] objs:list){
			try {
				AipMessageDto aipMessageDto2 = new AipMessageDto(StringUtil.getStringFrom(objs[0]),StringUtil.getLongFrom(objs[1]),
				StringUtil.getStringFrom(objs[2]),StringUtil.getStringFrom(objs[3]),StringUtil.getLongFrom(objs[4]),
				StringUtil.getLongFrom(objs[5]),StringUtil.getDateFrom(objs[6]),StringUtil.getDateFrom(objs[7]),
				StringUtil.getStringFrom(objs[8]),StringUtil.getStringFrom(objs[9]),StringUtil.getDateFrom(objs[10]),
			    StringUtil.getStringFrom(objs[11]),StringUtil.getStringFrom(objs[12]),StringUtil.getDateFrom(objs[13]),
			    StringUtil.getStringFrom(objs[14]));
				aipMessageDto2.setMsgSize(StringUtil.getLongFrom(objs[15]));
				aipMessageDto2.setResponseSize(StringUtil.getLongFrom(objs[16]));
				aipMessageDto2.setRequestReceiveTime(aipMessageDto2.getRequestTime(), aipMessageDto2.getReceiveTime());
				aipMessageDto2.setResponseRequestTime(aipMessageDto2.getResponseTime(), aipMessageDto2.getRequestTime());
				aipMessageDto2.setSendResponseTime(aipMessageDto2.getSendTime(), aipMessageDto2.getResponseTime());
				aipMessageDto2.setRequestReceive(aipMessageDto2.getRequestTime(),
				aipMessageDto2.getReceiveTime());
				aipMessageDto2.setResponseRequest(aipMessageDto2.getResponseTime(),
				aipMessageDto2.getRequestTime());
				aipMessageDto2.setSendResponse(aipMessageDto2.getSendTime(), aipMessageDto2.getResponseTime());
				// A null timestamp gives an empty string rather than null.
				aipMessageDto2.setReceiveTime4excel(aipMessageDto2.getReceiveTime()==null?"":sdf.format(aipMessageDto2.getReceiveTime()));
				aipMessageDto2.setRequestTime4excel(aipMessageDto2.getRequestTime()==null?"":sdf.format(aipMessageDto2.getRequestTime()));
				aipMessageDto2.setResponseTime4excel(aipMessageDto2.getResponseTime()==null?"":sdf.format(aipMessageDto2.getResponseTime()));
				aipMessageDto2.setSendTime4excel(aipMessageDto2.getSendTime()==null?"":sdf.format(aipMessageDto2.getSendTime()));
				res.add(aipMessageDto2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return res;
		
	}
	/**
	 * Paged listing of conn_Flag 2 rows through connQuerySQL. The row and count queries are built
	 * from the same DTO, so the total matches the filters on the page.
	 */
	public Page<AipMessageDto> findConnPage(Page<AipMessageDto> page,
			AipMessageDto aipMessageDto) {
		Query query = this.connQuerySQL(aipMessageDto,
				1);
		query.setFirstResult(page.getStart());
		query.setMaxResults(page.getPageSize());
		List list = query.list();
		List<AipMessageDto> aipList = new ArrayList<AipMessageDto>();
		for (int i = 0; i < list.size(); i++) {
			AipMessageDto aipDto = new AipMessageDto();
			// Indices follow connQuerySQL's select, so receive time is at 8 and send time at 11,
			// unlike the message queries.
			Object[] obj = (Object[]) list.get(i);
			aipDto.setMsgId(StringUtil.getStringFrom(obj[0]));
			aipDto.setRegionId(StringUtil.getLongFrom(obj[1]));
			aipDto.setSendSystem(StringUtil.getStringFrom(obj[2]));
			aipDto.setReceiveSystem(StringUtil.getStringFrom(obj[3]));
			aipDto.setServiceState(StringUtil.getLongFrom(obj[4]));
			aipDto.setResendCount(StringUtil.getLongFrom(obj[5]));
			try {
				aipDto.setRequestTime(StringUtil.getDateFrom(obj[6]));
				aipDto.setResponseTime(StringUtil.getDateFrom(obj[7]));
				aipDto.setReceiveTime(StringUtil.getDateFrom(obj[8]));
				aipDto.setSendTime(StringUtil.getDateFrom(obj[11]));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aipDto.setServiceStateName(StringUtil.getStringFrom(obj[9]));
			aipDto.setServName(StringUtil.getStringFrom(obj[10]));
			aipDto.setCsbId(StringUtil.getStringFrom(obj[12]));
			aipDto.setHost(StringUtil.getStringFrom(obj[13]));
			aipDto.setConnRoutePlatCode(StringUtil.getStringFrom(obj[14]));
			aipDto.setId(StringUtil.getLongFrom(obj[15]));
			aipDto.setResendFlag(StringUtil.getIntegerFrom(obj[16]));
			
			aipDto.setRequestReceiveTime(aipDto.getRequestTime(), aipDto.getReceiveTime());
			aipDto.setResponseRequestTime(aipDto.getResponseTime(), aipDto.getRequestTime());
			aipDto.setSendResponseTime(aipDto.getSendTime(), aipDto.getResponseTime());
			aipDto.setRequestReceive(aipDto.getRequestTime(),
					aipDto.getReceiveTime());
			aipDto.setResponseRequest(aipDto.getResponseTime(),
					aipDto.getRequestTime());
			aipDto.setSendResponse(aipDto.getSendTime(), aipDto.getResponseTime());
			
			aipList.add(i,aipDto);
		}
		page.setResult(aipList);

		List countRes = this.connQuerySQL(aipMessageDto, 2).list();
		// A null or empty count result is read as 0. Otherwise the single count value becomes the
		// total.
		page.setTotalCount(StringUtil.getIntegerFrom(
				(null == countRes || countRes.size() == 0) ? 0 : countRes
						.get(0)));// 首条

		return page;
	}
	
	/**
	 * Loads every matching conn_Flag 2 row without paging and fills the spreadsheet text fields to
	 * the second.
	 */
	public List<AipMessageDto> findConnList(AipMessageDto aipMessageDto,
			String DbType) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Query query = this
		.connQuerySQL(aipMessageDto, 1);
		
		List list = query.list();
		List<AipMessageDto> aipList = new ArrayList<AipMessageDto>();
		
		for (int i = 0; i < list.size(); i++) {
			AipMessageDto aipDto = new AipMessageDto();
			// Same column positions as findConnPage, with index 15 holding the row id.
			Object[] obj = (Object[]) list.get(i);
			aipDto.setMsgId(StringUtil.getStringFrom(obj[0]));
			aipDto.setRegionId(StringUtil.getLongFrom(obj[1]));
			aipDto.setSendSystem(StringUtil.getStringFrom(obj[2]));
			aipDto.setReceiveSystem(StringUtil.getStringFrom(obj[3]));
			aipDto.setServiceState(StringUtil.getLongFrom(obj[4]));
			aipDto.setResendCount(StringUtil.getLongFrom(obj[5]));
			try {
				aipDto.setRequestTime(StringUtil.getDateFrom(obj[6]));
				aipDto.setResponseTime(StringUtil.getDateFrom(obj[7]));
				aipDto.setReceiveTime(StringUtil.getDateFrom(obj[8]));
				aipDto.setSendTime(StringUtil.getDateFrom(obj[11]));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aipDto.setServiceStateName(StringUtil.getStringFrom(obj[9]));
			aipDto.setServName(StringUtil.getStringFrom(obj[10]));
			aipDto.setCsbId(StringUtil.getStringFrom(obj[12]));
			aipDto.setHost(StringUtil.getStringFrom(obj[13]));
			aipDto.setConnRoutePlatCode(StringUtil.getStringFrom(obj[14]));
			aipDto.setId(StringUtil.getLongFrom(obj[15]));
			
			aipDto.setRequestReceiveTime(aipDto.getRequestTime(), aipDto.getReceiveTime());
			aipDto.setResponseRequestTime(aipDto.getResponseTime(), aipDto.getRequestTime());
			aipDto.setSendResponseTime(aipDto.getSendTime(), aipDto.getResponseTime());
			aipDto.setRequestReceive(aipDto.getRequestTime(),
					aipDto.getReceiveTime());
			aipDto.setResponseRequest(aipDto.getResponseTime(),
					aipDto.getRequestTime());
			aipDto.setSendResponse(aipDto.getSendTime(), aipDto.getResponseTime());
			aipDto.setReceiveTime4excel(aipDto.getReceiveTime()==null?"":sdf.format(aipDto.getReceiveTime()));
			aipDto.setRequestTime4excel(aipDto.getRequestTime()==null?"":sdf.format(aipDto.getRequestTime()));
			aipDto.setResponseTime4excel(aipDto.getResponseTime()==null?"":sdf.format(aipDto.getResponseTime()));
			aipDto.setSendTime4excel(aipDto.getSendTime()==null?"":sdf.format(aipDto.getSendTime()));
			aipList.add(i,aipDto);
		}

		return aipList;
	}
	
	
	/**
	 * Pages conn_Flag 2 rows that can be resent. It excludes resend_flag '1' while keeping nulls,
	 * limits service_state to the listed codes, and orders by msg_Id descending. The query is
	 * built inline rather than through connQuerySQL, so filter changes there do not reach this
	 * method.
	 */
	public Page<AipMessageDto> findConnResendPage(Page<AipMessageDto> page,
			AipMessageDto aipMessageDto, String DbType) {
		
		// Sixteen columns, positions 0 to 15. There is no resend_flag column, so the resend flag
		// is not read from the row.
		String hqlPrev = "select bean.msg_Id,nvl(bean.region_Id,0),bean.send_System,bean.receive_System,bean.service_State,nvl(bean.resend_Count,0),"
			+ "bean.request_Time,bean.response_Time,bean.receive_Time,c.businname,reg.conn_serv_Name,bean.send_Time,bean.csb_Id "
			+ ",bean.host,reg.conn_route_plat_code,bean.id ";
	
		// The null check on resend_flag is needed because comparing null with '1' is not true in
		// SQL; without it, rows with no flag would be dropped.
		String hql = " from Aip_Message_Conn bean left join conn_serv_reg reg on bean.SERV_code = reg.conn_serv_code ,Bndict_T_Dictionary c where (bean.resend_flag!='1' or bean.resend_flag is null) and to_char(bean.service_State) = c.businid and c.busintypeid = 'SERVICE_STATE'";
		
		Map<String, Object> map = new HashMap<String, Object>();
		
		if (null != aipMessageDto) {
			if (null != aipMessageDto.getBeginTime()) {
				map.put("BeginTime", aipMessageDto.getBeginTime());
			}
			if (null != aipMessageDto.getEndTime()) {
				map.put("EndTime", aipMessageDto.getEndTime());
			}
		
		} else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis = minis - 86400000;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		
		if (null != aipMessageDto && !"".equals(aipMessageDto.getConnRoutePlatCode().trim())) {
			hql = hql + " and reg.conn_route_plat_code = :connRoutePlatCode";
			map.put("connRoutePlatCode", aipMessageDto.getConnRoutePlatCode());
		}
		
		hql = hql
			+ (null == aipMessageDto ? ""
					: (0 == aipMessageDto.getRegionId() ? ""
							: (" and bean.region_Id = "
									+ aipMessageDto.getRegionId())));
		
		if (null != aipMessageDto && !"".equals(aipMessageDto.getSendSystem().trim()) && !"\u8bf7\u9009\u62e9\u2026"
				.equals(aipMessageDto.getSendSystem())) {
			hql = hql + " and bean.send_System = :sendSystem";
			map.put("sendSystem", aipMessageDto.getSendSystem());
		}
		
		hql = hql
			+ (null == aipMessageDto ? ""
					: (0 == aipMessageDto.getServId() ? ""
							: (" and bean.serv_Id = " + aipMessageDto
									.getServId())));
		
		if (null != aipMessageDto && !(aipMessageDto.getServCode().trim().equals("") || aipMessageDto.getServCode().equals("0"))) {
			hql = hql + " and bean.serv_Code = :servCode";
			map.put("servCode", aipMessageDto.getServCode());
		}
		
		if (null != aipMessageDto && !"".equals(aipMessageDto.getMsgId().trim())) {
			hql = hql + " and bean.msg_Id = :msgId";
			map.put("msgId", aipMessageDto.getMsgId());
		}
		
		
		// The date cast is chosen per database as in connQuerySQL.
		if(isOracle()){
			hql = hql
			+ (null == map.get("BeginTime") ? " "
					: " and bean.receive_Time >= cast(:BeginTime as timestamp) ");
	
			hql = hql
			+ (null == map.get("EndTime") ? " "
					: " and bean.receive_Time < cast(:EndTime as timestamp) ");
		}else{
			hql = hql
			+ (null == map.get("BeginTime") ? " "
					: " and bean.receive_Time >= cast(:BeginTime as datetime year to fraction(5)) ");
	
			hql = hql
			+ (null == map.get("EndTime") ? " "
					: " and bean.receive_Time < cast(:EndTime as datetime year to fraction(5)) ");
		}
		
		hql = hql
			+ (null == aipMessageDto ? ""
					: ((0 == aipMessageDto.getServiceState()) ? ""
							: " and bean.service_State = "
									+ aipMessageDto.getServiceState()));
		//筛选服务类型
		if (null != aipMessageDto && !"".equals(aipMessageDto.getBusinid())) {
			hql = hql + "  and c.businid = :businid";
			map.put("businid", aipMessageDto.getBusinid());
		}
		//筛选是否重发
		if (null != aipMessageDto) {
			if (aipMessageDto.getResendFlag() != 0 && aipMessageDto.getResendFlag() != 1) {
				int resendFlag = aipMessageDto.getResendFlag();
				switch (resendFlag) {
				case 2:
					hql = hql + " and bean.resend_Count > 0 ";
					break;
				case 3:
					hql = hql + " and bean.resend_Count = 0 ";
					break;
				}
			}
		}
		// The state codes are literals. A DTO service state outside this list, combined with the
		// equality filter above, yields no rows.
		hql = hql + " and bean.conn_Flag = 2 and bean.service_state in (1, 7, 8,296,297,298,299) ";
			
		String hqlOrder = " order by bean.msg_Id desc";

		// The same map binds the paged row query here and the count query below.
		Query query = createSQLQuery(hqlPrev+hql+hqlOrder, map);
		query.setFirstResult(page.getStart());
		query.setMaxResults(page.getPageSize());
		List list = query.list();
		List<AipMessageDto> aipList = new ArrayList<AipMessageDto>();
		for (int i = 0; i < list.size(); i++) {
			AipMessageDto aipDto = new AipMessageDto();
			Object[] obj = (Object[]) list.get(i);
			aipDto.setMsgId(StringUtil.getStringFrom(obj[0]));
			aipDto.setRegionId(StringUtil.getLongFrom(obj[1]));
			aipDto.setSendSystem(StringUtil.getStringFrom(obj[2]));
			aipDto.setReceiveSystem(StringUtil.getStringFrom(obj[3]));
			aipDto.setServiceState(StringUtil.getLongFrom(obj[4]));
			aipDto.setResendCount(StringUtil.getLongFrom(obj[5]));
			try {
				aipDto.setRequestTime(StringUtil.getDateFrom(obj[6]));
				aipDto.setResponseTime(StringUtil.getDateFrom(obj[7]));
				aipDto.setReceiveTime(StringUtil.getDateFrom(obj[8]));
				aipDto.setSendTime(StringUtil.getDateFrom(obj[11]));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aipDto.setServiceStateName(StringUtil.getStringFrom(obj[9]));
			aipDto.setServName(StringUtil.getStringFrom(obj[10]));
			aipDto.setCsbId(StringUtil.getStringFrom(obj[12]));
			aipDto.setHost(StringUtil.getStringFrom(obj[13]));
			aipDto.setConnRoutePlatCode(StringUtil.getStringFrom(obj[14]));
			aipDto.setId(StringUtil.getLongFrom(obj[15]));
			
			aipDto.setRequestReceiveTime(aipDto.getRequestTime(), aipDto.getReceiveTime());
			aipDto.setResponseRequestTime(aipDto.getResponseTime(), aipDto.getRequestTime());
			aipDto.setSendResponseTime(aipDto.getSendTime(), aipDto.getResponseTime());
			
			aipList.add(i,aipDto);
		}
		page.setResult(aipList);
		// hql begins with " from", so prefixing select count(*) counts over the same joins and
		// filters without the ordering.
		String countHql = "select count(*) "+hql;
		query = this.createSQLQuery(countHql, map);
		List countRes = query.list();
		page.setTotalCount(StringUtil.getIntegerFrom(
				(null == countRes || countRes.size() == 0) ? 0 : countRes
						.get(0)));// 首条
		
		return page;
	}

	/**
	 * 查询服务处理状态
	 * 
	 * @return List<StaticDataDto>
	 */
	public List<StaticDataDto> queryServiceState() {
		// The HQL constructor expression builds one StaticDataDto per SERVICE_STATE dictionary
		// entry from its businid and name, and find runs it with no parameters.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'SERVICE_STATE'";
		return this.find(hql);
	}
	
	/**
	 * HQL search over the AipMessage entity for resend candidates. It keeps rows whose resendFlag
	 * is not '1' or is null, whose registry servInvokeMode is 1, and whose connFlag is not 2,
	 * newest receive time first. Paging and counting are left to the inherited three-argument
	 * findPage. Any exception is printed and the method returns null.
	 */
	public Page<AipMessageDto> msgResendFindPage(Page<AipMessageDto> page,AipMessageDto aipMessageDto) {
		
		// This calls a 13-argument AipMessageDto constructor. The servInvokeMode = 1 condition
		// keeps only messages whose registry association exists with mode 1.
		String hql = "select new cn.com.evnovel.tsaip.audit.dto.AipMessageDto(bean.id,bean.msgId,bean.csbId,bean.sendSystem.servManCode,bean.sendSystem.servManName,"
	 		 	   + "bean.receiveSystem.servManCode,bean.receiveSystem.servManName,bean.servAffordManReg.servName,bean.serviceState,c.businname,bean.resendCount,"
	 		 	   + "bean.receiveTime,bean.requestTime) from AipMessage bean left join bean.sendSystem  left join bean.receiveSystem left join bean.servAffordManReg,BndictTDictionary c where (bean.resendFlag!='1' or bean.resendFlag is null) "
	 		 	   + "and to_char(bean.serviceState) = c.id.businid and c.id.busintypeid = 'SERVICE_STATE' and bean.servAffordManReg.servInvokeMode = 1 ";
		
		Map<String,Object> map = new HashMap<String,Object>();
		
		if(null != aipMessageDto ){
			if(null != aipMessageDto.getBeginTime()){
				map.put("BeginTime",aipMessageDto.getBeginTime());
			}
			if(null != aipMessageDto.getEndTime()){
				map.put("EndTime",aipMessageDto.getEndTime());
			}
		
		}else{
			Date endTime = new Date();
			long minis = endTime.getTime();
			// 1000*60*60*24 is one day in milliseconds, the same 86400000 used by the other
			// builders.
			minis=minis-1000*60*60*24;
			Date beginTime = new Date(minis);
			map.put("BeginTime",beginTime);
			map.put("EndTime",endTime);
		}
		
		// The receiver id is resolved to a code through findServManCode before being compared with
		// the association's servManCode.
		if(null!=aipMessageDto && !"".equals(aipMessageDto.getReceiveSystem()) && !"\u8bf7\u9009\u62e9\u2026".equals(aipMessageDto.getReceiveSystem())){
			List list = findServManCode(aipMessageDto.getReceiveSystem());
			if(list.size() != 0) {
				hql = hql + " and bean.receiveSystem.servManCode = :receiveSystem";
				map.put("receiveSystem", list.get(0));
			}
		}
		
		hql = hql + (null==aipMessageDto?"":(0==aipMessageDto.getRegionId()?"":" and bean.regionId = "+aipMessageDto.getRegionId()));
		
		if (null != aipMessageDto && !"".equals(aipMessageDto.getSendSystem().trim()) && !"\u8bf7\u9009\u62e9\u2026".equals(aipMessageDto.getSendSystem())) {
			hql = hql + " and bean.sendSystem.servManCode = :sendSystem";
			map.put("sendSystem", aipMessageDto.getSendSystem());
		}
		
		hql = hql + (null==aipMessageDto?"":(0==aipMessageDto.getServId()?"":" and bean.servAffordManReg.servId = "+aipMessageDto.getServId()));
		
		if (null != aipMessageDto && !"".equals(aipMessageDto.getMsgId().trim())) {
			hql = hql + " and bean.msgId = :msgId";
			map.put("msgId", aipMessageDto.getMsgId());
		}
		
		hql = hql + (null==map.get("BeginTime")?" ":" and bean.receiveTime >= cast(:BeginTime as timestamp) ");
		
		hql = hql + (null==map.get("EndTime")?" ":" and bean.receiveTime < cast(:EndTime as timestamp) ");
		
		// Unlike the other builders, state 0 or a null DTO does not mean any state: it restricts
		// the rows to the listed codes. A non-zero state replaces that list with an exact match.
		hql = hql + ((null==aipMessageDto || 0==aipMessageDto.getServiceState())?" and bean.serviceState in(1, 7, 8,296,297,298,299) ":" and bean.serviceState = "+aipMessageDto.getServiceState());

		if (null != aipMessageDto && !"".equals(aipMessageDto.getBusinid())) {
			hql = hql + "  and c.id.businid = :businid";
			map.put("businid", aipMessageDto.getBusinid());
		}
		//筛选是否重发
		if (null != aipMessageDto) {
			if (aipMessageDto.getResendFlag() != 0 && aipMessageDto.getResendFlag() != 1) {
				int resendFlag = aipMessageDto.getResendFlag();
				switch (resendFlag) {
				case 2:
					hql = hql + " and bean.resendCount > 0 ";
					break;
				case 3:
					hql = hql + " and bean.resendCount = 0 ";
					break;
				}
			}
		}
		hql = hql + " and bean.connFlag != 2";
		hql = hql + " order by bean.receiveTime desc";
		try {
			// The inherited findPage receives the full HQL, including the order clause, and the
			// named parameter map.
			Page<AipMessageDto> resultPage = this.findPage(page, hql,map);
			System.out.println(page.getResult());
			return resultPage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export query over AipMessage joined to ServDefine and two dictionary lookups, a for
	 * SERV_TYPE and b for SERVICE_STATE, using positional ? parameters. Each ? is appended
	 * together with its params.add, so the order of appends fixes the binding order.
	 */
	public List<AipMessageDto> excelList4msgResend(AipMessageDto aipMessageDto) {
		// The 17-argument constructor expression takes its values from all four sources. The joins
		// are made by where conditions, so a message without a ServDefine row for its service, or
		// without both dictionary entries, is left out.
		String hql = "select new cn.com.evnovel.tsaip.audit.dto.AipMessageDto(am.id,am.msgId,am.csbId,"
	                 + "am.sendSystem.servManCode,am.sendSystem.servManName,am.receiveSystem.servManCode,am.receiveSystem.servManName,am.servAffordManReg.servName,"
	                 + "sd.versionNo,a.businname,sd.servType,am.serviceState,b.businname,am.resendCount,am.receiveTime,am.requestTime,am.servAffordManReg.servInvokeMode) "
	                 + "from AipMessage am,ServDefine sd,BndictTDictionary a,BndictTDictionary b where a.id.busintypeid='SERV_TYPE' and a.id.businid = to_char(sd.servType) and sd.servAffordManReg.servId = am.servAffordManReg.servId and to_char(am.serviceState) = b.id.businid and b.id.busintypeid='SERVICE_STATE'";
		List<Object> params = new ArrayList<Object>();
		if (null != aipMessageDto) {
			if (!"".equals(aipMessageDto.getReceiveSystem())
					&& !"\u8bf7\u9009\u62e9\u2026".equals(aipMessageDto.getReceiveSystem())) {
				List list = findServManCode(aipMessageDto.getReceiveSystem());
				if (list.size() != 0) {
					hql = hql + " and am.receiveSystem.servManCode = ?";
					params.add(list.get(0));
				}
			}
			if (!"".equals(aipMessageDto.getSendSystem()) && !"\u8bf7\u9009\u62e9\u2026".equals(aipMessageDto.getSendSystem())) {
				hql = hql + " and am.sendSystem.servManCode = ?";
				params.add(aipMessageDto.getSendSystem());
			}
			// A service id of 0 means no filter. Other ids are inlined rather than bound, so they
			// add no entry to params.
			hql = hql
					+ (0 == aipMessageDto.getServId() ? "" : " and am.servAffordManReg.servId = "
							+ aipMessageDto.getServId());
			if (!"".equals(aipMessageDto.getMsgId().trim())) {
				hql = hql + " and am.msgId = ?";
				params.add(aipMessageDto.getMsgId());
			}
			//筛选是否重发
			if (aipMessageDto.getResendFlag() != 0 && aipMessageDto.getResendFlag() != 1) {
				int resendFlag = aipMessageDto.getResendFlag();
				switch (resendFlag) {
				case 2:
					hql = hql + " and am.resendCount > 0";
					break;
				case 3:
					hql = hql + " and am.resendCount = 0";
					break;
				}
			}
			// 流水状态
			if (!"".equals(aipMessageDto.getServiceStateName())) {
				hql = hql + " and b.id.businid = ?";
				params.add(aipMessageDto.getServiceStateName());
			}
			//渠道模式
			if (aipMessageDto.getServInvokeMode() != 0 && aipMessageDto.getServInvokeMode() != 1) {
				int servInvokeMode = aipMessageDto.getServInvokeMode();
				switch (servInvokeMode) {
				case 2:
					hql = hql + " and am.servAffordManReg.servInvokeMode = 0";
					break;
				case 3:
					hql = hql + " and am.servAffordManReg.servInvokeMode = 1";
					break;
				}
			}
			//服务类型
			if (!"".equals(aipMessageDto.getServTypeName())) {
				hql = hql + " and a.id.businid = ?";
				params.add(aipMessageDto.getServTypeName());
			}
		}
		// When a DTO is given, its begin and end values are used as they are. Only a null DTO
		// falls back to the 24 hours ending now.
		Date beginTime = new Date();
		Date endTime = new Date();
		if (null != aipMessageDto) {
			beginTime = aipMessageDto.getBeginTime();
			endTime = aipMessageDto.getEndTime();
		} else {
			long minis = endTime.getTime();
			minis = minis - 86400000;
			beginTime = new Date(minis);
		}
		// The two time placeholders come last in the string, so their values are added last, after
		// all filter values.
		hql = hql + " and am.receiveTime >= ?";
		hql = hql + " and am.receiveTime < ?";
		hql = hql + " order by am.receiveTime desc";
		params.add(beginTime);
		params.add(endTime);
		List<AipMessageDto> resultList = this.find(hql, params.toArray());
		return resultList;
	}
	
	/**
	 * For each csb id, increments resend_count and sets resend_time in aip_message_persistence to
	 * one timestamp taken before the loop. It issues one JDBC update per id, so an empty list
	 * changes nothing, and rows are matched on csb_id rather than the numeric id.
	 */
	public void resend(List<String> idList){
		Date date = new Date();
		for(String id : idList){
			String sql = "update aip_message_persistence am set am.resend_count = resend_count+1 , am.resend_time = ? where am.csb_id = ?";
			this.getJdbcTemplate().update(sql,new Object[]{date,id});
		}
	} 
	
	/**
	 * Maps a SERV_MAN_ID to its serv_Man_Code values. Callers check that the list is not empty and
	 * use only its first element.
	 */
	private List findServManCode(String servManId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("servManId", servManId);
		return this.createSQLQuery("select serv_Man_Code from Serv_Afford_Man_Config where SERV_MAN_ID = :servManId", params).list();
	}
	
	/**
	 * Parses text in the form yyyy-MM-dd HH:mm:ss followed by a fraction into a Date. It returns
	 * null for null or blank input, and also when parsing fails, in which case the error is
	 * printed.
	 */
	public Date parseDate(String dateStr) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
		Date date = null;
		if (null != dateStr && !dateStr.trim().equals("")) {
			try {
				String toParse = dateStr;
				// SimpleDateFormat reads the S field as a count of milliseconds, so six fraction
				// digits such as .123456 would add 123456 ms. Padding with "000" and cutting to
				// three digits after the last dot turns .123456 into .123 and .5 into .500.
				int dot = toParse.lastIndexOf('.');
				if (dot >= 0) {
					toParse = (toParse + "000").substring(0, dot + 4);
				}
				date = format.parse(toParse);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

}
