/*
 * Carries one message's audit record between the data layer and the pages. The record holds the
 * message's systems, service, state and four timestamps: receive, request, response and send. Six
 * of the nine constructors derive elapsed-millisecond figures between consecutive timestamps as
 * display strings, using "-" when a time is missing and "0" when the difference is negative. Two
 * of those constructors also store the same figures as nullable Long values. The two-Date setters
 * recompute these figures with the same rules, and the begin and end monitoring times are parsed
 * from "yyyy-MM-dd HH:mm:ss" text.
 */
package cn.com.evnovel.tsaip.audit.dto;

import cn.com.evnovel.tsaip.audit.persistence.entity.AipMessageInfo;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

/** 
* @ClassName: AipMessageDto 
* @Description: 根据实体AipMessageInfo写出Dto，用于页面传值 
*  
*/
public class AipMessageDto implements Serializable{
	// Fields
    private static final long serialVersionUID = -697176089154691656L;
private long id;
/** 主服务id **/
private long servId;
/** 消息ID,关联综合管理平台消息ID **/
private String msgId="";
/** 地域ID **/
private long regionId;
/** 发送端系统 **/
private String sendSystem="";
/** 接收端系统 **/
private String receiveSystem="";
/** 消息发送时间 **/
private Date sendTime;
/** 消息接收时间 **/
private Date receiveTime;
/** 消息请求时间 **/
private Date requestTime;
/** 消息请求响应时间时间差毫秒数 -requestReceiveTime:请求与接收时间差**/
private String requestReceiveTime;
/** 消息响应请求时间时间差毫秒数 **/
private String responseRequestTime;
/** 消息收发时间时间差毫秒数 **/
private String sendResponseTime;
/** 消息响应时间 **/
private Date responseTime;
/** 重发次数 **/
private long resendCount;
/** 最大重发时间 **/
private Date resendTime;
/** 服务处理状态 **/
private long serviceState;
/** 消息大小 **/
private long msgSize;
/** 重发标志 **/
private int resendFlag;
/** 开始监测时间 **/
private Date beginTime;
/** 结束监测时间 **/
private Date endTime;
/**message表和info表的关联**/
private AipMessageInfo aipMessageInfo;
/** 发送端系统中文名称 **/
private String sendSystemName="";
/** 接收端系统中文名称 **/
private String receiveSystemName="";
/** 消息状态中文描述**/
private String serviceStateName="";
/** 服务名 **/
private String servName="";
/** 交易流水号**/
private String businid="";
/** csbId **/
private String csbId;
/*版本号*/
private double versionNo;
/** 服务类型 **/
private long servType;
/** 服务类型中文名称**/
private String servTypeName;
/** 服务调用模式 **/
private int servInvokeMode;
/** 服务英文编码**/
private String servCode;
/*接收时间次数*/
private long receiveTimes;
/*请求时间次数*/
private long requestTimes;
/*响应时间次数*/
private long responseTimes;
/*响应发送时间次数*/
private long sendTimes;
/*响应报文大小*/
private Long responseSize;
/*主机*/
private String host;
/**连接标志**/
private int connFlag;
/**接收时间excel导出**/
private String receiveTime4excel;
/**请求时间excel导出**/
private String requestTime4excel;
/**响应时间excel导出**/
private String responseTime4excel;
/**发送时间excel导出**/
private String sendTime4excel;
/** 消息请求响应时间时间差毫秒数 -requestReceiveTime:请求与接收时间差**/
private Long requestReceive;
/** 消息响应请求时间时间差毫秒数 **/
private Long responseRequest;
/** 消息收发时间时间差毫秒数 **/
private Long sendResponse;
/**connRoutePlatCode**/
private String connRoutePlatCode;
/**atomFlag**/
private String atomFlag;

/** storekey **/
private String storeKey;
		/**
	 * @param msgId
	 * @param id
	 * @param sendSystemName
	 * @param sendSystem
	 * @param beginTime
	 * @param endTime
	 * @param msgSize
	 */
	public AipMessageDto(String msgId,long id,String sendSystemName,String sendSystem,Date beginTime,Date endTime,long msgSize) {
		// Fills only the identity, sender, monitoring window and size. The string fields not set
		// here keep their "" defaults, and every derived time difference stays null.
		this.msgId = msgId;		
        this.id = id;
        this.sendSystemName = sendSystemName;
        this.sendSystem = sendSystem;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.msgSize = msgSize;        
     }
	
