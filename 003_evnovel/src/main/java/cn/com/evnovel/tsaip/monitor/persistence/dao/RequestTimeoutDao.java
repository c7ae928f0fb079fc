/*
 * Loads aip_message rows with conn_flag 1, joined to serv_afford_man_reg to get the service's
 * call_time_out and name, into RequestTimeoutDto objects. It returns either every such message
 * received within a time window whose service has a positive timeout, or the message with a given
 * csb_id. Both methods map the same eight columns by position and convert request and response
 * times with StringUtil.getDateFrom.
 */
package cn.com.evnovel.tsaip.monitor.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsaip.monitor.dto.RequestTimeoutDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequestTimeoutDao extends GenericHibernateDao {
	
	private String getDateFromStconfig(String param){
		 // A missing key gives an empty string rather than null.
		 return ((ConfigControl.getStConfigCache().getConfigValue(param)==null) ? "" : (String)ConfigControl.getStConfigCache().getConfigValue(param));
	}

	public List<RequestTimeoutDto> getCsbMessage(Date beginTime,Date endTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// b is left-joined, but b.call_time_out>0 in the where clause is not true when b has no
		// matching row, so messages from unregistered services are left out. Both ends of the
		// window are inclusive.
		String sql = "select a.id,a.csb_id, a.send_system,a.receive_system,a.request_time,a.response_time ,b.call_time_out,b.serv_name" +
				" from aip_message a" +
				" left join serv_afford_man_reg b" +
				" on a.serv_code = b.serv_code" +
				" where a.conn_flag = 1" +
				" and b.call_time_out>0" +
				" and a.receive_time >=to_date('" +
				sdf.format(beginTime) + "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"') and "+
				"a.receive_time <=to_date('"+
				sdf.format(endTime)+ "','"+getDateFromStconfig("SYS_DATA_YMD_HMS")+"')";
		List temp = findBySQL(sql);
		List<RequestTimeoutDto> list = new ArrayList<RequestTimeoutDto>();
		for(int i=0;i<temp.size();i++){
			Object[] obj = (Object[])temp.get(i);
			RequestTimeoutDto requestTimeoutDto = new RequestTimeoutDto();
			requestTimeoutDto.setId(StringUtil.getLongFrom(obj[0]));
			if(obj[1] != null){
				requestTimeoutDto.setCsbId(obj[1].toString());
			}
			
			if(obj[2] != null){
				requestTimeoutDto.setSendSystem(obj[2].toString());;
			}
			
			if(obj[3] != null){
				requestTimeoutDto.setReceiveSystem(obj[3].toString());
			}
			// A ParseException is printed and the row is still added. If the request time fails to
			// convert, the response time is not tried.
			try {
				if(obj[4] != null){
					requestTimeoutDto.setRequestTime(StringUtil.getDateFrom(obj[4]));
				}
				if(obj[5] != null){
					requestTimeoutDto.setResponseTime(StringUtil.getDateFrom(obj[5]));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			requestTimeoutDto.setCallTimeOut(StringUtil.getLongFrom(obj[6]));
			
			requestTimeoutDto.setServName(StringUtil.getStringFrom(obj[7]));
			
			list.add(requestTimeoutDto);
		}
		return list;
	}
	public RequestTimeoutDto getRequestTimeoutDto(String csbId){
		String sql = "select a.id,a.csb_id, a.send_system,a.receive_system,a.request_time,a.response_time ,b.call_time_out,b.serv_name" +
				" from aip_message a" +
				" left join serv_afford_man_reg b" +
				" on a.serv_code = b.serv_code" +
				" where conn_flag = 1 "+
				" and csb_id=?" ;
		// csbId is bound as a parameter rather than concatenated into the query.
		List temp = findBySQL(sql,csbId);
		RequestTimeoutDto requestTimeoutDto = null;
		// Returns null when nothing matches. With several matches, each row builds a new DTO and
		// only the last one is returned.
		for(int i=0;i<temp.size();i++){
			Object[] obj = (Object[])temp.get(i);
			requestTimeoutDto = new RequestTimeoutDto();
			if(obj[1] != null){
				requestTimeoutDto.setCsbId(obj[1].toString());
			}
			
			if(obj[2] != null){
				requestTimeoutDto.setSendSystem(obj[2].toString());;
			}
			
			if(obj[3] != null){
				requestTimeoutDto.setReceiveSystem(obj[3].toString());
			}
			try {
				if(obj[4] != null){
					requestTimeoutDto.setRequestTime(StringUtil.getDateFrom(obj[4]));
				}
				if(obj[5] != null){
					requestTimeoutDto.setResponseTime(StringUtil.getDateFrom(obj[5]));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			requestTimeoutDto.setCallTimeOut(StringUtil.getLongFrom(obj[6]));
			
			requestTimeoutDto.setServName(StringUtil.getStringFrom(obj[7]));
			
		}
		return requestTimeoutDto;
	}
	
}
