/*
 * Holds one platform log record: platform code, content, creation time, status flag and validity
 * flag, keyed by a numeric ID. GlobalLogDao maps it through Hibernate, GlobalLogEvent stamps its
 * time and LogListener saves it.
 */
package cn.com.evnovel.tsaip.globalLog.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 平台日志
 *
 */
public class PlatformLog implements Serializable {
	
	// Fields    

	 private  long platformLog;	//ID			
	 private  String platformCode;	//平台代码	
	 private  String platformLogContent;	//日志具体内容
	 private  Date platformLogTime;		//日志生成时间
	 /**
	  * Primitive, so an unset status reads as 0 rather than null; PlatformLogDto uses Long for the
	  * same value.
	  */
	 private  long platformLogFlag; //状态
	 private  long flag;            //有效标志
	 
	 // Constructors
	 
	 /** default constructor */
	public PlatformLog() {
	}
	 
	 /** 不包括ID构造函数 */
	public PlatformLog(				
			String platformCode,	
			String platformLogContent,
			Date platformLogTime,
			long platformLogFlag,
			long flag) {
			// The ID is not set here and stays at its default 0.
			this.platformCode=platformCode;
			this.platformLogContent=platformLogContent;
			this.platformLogTime=platformLogTime;
			this.platformLogFlag=platformLogFlag;
			this.flag=flag;
		}


	/**
	 * The ID property; GlobalLogDao's HQL matches on j.platformLog.
	 */
	public long getPlatformLog() {
		return platformLog;
	}

	public void setPlatformLog(long platformLog) {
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

	public Date getPlatformLogTime() {
		return platformLogTime;
	}

	public void setPlatformLogTime(Date platformLogTime) {
		this.platformLogTime = platformLogTime;
	}

	public long getPlatformLogFlag() {
		return platformLogFlag;
	}

	public void setPlatformLogFlag(long platformLogFlag) {
		this.platformLogFlag = platformLogFlag;
	}

	public long getFlag() {
		return flag;
	}

	public void setFlag(long flag) {
		this.flag = flag;
	}
}