	   /**
	 * @param id
	 * @param msgId
	 * @param csbId
	 * @param sendSystem
	 * @param sendSystemName
	 * @param receiveSystem
	 * @param receiveSystemName
	 * @param servName
	 * @param serviceState
	 * @param serviceStateName
	 * @param resendCount
	 * @param receiveTime
	 * @param requestTime
	 */
	public AipMessageDto(long id,String msgId, String csbId, String sendSystem, String sendSystemName, String receiveSystem,
			String receiveSystemName, String servName,long serviceState, String serviceStateName,long resendCount,Date receiveTime,Date requestTime) {
		// Copies the listed columns, then derives only the request-minus-receive string. The
		// response and send differences and all Long forms stay null.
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
		// Only requestTime is checked for null, so receiveTime must be non-null whenever
		// requestTime is set, because it is dereferenced right after. For example, receive at 1000
		// ms and request at 1250 ms gives "250", while a request 20 ms before receive is clamped
		// to "0".
		if(requestTime==null){
			this.requestReceiveTime = "-";
		}else{			
			if((requestTime.getTime()-receiveTime.getTime())<0){
				this.requestReceiveTime = String.valueOf(0);
			}else{
				this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
			}
		}
		
	}
	/**
	 * The resend export's row (AipMessageDao.excelList4msgResend): the fields above plus the
	 * service's version, type and invoke mode.
	 */
	public AipMessageDto(long id,String msgId, String csbId, String sendSystem, String sendSystemName, String receiveSystem,
			String receiveSystemName, String servName, double versionNo, String servTypeName, long servType, long serviceState,
			String serviceStateName, long resendCount, Date receiveTime, Date requestTime, long servInvokeMode) {
		// Delegates first so the shared fields and the request-minus-receive string come from the
		// constructor above. The service-level columns are then added on top.
		this(id, msgId, csbId, sendSystem, sendSystemName, receiveSystem, receiveSystemName, servName, serviceState,
				serviceStateName, resendCount, receiveTime, requestTime);
		this.versionNo = versionNo;
		this.servTypeName = servTypeName;
		this.servType = servType;
		// The invoke mode arrives as a long and is narrowed by cast to the int field, so only the
		// low 32 bits are kept.
		this.servInvokeMode = (int) servInvokeMode;
	}
	public AipMessageDto(String msgId, long regionId, String sendSystem, String receiveSystem, long serviceState,
			long resendCount,Date requestTime,Date responseTime,String sendSystemName, String receiveSystemName, Date receiveTime,String serviceStateName,String servName,
			Date sendTime, String csbId,long msgSize,Long responseSize) {
		// Holds the widest message view with sizes. It derives all three differences twice: as
		// display strings ("-" or a number) and as Longs (null or a number).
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
		this.servName=servName;
		
		this.sendTime = sendTime;
		this.csbId = csbId;
		this.msgSize = msgSize;
		
		// The response size is a boxed Long and may be null, unlike msgSize, which is a primitive
		// and defaults to 0.
		this.responseSize = responseSize;
		if(requestTime==null){
			this.requestReceiveTime = "-";
		}else{			
			if((requestTime.getTime()-receiveTime.getTime())<0){
				this.requestReceiveTime = String.valueOf(0);
			}else{
				this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
			}
		}
		// Both response and request times must be present; if either is missing, the figure shows
		// "-". For example, request at 2000 ms and response at 2600 ms gives "600".
		if(responseTime==null||requestTime==null){
			this.responseRequestTime = "-";
		}else{			
			if((responseTime.getTime()-requestTime.getTime())<0){
				this.responseRequestTime = String.valueOf(0);
			}else{
			this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
			}
		}
		// Computed as send minus response: response at 1000 ms and send at 1300 ms gives "300",
		// and a send earlier than the response gives "0".
		if(sendTime==null||responseTime==null){
			this.sendResponseTime = "-";
		}else{
			if((sendTime.getTime()-responseTime.getTime())<0){
				this.sendResponseTime = String.valueOf(0);
			}else{
			this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
			}
		}
		// 时间差
		if(requestTime==null){
			// The numeric forms follow the same clamping as the strings but use null instead of
			// "-" for a missing time. A consumer can therefore tell "no data" apart from a real
			// zero-millisecond gap.
			this.requestReceive = null;
		}else{			
			// Depends on the same non-null receiveTime as the string branch above whenever
			// requestTime is present.
			if((requestTime.getTime()-receiveTime.getTime())<0){
				this.requestReceive = 0l;
			}else{
				this.requestReceive = requestTime.getTime()-receiveTime.getTime();
			}
		}
		
		if(responseTime==null||requestTime==null){
			this.responseRequest = null;
		}else{			
			if((responseTime.getTime()-requestTime.getTime())<0){
				this.responseRequest = 0l;
			}else{
			this.responseRequest = responseTime.getTime()-requestTime.getTime();
			}
		}
		
		if(sendTime==null||responseTime==null){
			this.sendResponse = null;
		}else{
			if((sendTime.getTime()-responseTime.getTime())<0){
				this.sendResponse = 0l;
			}else{
				this.sendResponse = sendTime.getTime()-responseTime.getTime();
			}
		}
	}
    /**
	 * @param msgId
	 * @param regionId
	 * @param sendSystem
	 * @param receiveSystem
	 * @param serviceState
	 * @param resendCount
	 * @param requestTime
	 * @param responseTime
	 */
	  public AipMessageDto(String msgId, long regionId, String sendSystem,
				String receiveSystem, long serviceState, long resendCount,
				Date requestTime, Date responseTime,String sendSystemName, String receiveSystemName,Date receiveTime,
				String serviceStateName,String servName, Date sendTime,String csbId) {
			// Takes the same columns as the 17-argument constructor but without the sizes. Only
			// the three display strings are derived here; requestReceive, responseRequest and
			// sendResponse remain null.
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
			this.servName=servName;		
			this.sendTime = sendTime;	
			this.csbId = csbId;
			if(requestTime==null){
				this.requestReceiveTime = "-";
			}else{			
				if((requestTime.getTime()-receiveTime.getTime())<0){
					this.requestReceiveTime = String.valueOf(0);
				}else{
					this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
				}
			}
			if(responseTime==null||requestTime==null){
				this.responseRequestTime = "-";
			}else{			
				if((responseTime.getTime()-requestTime.getTime())<0){
					this.responseRequestTime = String.valueOf(0);
				}else{
				this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
				}
			}
			if(sendTime==null||responseTime==null){
				this.sendResponseTime = "-";
			}else{
				if((sendTime.getTime()-responseTime.getTime())<0){
					this.sendResponseTime = String.valueOf(0);
				}else{
				this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
				}
			}
			
	}
	  
