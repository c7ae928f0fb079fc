/*
 * Holds one message's resend settings and progress: the sending and receiving system codes,
 * service code, storage key, request serial, resend interval, fixed time, rule, allowed count,
 * count already done and receive time. All numeric fields are boxed Long, so a missing value stays
 * null instead of becoming 0. The full constructor takes every field, and the no-argument one is
 * for setter-based filling.
 */
package cn.com.evnovel.tsaip.register.dto;

import java.util.Date;

/**
 * 服务重发配置实体
 * 
 */
public class ServResendDto {
	//存储id;
	private String storeKey;
	//id
	private Long id;
	//发送系统编码
	private String sendSystem;
	//接收系统编码
	private String receiveSystem;
	//服务编码
	private String servCode;
	//请求流水
	private String csbId;
	//重发间隔
	private Long resendInterval;
	//重发固定时间
	private String fixedTime;
	//重发规则
	private String resendRule;
	//重发次数
	private Long resendCount;
    //已经重发次数
	private Long resendTiems;
	//接收时间
	private Date receiveDate;
	/**
	 * The parameters do not follow field order (storeKey and id come after servCode), and the
	 * resendTimes argument is stored in resendTiems, which is exposed through getResendTiems and
	 * setResendTiems.
	 */
	public ServResendDto(String sendSystem, String receiveSystem, String servCode,String storeKey,Long id,String csbId,Long resendInterval, String fixedTime, String resendRule, Long resendCount,Long resendTimes, Date receiveDate) {
		super();
		this.storeKey=storeKey;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.servCode = servCode;
		this.id=id;
		this.csbId=csbId;
		this.resendInterval = resendInterval;
		this.fixedTime = fixedTime;
		this.resendRule = resendRule;
		this.resendCount = resendCount;
		this.resendTiems=resendTimes;
		this.receiveDate = receiveDate;
	}
	public ServResendDto(){
	}
   
	public String getStoreKey() {
		return storeKey;
	}
	public void setStoreKey(String storeKey) {
		this.storeKey = storeKey;
	}
	public String getSendSystem() {
		return sendSystem;
	}
	public void setSendSystem(String sendSystem) {
		this.sendSystem = sendSystem;
	}
	public String getReceiveSystem() {
		return receiveSystem;
	}
	public void setReceiveSystem(String receiveSystem) {
		this.receiveSystem = receiveSystem;
	}
	public String getServCode() {
		return servCode;
	}
	public void setServCode(String servCode) {
		this.servCode = servCode;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCsbId() {
		return csbId;
	}
	public void setCsbId(String csbId) {
		this.csbId = csbId;
	}
	/**
	 * Returns the boxed value as it is, so a caller that unboxes it must handle null when the
	 * no-argument constructor was used and no setter has run.
	 */
	public Long getResendInterval() {
		return resendInterval;
	}
	public void setResendInterval(Long resendInterval) {
		this.resendInterval = resendInterval;
	}
	public String getFixedTime() {
		return fixedTime;
	}
	public void setFixedTime(String fixedTime) {
		this.fixedTime = fixedTime;
	}
	public String getResendRule() {
		return resendRule;
	}
	public void setResendRule(String resendRule) {
		this.resendRule = resendRule;
	}
	public Long getResendCount() {
		return resendCount;
	}
	public void setResendCount(Long resendCount) {
		this.resendCount = resendCount;
	}
	public Long getResendTiems() {
		return resendTiems;
	}
	public void setResendTiems(Long resendTiems) {
		this.resendTiems = resendTiems;
	}
	public Date getReceiveDate() {
		return receiveDate;
	}
	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}
	
}
