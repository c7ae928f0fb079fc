/*
 * Carries one service-instance message-flow record between the query layer and the Struts2 JSON
 * output. One constructor fills per-batch message counts; the other fills per-message status codes
 * with a message id and chosen time. Fields that neither constructor sets are filled through
 * setters. Getters annotated with @JSON fix the date text: receive time includes milliseconds,
 * while begin, end and chosen times stop at seconds.
 */
package cn.com.evnovel.oip.Srp.dto;

import java.io.Serializable;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

/**
 * Serializable, with a fixed serialVersionUID.
 */
public class ServInstanceDto implements Serializable{
	
	private static final long serialVersionUID = 6908202671192557012L;
	private Long servInstanceScId;             //主键
	private String oipCode;
    private String oipName;				       //接口名称
	private String fromOipCode;
	private String fromOipName;
	private String toOipCode;                  //目标服务提供者编码
	private String toOipName;
	private String servOipCode;
	/**
	 * Set only by the count constructor or setCheckBatchId.
	 */
	private Long checkBatchId;
    private String msgId;                      //消息ID
    private String consumer;                  //外部服务调用者
	private String receiveSystem;             //接收目标系统
	private Date receiveTime;                  //消息接收时间
	private Date requestTime;                 //消息请求时间
	private Date msgChosenTime;
	/**
	 * The four status fields are primitive ints, so they read 0 when not set, whereas the Long
	 * count fields read null.
	 */
	private int receiveStatus;               //消息接收应用状态
	private int sendStatus;
	private int requestStatus;
	private int responseStatus;
	private Date beginTime;                    //任务开始时间
	private Date endTime;                      //任务结束时间
	private String sendSystemName;             //发送系统名称
	private String receiveSystemName;          //接收系统名称
	private String servName;                   //服务名称
	private String servCode;                   //服务编码

	/**
	 * Count fields are Long, so null (not supplied) stays distinct from a real count of 0.
	 */
	private Long receiveTimes;
	private Long requestTimes;			 //消息流转过程 - 目标端-应用请求基础平台消息数
	private Long responseTimes;		 //消息流转过程 - 目标端-应用应答基础平台消息数
	private Long sendTimes;			 //消息流转过程 - 目标端-影响必达任务可靠消息数
	private Long consumerSendTimes;	 //消息流转过程 - 源端-必达任务可靠消息(外部)
	private Long consumerReceiveTimes; //消息流转过程 - 源端-影响必达任务可靠消息(外部)
	private Long aimSendTimes;		 //消息流转过程 - 源端-必达任务可靠消息(内部)
	private Long aimReceiveTimes;	 //消息流转过程 - 源端-影响必达任务可靠消息(内部)

