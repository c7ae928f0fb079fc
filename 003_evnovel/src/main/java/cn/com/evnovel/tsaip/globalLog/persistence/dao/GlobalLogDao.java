/*
 * Reads PlatformLog rows through a generic Hibernate DAO and builds the paged log query. findLog
 * joins each log to the dictionary row of type PLATFORM_LOG_FLAG whose id equals the flag as text,
 * so each DTO carries the flag name and logs without such a row drop out.
 */
package cn.com.evnovel.tsaip.globalLog.persistence.dao;

import cn.com.evnovel.common.persistence.GenericHibernateDao;
import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLogDto;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class GlobalLogDao extends GenericHibernateDao<PlatformLog, Long> {

	private String getDateFromStconfig(String configCode){
		// Gives the cached config value, or an empty string when it is unset; here it is used as
		// the to_date format mask.
		return (String)(ConfigControl.getStConfigCache().getConfigValue(configCode)==null?"":ConfigControl.getStConfigCache().getConfigValue(configCode));
	}
	/**
	 * SimpleDateFormat is not thread-safe, so each call formats with its own copy of this pattern.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public Page<PlatformLogDto> findLog(Page<PlatformLogDto> page,PlatformLogDto dto ) throws ParseException{
		String hql ="select new cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLogDto(j.platformLog,j.platformCode," +
				"j.platformLogContent, j.platformLogTime,j.platformLogFlag,b.businname,j.flag)" +
				" from PlatformLog j, BndictTDictionary b where to_char(j.platformLogFlag)=b.id.businid and b.id.busintypeid='PLATFORM_LOG_FLAG' ";
		if(dto != null){
			// A null, zero or negative flag adds only a space, so 0 (what PlatformLogDto stores
			// for an empty flag string) means all flags; a flag of 5 adds ' and j.platformLogFlag
			// =5'.
			hql += (dto.getPlatformLogFlag() != null && dto.getPlatformLogFlag() > 0)? " and j.platformLogFlag ="+ dto.getPlatformLogFlag():" ";
			// The time filter applies only when both bounds are given: begin inclusive, end
			// exclusive.
			if(dto.getBeginTime() != null && dto.getEndTime() != null){
				SimpleDateFormat sdf = new SimpleDateFormat(this.sdf.toPattern());
				hql += " and j.platformLogTime >= to_date('"+sdf.format(dto.getBeginTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS") +"') ";
				hql += " and j.platformLogTime < to_date('"+sdf.format(dto.getEndTime())+"','"+getDateFromStconfig("SYS_DATA_YMD_HMS") +"') ";
			}
		}
		Page<PlatformLogDto> resultPage = findPage(page, hql);
		return resultPage;
	}
	public PlatformLog getPlatformLog(Long id){
		String hql = "from PlatformLog j where j.platformLog=?";
		PlatformLog dto = (PlatformLog) findUnique(hql, id);
		return dto;
	}
}