	  /**
	   * Has no system-name parameters, so sendSystemName and receiveSystemName keep their ""
	   * defaults. It derives both the string and the Long forms of all three differences.
	   */
	  public AipMessageDto(String msgId, long regionId, String sendSystem,
				String receiveSystem, long serviceState, long resendCount,
				Date requestTime, Date responseTime,Date receiveTime,
				String serviceStateName,String servName, Date sendTime,String csbId) {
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
			this.servName=servName;			
			this.sendTime = sendTime;
			this.csbId = csbId;
			if(requestTime==null){
				this.requestReceiveTime = "-";
			}else{			
				if((requestTime.getTime()-receiveTime.getTime())<0){
					this.requestReceiveTime = String.valueOf(0);
				}else{
					this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
				}
			}
			if(responseTime==null||requestTime==null){
				this.responseRequestTime = "-";
			}else{			
				if((responseTime.getTime()-requestTime.getTime())<0){
					this.responseRequestTime = String.valueOf(0);
				}else{
				this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
				}
			}
			if(sendTime==null||responseTime==null){
				this.sendResponseTime = "-";
			}else{
				if((sendTime.getTime()-responseTime.getTime())<0){
					this.sendResponseTime = String.valueOf(0);
				}else{
				this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
				}
			}
			// 时间差
			if(requestTime==null){
				// Like the string form, this is null only when requestTime is missing; a present
				// request time with a missing receive time is not guarded.
				this.requestReceive = null;
			}else{			
				if((requestTime.getTime()-receiveTime.getTime())<0){
					this.requestReceive = 0l;
				}else{
					this.requestReceive = requestTime.getTime()-receiveTime.getTime();
				}
			}
			
			if(responseTime==null||requestTime==null){
				this.responseRequest = null;
			}else{			
				if((responseTime.getTime()-requestTime.getTime())<0){
					this.responseRequest = 0l;
				}else{
				this.responseRequest = responseTime.getTime()-requestTime.getTime();
				}
			}
			
			if(sendTime==null||responseTime==null){
				this.sendResponse = null;
			}else{
				if((sendTime.getTime()-responseTime.getTime())<0){
					this.sendResponse = 0l;
				}else{
					this.sendResponse = sendTime.getTime()-responseTime.getTime();
				}
			}
	}
	  
