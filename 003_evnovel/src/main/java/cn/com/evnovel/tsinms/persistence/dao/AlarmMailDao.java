/*
 * Loads alarms whose id is above a given value from the tsaip_alarm.alarms table with native SQL.
 * Each result row becomes one AlarmMailDto.
 */
package cn.com.evnovel.tsinms.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.util.StringUtil;
import cn.com.evnovel.tsinms.dto.AlarmMailDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件告警
 * 
 * 
 */
@SuppressWarnings("unchecked")
public class AlarmMailDao extends
		GenericHibernateDao{
	
	/**
	 * 获取告警
	 * @param alarmid
	 * @return
	 */
	public List<AlarmMailDto> getAlarm(long alarmid){
		// Only rows with alarmid strictly greater than the argument match. For example, 100
		// returns alarms 101 and above.
		String sql="select a.detail,a.instanceid,a.fatherinstanceid,a.alarmid from tsaip_alarm.alarms a where a.alarmid>"+alarmid;
		List<Object[]> list=(List<Object[]>) findBySQL(sql);
		List<AlarmMailDto> res=new ArrayList<AlarmMailDto>();
		for(Object[] objs : list){
			// Constructor arguments follow the select-list order: detail, instanceid,
			// fatherinstanceid, alarmid.
			res.add(new AlarmMailDto(StringUtil.getStringFrom(objs[0]),StringUtil.getLongFrom(objs[1]),StringUtil.getLongFrom(objs[2]),StringUtil.getLongFrom(objs[3])));
		}
		return res;
	}
	
}
