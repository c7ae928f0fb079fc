/*
 * Holds one row of message statistics for a region and a pair of sending/receiving systems. The
 * row carries total and abnormal message counts, a failure rate kept as text, and optional service
 * id, request/response times and a query window. The seven-argument constructor fills the region,
 * the systems and their names, the service name and the total count; servId, abMsgCount,
 * failureRate and all times are left to setters. Begin and end times are parsed from
 * second-precision text, and the request time goes to JSON with milliseconds.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class AipMessageCountDto implements Serializable {
	private long servId;
	private long regionId;
	private String sendSystem = "";
	private String receiveSystem = "";
	private String sendSystemName = "";
	private String receiveSystemName = "";
	private Date requestTime;
	private Date responseTime;
	private Date beginTime;
	private Date endTime;
	private long msgCount;
	private long abMsgCount;
	private String servName = "";
	/**
	 * failureRate has no default and stays null until set; nothing here derives it from msgCount
	 * and abMsgCount.
	 */
	private String failureRate;
	/**
	 * servId is not a parameter and remains 0 after this constructor.
	 */
	public AipMessageCountDto(long regionId, String sendSystem,
			String receiveSystem, long msgCount, 
			String sendSystemName, String receiveSystemName,String servName) {
		this.regionId = regionId;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.msgCount = msgCount;
		this.sendSystemName = sendSystemName;
		this.receiveSystemName = receiveSystemName;
		this.servName = servName;
	}
	public long getMsgCount() {
		return msgCount;
	}
	public AipMessageCountDto() {
		
	}
	public String toString() {
		final String TAB = "    ";
		String retValue = "";
		retValue = "ServDto ( " + super.toString() + TAB + "regionId = " + this.regionId + TAB + "sendSystem = "
			+ this.sendSystem + TAB + "receiveSystem = " + this.receiveSystem + TAB
			+ "msgCount = " + this.msgCount + TAB + " )";
		return retValue;
	}


	/**
	 * The millisecond JSON format applies only to requestTime; responseTime gets the serializer's
	 * default Date output.
	 */
	@JSON(format = "yyyy-MM-dd HH:mm:ss SSS")
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}
	public Date getResponseTime() {
		return responseTime;
	}
	public void setResponseTime(Date responseTime) {
		this.responseTime = responseTime;
	}
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date begin = null;
		// There is no blank check here: an empty string throws ParseException, which is printed,
		// and beginTime is set to null.
		try {
			begin = format.parse(beginTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.beginTime = begin;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		Date end = null;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// As with beginTime, any unparsable text leaves end null and overwrites the previous
			// end time.
			end = format.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.endTime = end;
	}
	public void setMsgCount(long msgCount) {
		this.msgCount = msgCount;
	}
	public long getRegionId() {
		return regionId;
	}
	public void setRegionId(long regionId) {
		this.regionId = regionId;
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
	public String getServName() {
		return servName;
	}
	public void setServName(String servName) {
		this.servName = servName;
	}
	public long getAbMsgCount() {
		return abMsgCount;
	}
	public void setAbMsgCount(long abMsgCount) {
		this.abMsgCount = abMsgCount;
	}
	public String getFailureRate() {
		return failureRate;
	}
	public void setFailureRate(String failureRate) {
		this.failureRate = failureRate;
	}
	public long getServId() {
		return servId;
	}
	public void setServId(long servId) {
		this.servId = servId;
	}
	

}