	  /**
	   * Carries the same columns as the constructor above plus the host. Only the display strings
	   * are derived, so the Long differences stay null.
	   */
	  public AipMessageDto(String msgId, long regionId, String sendSystem,
				String receiveSystem, long serviceState, long resendCount,
				Date requestTime, Date responseTime,Date receiveTime,
				String serviceStateName,String servName, Date sendTime,String csbId,String host) {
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
			this.servName=servName;			
			this.sendTime = sendTime;
			this.csbId = csbId;
			this.host = host;
			if(requestTime==null){
				this.requestReceiveTime = "-";
			}else{			
				if((requestTime.getTime()-receiveTime.getTime())<0){
					this.requestReceiveTime = String.valueOf(0);
				}else{
					this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
				}
			}
			if(responseTime==null||requestTime==null){
				this.responseRequestTime = "-";
			}else{			
				if((responseTime.getTime()-requestTime.getTime())<0){
					this.responseRequestTime = String.valueOf(0);
				}else{
				this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
				}
			}
			if(sendTime==null||responseTime==null){
				this.sendResponseTime = "-";
			}else{
				if((sendTime.getTime()-responseTime.getTime())<0){
					this.sendResponseTime = String.valueOf(0);
				}else{
				this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
				}
			}
	}
	/**
	 * Order detail of a message (WorkOrderDao.queryOrderDetail): systems, service, receive time, CSB id and state.
	 */
	public AipMessageDto(String receiveSystem, String sendSystem, String servName, Date receiveTime, String csbId,
			String serviceStateName) {
		// Sets just six descriptive fields; all time differences, ids and counts keep their
		// defaults.
		this.receiveSystem = receiveSystem;
		this.sendSystem = sendSystem;
		this.servName = servName;
		this.receiveTime = receiveTime;
		this.csbId = csbId;
		this.serviceStateName = serviceStateName;
	}
     /**
	*消息级别Dto构造函数
	*/
public AipMessageDto(){
	
}
  
/** 
 * 返回对象的字符串表示
 * @see java.lang.Object#toString()
 */
public String toString() {
	// Covers only a subset of the fields, and Dates print through Date.toString. The
	// super.toString() prefix adds the class name and identity hash, so two equal-looking records
	// still print differently.
	String TAB = "    ";
	String retValue = "";
	// The "ServDto" label and the doubled TAB after requestTime are part of the output text, so
	// any log parsing that relies on this layout depends on them.
	retValue = "ServDto ( "
						+ super.toString()
						 + TAB
						 + "regionId = "
						 + this.regionId
						 + TAB
						 + "sendSystem = "
						 + this.sendSystem
						 + TAB
						 + "receiveSystem = "
						 + this.receiveSystem
						 + TAB
						 + "serviceState = "
						 + this.serviceState
						 + TAB
						 + "resendCount = "
						 + this.resendCount
						 + TAB				
						 + "requestTime = "
						 + this.requestTime
						 + TAB				
						 + TAB
						 + "sendSystemName = "
						 + this.sendSystemName
						 + TAB
						 + "receiveSystemName = "
						 + this.receiveSystemName
						 + ")";
	return retValue;
}

public long getId() {
	return id;
}

public void setId(long id) {
	this.id = id;
}

	/**
	* 返回 ： 主服务id .
	*
	* @return 主服务id
	*/
	public long getServId() {
	    // Nothing in this class assigns servId except this pair of accessors, so it is 0 unless
	    // setServId is called.
	    return this.servId;
	}
	
	/**
	* 设置 ： 主服务id
	* @param servId 主服务id
	*/
	public void setServId(long servId) {
	    this.servId = servId;
	}

	/**
	* 返回 ： 消息ID,关联综合管理平台消息ID .
	*
	* @return 消息ID,关联综合管理平台消息ID
	*/
	public String getMsgId() {
	    return this.msgId;
	}
	
