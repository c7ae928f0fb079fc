/*
 * Carries a log row for display and the filter for a log search. GlobalLogDao's HQL builds it with
 * the seven-argument constructor, adding the status name from the dictionary, and reads
 * platformLogFlag, beginTime and endTime as search criteria; the JSON annotations fix how the
 * dates are written when serialized by the Struts2 JSON plugin.
 */
package cn.com.evnovel.tsaip.globalLog.persistence.entity;

import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class PlatformLogDto {

	 private  Long platformLog;	//ID			
	 private  String platformCode;	//平台代码	
	 private  String platformLogContent;	//日志具体内容
	 private  Date platformLogTime;		//日志生成时间
	 private  Long platformLogFlag; //状态
	 private  String platformLogFlagName; //状态名称
	 private  Long flag;            //有效标志
	 /**
	  * Search bounds only, not filled by the query constructor: beginTime inclusive, endTime
	  * exclusive, used only when both are set.
	  */
	 private Date beginTime;
	 private Date endTime;
	 
	 public PlatformLogDto() {
	}
	 /**
	  * The parameter order must stay the same as the select new list in GlobalLogDao.findLog.
	  */
	 public PlatformLogDto(Long platformLog,			
			   String platformCode,		
			   String platformLogContent,		
			   Date platformLogTime,			
			   Long platformLogFlag,
			   String platformLogFlagName,
			   Long flag) {
		this.platformLog=platformLog;
		this.platformCode=platformCode;
		this.platformLogContent=platformLogContent;
		this.platformLogTime=platformLogTime;
		this.platformLogFlag=platformLogFlag;
		this.platformLogFlagName=platformLogFlagName;
		this.flag=flag;
	 }
	public Long getPlatformLog() {
		return platformLog;
	}
	public void setPlatformLog(Long platformLog) {
		this.platformLog = platformLog;
	}
	public String getPlatformCode() {
		return platformCode;
	}
	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}
	public String getPlatformLogContent() {
		return platformLogContent;
	}
	public void setPlatformLogContent(String platformLogContent) {
		this.platformLogContent = platformLogContent;
	}
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getPlatformLogTime() {
		return platformLogTime;
	}
	public void setPlatformLogTime(Date platformLogTime) {
		this.platformLogTime = platformLogTime;
	}
	public Long getPlatformLogFlag() {
		return platformLogFlag;
	}
	public void setPlatformLogFlag(Long platformLogFlag) {
		this.platformLogFlag = platformLogFlag;
	}
	/**
	 * String overload: null or empty gives 0, which findLog treats as no status filter, and a
	 * non-number such as 'x' makes Long.parseLong throw NumberFormatException.
	 */
	public void setPlatformLogFlag(String platformLogFlag) {
		if(platformLogFlag == null || "".equals(platformLogFlag)){
			this.platformLogFlag =0L;
		}else{
			this.platformLogFlag = Long.parseLong(platformLogFlag);
		}
	}
	public Long getFlag() {
		return flag;
	}
	public void setFlag(Long flag) {
		this.flag = flag;
	}
	public String getPlatformLogFlagName() {
		return platformLogFlagName;
	}
	public void setPlatformLogFlagName(String platformLogFlagName) {
		this.platformLogFlagName = platformLogFlagName;
	}
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
