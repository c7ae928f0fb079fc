/*
 * Pages through message records joined to sender and receiver config, service registration and the
 * SERVICE_STATE dictionary, filtered by optional criteria carried in a DTO. findPage builds an HQL
 * query with named parameters and hands it to the inherited findPage, but when isOracle() holds it
 * delegates to findPage4Oracle instead. findPage4Oracle builds native SQL, binds its named values
 * through bindParameters, maps each row to a DTO by column position and runs a separate capped
 * count query. Both paths first turn the receiver id into a code with a lookup query.
 */
package cn.com.evnovel.tsaip.busiaudit.persistence;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessage;
import cn.com.evnovel.tsaip.busiaudit.dto.AipMessageAtomDto;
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

import org.hibernate.SQLQuery;

/**
 * 
 * 数据库交互操作类
 * 
 *
 */
public class AipMessageAtomDao extends GenericHibernateDao<AipMessage,Long> {

	/**
	 * 分页查询消息
	 * 
	 * @param page
	 * @param dto
	 * @return
	 */
	public Page<AipMessageAtomDto> findPage(Page<AipMessageAtomDto> page,
			AipMessageAtomDto dto) {
		//声明oracle使用sql进行查询
		if (isOracle()) {
			// On Oracle the native SQL path is used and the HQL below is never built.
			return findPage4Oracle(page,dto);
		}
		String hql = "select new cn.com.evnovel.tsaip.busiaudit.dto.AipMessageAtomDto(" +
				"bean.msgId,bean.regionId,bean.sendSystem.servManCode," +
				"bean.receiveSystem.servManCode,bean.serviceState,bean.resendCount," +
				"bean.requestTime,bean.responseTime,bean.sendSystem.servManName," +
				"bean.receiveSystem.servManName,bean.receiveTime," +
				"c.businname,bean.servAffordManReg.servName,bean.sendTime,bean.csbId" +
				") from AipMessage bean " +
				"left join bean.sendSystem  " +
				"left join bean.receiveSystem " +
				"left join bean.servAffordManReg,BndictTDictionary c where 1=1  and bean.serviceState = c.id.businid and c.id.busintypeid = 'SERVICE_STATE'";
		// The receiver id parameter is appended to this lookup only when a receiver filter
		// applies.
		String sql = "select serv_Man_Code from Serv_Afford_Man_Config where SERV_MAN_ID = ";
		Map<String, Object> map = new HashMap<String, Object>();
		//数据检索条件，用户可单独输入或合并键入，包括
		//开始时间、结束时间、目的方（对应微服务代码）、区域ID、服务名和消息ID
		if(dto != null){
			// When a DTO is given, only the bounds it carries are used, and a missing bound leaves
			// that side of the time range open.
			if(dto.getBeginTime() != null){
				map.put("BeginTime", dto.getBeginTime());
			}
			if(dto.getEndTime() != null){
				map.put("EndTime", dto.getEndTime());
			}
		}else {
			// With no DTO the window defaults to the last 24 hours: 86400000 ms is 24 × 60 × 60 ×
			// 1000.
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis -= 86400000;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		// The DTO holds a config id for the receiver, not a code, so it is looked up first; if no
		// config row matches, the receiver filter is dropped rather than matching nothing.
		if(dto != null  && !"".equals(dto.getReceiveSystem()) && !"请选择…".equals(dto.getReceiveSystem())){
			sql += ":receiveSystemId";
			SQLQuery sysQuery = (SQLQuery)this.createSQLQuery(sql, null);
			sysQuery.setParameter("receiveSystemId", dto.getReceiveSystem());
			List list = sysQuery.list();
			if(list.size() != 0){
				hql += " and bean.receiveSystem.servManCode = :receiveSystem";
				map.put("receiveSystem", list.get(0));
			}
		} 
		// A regionId of 0 means no region filter; any other value is put into the query text as a
		// number.
		hql += (dto != null && dto.getRegionId()!=0 ) ? " and bean.regionId = " + dto.getRegionId() :"";
		// An empty sender or the placeholder choice adds no filter; otherwise the code is bound by
		// name.
		if (dto != null && !"".equals(dto.getSendSystem().trim()) && !"请选择…".equals(dto.getSendSystem())) {
			hql += " and bean.sendSystem.servManCode = :sendSystem";
			map.put("sendSystem", dto.getSendSystem());
		}
		hql += (dto != null && dto.getServId() != 0) ? " and bean.servAffordManReg.servId = "+ dto.getServId(): "";
		// A message id that is blank after trimming adds no filter.
		if (dto != null && !"".equals(dto.getMsgId().trim())) {
			hql += " and bean.msgId = :msgId";
			map.put("msgId", dto.getMsgId());
		}

		// The begin bound is inclusive and the end bound exclusive, so consecutive windows do not
		// overlap.
		hql += (map.get("BeginTime") == null) ? " " : " and bean.receiveTime >= cast(:BeginTime as timestamp) ";  
		hql += (map.get("EndTime") == null) ? " " : " and bean.receiveTime < cast(:EndTime as timestamp) ";      
		hql += (dto != null && dto.getServiceState() != 0) ? " and bean.serviceState = " + dto.getServiceState() :"";        
		if (dto != null && !"".equals(dto.getBusinid())) {
			hql += "  and c.id.businid = :businid";
			map.put("businid", dto.getBusinid());
		}
		//重发标志
		if(dto != null && dto.getResendFlag() != 0 && dto.getResendFlag() != 1){
			switch (dto.getResendFlag()){
				case 2:
					hql += " and bean.resendCount > 0 ";break;
				case 3:
					hql += " and bean.resendCount = 0 ";break;
			}
		}
		// Rows with connFlag 2 are excluded whatever the filters.
		hql += " and bean.connFlag != 2";
		hql += " order by bean.receiveTime desc";
		// The inherited findPage binds every entry in map by name, so each key must appear in the
		// HQL as a parameter.
		Page<AipMessageAtomDto> result = findPage(page, hql, map);
		System.out.println(page.getResult());
		return result;
	}
	/**
	 *  Oracle数据库下使用原生sql分页查询消息
	 */
	public Page<AipMessageAtomDto> findPage4Oracle(Page<AipMessageAtomDto> page,
			AipMessageAtomDto dto) {
		//指定日期的格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		
		// Column order matters: the row loop below reads objs by index 0 to 17 in exactly this
		// order.
		String hql = "SELECT  /*+ FIRST_ROWS*/ aipmessage0_.MSG_ID        AS col_0_0_, "
			+ "aipmessage0_.REGION_ID     AS col_1_0_, "
			+ "servafford1_.SERV_MAN_CODE AS col_2_0_, "
			+ "servafford2_.SERV_MAN_CODE AS col_3_0_, "
			+ "aipmessage0_.SERVICE_STATE AS col_4_0_, "
			+ "aipmessage0_.RESEND_COUNT  AS col_5_0_, "
			+ "aipmessage0_.REQUEST_TIME  AS col_6_0_, "
			+ "aipmessage0_.RESPONSE_TIME AS col_7_0_, "
			+ "servafford1_.SERV_MAN_NAME AS col_8_0_, "
			+ "servafford2_.SERV_MAN_NAME AS col_9_0_, "
			+ "aipmessage0_.RECEIVE_TIME  AS col_10_0_, "
			+ "bndicttdic4_.BUSINNAME     AS col_11_0_, "
			+ "servafford3_.SERV_NAME     AS col_12_0_, "
			+ "aipmessage0_.SEND_TIME     AS col_13_0_, "
			+ "aipmessage0_.CSB_ID        AS col_14_0_, "
			+ "aipmessage0_.request_size AS col_15_0_,"
			+ "aipmessage0_.response_size        AS col_16_0_, "
			+ "bndicttdic5_.atomserv_name AS col_17_0_ ";

		// The outer joins keep messages whose sender, receiver or service has no config row, but
		// the joins to atom_serv_define_view are inner and drop such rows anyway.
		String param = "FROM aip_message aipmessage0_ LEFT JOIN SERV_AFFORD_MAN_CONFIG servafford1_ ON aipmessage0_.SEND_SYSTEM = servafford1_.SERV_MAN_CODE"
			+" LEFT JOIN SERV_AFFORD_MAN_CONFIG servafford2_ ON aipmessage0_.RECEIVE_SYSTEM = servafford2_.SERV_MAN_CODE"
			+" LEFT JOIN SERV_AFFORD_MAN_REG servafford3_ ON aipmessage0_.SERV_ID = servafford3_.SERV_ID, "
			+"BNDICT_T_DICTIONARY         bndicttdic4_, atom_serv_define_view         bndicttdic5_ "+
	        "WHERE to_char(aipmessage0_.SERVICE_STATE) = bndicttdic4_.BUSINID"+
	        " AND bndicttdic4_.BUSINTYPEID = 'SERVICE_STATE'"+
	        " AND aipmessage0_.CONN_FLAG <> 2"+
	        " AND bndicttdic5_.serv_man_id=servafford1_.serv_man_id"+//连表条件
	        " AND bndicttdic5_.serv_id=servafford3_.serv_id";//连表条件
		
		
		// Default order, replaced below when filtering by result or by resend count.
		String orderBySql = " order by aipmessage0_.receive_time desc";
		
		String sql = "select serv_Man_Code from Serv_Afford_Man_Config where SERV_MAN_ID = ";
		Map<String, Object> map = new HashMap<String, Object>();
		// map holds only the time bounds, which are written into the SQL text; sqlParams holds
		// just the named values, and both the page and count queries bind it because both contain
		// param.
		Map<String, Object> sqlParams = new HashMap<String, Object>();
		//数据检索条件，用户可单独输入或合并键入，包括
		//开始时间、结束时间、目的方（对应微服务代码）、区域ID、服务名和消息ID
		if(dto != null){
			if(dto.getBeginTime() != null){
				map.put("BeginTime", dto.getBeginTime());
			}
			if(dto.getEndTime() != null){
				map.put("EndTime", dto.getEndTime());
			}
		}else {
			Date endTime = new Date();
			long minis = endTime.getTime();
			minis -= 86400000;
			Date beginTime = new Date(minis);
			map.put("BeginTime", beginTime);
			map.put("EndTime", endTime);
		}
		if(dto != null  && !"".equals(dto.getReceiveSystem()) && !"请选择…".equals(dto.getReceiveSystem())){
			sql += ":receiveSystemId";
			SQLQuery sysQuery = (SQLQuery)this.createSQLQuery(sql, null);
			sysQuery.setParameter("receiveSystemId", dto.getReceiveSystem());
			List list = sysQuery.list();
			if(list.size() !=0){
				param += " and aipmessage0_.receive_system = :receiveSystem";
				sqlParams.put("receiveSystem", list.get(0));
			}
		}
		param += (dto != null && dto.getRegionId()!=0 ) ? " and aipmessage0_.region_id = " + dto.getRegionId() : "";
		if (dto != null && !"".equals(dto.getSendSystem().trim()) && !"请选择…".equals(dto.getSendSystem())) {
			param += " and aipmessage0_.send_system = :sendSystem";
			sqlParams.put("sendSystem", dto.getSendSystem());
		}
		param += (dto != null && dto.getServId() != 0) ? " and servafford3_.serv_id = "+ dto.getServId(): "";
		if (dto != null && !"".equals(dto.getMsgId().trim())) {
			param += " and aipmessage0_.msg_id = :msgId";
			sqlParams.put("msgId", dto.getMsgId());
		}
		
		// Bounds are formatted to whole seconds and embedded as to_date literals, so milliseconds
		// are dropped: a bound at 10:15:05.900 becomes 10:15:05.
		param += (map.get("BeginTime") == null) ? " " : " and aipmessage0_.receive_time >= to_date('"+sdf.format(map.get("BeginTime"))+"','yyyy-mm-dd hh24:mi:ss') ";
		param += (map.get("EndTime") == null) ? " " : " and aipmessage0_.receive_time < to_date('"+sdf.format(map.get("EndTime"))+"','yyyy-mm-dd hh24:mi:ss') ";
		//消息状态
		if(dto != null && dto.getServiceState() != 0) {
			param += " and aipmessage0_.service_state = " + dto.getServiceState();
		}    
		//消息结果      
		if(dto != null && !"".equals(dto.getBusinid())) {
			// Filtering on a result also sorts by it first, then by receive time and message id.
			param += "  and bndicttdic4_.BUSINID = :businid";
			sqlParams.put("businid", dto.getBusinid());
			//改变排序条件
			orderBySql = " order by bndicttdic4_.BUSINID desc, aipmessage0_.receive_time desc, aipmessage0_.msg_id desc";
		}
		//重发标志
		if(dto != null && dto.getResendFlag() != 0 && dto.getResendFlag() != 1){
			switch (dto.getResendFlag()){
			case 2:
				// Filtering to resent messages sorts by resend count, highest first, instead of by
				// time.
				param += " and aipmessage0_.resend_count > 0 ";
				//改变排序条件
				orderBySql = " order by aipmessage0_.resend_count desc";
				break;
			case 3:
				param+= " and aipmessage0_.resend_count = 0 ";break;
			}
		}
		// Despite its name, hql holds native SQL here: select list, joins and filters, then the
		// order clause.
		hql+= param+orderBySql; 
		SQLQuery query = (SQLQuery)this.createSQLQuery(hql, null);
		bindParameters(query, sqlParams);
		
		// The page's start offset and page size become the row offset and row limit of the query.
		query.setFirstResult(page.getStart()); 
		query.setMaxResults(page.getPageSize()); 
		List<Object[]> list = query.list();
		List<AipMessageAtomDto> res = new ArrayList<AipMessageAtomDto>();
		AipMessageAtomDto aipMessageDto = null;
		// A row that fails date parsing is printed and skipped, so a page can hold fewer rows than
		// its page size.
		for (Object[] objs : list) {
			try {
				aipMessageDto = new AipMessageAtomDto(
						StringUtil.getStringFrom(objs[0]),//msgId
						StringUtil.getLongFrom(objs[1]),//regionId
						StringUtil.getStringFrom(objs[2]),//sendMancode
						StringUtil.getStringFrom(objs[3]),//receiveMancode
						StringUtil.getLongFrom(objs[4]),//servicestate
						StringUtil.getLongFrom(objs[5]),//resendCount
						StringUtil.getDateFrom(objs[6]),//requestTime
						StringUtil.getDateFrom(objs[7]),//responseTime
						StringUtil.getStringFrom(objs[8]),//sendManName
						StringUtil.getStringFrom(objs[9]),//receiveManName
						StringUtil.getDateFrom(objs[10]),//receiveTime
						StringUtil.getStringFrom(objs[11]),//servicestatename
						StringUtil.getStringFrom(objs[12]),//declarename,
						StringUtil.getDateFrom(objs[13]), //sendTime
						StringUtil.getStringFrom(objs[14])	 //supyCsbId
				);
				// The constructor takes only the first 15 columns; sizes and the atom service name
				// are set afterwards.
				aipMessageDto.setMsgSize(StringUtil.getLongFrom(objs[15]));
				aipMessageDto.setResponseSize(StringUtil.getLongFrom(objs[16]));
				aipMessageDto.setAtomServName(StringUtil.getStringFrom(objs[17]));
				res.add(aipMessageDto);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		page.setResult(res);
		
		//查询最大结果数量
		Object maxCount =  ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM")== null?10000:(String)ConfigControl.getStConfigCache().getConfigValue("MAX_MSG_SEARCH_NUM");
		// rownum is tested in the same WHERE as the filters, so the inner select stops at the cap
		// and the count is the smaller of the match count and the cap: 25000 matches with a cap of
		// 10000 gives 10000.
		String countSql = "select count(*) from ( select  /*+ FIRST_ROWS */ aipmessage0_.MSG_ID AS col_0_0_ " + param + " and rownum<="+StringUtil.getLongFrom(maxCount);
		// The order clause sits inside the subquery, after the rownum test, and does not change
		// the count.
		countSql += orderBySql+")";
		SQLQuery countQuery = (SQLQuery)this.createSQLQuery(countSql, null);
		bindParameters(countQuery, sqlParams);
		List countRes = countQuery.list();

		// count(*) always yields one row, so element 0 is the total.
		page.setTotalCount(StringUtil.getLongFrom(countRes.get(0)));
		
		return page;

	}
	/**
	 * 查询消息状况
	 * 
	 * @return
	 */
	public List<StaticDataDto> queryServiceState() {
		// Lists each SERVICE_STATE dictionary entry as a pair of business id and name.
		String hql = "SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'SERVICE_STATE'";
		return find(hql);
	}

	/**
	 * Binds every entry by name, so each key must occur as a named parameter in the query.
	 */
	private void bindParameters(SQLQuery query, Map<String, Object> params) {
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			query.setParameter(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Returns null for null or blank input, and for input that fails to parse.
	 */
	public Date parseDate(String dateStr) {
		// The fraction is cut or padded to milliseconds, as SimpleDateFormat reads it as a
		// millisecond count.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
		Date date = null;
		if (dateStr != null  &&  !dateStr.trim().equals( "" ))
		{

			try {
				String toParse = dateStr;
				// Keeps exactly three fraction digits: "07.5" becomes "07.5000" and then "07.500",
				// read as 500 ms, where six digits such as "123456" would be read as 123456 ms,
				// about two minutes.
				int dot = toParse.lastIndexOf('.');
				if (dot >= 0) {
					// Without a dot the pattern's fraction part is missing, so parsing throws and
					// null is returned.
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
