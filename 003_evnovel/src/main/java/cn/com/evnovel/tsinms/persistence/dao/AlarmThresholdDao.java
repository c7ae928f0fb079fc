/*
 * Reads and deletes alarm threshold configuration and lists alarm type and content names from the
 * dictionary table. queryAlarmThreshold reads DB_TYPE from the config cache and hands the same
 * filters to one of two SQL builders. One builder uses ANSI left joins and the other uses Oracle
 * (+) outer joins. Both add the optional id filters, run the query through pagingFindBySQL and
 * copy the eleven result columns by position into AlarmThresholdDto objects. The two dictionary
 * queries return StaticDataDto id/name pairs.
 */
package cn.com.evnovel.tsinms.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.inas.persistence.service.PagingOption;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;
import cn.com.evnovel.tsaip.register.persistence.entity.AlarmThresholdConf;
import cn.com.evnovel.tsaip.register.util.ConfigControl;
import cn.com.evnovel.tsinms.dto.AlarmThresholdDto;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AlarmThresholdDao extends GenericHibernateDao<AlarmThresholdConf, java.lang.Long>{
	
	/**
	 * 查询业务告警类型
	 */
	public List<StaticDataDto> queryAlarmType(){
		
		// Builds one StaticDataDto per dictionary entry whose type id is ALARM_TYPE, pairing the
		// entry's businid with its businname.
		String hql="SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'ALARM_TYPE'";
		return  find(hql);
	}

	/**
	 * 查询业务告警阀值（分页）
	 */
	public List<AlarmThresholdDto> queryAlarmThreshold(Long servId,Long ServManId,Long alarmType,PagingOption pagingOption) {
		// A missing DB_TYPE becomes an empty string, so an unconfigured system takes the Oracle
		// path.
		String typeADB = (ConfigControl.getStConfigCache().getConfigValue("DB_TYPE")==null?"":(String)ConfigControl.getStConfigCache().getConfigValue("DB_TYPE"));
		// Only a non-empty value other than ORACLE, compared case-insensitively, goes to the
		// left-join variant. For example, "informix" goes there, while "oracle" or "" does not.
		if(!typeADB.equals("") && !typeADB.toUpperCase().equals("ORACLE")){
			return queryAlarmThresholdInformix(servId,ServManId,alarmType,pagingOption);
		}
		return queryAlarmThresholdOracle(servId,ServManId,alarmType,pagingOption);
		
	}
	
	/**
	 * 查询业务告警阀值（Informix）
	 * @param servId
	 * @param ServManId
	 * @param alarmType
	 * @param pagingOption
	 */
	public List<AlarmThresholdDto> queryAlarmThresholdInformix(Long servId,Long ServManId,Long alarmType,PagingOption pagingOption){		
		// The BUSINTYPEID tests sit inside the join conditions. A threshold row is therefore kept
		// even when its manager, service or dictionary entry is missing, and the missing name
		// columns come back null.
		String sql = "select thres.ALARM_THRES_CONF_ID, " +
		"thres.ALARM_TYPE, " +
		"dic.BUSINNAME  , " +
		"thres.SERV_MAN_ID  , " +
		"config.SERV_MAN_NAME , " +
		"thres.SERV_ID , " +
		"reg.SERV_NAME , " +
		"thres.ALARM_CONTENT , " +
		"dic1.BUSINNAME as BUSINNAME1 , " +
		"thres.ALARM_THRESHOLD , " +
		"thres.ALARM_TRIGGER_THRESHOLD " +
		"from ALARM_THRESHOLD_CONF thres " +
		"left join SERV_AFFORD_MAN_CONFIG config on thres.SERV_MAN_ID=config.SERV_MAN_ID " +
		"left join SERV_AFFORD_MAN_REG reg on thres.SERV_ID=reg.SERV_ID  " +
		"left join BNDICT_T_DICTIONARY dic on thres.ALARM_TYPE=dic.BUSINID and (dic.BUSINTYPEID='ALARM_TYPE' or dic.BUSINTYPEID is null) " +
		"left join BNDICT_T_DICTIONARY dic1 on thres.ALARM_CONTENT=dic1.BUSINID and (dic1.BUSINTYPEID='ALARM_CONTENT' or dic1.BUSINTYPEID is null)";
		// The constant true condition lets each optional filter below be appended with a leading
		// "and", whichever filters are present.
		sql = sql +" where 1=1 ";
		// A null filter adds only a space, and the id values are concatenated as numbers. For
		// example, servId=5 and alarmType=2 append "and thres.SERV_ID=5" and "and
		// thres.ALARM_TYPE=2".
		sql = sql + (servId != null? " and thres.SERV_ID="+ servId : " ");
		sql = sql + (ServManId != null? " and  thres.SERV_MAN_ID =" + ServManId: " ");
		sql = sql + (alarmType != null? " and  thres.ALARM_TYPE="+ alarmType : " ");
		List list = pagingFindBySQL(sql,pagingOption);
		List<AlarmThresholdDto> thresList = new ArrayList<AlarmThresholdDto>();
		for(int i=0; i<list.size(); i++){
			AlarmThresholdDto dto = new AlarmThresholdDto();
			// Indexes follow the select list. Index 2 is the alarm type name, and index 8
			// (BUSINNAME1) is the alarm content name.
			Object[] obj = (Object[])list.get(i);
			// A null column leaves that DTO field unset. Id and threshold columns are parsed from
			// their toString text with Long.parseLong.
			if(obj[0] != null && obj[0] != ""){
				dto.setAlarmThresConfId(Long.parseLong(obj[0].toString()));
			}
			if(obj[1] != null && obj[1] != ""){
				dto.setAlarmTypeId(Long.parseLong(obj[1].toString()));
			}
			if(obj[2] != null && obj[2] != ""){
				dto.setAlarmType(obj[2].toString());
			}
			if(obj[3] != null && obj[3] != ""){
				dto.setServManId(Long.parseLong(obj[3].toString()));
			}
			if(obj[4] != null && obj[4] != ""){
				dto.setServManName(obj[4].toString());
			}
			if(obj[5] != null && obj[5] != ""){
				dto.setServId(Long.parseLong(obj[5].toString()));
			}
			if(obj[6] != null && obj[6] != ""){
				dto.setServName(obj[6].toString());   
			}
			if(obj[7] != null && obj[7] != ""){
				dto.setAlarmContentId(Long.parseLong(obj[7].toString()));
			}
			if(obj[8] != null && obj[8] != ""){
				dto.setAlarmContent(obj[8].toString());
			}
			if(obj[9] != null && obj[9] != ""){
				dto.setAlarmThreshold(Long.parseLong(obj[9].toString()));
			}
			if(obj[10] != null && obj[10] != ""){
				dto.setAlarmTriggerThreshold(Long.parseLong(obj[10].toString()));
			}
			thresList.add(dto);
		}
		return thresList;
		
	}

	/**
	 * 查询业务告警阀值（Oracle）
	 * @param servId
	 * @param ServManId
	 * @param alarmType
	 * @param pagingOption
	 */
	public List<AlarmThresholdDto> queryAlarmThresholdOracle(Long servId,Long ServManId,Long alarmType,PagingOption pagingOption) {		
		// The two BUSINTYPEID conditions carry no (+). Only thresholds whose type and content both
		// match dictionary entries of the right type are returned.
		String sql = "select thres.ALARM_THRES_CONF_ID, " +
		"thres.ALARM_TYPE, " +
		"dic.BUSINNAME  , " +
		"thres.SERV_MAN_ID  , " +
		"config.SERV_MAN_NAME , " +
		"thres.SERV_ID , " +
		"reg.SERV_NAME , " +
		"thres.ALARM_CONTENT , " +
		"dic1.BUSINNAME as BUSINNAME1 , " +
		"thres.ALARM_THRESHOLD , " +
		"thres.ALARM_TRIGGER_THRESHOLD " +
		"from ALARM_THRESHOLD_CONF thres, SERV_AFFORD_MAN_CONFIG config, SERV_AFFORD_MAN_REG reg, BNDICT_T_DICTIONARY dic, BNDICT_T_DICTIONARY dic1 " +
		" where thres.SERV_MAN_ID=config.SERV_MAN_ID(+) and thres.SERV_ID=reg.SERV_ID(+) and thres.ALARM_TYPE=dic.BUSINID(+) " +
		" and dic.BUSINTYPEID='ALARM_TYPE' " +
		" " +
		"and thres.ALARM_CONTENT=dic1.BUSINID(+) " +
		"and dic1.BUSINTYPEID='ALARM_CONTENT'";
		// The query already has a WHERE clause, so each non-null filter is appended directly as
		// another "and" condition.
		sql = sql + (servId != null? " and thres.SERV_ID="+ servId : " ");
		sql = sql + (ServManId != null? " and  thres.SERV_MAN_ID =" + ServManId: " ");
		sql = sql + (alarmType != null? " and  thres.ALARM_TYPE="+ alarmType : " ");
		List list = pagingFindBySQL(sql,pagingOption);
		List<AlarmThresholdDto> thresList = new ArrayList<AlarmThresholdDto>();
		for(int i=0; i<list.size(); i++){
			AlarmThresholdDto dto = new AlarmThresholdDto();
			// The column mapping is the same as in the Informix variant: position in the select
			// list decides the DTO field.
			Object[] obj = (Object[])list.get(i);
			if(obj[0] != null && obj[0] != ""){
				dto.setAlarmThresConfId(Long.parseLong(obj[0].toString()));
			}
			if(obj[1] != null && obj[1] != ""){
				dto.setAlarmTypeId(Long.parseLong(obj[1].toString()));
			}
			if(obj[2] != null && obj[2] != ""){
				dto.setAlarmType(obj[2].toString());
			}
			if(obj[3] != null && obj[3] != ""){
				dto.setServManId(Long.parseLong(obj[3].toString()));
			}
			if(obj[4] != null && obj[4] != ""){
				dto.setServManName(obj[4].toString());
			}
			if(obj[5] != null && obj[5] != ""){
				dto.setServId(Long.parseLong(obj[5].toString()));
			}
			if(obj[6] != null && obj[6] != ""){
				dto.setServName(obj[6].toString());   
			}
			if(obj[7] != null && obj[7] != ""){
				dto.setAlarmContentId(Long.parseLong(obj[7].toString()));
			}
			if(obj[8] != null && obj[8] != ""){
				dto.setAlarmContent(obj[8].toString());
			}
			if(obj[9] != null && obj[9] != ""){
				dto.setAlarmThreshold(Long.parseLong(obj[9].toString()));
			}
			if(obj[10] != null && obj[10] != ""){
				dto.setAlarmTriggerThreshold(Long.parseLong(obj[10].toString()));
			}
			thresList.add(dto);
		}
		return thresList;
		
	}
	
	/**
	 * 查询业务告警内容
	 */
	public List<StaticDataDto> queryAlarmContent() {
		
		// Same query shape as queryAlarmType, but for dictionary entries whose type id is
		// ALARM_CONTENT.
		String hql="SELECT new cn.com.evnovel.tsaip.register.dto.StaticDataDto(dic.id.businid,dic.businname) From BndictTDictionary dic WHERE dic.id.busintypeid = 'ALARM_CONTENT'";
		return  find(hql);
	}

	/**
	 * 删除业务告警阈值
	 */
	public void deleteAlarmThreshold(List<Long> idList) {
		// Each id gets a new entity holding only its key, which is passed to delete. An empty list
		// deletes nothing, and a null element fails when it is unboxed to long.
		for (long id : idList) {
			AlarmThresholdConf entity = new AlarmThresholdConf();
			entity.setAlarmThresConfId(id);
			delete(entity);
		}
	}
}
