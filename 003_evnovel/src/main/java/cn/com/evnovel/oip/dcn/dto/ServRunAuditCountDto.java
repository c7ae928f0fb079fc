/*
 * Carries one inspection result row. It copies the check-definition fields and adds a result
 * value, a normal flag, analysis and update timestamps, the checked host, a batch id and a
 * deletion flag. A begin and end time pair serves as query bounds. Four constructors fill
 * different subsets, and any field they skip keeps its Java default of 0 or null. The date getters
 * are annotated so the Struts2 JSON plugin writes them as yyyy-MM-dd HH:mm:ss, and the begin and
 * end setters parse text in that same pattern, so a value written out can be read back in.
 */
package cn.com.evnovel.oip.dcn.dto;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

@SuppressWarnings("serial")
public class ServRunAuditCountDto {
	//自增长主键
	private long serviceRunAuditCountId;
	//业务配置表的请求id
	private long serviceRunAuditId;
	//检查结果返回值
	private String checkResultValue;
	//是否正常
	private long isNormal;
	//分析结束时间
	private Date analysisEndTime;
	//数据更新时间
	private Date updateTime;
	//巡检类型一
	private String serviceRunAuditTypea;
	//巡检类型二
	private String serviceRunAuditTypeb;
	//检查项名称
	private String checkItemName;
	//检查方法
	private String checkMethod;
	//检查命令
	private String serviceRunAuditServer; 
	//关系运算符
	private String relationalOperators;
	//判别值(条件值)
	private String judgmentValue;
	//检查结果
	private String checkResult;
	//检查的主机
	private String checkHost;
	//巡检批次id
	private String batchId;
	//是否删除
	private long delFlag;	
	//查询开始时间
	private Date beginTime;
	//查询结束时间
	private Date endTime;
	
	public ServRunAuditCountDto() {
		super();
	}
	
	/**
	 * Sets every field except batchId, beginTime and endTime, which stay null. In the argument
	 * list, delFlag comes before checkHost.
	 */
	public ServRunAuditCountDto(long serviceRunAuditCountId,long serviceRunAuditId,String checkResultValue,long isNormal,
			Date analysisEndTime,Date updateTime,String serviceRunAuditTypea,String serviceRunAuditTypeb,
		    String checkItemName,String checkMethod,String serviceRunAuditServer,
			String relationalOperators,String judgmentValue,String checkResult,long delFlag,String checkHost){
		this.serviceRunAuditCountId = serviceRunAuditCountId;
		this.serviceRunAuditId = serviceRunAuditId;
		this.checkResultValue = checkResultValue;
		this.isNormal = isNormal;
		this.analysisEndTime = analysisEndTime;
		this.updateTime = updateTime;
		this.serviceRunAuditTypea = serviceRunAuditTypea;
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
		this.checkItemName = checkItemName;
		this.checkMethod = checkMethod;
		this.serviceRunAuditServer = serviceRunAuditServer;
		this.relationalOperators = relationalOperators;
		this.judgmentValue = judgmentValue;
		this.checkResult = checkResult;
		this.delFlag = delFlag;
		this.checkHost = checkHost;
	}
	
	/**
	 * Same as the constructor above but without checkHost, which stays null.
	 */
	public ServRunAuditCountDto(long serviceRunAuditCountId,long serviceRunAuditId,String checkResultValue,long isNormal,
			Date analysisEndTime,Date updateTime,String serviceRunAuditTypea,String serviceRunAuditTypeb,
			String checkItemName,String checkMethod,String serviceRunAuditServer,
			String relationalOperators,String judgmentValue,String checkResult,long delFlag){
		this.serviceRunAuditCountId = serviceRunAuditCountId;
		this.serviceRunAuditId = serviceRunAuditId;
		this.checkResultValue = checkResultValue;
		this.isNormal = isNormal;
		this.analysisEndTime = analysisEndTime;
		this.updateTime = updateTime;
		this.serviceRunAuditTypea = serviceRunAuditTypea;
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
		this.checkItemName = checkItemName;
		this.checkMethod = checkMethod;
		this.serviceRunAuditServer = serviceRunAuditServer;
		this.relationalOperators = relationalOperators;
		this.judgmentValue = judgmentValue;
		this.checkResult = checkResult;
		this.delFlag = delFlag;
	}
	
	/**
	 * Has the same arity as the checkHost constructor. The two are told apart only by whether the
	 * String comes before or after delFlag, so swapping those two arguments silently selects the
	 * other overload. checkHost stays null here.
	 */
	public ServRunAuditCountDto(long serviceRunAuditCountId,long serviceRunAuditId,String checkResultValue,long isNormal,
			Date analysisEndTime,Date updateTime,String serviceRunAuditTypea,String serviceRunAuditTypeb,
			String checkItemName,String checkMethod,String serviceRunAuditServer,
			String relationalOperators,String judgmentValue,String checkResult,String batchId,long delFlag){
		this.serviceRunAuditCountId = serviceRunAuditCountId;
		this.serviceRunAuditId = serviceRunAuditId;
		this.checkResultValue = checkResultValue;
		this.isNormal = isNormal;
		this.analysisEndTime = analysisEndTime;
		this.updateTime = updateTime;
		this.serviceRunAuditTypea = serviceRunAuditTypea;
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
		this.checkItemName = checkItemName;
		this.checkMethod = checkMethod;
		this.serviceRunAuditServer = serviceRunAuditServer;
		this.relationalOperators = relationalOperators;
		this.judgmentValue = judgmentValue;
		this.checkResult = checkResult;
		this.batchId = batchId;
		this.delFlag = delFlag;
	}
	
