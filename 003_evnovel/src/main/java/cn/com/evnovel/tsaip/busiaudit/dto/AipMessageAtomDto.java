/*
 * Carries one message-atom audit record between the persistence layer and the Struts2 JSON view,
 * with one constructor per query shape. Besides copying fields, most constructors derive up to
 * three millisecond durations as strings from pairs of timestamps. A duration is "-" when a needed
 * time is null, "0" when the later time is earlier than the earlier one, and otherwise the exact
 * difference. The two-Date setters apply the same rule after construction. beginTime and endTime
 * are set from "yyyy-MM-dd HH:mm:ss" strings rather than Dates.
 */
package cn.com.evnovel.tsaip.busiaudit.dto;

import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessageInfo;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

  /**
   * AIP消息信息数据结构
   */
public class AipMessageAtomDto implements Serializable {
   private static final long serialVersionUID = -697176089154691656L;
	private long id;
	private long servId;//服务ID
	private String msgId = "";//消息ID号
	private long regionId;//区域ID
	private String sendSystem = "";//发送系统代码
	private String receiveSystem = "";//接收系统代码
	private Date sendTime;//发送时间
	private Date receiveTime;//接收时间
	private Date requestTime;//请求时间
	/**
	 * Text of requestTime minus receiveTime in milliseconds, or "-" / "0" under the rules applied
	 * by the constructors and setRequestReceiveTime.
	 */
	private String requestReceiveTime;//接收到请求耗时
	/**
	 * Text of responseTime minus requestTime in milliseconds, filled by three constructors or
	 * setResponseRequestTime.
	 */
	private String responseRequestTime;//调用服务端耗时
	/**
	 * Text of sendTime minus responseTime in milliseconds, filled by three constructors or
	 * setSendResponseTime.
	 */
	private String sendResponseTime;//返回耗时
	private Date responseTime;//返回时间
	private long resendCount;//重发次数
	private Date resendTime;//重发时间
	private long serviceState;//服务状态
	private long msgSize;//消息大小
	private int resendFlag;//重发标志
	/**
	 * Together with endTime, set by the seven-argument constructor or parsed from text by the
	 * string setters below.
	 */
	private Date beginTime;//开始时间
	private Date endTime;//结束时间
	private AipMessageInfo aipMessageInfo;//消息实体
	private String sendSystemName = "";//发送系统名称
	private String receiveSystemName = "";//接受系统名称
	private String serviceStateName = "";//服务状态名称
	private String servName = "";//服务名称
	private String businid = "";//业务ID码
	private String csbId;//服务ID
	private double versionNo;//版本号
	private long servType;//服务类型
	private String servTypeName;//服务类型名称
	private int servInvokeMode;
	private String servCode;//服务代码
	private long receiveTimes;//接收次数
	private long requestTimes;//请求次数
	private long responseTimes;//响应次数
	private long sendTimes;//发送次数
	/**
	 * Boxed, unlike the other counters, so it can be null when no size is known.
	 */
	private Long responseSize; //响应数据量；
	private String host;
	private int connFlag;
	private String atomServName;//原子服务名称

	public String getAtomServName() {
		return atomServName;
	}

