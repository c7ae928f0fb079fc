/*
 * Carries one abnormal service message between query code and a Struts2 JSON response. It holds
 * the service, region and sending/receiving system identifiers with their display names, a message
 * id, a state and its name, a CSB id and a receive time. The eleven-argument constructor fills
 * everything except serviceState, msgCount and the begin/end times, which are left to setters.
 * Begin and end times come in as second-precision text and are stored as Date, while the receive
 * time is written to JSON with milliseconds.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class AipMessageAbnormalCountDto implements Serializable 
{
	private long servId;
	private long regionId;
	private String sendSystem = "";
	private String receiveSystem = "";
	private String sendSystemName = "";
	private String receiveSystemName = "";
	private String servName = "";
	private long serviceState;
	private Date beginTime;
	private Date endTime;
	private long msgCount;
	private String msgId = "";
	private String serviceStateName = "";
	/**
	 * Unlike the other String fields, csbId has no empty-string default, so it stays null unless
	 * set.
	 */
	private String csbId;
	private Date receiveTime;
	/**
	 * Struts2 JSON writes this getter with millisecond precision; the begin and end time getters
	 * have no explicit format.
	 */
	@JSON(format = "yyyy-MM-dd HH:mm:ss SSS")
	public Date getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}
	public String getCsbId() {
		return csbId;
	}
	public void setCsbId(String csbId) {
		this.csbId = csbId;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public String getServiceStateName() {
		return serviceStateName;
	}
	public void setServiceStateName(String serviceStateName) {
		this.serviceStateName = serviceStateName;
	}
	/**
	 * Each argument is stored as given and replaces the empty-string defaults, so passing null for
	 * sendSystemName makes getSendSystemName return null.
	 */
	public AipMessageAbnormalCountDto(long servId, long regionId,
			String sendSystem, String receiveSystem, 
			String servName, String sendSystemName, 
			String receiveSystemName,String msgId,
			String serviceStateName,String csbId,
			Date receiveTime)
	{
		this.servId = servId;
		this.regionId = regionId;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.servName = servName;
		this.sendSystemName = sendSystemName;
		this.receiveSystemName = receiveSystemName;
		this.msgId = msgId;
		this.serviceStateName = serviceStateName;
		this.csbId = csbId;
		this.receiveTime = receiveTime;
	}
	public long getMsgCount() {
		return msgCount;
	}
	public AipMessageAbnormalCountDto() 
	{
		
	}
	public String toString() 
	{
		final String TAB = "    ";
		String retValue = "";
		// Only five fields appear, under the label ServDto, after Object.toString's class name and
		// hash code; names, message id, state and times are left out.
		retValue = "ServDto ( " + super.toString() + TAB + "servId = " + this.servId 
			+ TAB + "regionId = " + this.regionId + TAB + "sendSystem = "
			+ this.sendSystem + TAB + "receiveSystem = " + this.receiveSystem + TAB
			+ "msgCount = " + this.msgCount + TAB + " )";
		return retValue;
	}
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	public long getRegionId() {
		return regionId;
	}
	public void setRegionId(long regionId) {
		this.regionId = regionId;
	}
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		// A new format per call means no SimpleDateFormat instance is shared between threads; it
		// is lenient by default, so minute 75 rolls over into the next hour plus 15 minutes.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date begin = null;
		// a blank value leaves the current begin time unchanged
		if(!(beginTime==null) && !beginTime.equals("")) {
			try {
				begin = format.parse(beginTime);
			} catch (ParseException e) {
				// Non-blank text that fails to parse leaves begin null, so the stored begin time
				// is cleared rather than kept.
				e.printStackTrace();
			}
			this.beginTime = begin;
		}
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date end = null;
		// Unlike setBeginTime, a null or empty string still reaches the assignment below and
		// clears endTime to null.
		if(endTime!=null &&  !endTime.equals("")) {
			try {
				end = format.parse(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		this.endTime = end;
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
	/**
	 * Neither constructor sets msgCount, so it stays 0 until this is called.
	 */
	public void setMsgCount(long msgCount) {
		this.msgCount = msgCount;
	}
	public long getServiceState() {
		return serviceState;
	}
	public void setServiceState(long serviceState) {
		this.serviceState = serviceState;
	}
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public String getSendSystemName() {
		return sendSystemName;
	}
	public void setSendSystemName(String sendSystemName) {
		this.sendSystemName = sendSystemName;
	}
	public String getReceiveSystemName() {
		return receiveSystemName;
	}
	public void setReceiveSystemName(String receiveSystemName) {
		this.receiveSystemName = receiveSystemName;
	}
	
}