	/**
	* 设置 ： 消息ID,关联综合管理平台消息ID
	* @param msgId 消息ID,关联综合管理平台消息ID
	*/
	public void setMsgId(String msgId) {
	    this.msgId = msgId;
	}
	
	/**
	* 返回 ： 地域ID .
	*
	* @return 地域ID
	*/
	public long getRegionId() {
	    return this.regionId;
	}
	
	/**
	* 设置 ： 地域ID
	* @param regionId 地域ID
	*/
	public void setRegionId(long regionId) {
	    this.regionId = regionId;
	}
	
	/**
	* 返回 ： 发送端系统 .
	*
	* @return 发送端系统
	*/
	public String getSendSystem() {
	    return this.sendSystem;
	}
	
	/**
	* 设置 ： 发送端系统
	* @param sendSystem 发送端系统
	*/
	public void setSendSystem(String sendSystem) {
	    this.sendSystem = sendSystem;
	}
	
	/**
	* 返回 ： 接收端系统 .
	*
	* @return 接收端系统
	*/
	public String getReceiveSystem() {
	    return this.receiveSystem;
	}
	
	/**
	* 设置 ： 接收端系统
	* @param receiveSystem 接收端系统
	*/
	public void setReceiveSystem(String receiveSystem) {
	    this.receiveSystem = receiveSystem;
	}
	
	/**
	* 返回 ： 消息发送时间 .
	*
	* @return 消息发送时间
	*/
	
	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getSendTime() {
	    // The JSON annotation on this getter makes the Struts2 JSON plugin write the date with
	    // millisecond precision instead of its default format. The other three message-time
	    // getters do the same.
	    return this.sendTime;
	}
	
	/**
	* 设置 ： 消息发送时间
	* @param sendTime 消息发送时间
	*/
	public void setSendTime(Date sendTime) {
	    this.sendTime = sendTime;
	}
	
	/**
	* 返回 ： 消息接收时间 .
	*
	* @return 消息接收时间
	*/
	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getReceiveTime() {
	    return this.receiveTime;
	}
	
	/**
	* 设置 ： 消息接收时间
	* @param receiveTime 消息接收时间
	*/
	public void setReceiveTime(Date receiveTime) {
	    this.receiveTime = receiveTime;
	}
	
	/**
	* 返回 ： 消息请求时间 .
	*
	* @return 消息请求时间
	*/
	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getRequestTime() {
	    return this.requestTime;
	}
	
	/**
	* 设置 ： 消息请求时间
	* @param requestTime 消息请求时间
	*/
	public void setRequestTime(Date requestTime) {
	    this.requestTime = requestTime;
	}
	  
	/**
	* 返回 ： 消息响应时间 .
	*
	* @return 消息响应时间
	*/
	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getResponseTime() {
	    return this.responseTime;
	}
	
	/**
	* 设置 ： 消息响应时间
	* @param responseTime 消息响应时间
	*/
	public void setResponseTime(Date responseTime) {
	    this.responseTime = responseTime;
	}
	
	/**
	* 返回 ： 重发次数 .
	*
	* @return 重发次数
	*/
	public long getResendCount() {
	    return this.resendCount;
	}
	
	/**
	* 设置 ： 重发次数
	* @param resendCount 重发次数
	*/
	public void setResendCount(long resendCount) {
	    this.resendCount = resendCount;
	}
	
	/**
	* 返回 ： 最大重发时间 .
	*
	* @return 最大重发时间
	*/
	public Date getResendTime() {
	    // No constructor sets resendTime; it is only filled through setResendTime.
	    return this.resendTime;
	}
	
	/**
	* 设置 ： 最大重发时间
	* @param resendTime 最大重发时间
	*/
	public void setResendTime(Date resendTime) {
	    this.resendTime = resendTime;
	}
	
	/**
	* 返回 ： 服务处理状态 .
	*
	* @return 服务处理状态
	*/
	public long getServiceState() {
	    return this.serviceState;
	}
	
	/**
	* 设置 ： 服务处理状态
	* @param serviceState 服务处理状态
	*/
	public void setServiceState(long serviceState) {
	    this.serviceState = serviceState;
	}
	
	/**
	* 返回 ： 消息大小 .
	*
	* @return 消息大小
	*/
	public long getMsgSize() {
	    return this.msgSize;
	}
	
