/*
 * Builds native SQL reports on message traffic per service: a per-service summary of counts and a
 * per-message status detail. Date ranges and filters are concatenated into the query text, and the
 * query is paged through pagingFindBySQL1 with no bound parameters. Dates are formatted with the
 * sdf pattern and wrapped in to_date, using a format string read from the config cache under
 * SYS_DATA_YMD_HMS. Text filters pass through escapeSql before they are quoted. Each raw Object[]
 * row is mapped by column position into an InnerServInstanceDto, and the list becomes the result
 * of the page that was passed in.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsaip.monitor.dto.InnerServInstanceDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InnerServIntanceDao extends GenericHibernateDao {
	/**
	 * Only its pattern is used here. Each query copies the pattern into a new SimpleDateFormat
	 * because one SimpleDateFormat must not be shared across threads. setSdf changes the pattern
	 * for later calls.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	//获取环境变量中数据库参数
	private String getDateFromStconfig(String role){
		 // A missing key gives an empty string rather than null, so the concatenated to_date call
		 // never contains the text null.
		 return ((ConfigControl.getStConfigCache().getConfigValue(role)==null) ? "" : (String)ConfigControl.getStConfigCache().getConfigValue(role));
	}
	
	//转义单引号，避免拼接到SQL中的值改变语句
	private static String escapeSql(String value){
		// Doubling each single quote keeps the value inside its quoted literal: ab'c becomes
		// ab''c. A null stays null.
		return value == null ? null : value.replace("'", "''");
	}
	
	public Page<InnerServInstanceDto> queryServInstance(Page<InnerServInstanceDto> page, InnerServInstanceDto dto) throws ParseException{
		String sql1 = "";
		String sql2 = "";
		String sql3 = "";
		String sql4 = "";
		String sql5 ="";
		String sql6 ="";
		if(dto!=null){
			// Filters apply only when both bounds are set. If either bound is missing, all six
			// fragments stay empty, so the service code is ignored as well and every row is
			// counted.
			if ((dto.getBeginTime()!=null)&&(dto.getEndTime()!=null)) {
				SimpleDateFormat sdf = new SimpleDateFormat(this.sdf.toPattern());
				// sql1 opens with where because the aip_message subquery has no where clause of
				// its own. sql3 and sql5 open with and because their subqueries already end in
				// where 1=1.
				sql1 += " where receive_time >=to_date('" +
				sdf.format(dto.getBeginTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')" + 
				" and receive_time<=to_date('" + 
				sdf.format(dto.getEndTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ";
				
				// A null, empty or whitespace-only code adds only a space, so that subquery is not
				// filtered by service.
				sql2 +=(dto.getServCode()!=null && !dto.getServCode().trim().equals("")) ? " and serv_code = '"+escapeSql(dto.getServCode())+"' " : " ";
				
				sql3 += " and request_time >=to_date('" +
				sdf.format(dto.getBeginTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')" + 
				" and request_time<=to_date('" + 
				sdf.format(dto.getEndTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') ";
				
				sql4 +=(dto.getServCode()!=null && !dto.getServCode().trim().equals("")) ? " and serv_code = '"+escapeSql(dto.getServCode())+"' " : " ";
				
				sql5 += " and receive_time >=to_date('" +
				sdf.format(dto.getBeginTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')" + 
				" and receive_time<=to_date('" + 
				sdf.format(dto.getEndTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
				
				sql6 +=(dto.getServCode()!=null && !dto.getServCode().trim().equals("")) ? " and serv_code = '"+escapeSql(dto.getServCode())+"' " : " ";
			}	
		}
		String sql="";	
		// Three grouped subqueries are joined to serv_afford_man_reg on serv_code. b counts
		// non-null receive, request, response and send times in aip_message per sender and
		// service. a counts serv_instance rows with sys_flag 1 whose request or response status is
		// 1. c counts rows with sys_flag 2 whose receive or send status is 1. A service that is
		// absent from any of the three subqueries drops out of the result.
		sql+="select b.send_system, b.receive_system, reg.serv_code, reg.serv_name, a.consumerRequestTimes, a.consumerResponseTimes, b.receiveTimes, b.requestTimes, b.responseTimes, b.sendTimes, c.aimReceiveTimes, c.aimSendTimes from " +
				" serv_afford_man_reg reg," +
				" (select sum(case when receive_time is null then 0 else 1 end) receiveTimes, sum(case when request_time is null then 0 else 1 end) requestTimes, sum(case when response_time is null then 0 else 1 end) responseTimes, sum(case when send_time is null then 0 else 1 end) sendTimes, max(serv_code) serv_code, max(send_system) send_system, max(receive_system) receive_system from aip_message"+sql1+
				sql2+" group by aip_message.send_system,aip_message.serv_code " +
				") b,"+
				
				" (select sum(decode(request_status, 1, 1, 0)) consumerRequestTimes,"+
				" sum(decode(response_status, 1, 1, 0)) consumerResponseTimes,"+
				" max(serv_code) serv_code from serv_instance where 1=1 "+
				sql3 +
				sql4+" and sys_flag = 1 group by consumer,serv_instance.serv_code"+
				") a,"+
				
				" (select max(serv_code) serv_code,sum(decode(receive_status, 1, 1, 0)) aimReceiveTimes," +
				" sum(decode(send_status, 1, 1, 0)) aimSendTimes from serv_instance where 1=1 "+
				sql5 +
				sql6+" and sys_flag = 2 group by consumer,serv_instance.serv_code"+
				") c" +
				" where b.serv_code = reg.serv_code"+
				" and a.serv_code = reg.serv_code" +
				" and c.serv_code = reg.serv_code";
		
		//使用公共组价进行分页		
		List list = this.pagingFindBySQL1(sql, null, page);
		List<InnerServInstanceDto> result = new ArrayList<InnerServInstanceDto>();
		// Column positions follow the select list: 0 to 3 are text and 4 to 11 are counts parsed
		// with Long.parseLong from their text. A null column leaves that DTO field at its default.
		for(int i = 0;i<list.size();i++){
			Object[] obj = (Object[])list.get(i);
			InnerServInstanceDto innerServInstanceDto = new InnerServInstanceDto();
			if(obj[0]!=null){
				innerServInstanceDto.setSendSystem(obj[0].toString());
			}
			if(obj[1]!=null){
				innerServInstanceDto.setReceiveSystem(obj[1].toString());
			}
			if(obj[2]!=null){
				innerServInstanceDto.setServCode(obj[2].toString());
			}
			if(obj[3]!=null){
				innerServInstanceDto.setServName(obj[3].toString());
			}
			if(obj[4]!=null){
				innerServInstanceDto.setConsumerRequestTimes(Long.parseLong(obj[4].toString()));
			}
			if(obj[5]!=null){
				innerServInstanceDto.setConsumerResponseTimes(Long.parseLong(obj[5].toString()));
			}
			if(obj[6]!=null){
				innerServInstanceDto.setReceiveTimes(Long.parseLong(obj[6].toString()));
			}
			if(obj[7]!=null){
				innerServInstanceDto.setRequestTimes(Long.parseLong(obj[7].toString()));
			}
			if(obj[8]!=null){
				innerServInstanceDto.setResponseTimes(Long.parseLong(obj[8].toString()));
			}
			if(obj[9]!=null){
				innerServInstanceDto.setSendTimes(Long.parseLong(obj[9].toString()));
			}
			if(obj[10]!=null){
				innerServInstanceDto.setAimReceiveTimes(Long.parseLong(obj[10].toString()));
			}
			if(obj[11]!=null){
				innerServInstanceDto.setAimSendTimes(Long.parseLong(obj[11].toString()));
			}
			if(obj[10]!=null){
				innerServInstanceDto.setAreaName(obj[8].toString());
			}
			// i always equals the list's size at this point, so add(i, ...) appends.
			result.add(i, innerServInstanceDto);
		}
		// The caller's page object is filled in place and is also the return value.
		page.setResult(result);		
		return page;
	}
	
	public Page<InnerServInstanceDto> queryServInstanceDetail(Page<InnerServInstanceDto> page, InnerServInstanceDto dto) throws ParseException{
		String sql1 = "";
		String sql2 = "";
		String sql4 = "";
		String sql3 ="";
		String sql5 ="";
		String sql6 ="";
		if(dto!=null){
			SimpleDateFormat sdf = new SimpleDateFormat(this.sdf.toPattern());
			// The receive_time range is added only when both bounds are set. Its fragment sql1
			// starts with and because the main query already has where 1=1.
			if ((dto.getBeginTime()!=null)&&(dto.getEndTime()!=null)) {
				sql1 += " and a.receive_time >=to_date('" +
				sdf.format(dto.getBeginTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')" + 
				" and a.receive_time<=to_date('" + 
				sdf.format(dto.getEndTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
			}
			if ((dto.getBeginTime()!=null)&&(dto.getEndTime()!=null)) {
				sql3 += " and (request_time >=to_date('" +
				sdf.format(dto.getBeginTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')" + 
				" and request_time<=to_date('" + 
				sdf.format(dto.getEndTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
			}
			
			if ((dto.getBeginTime()!=null)&&(dto.getEndTime()!=null)) {
				sql5 += " and (request_time >=to_date('" +
				sdf.format(dto.getBeginTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')" + 
				" and request_time<=to_date('" + 
				sdf.format(dto.getEndTime()) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
			}
			
			// The service code and send system count as absent when they are null, blank, or the
			// literal text null. An absent value adds only a space.
			sql2 +=(dto.getServCode()!=null && !"".equals(dto.getServCode().trim()) && !"null".equals(dto.getServCode()))? " and a.serv_code = '"+escapeSql(dto.getServCode())+"'" : " ";
			sql6 +=(dto.getSendSystem()!=null && !"".equals(dto.getSendSystem().trim()) && !"null".equals(dto.getSendSystem()))? " and a.send_system =  '"+escapeSql(dto.getSendSystem())+"'" : " ";
			sql4 +=(dto.getServCode()!=null && !"".equals(dto.getServCode().trim()) && !"null".equals(dto.getServCode()))? " and b.serv_code= '"+escapeSql(dto.getServCode())+"'" : " ";	
		}
	
		String sql="";	
		// Each aip_message row is left-joined by csb_id = esb_id to serv_instance rows, with
		// sys_flag 2 as c and sys_flag 1 as d. A message with no such row still appears, and nvl
		// turns those statuses into 0. The comma join to b with a.serv_code = b.serv_code adds the
		// service name and drops messages whose code is not registered. The send_system condition
		// is always written, unlike the optional fragments.
		sql+="select a.msg_id, b.serv_code, b.serv_name, a.send_system, a.receive_system, nvl(d.request_status, 0), nvl(d.response_status, 0), case when a.receive_time is null then 0 else 1 end oip_receive_status, case when a.request_time is null then 0 else 1 end oip_request_status, case when a.response_time is null then 0 else 1 end oip_response_status, case when a.send_time is null then 0 else 1 end oip_send_status, nvl(c.receive_status, 0), nvl(c.send_status, 0) from " +
				"aip_message a" +
				" left join (select receive_status, send_status, esb_id " +
				" from serv_instance " +
				" where sys_flag = 2) c on a.csb_id = c.esb_id" +
                   
				" left join (select request_status, response_status, esb_id " +
				" from serv_instance" +
				" where sys_flag = 1) d on a.csb_id = d.esb_id, serv_afford_man_reg b" +
				
				" where 1=1 " +
				" and a.send_system =  '"+escapeSql(dto.getSendSystem())+"'"+
				sql2 +
				sql1 +
				" and a.serv_code = b.serv_code "+
				
				sql4; 
		//使用公共组价进行分页		
		List list = this.pagingFindBySQL1(sql, null, page);
		List<InnerServInstanceDto> result = new ArrayList<InnerServInstanceDto>();
		// Status columns 5 to 12 are 0 or 1 from nvl and case, stored as text such as "1".
		for(int i = 0;i<list.size();i++){
			
			Object[] obj = (Object[])list.get(i);
			InnerServInstanceDto innerServInstanceDto = new InnerServInstanceDto();
			// The same column order as the select list is used: 0 to 4 are text, and the rest are
			// status flags.
			innerServInstanceDto.setMsgId(StringUtil.getStringFrom(obj[0]));
			innerServInstanceDto.setServCode(StringUtil.getStringFrom(obj[1]));
			innerServInstanceDto.setServName(StringUtil.getStringFrom(obj[2]));
			innerServInstanceDto.setSendSystem(StringUtil.getStringFrom(obj[3]));
			innerServInstanceDto.setReceiveSystem(StringUtil.getStringFrom(obj[4]));
			innerServInstanceDto.setConsumerRequestStatus(StringUtil.getLongFrom(obj[5])+"");
			innerServInstanceDto.setConsumerResponseStatus(StringUtil.getLongFrom(obj[6])+"");
			innerServInstanceDto.setReceiveStatus(StringUtil.getLongFrom(obj[7])+"");
			innerServInstanceDto.setRequestStatus(StringUtil.getLongFrom(obj[8])+"");
			innerServInstanceDto.setResponseStatus(StringUtil.getLongFrom(obj[9])+"");
			innerServInstanceDto.setSendStatus(StringUtil.getLongFrom(obj[10])+"");
			innerServInstanceDto.setAimReceiveStatus(StringUtil.getLongFrom(obj[11])+"");
			innerServInstanceDto.setAimSendStatus(StringUtil.getLongFrom(obj[12])+"");
			result.add(i, innerServInstanceDto);
		}
		page.setResult(result);		
		return page;
	}

	public SimpleDateFormat getSdf() {
		return sdf;
	}

	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}
	
}
