/*
 * Builds filtered, paged queries over abnormal messages (rows with a nonzero service state) and
 * joins each state to its dictionary name. One method queries the mapped AipMessage entity for
 * connFlag other than 2 and builds DTOs in the query itself. The other reads the conn tables for
 * connFlag 2 through a SQL paging call and maps raw rows to DTOs by position. Both add one filter
 * per set DTO field, bind the time bounds from a parameter map, and sort newest first.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AipMessageAbnormalCountDto;
import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AipMessageAbnormalCountDao extends GenericHibernateDao<AipMessage, Long> {
	public Page<AipMessageAbnormalCountDto> findAipMessageAbnormalCountPage(Page<AipMessageAbnormalCountDto> page,AipMessageAbnormalCountDto dto){
        // The select-list order must match the parameters of an AipMessageAbnormalCountDto
        // constructor. The dictionary join keeps only states listed under type SERVICE_STATE,
        // comparing the numeric state as text.
        String hql="select new cn.com.evnovel.tsaip.audit.dto.AipMessageAbnormalCountDto(bean.servAffordManReg.servId,bean.regionId,bean.sendSystem.servManCode,bean.receiveSystem.servManCode,bean.servAffordManReg.servName,bean.sendSystem.servManName,bean.receiveSystem.servManName,bean.msgId,c.businname,bean.csbId,bean.receiveTime) from AipMessage bean left join bean.sendSystem left join bean.receiveSystem,BndictTDictionary c" +
				" where 1=1 and bean.serviceState<>0 and to_char(bean.serviceState) = c.id.businid and c.id.busintypeid = 'SERVICE_STATE' and bean.connFlag != 2";
		Map<String,Object> map = new HashMap<String, Object>();
		// A parameter is put in the map only when its matching :BeginTime or :EndTime clause is
		// appended below, so map keys and query placeholders stay in step.
		if( dto!=null&&dto.getBeginTime()!=null) {
			map.put("BeginTime", dto.getBeginTime());
		}
		if( dto!=null&&dto.getEndTime()!=null) {
			map.put("EndTime", dto.getEndTime());
		}
		// A regionId or servId of 0 means no filter. Otherwise the number is concatenated into the
		// query.
		hql += (dto!=null&&dto.getRegionId()!=0 ? " and bean.regionId = "+dto.getRegionId(): "");
		// System filters are skipped when the value is blank or equals the fixed prompt string, so
		// an unselected choice matches every system.
		hql += (dto!=null&&!"".equals(dto.getSendSystem().trim())&&!"请选择…".equals(dto.getSendSystem()) ? " and bean.sendSystem =  "+"'"+escapeQuotes(dto.getSendSystem())+"'" : "");
		hql += (dto!=null&&!"".equals(dto.getReceiveSystem())&&!"请选择…".equals(dto.getReceiveSystem()) ? " and bean.receiveSystem = "+"'"+escapeQuotes(dto.getReceiveSystem())+"'" : "");
		hql += (dto!=null&&dto.getServId()!=0 ? " and bean.servAffordManReg.servId = "+dto.getServId() : "");
		// Both bounds are exclusive, so a message received exactly at BeginTime or EndTime is left
		// out.
		hql += (dto!=null&&dto.getBeginTime()!=null ? " and bean.receiveTime > :BeginTime" : "");
		hql += (dto!=null&&dto.getEndTime()!=null ? " and bean.receiveTime < :EndTime" : "");
		hql=hql+" order by bean.receiveTime desc";
		Page<AipMessageAbnormalCountDto> page1=findPage(page,hql,map);
		System.out.println(page.getResult());
		return page1;
	}

    public Page<AipMessageAbnormalCountDto> connMessageAbnormalCount(Page<AipMessageAbnormalCountDto> page, AipMessageAbnormalCountDto dto) {
       	String hql="select bean.region_Id,bean.send_System,bean.receive_System,conn_serv_reg.conn_serv_Name,bean.msg_Id,c.businname,bean.csb_Id,bean.receive_Time" +
        " from Aip_Message_conn bean left join conn_serv_reg on bean.serv_code = conn_serv_reg.conn_serv_code,Bndict_T_Dictionary c"+
		" where 1=1 and bean.service_State<>0 and to_char(bean.service_State) = c.businid and c.busintypeid = 'SERVICE_STATE' and bean.conn_flag = 2 ";
		Map<String,Object> map = new HashMap<String, Object>();
		if( dto!=null&&dto.getBeginTime()!=null) {
			map.put("BeginTime", dto.getBeginTime());
		}
		if( dto!=null&&dto.getEndTime()!=null) {
			map.put("EndTime", dto.getEndTime());
		}
        hql += (dto!=null&&dto.getRegionId()!=0 ? " and bean.region_Id = "+dto.getRegionId(): "");
        hql += (dto!=null&&!"".equals(dto.getSendSystem().trim())&&!"请选择…".equals(dto.getSendSystem()) ? " and bean.send_System =  "+"'"+escapeQuotes(dto.getSendSystem())+"'" : "");
        hql += (dto!=null&&!"".equals(dto.getReceiveSystem())&&!"请选择…".equals(dto.getReceiveSystem()) ? " and bean.receive_System = "+"'"+escapeQuotes(dto.getReceiveSystem())+"'" : "");
        hql += (dto!=null&&dto.getServId()!=0 ? " and bean.serv_Id = "+dto.getServId() : "");
		hql += (dto!=null&&dto.getBeginTime()!=null ? " and bean.receive_Time > :BeginTime" : "");
		hql += (dto!=null&&dto.getEndTime()!=null ? " and bean.receive_Time < :EndTime" : "");
        hql=hql+" order by bean.receive_Time desc";
        // Each row comes back as an Object[] in the order of the select list above, so indexes 0
        // to 7 below follow that list.
        List list=pagingFindBySQL1(hql,map,page);

        List<AipMessageAbnormalCountDto> tempList=new ArrayList();
        for (int i=0;i<list.size();i++){
            Object[] obj=(Object[])list.get(i);
            AipMessageAbnormalCountDto aipDto=new AipMessageAbnormalCountDto();
			// Null columns are skipped, leaving that DTO field at its default. The region column
			// is parsed from its text form, so a non-integer value throws NumberFormatException.
			if(obj[0]!=null)
            	aipDto.setRegionId(Long.parseLong(obj[0].toString()));
			if(obj[1]!=null)
            aipDto.setSendSystem(obj[1].toString());
			if(obj[2]!=null)
            aipDto.setReceiveSystem(obj[2].toString());
			if(obj[3]!=null)
            aipDto.setServName(obj[3].toString());
			if(obj[4]!=null) {
				aipDto.setMsgId(obj[4].toString());
			}
			if(obj[5]!=null) {
				aipDto.setServiceStateName(obj[5].toString());
			}
			if(obj[6]!=null)
            aipDto.setCsbId(obj[6].toString());
			// The timestamp is read through its string form, which parseDate turns back into a
			// Date.
			if(obj[7]!=null)
            aipDto.setReceiveTime(parseDate(obj[7].toString()));
            tempList.add(aipDto);
		}
        // The mapped rows replace the result of the page passed in, and that same page object is
        // returned.
        page.setResult(tempList);
        return page;
    }

	/**
	 * Expects text like "2020-01-31 13:45:00.123"; a longer or shorter fraction is cut or padded
	 * to milliseconds. A blank string, or text that fails to parse,
	 * returns null.
	 */
	public Date parseDate(String dateStr){
		// A new formatter is made per call, since SimpleDateFormat keeps mutable parsing state.
		DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		Date date=null;
		if (dateStr!=null && !dateStr.trim().equals("") ){
			try {
				String toParse = dateStr;
				int dot = toParse.lastIndexOf('.');
				if (dot >= 0) {
					// SSS reads the fraction as a plain millisecond count, so it is forced to
					// three digits. For example, "...00.5" becomes "...00.500" (500 ms, not 5),
					// and "...00.123456" becomes "...00.123".
					toParse = (toParse + "000").substring(0, dot + 4);
				}
				date = format.parse(toParse);
			} catch (ParseException e) {
				// The failure is only printed, and the method then returns null.
				e.printStackTrace();
			}
		}
		return date;
	}

	// doubles single quotes so the value stays inside its quoted query literal
	private static String escapeQuotes(String value){
		// For example, O'Brien becomes O''Brien. A null value passes through as null.
		return value==null ? null : value.replace("'", "''");
	}
}
