/*
 * Runs native SQL and HQL reads over service-instance records joined to service and
 * routing-platform registrations. queryServInstance groups instances per consumer and service and
 * counts their status flags. It pages the grouped rows itself in a session it opens and closes,
 * then counts the groups for the page total. queryServInstanceDetail returns one row per instance
 * through the inherited paging helper; both methods share one time-window clause built from the
 * shared formatter and a configured to_date pattern. getAllServInfo lists registered services,
 * optionally for one platform.
 */
package cn.com.evnovel.oip.Srp.pesistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.oip.Srp.dto.ConnServRegDto;
import cn.com.evnovel.oip.Srp.dto.ServInstanceDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class ServInstanceDao extends GenericHibernateDao{
	
	/**
	 * Returns the to_date pattern stored under the given code in the static config cache, or an
	 * empty string when none is set; the cache is read twice, once for the null check and once for
	 * the value.
	 */
	private String getDateFromStconfig(String configCode) {
		String dateFormat = (String)ConfigControl.getStConfigCache().getConfigValue(configCode)==null?"":
				(String)ConfigControl.getStConfigCache().getConfigValue(configCode);
		return dateFormat;
	}
	
	/**
	 * Template for turning the begin and end times into text for to_date; both query methods clone
	 * it first, so concurrent calls never share one SimpleDateFormat, which is not thread-safe.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * 查询所有服务的实例列表
	 */
	@SuppressWarnings("unchecked")
	public Page<ServInstanceDto> queryServInstance(Page<ServInstanceDto> page, ServInstanceDto dto) throws ParseException {
		// Every column outside the group by is wrapped in max or sum, which a grouped select
		// requires. Each decode(x, 1, 1, 0) turns a status into a 1/0 flag, so three instances
		// with receive_status 1, 1 and 0 give receiveTimes 2. The where 1=1 lets every optional
		// filter start with and.
		String sql = 
			"select max(bean.from_oip_code) from_oip_code,max(bean.to_oip_code) to_oip_code,bean.consumer," +
			"bean.serv_code ,max(reg.conn_serv_name) conn_serv_name,max(reg.provide_code) provide_code,sum(decode(bean.receive_status, 1, 1, 0))  receiveTimes," +
			"sum(decode(bean.request_status, 1, 1, 0)) requestTimes,sum(decode(response_status, 1, 1, 0)) responseTimes," +
			"sum(decode(send_status, 1, 1, 0)) sendTimes,max(srp4servcall.conn_route_plat_name) oipName4servcall ," +
			"max(srp4servcalled.conn_route_plat_name) oipName4servcalled,max(reg.conn_route_plat_code) connRoutePlatCode " +
			"from serv_instance_sc_show  bean  "+
			"left join conn_serv_reg_sc  reg on bean.serv_code = reg.conn_serv_code "+
			"left join conn_srp_reg_sc srp4servcall on bean.from_oip_code = srp4servcall.conn_route_plat_code "+
			"left join conn_srp_reg_sc srp4servcalled on bean.to_oip_code = srp4servcalled.conn_route_plat_code "+
			" where 1=1";
		// A null or blank code adds no filter; single quotes are doubled, so a'b becomes the
		// literal 'a''b'.
		sql = sql + (dto!=null && dto.getServCode()!=null && !dto.getServCode().trim().equals("")?" and bean.serv_code = '"+dto.getServCode().replace("'", "''")+"'":" ");
		sql = sql + (dto!=null && dto.getServOipCode()!=null && !dto.getServOipCode().trim().equals("")?" and reg.conn_route_plat_code = '"+dto.getServOipCode().replace("'", "''")+"'":" ");
		// The window applies only when both ends are set. A row qualifies when either receive_time
		// or request_time is at or after the begin time, and either one is at or before the end
		// time; the two checks need not use the same column.
		if(dto!=null && dto.getBeginTime()!=null && dto.getEndTime()!=null){
			SimpleDateFormat sdf = (SimpleDateFormat)this.sdf.clone();
			sql = sql+" and (bean.receive_time >="+"to_date('"+sdf.format(dto.getBeginTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')"
			+" or bean.request_time >="+"to_date('"+sdf.format(dto.getBeginTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"'))"
			+" and (bean.receive_time<="+"to_date('"+sdf.format(dto.getEndTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
			+" or bean.request_time<="+"to_date('"+sdf.format(dto.getEndTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')) ";
		}
		final String groupBySql = "  group by bean.consumer, bean.serv_code";
		final int pageSize = page.getPageSize();
		final int start = page.getStart();
		// The session is opened here rather than taken from the template, so the finally block
		// below must close it.
		Session mySession = this.getSessionFactory().openSession();
		try {
		SQLQuery sq = mySession.createSQLQuery(sql + groupBySql);
		// Paging counts grouped rows: with start 20 and page size 10, groups 21 to 30 come back.
		sq.setFirstResult(page.getStart());
		sq.setMaxResults(page.getPageSize());
		List<?> list = sq.list();
		
		// Counting over the grouped subquery gives the number of consumer-and-service groups, not
		// instances: five instances in two groups yield 2. An empty count result sets the total to
		// 0.
		String countSql = "select count(serv_code) from ("+sql+groupBySql+")";
		List<?> countList =  findBySQL(countSql);
		page.setTotalCount(countList.size()>0?StringUtil.getLongFrom(countList.get(0)):0);
		List<ServInstanceDto> result = new ArrayList<ServInstanceDto>();
		int j = list.size();
		for(int i = 0; i < j; i++){
			// Indexes follow the select list order, so adding or moving a column means renumbering
			// these reads; 6 to 9 are the summed counts and 12 is the service's platform code.
			Object[] obj = (Object[])list.get(i);
			ServInstanceDto servInstanceDto = new ServInstanceDto();
			servInstanceDto.setFromOipCode(StringUtil.getStringFrom(obj[0]));//起始OIP编码.
			servInstanceDto.setToOipCode(StringUtil.getStringFrom(obj[1]));//目的OIP编码
			servInstanceDto.setConsumer(StringUtil.getStringFrom(obj[2]));//服务调用方
			servInstanceDto.setServCode(StringUtil.getStringFrom(obj[3]));//服务ID.
			servInstanceDto.setServName(StringUtil.getStringFrom(obj[4]));//服务名称
			servInstanceDto.setReceiveSystem(StringUtil.getStringFrom(obj[5]));//服务提供方
			servInstanceDto.setReceiveTimes(StringUtil.getLongFrom(obj[6]));//接收次数
			servInstanceDto.setRequestTimes(StringUtil.getLongFrom(obj[7]));//请求次数
			servInstanceDto.setResponseTimes(StringUtil.getLongFrom(obj[8]));//响应次数
			servInstanceDto.setSendTimes(StringUtil.getLongFrom(obj[9]));//发送次数
			servInstanceDto.setFromOipName(StringUtil.getStringFrom(obj[10]));//起始OIP名称
			servInstanceDto.setToOipName(StringUtil.getStringFrom(obj[11]));//目的OIP名称
			servInstanceDto.setServOipCode(StringUtil.getStringFrom(obj[12]));//服务OIP
			result.add(i, servInstanceDto);
		}
		page.setResult(result);
		} finally {
	 if(mySession.isOpen()){
		 mySession.close();
	 }
		}
		return page;
	}
	
	/**
	 * 查询所有服务的实例明细列表
	 * @param page
	 * @param dto
	 * @return
	 * @throws ParseException 
	 */
	public Page<ServInstanceDto> queryServInstanceDetail(Page<ServInstanceDto> page,ServInstanceDto dto) throws ParseException{
		String fromOipCodeSql ="";
		String toOipCodeSql ="";
		String consumerSql ="";
		if(dto!=null){
			fromOipCodeSql = fromOipCodeSql + (dto.getFromOipCode()!=null && !dto.getFromOipCode().trim().equals("")?" and bean.from_oip_code='"+dto.getFromOipCode()+"'":" ");
			toOipCodeSql = toOipCodeSql + (dto.getToOipCode()!=null && !dto.getToOipCode().trim().equals("")?" and bean.to_oip_code='"+dto.getToOipCode()+"'":" ");
			// Of the three clauses built here, only the consumer clause is appended to the query
			// below.
			consumerSql = consumerSql + (dto.getConsumer()!=null && !dto.getConsumer().trim().equals("")?" and bean.consumer='"+dto.getConsumer().replace("'", "''")+"'":" ");
		}
		
		// dto must be non-null here because its service code is read unconditionally;
		// String.valueOf turns a null code into the text null. Rows are not grouped, so each
		// carries raw status values plus message id and chosen time.
		String sql ="select bean.from_oip_code,bean.to_oip_code,bean.consumer,bean.serv_code,reg.conn_serv_name," +
				"reg.provide_code,bean.receive_status,bean.request_status,bean.response_status,bean.send_status,bean.msg_id," +
				"bean.msg_chosen_time,srp4servcall.conn_route_plat_name oipName4servcall,srp4servcalled.conn_route_plat_name oipName4servcalled from " +
				"serv_instance_sc_show  bean "+
				"left join conn_serv_reg_sc  reg on bean.serv_code = reg.conn_serv_code "+
				"left join conn_srp_reg_sc srp4servcall on bean.from_oip_code = srp4servcall.conn_route_plat_code "+
				"left join conn_srp_reg_sc srp4servcalled on bean.to_oip_code = srp4servcalled.conn_route_plat_code "+
				"where  bean.serv_code ='"+String.valueOf(dto.getServCode()).replace("'", "''")+"'"+consumerSql;
		if(dto!=null && dto.getBeginTime()!=null && dto.getEndTime()!=null){
			SimpleDateFormat sdf = (SimpleDateFormat)this.sdf.clone();
			sql = sql+" and (bean.receive_time >="+"to_date('"+sdf.format(dto.getBeginTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')"
			+" or bean.request_time >="+"to_date('"+sdf.format(dto.getBeginTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"'))"
			+" and (bean.receive_time<="+"to_date('"+sdf.format(dto.getEndTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') "
			+" or bean.request_time<="+"to_date('"+sdf.format(dto.getEndTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')) ";
		}
		// Paging is handed to the inherited pagingFindBySQL1 with the caller's page; nothing is
		// bound, since every value is already inlined.
		List<?> list = pagingFindBySQL1(sql, null,page);
		List<ServInstanceDto> result = new ArrayList<ServInstanceDto>();
		int j = list.size();
		for(int i = 0; i < j; i++){
			// Indexes match the detail select list, 0 to 13, with message id at 10 and chosen time
			// at 11.
			Object[] obj = (Object[])list.get(i);
			ServInstanceDto servInstanceDto = new ServInstanceDto();
			servInstanceDto.setFromOipCode(StringUtil.getStringFrom(obj[0]));//起始OIP编码.
			servInstanceDto.setToOipCode(StringUtil.getStringFrom(obj[1]));//目的OIP编码
			servInstanceDto.setConsumer(StringUtil.getStringFrom(obj[2]));//服务调用方
			servInstanceDto.setServCode(StringUtil.getStringFrom(obj[3]));//服务ID.
			servInstanceDto.setServName(StringUtil.getStringFrom(obj[4]));//服务名称
			servInstanceDto.setReceiveSystem(StringUtil.getStringFrom(obj[5]));//服务提供方
			servInstanceDto.setReceiveStatus(StringUtil.getIntegerFrom(obj[6]));//接收状态
			servInstanceDto.setRequestStatus(StringUtil.getIntegerFrom(obj[7]));//请求状态
			servInstanceDto.setResponseStatus(StringUtil.getIntegerFrom(obj[8]));//响应状态
			servInstanceDto.setSendStatus(StringUtil.getIntegerFrom(obj[9]));//发送状态
			servInstanceDto.setMsgId(StringUtil.getStringFrom(obj[10]));//消息ID
			servInstanceDto.setMsgChosenTime(StringUtil.getDateFrom(obj[11]));//选择时间
			servInstanceDto.setFromOipName(StringUtil.getStringFrom(obj[12]));//起始OIP名称
			servInstanceDto.setToOipName(StringUtil.getStringFrom(obj[13]));//目的OIP名称
			result.add(i, servInstanceDto);
		}
		page.setResult(result);
		return page;
	}
	@SuppressWarnings("unchecked")
	public List<ConnServRegDto> getAllServInfo(String connRoutePlatCode) {
		// The constructor expression builds one ConnServRegDto per registration from code, name
		// and platform code; a null or blank platform code returns every registration.
		String hqlAllStr="SELECT new cn.com.evnovel.oip.Srp.dto.ConnServRegDto(reg.connServCode," +
		 "reg.connServName,reg.connRoutePlatCode) From ConnServRegSc reg ";	
		hqlAllStr +=(connRoutePlatCode!= null &&  !connRoutePlatCode.trim().equals("")?" where reg.connRoutePlatCode='"+connRoutePlatCode.replace("'", "''")+"'":"");
	
		return find(hqlAllStr);
	}
}
