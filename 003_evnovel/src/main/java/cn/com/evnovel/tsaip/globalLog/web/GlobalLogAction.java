package cn.com.evnovel.tsaip.globalLog.web;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.inas.biz.systemMng.SystemManagerProvider;
import cn.com.evnovel.tsaip.globalLog.biz.IGlobalLogService;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLogDto;
import cn.com.evnovel.tsaip.register.dto.StaticDataDto;

import com.opensymphony.xwork2.ActionSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Struts action for browsing the platform log. It binds request parameters to its fields and
 * exposes the query page and the dictionary list to the view.
 */
public class GlobalLogAction extends ActionSupport{

	private PlatformLogDto platformLogDto;
	private Page<PlatformLogDto> page = new Page<PlatformLogDto>();
	private IGlobalLogService globalLogService;	
	private String busintypeid;	
	private List<StaticDataDto> dicts;	
	private String platformLogFlagStr;
	private String beginTimeStr;
	private String endTimeStr;	
	private int dicCount;	
	/**
	 * This field is per instance and SimpleDateFormat is not thread-safe, so each request needs
	 * its own action instance for parse calls to be reliable.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * With no begin time given, the window defaults to the last seven days up to now. Otherwise
	 * both strings are parsed as yyyy-MM-dd HH:mm:ss.
	 */
	public String findPlatformLog() throws ParseException{
		
		if(this.beginTimeStr==null || this.beginTimeStr.trim().length()==0){
			if(this.platformLogDto==null){
				platformLogDto = new PlatformLogDto();				
			} 			
			platformLogDto.setEndTime(new Date());
			// 86400000 ms is one day, so 86400000*7 = 604800000 ms. That still fits in an int, so
			// it does not overflow before widening to long.
			platformLogDto.setBeginTime(new Date(platformLogDto.getEndTime().getTime()-86400000*7));
		}else{			
			if(this.platformLogDto==null){
				platformLogDto = new PlatformLogDto();
			}
			platformLogDto.setBeginTime(sdf.parse(this.beginTimeStr));
			// When beginTimeStr is set, endTimeStr is parsed unchecked. A null or badly formed
			// value throws here, before the query runs.
			platformLogDto.setEndTime(sdf.parse(this.endTimeStr));
		}
		// The returned page replaces the field, and the view renders from that field.
		this.page = globalLogService.findLog(page,this.platformLogDto);
		return "success";
	}
	
	/**
	 * Loads the dictionary entries for busintypeid and caches their count for the view.
	 */
	public String getDic(){		
		this.dicts = SystemManagerProvider.getbusinessDictionaryDao().queryDicInfo(this.busintypeid);		
		// This throws if queryDicInfo returns null, because the size is read without a check.
		dicCount = dicts.size();
		return "success";
	}
	
	/**
	 * @return the platformLogDto
	 */
	public PlatformLogDto getPlatformLogDto() {
		return platformLogDto;
	}

	/**
	 * @param platformLogDto the platformLogDto to set
	 */
	public void setPlatformLogDto(PlatformLogDto platformLogDto) {
		this.platformLogDto = platformLogDto;
	}

	/**
	 * @return the busintypeid
	 */
	public String getBusintypeid() {
		return busintypeid;
	}

	/**
	 * @param busintypeid the busintypeid to set
	 */
	public void setBusintypeid(String busintypeid) {
		this.busintypeid = busintypeid;
	}

	/**
	 * @return the dicts
	 */
	public List<StaticDataDto> getDicts() {
		return dicts;
	}

	/**
	 * @param dicts the dicts to set
	 */
	public void setDicts(List<StaticDataDto> dicts) {
		this.dicts = dicts;
	}

	/**
	 * @param globalLogService the globalLogService to set
	 */
	public void setGlobalLogService(IGlobalLogService globalLogService) {
		this.globalLogService = globalLogService;
	}

	/**
	 * @return the platformLogFlagStr
	 */
	public String getPlatformLogFlagStr() {
		return platformLogFlagStr;
	}

	/**
	 * @param platformLogFlagStr the platformLogFlagStr to set
	 */
	public void setPlatformLogFlagStr(String platformLogFlagStr) {
		this.platformLogFlagStr = platformLogFlagStr;
	}

	/**
	 * @return the beginTimeStr
	 */
	public String getBeginTimeStr() {
		return beginTimeStr;
	}

	/**
	 * @param beginTimeStr the beginTimeStr to set
	 */
	public void setBeginTimeStr(String beginTimeStr) {
		this.beginTimeStr = beginTimeStr;
	}

	/**
	 * @return the endTimeStr
	 */
	public String getEndTimeStr() {
		return endTimeStr;
	}

	/**
	 * @param endTimeStr the endTimeStr to set
	 */
	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	/**
	 * @return the page
	 */
	public Page<PlatformLogDto> getPage() {
		return page;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(Page<PlatformLogDto> page) {
		this.page = page;
	}

	/**
	 * @return the  dicCount
	 */
	public int getDicCount() {
		return dicCount;
	}

	/**
	 * @param  dicCount the  dicCount to set
	 */
	public void setDicCount(int dicCount) {
		this.dicCount = dicCount;
	}
	
}