	/**
	 * Summary form that sets only the result value, normal flag, both types, item name and host;
	 * every id is 0 and every date is null.
	 */
	public ServRunAuditCountDto(String checkResultValue,long isNormal,String serviceRunAuditTypea,String serviceRunAuditTypeb,
			String checkItemName,String checkHost){
		this.checkResultValue = checkResultValue;
		this.isNormal = isNormal;
		this.serviceRunAuditTypea = serviceRunAuditTypea;
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
		this.checkItemName = checkItemName;
		this.checkHost = checkHost;
	}
	
	public long getServiceRunAuditCountId() {
		return serviceRunAuditCountId;
	}

	public void setServiceRunAuditCountId(long serviceRunAuditCountId) {
		this.serviceRunAuditCountId = serviceRunAuditCountId;
	}

	public long getServiceRunAuditId() {
		return serviceRunAuditId;
	}

	public void setServiceRunAuditId(long serviceRunAuditId) {
		this.serviceRunAuditId = serviceRunAuditId;
	}

	public String getCheckResultValue() {
		return checkResultValue;
	}

	public void setCheckResultValue(String checkResultValue) {
		this.checkResultValue = checkResultValue;
	}

	public long getIsNormal() {
		return isNormal;
	}

	public void setIsNormal(long isNormal) {
		this.isNormal = isNormal;
	}

	/**
	 * The format applies only when serializing; the setter takes a Date directly and parses
	 * nothing.
	 */
	@JSON(format = "yyyy-MM-dd HH:mm:ss")	
	public Date getAnalysisEndTime() {
		return analysisEndTime;
	}

	public void setAnalysisEndTime(Date analysisEndTime) {
		this.analysisEndTime = analysisEndTime;
	}
	
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
	public String getServiceRunAuditTypea() {
		return serviceRunAuditTypea;
	}

	public void setServiceRunAuditTypea(String serviceRunAuditTypea) {
		this.serviceRunAuditTypea = serviceRunAuditTypea;
	}

	public String getServiceRunAuditTypeb() {
		return serviceRunAuditTypeb;
	}

	public void setServiceRunAuditTypeb(String serviceRunAuditTypeb) {
		this.serviceRunAuditTypeb = serviceRunAuditTypeb;
	}

	public String getCheckItemName() {
		return checkItemName;
	}

	public void setCheckItemName(String checkItemName) {
		this.checkItemName = checkItemName;
	}

	public String getCheckMethod() {
		return checkMethod;
	}

	public void setCheckMethod(String checkMethod) {
		this.checkMethod = checkMethod;
	}

	public String getServiceRunAuditServer() {
		return serviceRunAuditServer;
	}

	public void setServiceRunAuditServer(String serviceRunAuditServer) {
		this.serviceRunAuditServer = serviceRunAuditServer;
	}

	public String getRelationalOperators() {
		return relationalOperators;
	}

	public void setRelationalOperators(String relationalOperators) {
		this.relationalOperators = relationalOperators;
	}

	public String getJudgmentValue() {
		return judgmentValue;
	}

	public void setJudgmentValue(String judgmentValue) {
		this.judgmentValue = judgmentValue;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
	
	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public Date getBeginTime() {
		return beginTime;
	}

	/**
	 * Accepts text although the getter returns a Date. Input that is blank after trimming leaves
	 * the field null, and a null argument throws NullPointerException at trim. Text that does not
	 * fit the pattern, such as a date with no time part, raises ParseException, which is printed
	 * and swallowed. DateFormat.parse reads from the start of the string and may ignore trailing
	 * characters.
	 */
	public void setBeginTime(String beginTime) {
		// Built on each call, because SimpleDateFormat instances are not thread-safe and a shared
		// one would need synchronization.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		Date begin = null; 
		if(!beginTime.trim().equals("")){
			try {
				begin = format.parse(beginTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Assigned even after a failed parse, so bad input clears any earlier bound instead of
		// keeping it.
		this.beginTime = begin;
	}

	@JSON(format = "yyyy-MM-dd HH:mm:ss")	
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Works like setBeginTime: blank or unparseable text stores null, and a null argument throws
	 * NullPointerException.
	 */
	public void setEndTime(String endTime) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
		Date end = null; 
		if(!endTime.trim().equals("")){
			try {
				end = format.parse(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Overwrites the previous end bound on every call, including with null after a failure.
		this.endTime = end;
	}

	public String getCheckHost() {
		return checkHost;
	}

	public void setCheckHost(String checkHost) {
		this.checkHost = checkHost;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
}
