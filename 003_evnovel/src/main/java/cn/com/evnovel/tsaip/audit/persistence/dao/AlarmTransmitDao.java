/*
 * Pages AlarmTransmitHandle alarms as AlarmTransmitDto rows, newest occurrence first, within an
 * occurrence-time window that defaults to the 24 hours before the call. Alarm id, serial id, staff
 * and system filters are optional and come from the dto. The two time bounds are always bound and
 * always applied.
 */
package cn.com.evnovel.tsaip.audit.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.audit.dto.AlarmTransmitDto;
import cn.com.evnovel.tsaip.register.persistence.entity.AlarmTransmitHandle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 告警信息查看
 */
public class AlarmTransmitDao extends GenericHibernateDao<AlarmTransmitHandle,Long> {
    public Page<AlarmTransmitDto> findPage(AlarmTransmitDto alarmTransmitDto,Page<AlarmTransmitDto> page) {
    	
    	Map<String,Object> map = new HashMap<String,Object>();
    	
    	//设定起始时间和结束时间
    	if(alarmTransmitDto!=null){
    		// With a dto present both bounds come from it, each falling back to the last 24 hours
    		// when its alarm time is null.
    		Date defaultEndTime = new Date();
    		// 86400000 ms is 24 × 60 × 60 × 1000, one day back from now.
    		Date defaultBeginTime = new Date(defaultEndTime.getTime() - 86400000);
    		map.put("BeginTime", alarmTransmitDto.getAlarmBeginTime()!=null?alarmTransmitDto.getAlarmBeginTime():defaultBeginTime);
    		map.put("EndTime", alarmTransmitDto.getAlarmEndTime()!=null?alarmTransmitDto.getAlarmEndTime():defaultEndTime);
    		map.put("AlarmId", alarmTransmitDto.getAlarmId());
    		map.put("AlarmStaffMan", alarmTransmitDto.getAlarmStaffMan());
    		map.put("AlarmSystem", alarmTransmitDto.getAlarmSystem());
            
    	}else{
    		
    		Date endTime = new Date();
    		long minis = endTime.getTime();
    		minis -= 86400000;
    		Date beginTime = new Date(minis);    		
    		map.put("BeginTime", beginTime);
    		map.put("EndTime", endTime);
    		
    	}

        String alarmHql = "select new cn.com.evnovel.tsaip.audit.dto.AlarmTransmitDto(ath.alarmId,ath.serialId,ath.alarmStaffMan,ath.alarmSystem,ath.alarmOccurTime,ath.alarmFinishTime,ath.alarmFinishFlag) from AlarmTransmitHandle ath where 1 = 1";
        if(alarmTransmitDto!=null){
        	// getAlarmId() is trimmed without a null check, so a non-null dto must carry an alarm
        	// id. Staff and system are skipped only when exactly empty; they are not trimmed.
        	alarmHql+= "".equals(alarmTransmitDto.getAlarmId().trim())?"":" and ath.alarmId = :AlarmId";
        	// A serial id of 0 means no filter; other values are concatenated into the HQL as a
        	// literal.
        	alarmHql+=alarmTransmitDto.getSerialId()==0?"":" and ath.serialId = " + alarmTransmitDto.getSerialId() + "";
        	alarmHql+="".equals(alarmTransmitDto.getAlarmStaffMan())?"":" and ath.alarmStaffMan = :AlarmStaffMan";
        	alarmHql+="".equals(alarmTransmitDto.getAlarmSystem())?"":" and ath.alarmSystem = :AlarmSystem";
        }

        // These bounds are appended in every case, which is why both branches above put BeginTime
        // and EndTime. Both bounds are inclusive.
        alarmHql+=" and ath.alarmOccurTime >= cast(:BeginTime as timestamp)";
        alarmHql+=" and ath.alarmOccurTime <= cast(:EndTime as timestamp)";
        alarmHql+=" order by ath.alarmOccurTime desc";
        
        Page<AlarmTransmitDto> resultList = findPage(page, alarmHql,map);
        logger.debug("查询结果为：" + resultList.getTotalCount());
        System.out.println("查询结果为：" + resultList.getTotalCount());
        return resultList;

    }
   
}