	public void setAtomServName(String atomServName) {
		this.atomServName = atomServName;
	}

	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}

	//服务类型名称
	public String getServTypeName() {
		return servTypeName;
	}
	public void setServTypeName(String servTypeName) {
		this.servTypeName = servTypeName;
	}

	public String getCsbId() {
		return csbId;
	}
	public void setCsbId(String csbId){
		this.csbId=csbId;
	}

	public String getBusinid() {
		return businid;
	}
	public void setBusinid(String businid){
		this.businid=businid;
	}

	/**
	 * The only constructor that sets beginTime, endTime and msgSize; it derives no durations, so
	 * all three duration strings stay null.
	 */
	public AipMessageAtomDto(String msgId,long id,String sendSystemName,String sendSystem,Date beginTime,Date endTime,long msgSize) {
		this.msgId = msgId;
		this.id=id;
		this.sendSystemName=sendSystemName;
		this.sendSystem=sendSystem;
		this.beginTime=beginTime;
		this.endTime=endTime;
		this.msgSize=msgSize;
	}
	//消息查询原子消息
	public AipMessageAtomDto(long id, String msgId, String csbId,
			String sendSystem, String sendSystemName, String receiveSystem,
			String receiveSystemName, String servName, long serviceState,
			String serviceStateName, long resendCount, Date receiveTime,
			Date requestTime) {
		// Of the three durations only requestReceiveTime is derived here; responseRequestTime and
		// sendResponseTime stay null.
		super();
		this.id = id;
		this.msgId = msgId;
		this.csbId = csbId;
		this.sendSystem = sendSystem;
		this.sendSystemName = sendSystemName;
		this.receiveSystem = receiveSystem;
		this.receiveSystemName = receiveSystemName;
		this.servName = servName;
		this.serviceState = serviceState;
		this.serviceStateName = serviceStateName;
		this.resendCount = resendCount; 
		this.receiveTime = receiveTime;
		this.requestTime = requestTime;
		// requestTime null gives "-"; receiveTime is read only when requestTime is present, so it
		// is expected to be set in that case.
		if (requestTime == null) {
			//调用失败
			requestReceiveTime = "-";
		}else {
			if (requestTime.getTime() - receiveTime.getTime() < 0) {
				//数据库时间设置错误
				requestReceiveTime = String.valueOf(0);
			}else {
				// Example: received at t ms and requested at t+120 ms gives "120".
				requestReceiveTime = String.valueOf(requestTime.getTime() - receiveTime.getTime());
			}
		}
	}

	//统计服务列表
	public AipMessageAtomDto(String msgId, long regionId, String sendSystem,
			String receiveSystem, long serviceState, long resendCount,
			Date requestTime, Date responseTime, String sendSystemName,
			String receiveSystemName, Date receiveTime,
			String serviceStateName, String servName, Date sendTime,String csbId) {
		// Derives all three durations, each a later timestamp minus an earlier one, so a full row
		// yields receive-to-request, request-to-response and response-to-send times.
		super();
		this.msgId = msgId;
		this.regionId = regionId;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.serviceState = serviceState;
		this.resendCount = resendCount; 
		this.requestTime = requestTime;
		this.responseTime = responseTime;
		this.sendSystemName = sendSystemName;
		this.receiveSystemName = receiveSystemName;
		this.receiveTime = receiveTime;
		this.serviceStateName = serviceStateName;
		this.servName = servName;
		this.sendTime = sendTime;
		this.csbId=csbId;
		
		//服务调用耗时
		//接收请求耗时
		if (requestTime == null) {
			//调用失败
			requestReceiveTime = "-";
		}else {
			// A negative gap is stored as "0" rather than a minus value, so the view never shows
			// negative durations.
			if (requestTime.getTime() - receiveTime.getTime() < 0) {
				//数据库时间设置错误
				requestReceiveTime = String.valueOf(0);
			}else {
				requestReceiveTime = String.valueOf(requestTime.getTime() - receiveTime.getTime());
			}
		}
		//调用服务端耗时
		if (responseTime != null && requestTime != null) {
			// Both times are needed; if either is missing the result is "-". Example: request at
			// t, response at t+350 gives "350", and a response before the request gives "0".
			if (responseTime.getTime() - requestTime.getTime() < 0) {
				//数据库时间设置错误
				responseRequestTime = String.valueOf(0);
			}else {
				responseRequestTime = String.valueOf(responseTime.getTime() - requestTime.getTime());
			}
		}else {
			responseRequestTime = "-";
		}
		//返回耗时
		if (sendTime != null && responseTime != null) {
			// Example: response at t and send at t+15 gives "15"; either time null gives "-".
			if (sendTime.getTime() - responseTime.getTime() < 0) {
				//数据库时间设置错误
				sendResponseTime = String.valueOf(0);
			}else {
				sendResponseTime = String.valueOf(sendTime.getTime() - responseTime.getTime());
			}
		}else {
			sendResponseTime = "-";
		}
		
	}
	
	public AipMessageAtomDto(String msgId, long regionId, String sendSystem,
			String receiveSystem, long serviceState, long resendCount,
			Date requestTime, Date responseTime, Date receiveTime,
			String serviceStateName, String servName, Date sendTime,
			String csbId) {
		// Same derivation as the constructor above, but without system names, so sendSystemName
		// and receiveSystemName keep their "" defaults.
		super();
		this.msgId = msgId;
		this.regionId = regionId;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.serviceState = serviceState;
		this.resendCount = resendCount; 
		this.requestTime = requestTime;
		this.responseTime = responseTime;
		this.receiveTime = receiveTime;
		this.serviceStateName = serviceStateName;
		this.servName = servName;		
		this.sendTime = sendTime;
		this.csbId=csbId;
		
		//服务调用耗时
		//接收请求耗时
		if (requestTime == null) {
			//调用失败
			requestReceiveTime = "-";
		}else {
			if (requestTime.getTime() - receiveTime.getTime() < 0) {
				//数据库时间设置错误
				requestReceiveTime = String.valueOf(0);
			}else {
				requestReceiveTime = String.valueOf(requestTime.getTime() - receiveTime.getTime());
			}
		}
		//调用服务端耗时
		if (responseTime != null && requestTime != null) {
			if (responseTime.getTime() - requestTime.getTime() < 0) {
				//数据库时间设置错误
				responseRequestTime = String.valueOf(0);
			}else {
				responseRequestTime = String.valueOf(responseTime.getTime() - requestTime.getTime());
			}
		}else {
			responseRequestTime = "-";
		}
		//返回耗时
		if (sendTime != null && responseTime != null) {
			if (sendTime.getTime() - responseTime.getTime() < 0) {
				//数据库时间设置错误
				sendResponseTime = String.valueOf(0);
			}else {
				sendResponseTime = String.valueOf(sendTime.getTime() - responseTime.getTime());
			}
		}else {
			sendResponseTime = "-";
		}
		this.resendTime = resendTime;
	}
	public AipMessageAtomDto(String msgId, long regionId, String sendSystem,
			String receiveSystem, long serviceState, long resendCount,
			Date requestTime, Date responseTime, Date receiveTime,
			String serviceStateName, String servName, Date sendTime,
			String csbId,String host) {
		// Same as the previous constructor, plus the host value.
		super();
		this.msgId = msgId;
		this.regionId = regionId;
		this.sendSystem = sendSystem;
		this.receiveSystem = receiveSystem;
		this.serviceState = serviceState;
		this.resendCount = resendCount;
		this.requestTime = requestTime;
		this.responseTime = responseTime;
		this.receiveTime = receiveTime;
		this.serviceStateName = serviceStateName;
		this.servName = servName;
		this.sendTime = sendTime;
		this.csbId=csbId;
		this.host=host;

		//服务调用耗时
		//接收请求耗时
		if (requestTime == null) {
			//调用失败
			requestReceiveTime = "-";
		}else {
			if (requestTime.getTime() - receiveTime.getTime() < 0) {
				//数据库时间设置错误
				requestReceiveTime = String.valueOf(0);
			}else {
				requestReceiveTime = String.valueOf(requestTime.getTime() - receiveTime.getTime());
			}
		}
		//调用服务端耗时
		if (responseTime != null && requestTime != null) {
			if (responseTime.getTime() - requestTime.getTime() < 0) {
				//数据库时间设置错误
				responseRequestTime = String.valueOf(0);
			}else {
				responseRequestTime = String.valueOf(responseTime.getTime() - requestTime.getTime());
			}
		}else {
			responseRequestTime = "-";
		}
		//返回耗时
		if (sendTime != null && responseTime != null) {
			if (sendTime.getTime() - responseTime.getTime() < 0) {
				//数据库时间设置错误
				sendResponseTime = String.valueOf(0);
			}else {
				sendResponseTime = String.valueOf(sendTime.getTime() - responseTime.getTime());
			}
		}else {
			sendResponseTime = "-";
		}
		this.resendTime = resendTime;
	}
	/**
	 * Leaves every duration string null until one of the two-Date setters is called.
	 */
	public AipMessageAtomDto() {
		super();
	}
	/**
	 * @see Object#toString()
	 */
	public String toString() {
		// Includes only region, system codes, state, resend count, request time and system names;
		// the prefix also embeds Object.toString of this instance.
		final String TAB = "    ";

		String retValue = "";

		retValue = "ServDto ( " + super.toString() + TAB + "regionId = "
				+ this.regionId + TAB + "sendSystem = " + this.sendSystem
				+ TAB + "receiveSystem = " + this.receiveSystem + TAB
				+ "serviceState = " + this.serviceState + TAB + "resendCount = "
				+ this.resendCount + TAB + "requestTime = " + this.requestTime
				+ TAB + TAB + "sendSystemName = " + this.sendSystemName + TAB
				+ "receiveSystemName = " + this.receiveSystemName + ")";

		return retValue;
	}





	public long getId() {
		return id;
	}





	public void setId(long id) {
		this.id = id;
	}





	public long getServId() {
		return servId;
	}





	public void setServId(long servId) {
		this.servId = servId;
	}





	public String getMsgId() {
		return msgId;
	}





	public void setMsgId(String msgId) {
		this.msgId = msgId;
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





	/**
	 * The Struts2 JSON plugin renders this Date with milliseconds; the receive, request and
	 * response getters use the same format, matching the millisecond durations.
	 */
	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getSendTime() {
		return sendTime;
	}





	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}




	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getReceiveTime() {
		return receiveTime;
	}





	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}




	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getRequestTime() {
		return requestTime;
	}





	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}



	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getResponseTime() {
		return responseTime;
	}





	public void setResponseTime(Date responseTime) {
		this.responseTime = responseTime;
	}





	public long getResendCount() {
		return resendCount;
	}





	public void setResendCount(long resendCount) {
		this.resendCount = resendCount;
	}





	public Date getResendTime() {
		return resendTime;
	}





	public void setResendTime(Date resendTime) {
		this.resendTime = resendTime;
	}





	public long getServiceState() {
		return serviceState;
	}





	public void setServiceState(long serviceState) {
		this.serviceState = serviceState;
	}





	public long getMsgSize() {
		return msgSize;
	}





	public void setMsgSize(long msgSize) {
		this.msgSize = msgSize;
	}





	public int getResendFlag() {
		return resendFlag;
	}





	public void setResendFlag(int resendFlag) {
		this.resendFlag = resendFlag;
	}


	
	public AipMessageInfo getAipMessageInfo() {
		return aipMessageInfo;
	}

	public void setAipMessageInfo(AipMessageInfo aipMessageInfo) {
		this.aipMessageInfo = aipMessageInfo;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	/**
	 * Takes a String while getBeginTime returns a Date. A blank or whitespace-only string stores
	 * null. An unparsable one prints the stack trace and also stores null, replacing any earlier
	 * value.
	 */
	public void setBeginTime(String beginTime) {
		// SimpleDateFormat keeps mutable parsing state, so a fresh one is built per call. Lenient
		// parsing is left on, so out-of-range fields roll over instead of failing.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date beginTimeTemp = null;
		if (!beginTime.trim().equals("")) {
			try {
				beginTimeTemp = format.parse(beginTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		this.beginTime = beginTimeTemp;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Same parsing rules as setBeginTime, applied to endTime.
	 */
	public void setEndTime(String endTime) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endTimeTemp = null;
		if (!endTime.trim().equals("")) {
			try {
				endTimeTemp = format.parse(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		this.endTime = endTimeTemp;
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

	public String getServiceStateName() {
		return serviceStateName;
	}

	public void setServiceStateName(String serviceStateName) {
		this.serviceStateName = serviceStateName;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public String getRequestReceiveTime() {
		return requestReceiveTime;
	}

	/**
	 * Takes two Dates, so frameworks that match one-argument setters do not treat it as the setter
	 * for this property. Unlike the constructors, a null receiveTime also gives "-". Example:
	 * request 80 ms after receive stores "80".
	 */
	public void setRequestReceiveTime(Date requestTime, Date receiveTime) {
		if (requestTime == null || receiveTime == null) {
			//调用失败
			this.requestReceiveTime = "-";
		}else {
			if (requestTime.getTime() - receiveTime.getTime() < 0) {
				//数据库时间设置错误
				this.requestReceiveTime = "0";
			}else {
				this.requestReceiveTime = String.valueOf(requestTime.getTime() - receiveTime.getTime());
			}
		}
	}

	public String getResponseRequestTime() {
		return responseRequestTime;
	}

	/**
	 * Stores responseTime minus requestTime in milliseconds: "-" if either is null, "0" if
	 * negative. Example: response 40 ms after request stores "40".
	 */
	public void setResponseRequestTime(Date responseTime, Date requestTime) {
		if (responseTime == null || requestTime == null) {
			//调用失败
			this.responseRequestTime = "-";
		} else {
			if (responseTime.getTime() - requestTime.getTime() < 0) {
				this.responseRequestTime = "0";
			}else {
				this.responseRequestTime = String.valueOf(responseTime.getTime() - requestTime.getTime());
			}
		}
	}

	public String getSendResponseTime() {
		return sendResponseTime;
	}

	/**
	 * Stores sendTime minus responseTime in milliseconds, with the same "-" and "0" cases as the
	 * other two duration setters.
	 */
	public void setSendResponseTime(Date sendTime, Date responseTime) {
		if (sendTime == null || responseTime == null) {
			this.sendResponseTime = "-";
		}else {
			if (sendTime.getTime() - responseTime.getTime() < 0) {
				this.sendResponseTime = "0";
			}else {
				this.sendResponseTime = String.valueOf(sendTime.getTime() - responseTime.getTime());
			}
		}
	}
	public double getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}
	public long getServType() {
		return servType;
	}
	public void setServType(long servType) {
		this.servType = servType;
	}

	public int getServInvokeMode() {
		return servInvokeMode;
	}
	public void setServInvokeMode(int servInvokeMode) {
		this.servInvokeMode = servInvokeMode;
	}
	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}
	public long getReceiveTimes() {
		return receiveTimes;
	}
	public void setReceiveTimes(long receiveTimes) {
		this.receiveTimes = receiveTimes;
	}
	public long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public long getResponseTimes() {
		return responseTimes;
	}

	public void setResponseTimes(long responseTimes) {
		this.responseTimes = responseTimes;
	}

	public long getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(long sendTimes) {
		this.sendTimes = sendTimes;
	}

	public Long getResponseSize() {
		return responseSize;
	}
	public void setResponseSize(Long responseSize) {
		this.responseSize = responseSize;
	}
	public int getConnFlag() {
		return connFlag;
	}

	public void setConnFlag(int connFlag) {
		this.connFlag = connFlag;
	}

}