	/**
	* 设置 ： 消息大小
	* @param msgSize 消息大小
	*/
	public void setMsgSize(long msgSize) {
	    this.msgSize = msgSize;
	}
	/**
	* 返回 ： 重发标志 .
	*
	* @return 重发标志
	*/
	public int getResendFlag() {
	    return this.resendFlag;
	}
	
	/**
	* 设置 ： 重发标志
	* @param resendFlag 重发标志
	*/
	public void setResendFlag(int resendFlag) {
	    this.resendFlag = resendFlag;
	}

	
	/**
	 * The linked entity is held by reference and is only assigned through the setter; no
	 * constructor fills it.
	 */
	public AipMessageInfo getAipMessageInfo() {
		return aipMessageInfo;
	}
	
	public void setAipMessageInfo(AipMessageInfo aipMessageInfo) {
		this.aipMessageInfo = aipMessageInfo;
	}

	public Date getBeginTime() {
		// Returns the parsed Date, while the matching setter accepts text, so the property's read
		// and write types differ.
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// threads.
		DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date beginTimeTemp = null;
		// Blank or whitespace-only text clears beginTime to null. A null argument is not checked
		// and fails on trim().
		if(!beginTime.trim().equals("")){
			try {
				// The pattern is second-precision, so any milliseconds must be absent from the
				// input. DateFormat.parse stops at the end of the pattern, so extra trailing text
				// is ignored.
				beginTimeTemp = format.parse(beginTime);
			} catch (ParseException e) {
				// On a parse failure the trace is printed and nothing is rethrown; beginTimeTemp
				// stays null.
				e.printStackTrace();
			}
		}
		// The assignment happens on every path, so a failed or blank parse replaces any earlier
		// beginTime with null instead of keeping it.
		this.beginTime = beginTimeTemp;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		// Mirrors setBeginTime: it uses the same pattern, the same blank-to-null rule and the same
		// print-and-null handling on a parse failure.
		DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endTimeTemp = null;
		if(!endTime.trim().equals("")){
			try {
				endTimeTemp = format.parse(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Always overwrites endTime, with null when the text was blank or unparseable.
		this.endTime = endTimeTemp;
	}

	/**
	* 返回 ： 发送端系统中文名称 .
	*
	* @return 发送端系统中文名称
	*/	
	public String getSendSystemName() {
	    return this.sendSystemName;
	}
	
	/**
	* 设置 ： 发送端系统中文名称
	* @param sendSystemName 发送端系统中文名称
	*/
	public void setSendSystemName(String sendSystemName) {
	    this.sendSystemName = sendSystemName;
	}
	
	/**
	* 返回 ： 接收端系统中文名称 .
	*
	* @return 接收端系统中文名称
	*/
	public String getReceiveSystemName() {
	    return this.receiveSystemName;
	}
	
	/**
	* 设置 ： 接收端系统中文名称
	* @param receiveSystemName 接收端系统中文名称
	*/
	public void setReceiveSystemName(String receiveSystemName) {
	    this.receiveSystemName = receiveSystemName;
	}
		
	/**
	* 返回 ： 消息状态中文描述.
	*
	* @return 消息状态中文描述
	*/
	public String getServiceStateName() {
	    return this.serviceStateName;
	}
	
	/**
	* 设置 ： 消息状态中文描述
	* @param serviceStateName 消息状态中文描述
	*/
	public void setServiceStateName(String serviceStateName) {
	    this.serviceStateName = serviceStateName;
	}
	
	/**
	* 返回 ： 服务名.
	*
	* @return 服务名
	*/
	public String getServName() {
	    return this.servName;
	}
	
	/**
	* 设置 ： 服务名
	* @param servName 服务名
	*/
	public void setServName(String servName) {
	    this.servName = servName;
	}
	/**
	* 返回 ： 请求与接收时间差.
	*
	* @return requestReceiveTime
	*/
	public String getRequestReceiveTime() {
	    // The value is either "-", "0" or a decimal millisecond count, or null if no computing
	    // constructor or setter ran.
	    return this.requestReceiveTime;
	}
	
	/**
	* 设置 ： 请求与接收时间差毫秒数
	* @param requestTime ，receiveTime
	*/
	public void setRequestReceiveTime(Date requestTime,Date receiveTime) {
		// Unlike the constructors, this checks both Dates, so a missing receiveTime also yields
		// "-" instead of being dereferenced. It does not read the requestTime or receiveTime
		// fields; callers pass the Dates in.
		if(requestTime==null||receiveTime==null){
			this.requestReceiveTime = "-";
		}else{			
			if((requestTime.getTime()-receiveTime.getTime())<0){
				// The literal "0" matches what the constructors produce through String.valueOf(0).
				this.requestReceiveTime = "0";
			}else{
				this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
			}
		}
	}
	
	/** 
	 * 返回 ： 服务请求与响应时间差
	* 返回 ： 消息响应请求时间时间差毫秒数 .
	* @return 消息响应请求时间时间差毫秒数
	*/
	public String getResponseRequestTime() {
	    return this.responseRequestTime;
	}
	
	/**
	* 设置 ： 消息响应请求时间时间差毫秒数
	* @param responseTime 响应时间
	* @param requestTime 请求时间
	*/
	public void setResponseRequestTime(Date responseTime,Date requestTime) {
		// Returns response minus request in milliseconds: response at 5000 ms and request at 4200
		// ms gives "800". A missing time gives "-", and a negative gap gives "0".
		if(responseTime==null||requestTime==null){
			this.responseRequestTime = "-";
		}else{			
			if((responseTime.getTime()-requestTime.getTime())<0){
				this.responseRequestTime = "0";
			}else{
				this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
			}
		}
	}
	
	/**
	* 返回 ： sendResponseTime.
	* 发送与响应时间差
	* @return sendResponseTime
	*/
	public String getSendResponseTime() {
	    return this.sendResponseTime;
	}
	
	/**
	* 设置 ： 发送与响应时间差
	* @param sendTime 发送时间
	* @param responseTime 响应时间
	*/
	public void setSendResponseTime(Date sendTime,Date responseTime) {
		// Uses the argument order send then response. Swapping them would turn every normal case
		// into a negative gap, which would then be clamped to "0".
		if(sendTime==null||responseTime==null){
			this.sendResponseTime = "-";
		}else{			
			if((sendTime.getTime()-responseTime.getTime())<0){
				this.sendResponseTime = "0";
			}else{
				this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
			}
		}
	}
	public double getVersionNo() {
		// The version is a double, so values print in Java's decimal form, for example 1.0 rather
		// than 1.
		return versionNo;
	}

	public void setVersionNo(double versionNo) {
		this.versionNo = versionNo;
	}
	
	public long getServType() {
	    return this.servType;
	}
	
	/**
	* 设置 ： 服务类型
	* @param servType 服务类型
	*/
	public void setServType(long servType) {
	    this.servType = servType;
	}
	
	/**
	* 返回 ： 服务调用模式 .
	*
	* @return 服务调用模式
	*/
	public int getServInvokeMode() {
	    return this.servInvokeMode;
	}
	
	/**
	* 设置 ： 服务调用模式
	* @param servInvokeMode 服务调用模式
	*/
	public void setServInvokeMode(int servInvokeMode) {
	    this.servInvokeMode = servInvokeMode;
	}
	
	/**
	* 返回 ： 服务英文编码 .
	*
	* @return 服务英文编码
	*/
	public String getServCode() {
	    return this.servCode;
	}
	
	/**
	* 设置 ： 服务英文编码
	* @param servCode 服务英文编码
	*/
	public void setServCode(String servCode) {
	    this.servCode = servCode;
	}
	
	
	/**
	* 接收时间次数
	*/
	public long getReceiveTimes() {
		// The four "times" counters are plain values set from outside. No method in this class
		// increments or derives them.
		return receiveTimes;
	}
	
	public void setReceiveTimes(long receiveTimes) {
		this.receiveTimes = receiveTimes;
	}
	
	/**
	* 请求时间次数
	*/
	public long getRequestTimes() {
		return requestTimes;
	}
	
	public void setRequestTimes(long requestTimes) {
		this.requestTimes = requestTimes;
	}
	
	/**
	* 响应时间次数
	*/
	public long getResponseTimes() {
		return responseTimes;
	}
	
	public void setResponseTimes(long responseTimes) {
		this.responseTimes = responseTimes;
	}
	
	/**
	* 响应发送时间次数
	*/
	public long getSendTimes() {
		return sendTimes;
	}
	
	public void setSendTimes(long sendTimes) {
		this.sendTimes = sendTimes;
	}
	
	/**
	* 服务类型中文名称
	*/
	public String getServTypeName() {
		return servTypeName;
	}
	
	public void setServTypeName(String servTypeName) {
		this.servTypeName = servTypeName;
	}
	
	/**
	 * May return null when no size was supplied, so callers unboxing it must check first.
	 */
	public Long getResponseSize() {
		return responseSize;
	}

	public void setResponseSize(Long responseSize) {
		this.responseSize = responseSize;
	}
	
	/*connFlag*/
	public int getConnFlag() {
		// connFlag is an int and defaults to 0 when never set.
		return connFlag;
	}

	public void setConnFlag(int connFlag) {
		this.connFlag = connFlag;
	}
	
	
	/**
	 * 请求时间-接收时间(单位：毫秒)
	 */
	public Long getRequestReceive() {
		// Returns null when either time was missing or no computing constructor or setter ran. A
		// negative gap is reported as 0.
		return requestReceive;
	}

	public void setRequestReceive(Date requestTime, Date receiveTime) {
		// Both arguments are null-checked; otherwise the clamped difference is autoboxed. For
		// example, request at 3100 ms and receive at 3000 ms gives 100.
		if(requestTime==null||receiveTime==null){
			this.requestReceive = null;
		}else{			
			if((requestTime.getTime()-receiveTime.getTime())<0){
				this.requestReceive = 0l;
			}else{
				this.requestReceive = requestTime.getTime()-receiveTime.getTime();
			}
		}
	}

	/**
	 * 响应时间-请求时间(单位：毫秒)
	 */
	public Long getResponseRequest() {
		return responseRequest;
	}

	public void setResponseRequest(Date responseTime, Date requestTime) {
		// Returns response minus request, clamped at 0, or null if either Date is missing. This
		// matches the string version except for how the missing case is represented.
		if(responseTime==null||requestTime==null){
			this.responseRequest = null;
		}else{			
			if((responseTime.getTime()-requestTime.getTime())<0){
				this.responseRequest = 0l;
			}else{
			this.responseRequest = responseTime.getTime()-requestTime.getTime();
			}
		}
	}

	/**
	 * 发送时间-响应时间(单位：毫秒)
	 */
	public Long getSendResponse() {
		return sendResponse;
	}

	public void setSendResponse(Date sendTime, Date responseTime) {
		// Send minus response: send at 700 ms and response at 900 ms gives -200, which is stored
		// as 0.
		if(sendTime==null||responseTime==null){
			this.sendResponse = null;
		}else{
			if((sendTime.getTime()-responseTime.getTime())<0){
				this.sendResponse = 0l;
			}else{
				this.sendResponse = sendTime.getTime()-responseTime.getTime();
			}
		}

	}
	
	public String getRequestTime4excel() {
		// The four "4excel" strings are independent of the Date fields. Nothing here formats them
		// from the Dates, so they hold whatever text a caller set.
		return requestTime4excel;
	}

	public void setRequestTime4excel(String requestTime4excel) {
		this.requestTime4excel = requestTime4excel;
	}

	public String getResponseTime4excel() {
		return responseTime4excel;
	}

	public void setResponseTime4excel(String responseTime4excel) {
		this.responseTime4excel = responseTime4excel;
	}

	public String getSendTime4excel() {
		return sendTime4excel;
	}

	public void setSendTime4excel(String sendTime4excel) {
		this.sendTime4excel = sendTime4excel;
	}
	
	public String getReceiveTime4excel() {
		return receiveTime4excel;
	}

	public void setReceiveTime4excel(String receiveTime4excel) {
		this.receiveTime4excel = receiveTime4excel;
	}
	
	
	/**
	 * storeKey is never set by a constructor and stays null until setStoreKey is called.
	 */
	public String getStoreKey() {
		return storeKey;
	}

	public void setStoreKey(String storeKey) {
		this.storeKey = storeKey;
	}
	
	
	/**
	 * host is filled only by the constructor that takes it, or by this setter.
	 */
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	public String getCsbId() {
		// csbId has no "" default, so it is null unless a constructor or setter supplies it.
		return csbId;
	}

	public void setCsbId(String csbId) {
		this.csbId = csbId;
	}
	
	
	public String getBusinid() {
		// businid starts as "" rather than null, so callers reading it before it is set get an
		// empty string.
		return businid;
	}

	public void setBusinid(String businid) {
		this.businid = businid;
	}

	public String getConnRoutePlatCode() {
		// No constructor sets connRoutePlatCode; this getter returns null until
		// setConnRoutePlatCode runs.
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}
	
}