	/**
	 * Aggregate form: receive, request, response and send counts plus batch id and task window.
	 * The statuses stay 0, msgId and msgChosenTime stay null, and the consumer and aim counts,
	 * oipCode and servOipCode are left for setters.
	 */
	public ServInstanceDto(String fromOipCode,String toOipCode,String consumer,String servCode,String servName,String receiveSystem,
                           Long receiveTimes,Long requestTimes,Long responseTimes,Long sendTimes,String fromOipName,String toOipName,Long checkBatchId,Date beginTime,Date endTime){
    	this.fromOipCode = fromOipCode;
		this.toOipCode = toOipCode;
        this.consumer = consumer;
        this.servCode = servCode;
        this.servName = servName;
        this.receiveSystem = receiveSystem;
        this.receiveTimes = receiveTimes;
        this.requestTimes = requestTimes;
        this.responseTimes = responseTimes;
        this.sendTimes = sendTimes;
        this.fromOipName = fromOipName;
        this.toOipName = toOipName;
        this.checkBatchId = checkBatchId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Per-message form: the four status codes, msgId and msgChosenTime. Every Long count and
     * checkBatchId stay null. Note that sendStatus comes after responseStatus here, not in field
     * order.
     */
    public ServInstanceDto(String fromOipCode, String toOipCode, String consumer, String servCode, String servName, String receiveSystem,
						   int receiveStatus, int requestStatus, int responseStatus, int sendStatus, String msgId, Date msgChosenTime, String fromOipName, String toOipName, Date beginTime, Date endTime){
    	this.fromOipCode = fromOipCode;
        this.toOipCode = toOipCode;
        this.consumer = consumer;
        this.servCode = servCode;
        this.servName = servName;
        this.receiveSystem = receiveSystem;
        this.receiveStatus = receiveStatus;
        this.requestStatus = requestStatus;
        this.responseStatus = responseStatus;
        this.sendStatus = sendStatus;
        this.msgId = msgId;
        this.msgChosenTime = msgChosenTime;
        this.fromOipName = fromOipName;
        this.toOipName = toOipName;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
    
    /**
     * Leaves every field unset for callers that fill the record through setters.
     */
    public ServInstanceDto(){};
    
	public String getOipCode() {
		return oipCode;
	}
	public void setOipCode(String oipCode) {
		this.oipCode = oipCode;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public String getReceiveSystem() {
		return receiveSystem;
	}
	public void setReceiveSystem(String receiveSystem) {
		this.receiveSystem = receiveSystem;
	}

	/**
	 * Includes milliseconds, unlike the other annotated dates, so receive times within one second
	 * stay distinguishable.
	 */
	@JSON(format="yyyy-MM-dd HH:mm:ss SSS")
	public Date getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}
	/**
	 * No format annotation, so request time uses the plugin's default date form.
	 */
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}
    @JSON(format="yyyy-MM-dd HH:mm:ss")
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

    @JSON(format="yyyy-MM-dd HH:mm:ss")
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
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
	public String getServCode() {
		return servCode;
	}
	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public Long getReceiveTimes() {
		return receiveTimes;
	}

	public void setReceiveTimes(Long receiveTimes) {
		this.receiveTimes = receiveTimes;
	}

	public Long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(Long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public Long getResponseTimes() {
		return responseTimes;
	}

	public void setResponseTimes(Long responseTimes) {
		this.responseTimes = responseTimes;
	}

	public Long getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(Long sendTimes) {
		this.sendTimes = sendTimes;
	}

	/**
	 * Set by neither constructor, so it is null unless setServInstanceScId is called.
	 */
	public Long getServInstanceScId() {
		return servInstanceScId;
	}

	public void setServInstanceScId(Long servInstanceScId) {
		this.servInstanceScId = servInstanceScId;
	}

	public String getConsumer() {
		return consumer;
	}

	public void setConsumer(String consumer) {
		this.consumer = consumer;
	}

	/**
	 * The consumer and aim counts are filled only through these setters.
	 */
	public Long getConsumerSendTimes() {
		return consumerSendTimes;
	}

	public void setConsumerSendTimes(Long consumerSendTimes) {
		this.consumerSendTimes = consumerSendTimes;
	}

	public Long getConsumerReceiveTimes() {
		return consumerReceiveTimes;
	}

	public void setConsumerReceiveTimes(Long consumerReceiveTimes) {
		this.consumerReceiveTimes = consumerReceiveTimes;
	}

	public Long getAimSendTimes() {
		return aimSendTimes;
	}

	public void setAimSendTimes(Long aimSendTimes) {
		this.aimSendTimes = aimSendTimes;
	}

	public Long getAimReceiveTimes() {
		return aimReceiveTimes;
	}

	public void setAimReceiveTimes(Long aimReceiveTimes) {
		this.aimReceiveTimes = aimReceiveTimes;
	}

    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getMsgChosenTime() {
        return msgChosenTime;
    }

    public void setMsgChosenTime(Date msgChosenTime) {
        this.msgChosenTime = msgChosenTime;
    }

	/**
	 * oipName, like oipCode, is set by neither constructor.
	 */
	public String getOipName() {
		return oipName;
	}

	public void setOipName(String oipName) {
		this.oipName = oipName;
	}

	public Long getCheckBatchId() {
		return checkBatchId;
	}

	public void setCheckBatchId(Long checkBatchId) {
		this.checkBatchId = checkBatchId;
	}

	/**
	 * Reads 0 when the per-message constructor was not used.
	 */
	public int getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(int receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(int requestStatus) {
		this.requestStatus = requestStatus;
	}

	public int getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(int responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getFromOipCode() {
		return fromOipCode;
	}

	public void setFromOipCode(String fromOipCode) {
		this.fromOipCode = fromOipCode;
	}

	public String getFromOipName() {
		return fromOipName;
	}

	public void setFromOipName(String fromOipName) {
		this.fromOipName = fromOipName;
	}

	public String getToOipCode() {
		return toOipCode;
	}

	public void setToOipCode(String toOipCode) {
		this.toOipCode = toOipCode;
	}

	public String getToOipName() {
		return toOipName;
	}

	public void setToOipName(String toOipName) {
		this.toOipName = toOipName;
	}

	/**
	 * servOipCode is filled only through its setter.
	 */
	public String getServOipCode() {
		return servOipCode;
	}

	public void setServOipCode(String servOipCode) {
		this.servOipCode = servOipCode;
	}
}
