/*
 * Carries one combination rule row, as the findPage queries in MsgCombinationruleDaoImpl build it
 * with a select new projection, for list display and JSON output. Those queries fill the
 * fourteen-argument constructor by position, so its parameter order must stay aligned with their
 * projection list. In those queries isValidName receives the dictionary label joined on the rule's
 * active flag, and servManName receives the managing configuration's name. The no-argument
 * constructor and the setters serve frameworks that create the bean and fill it themselves.
 */
package cn.com.evnovel.tsaip.message.dto;

import java.io.Serializable;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class MsgComRuleDto implements Serializable{

	private static final long serialVersionUID = 1L;
	private long ruleId;
	private long servId;
	private String servName;	
	private double version;
	private String ruleDesc;
	private double msgEdition;	
	/**
	 * Boxed, so it can hold null when the projected column has no value; unlike ruleId or version
	 * it has no primitive default of 0.
	 */
	private Integer overTime;
	/**
	 * A byte holds only -128 to 127, so the projected resend count must fit that range.
	 */
	private byte resendTimes;
	private Integer intervalTimes;
	private Integer msgVersion;
	private String msgTemplate;
	private Date createTime;
	private String isValidName;
	private String servManName;
	
	
	public MsgComRuleDto() {
		super();
	}
	/**
	 * Argument order mirrors the select new list in MsgCombinationruleDaoImpl.findPage. Swapping
	 * two parameters of the same type, such as servName and ruleDesc, would still compile and
	 * would fill the wrong fields without any error.
	 */
	public MsgComRuleDto(long ruleId,long servId,String servName,double version,String ruleDesc,
			double msgEdition,Integer overTime,byte resendTimes,Integer intervalTimes,
			Integer msgVersion,String msgTemplate,Date createTime,String isValidName,String servManName){
		this.ruleId=ruleId;
		this.servId=servId;
		this.servName=servName;
		this.version=version;
		this.ruleDesc=ruleDesc;
		this.msgEdition=msgEdition;
		this.overTime=overTime;
		this.resendTimes=resendTimes;
		this.intervalTimes=intervalTimes;
		this.msgVersion=msgVersion;
		this.msgTemplate=msgTemplate;
		this.createTime=createTime;
		this.isValidName=isValidName;
		this.servManName=servManName;
	}
	public String getServManName() {
		return servManName;
	}
	public void setServManName(String servManName) {
		this.servManName = servManName;
	}
	public long getRuleId() {
		return ruleId;
	}
	public void setRuleId(long ruleId) {
		this.ruleId = ruleId;
	}
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public double getVersion() {
		return version;
	}
	public void setVersion(double version) {
		this.version = version;
	}
	public String getRuleDesc() {
		return ruleDesc;
	}
	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}
	public double getMsgEdition() {
		return msgEdition;
	}
	public void setMsgEdition(double msgEdition) {
		this.msgEdition = msgEdition;
	}
	public Integer getOverTime() {
		return overTime;
	}
	public void setOverTime(Integer overTime) {
		this.overTime = overTime;
	}
	public byte getResendTimes() {
		return resendTimes;
	}
	public void setResendTimes(byte resendTimes) {
		this.resendTimes = resendTimes;
	}
	public Integer getIntervalTimes() {
		return intervalTimes;
	}
	public void setIntervalTimes(Integer intervalTimes) {
		this.intervalTimes = intervalTimes;
	}
	public Integer getMsgVersion() {
		return msgVersion;
	}
	public void setMsgVersion(Integer msgVersion) {
		this.msgVersion = msgVersion;
	}
	public String getMsgTemplate() {
		return msgTemplate;
	}
	public void setMsgTemplate(String msgTemplate) {
		this.msgTemplate = msgTemplate;
	}
	/**
	 * The Struts 2 JSON plugin writes this date with the given pattern, a 24-hour clock and second
	 * precision. Only the getter is annotated because serialization reads getters.
	 */
	@JSON(format="yyyy-MM-dd HH:mm:ss")
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getIsValidName() {
		return isValidName;
	}
	public void setIsValidName(String isValidName) {
		this.isValidName = isValidName;
	}
	
	
}
