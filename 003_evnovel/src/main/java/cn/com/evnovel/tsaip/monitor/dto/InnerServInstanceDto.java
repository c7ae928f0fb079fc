/*
 * Holds one service-instance monitoring row: identifiers, sending and receiving systems, per-stage
 * status strings, per-stage counts, timestamps and three derived duration strings. One constructor
 * fills a count-oriented view and another a status-oriented view, leaving the other set of fields
 * null or at their "" defaults. Each duration string holds a millisecond difference between two
 * stage timestamps, "0" when that difference is negative and "-" when a needed timestamp is
 * missing; the three two-argument setters compute them from Dates the caller passes in. Dates
 * whose getters carry the Struts2 @JSON annotation are written in the yyyy-MM-dd HH:mm:ss pattern.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class InnerServInstanceDto {

    private static final long serialVersionUID = -697176089154691656L;
    
    /**
     * servInstanceScId, servId and esbId are set only through their setters; neither constructor
     * assigns them.
     */
    private Long servInstanceScId;
    
    private Long servId;
    
    private String esbId;
    
    private String oipCode;
    
    private String areaName;
    
    /**
     * Starts as "" so the count-oriented constructor, which does not set it, leaves an empty
     * string rather than null.
     */
    private String msgId="";
    
    /**
     * Also "" by default; only the status-oriented constructor assigns it.
     */
    private String consumer="";
    
    private String orderId;
    
    /**
     * The "" default survives the status-oriented constructor, which does not assign sendSystem;
     * the count-oriented one overwrites it with whatever it is given, null included.
     */
    private String sendSystem ="";
    
    private String receiveSystem ="";
    
    /**
     * sendTime, receiveTime, requestTime and responseTime have no initializer and are assigned
     * only by their single-argument setters.
     */
    private Date sendTime;
    
    private Date receiveTime;
    
    private Date requestTime;
    
    /**
     * Holds request time minus receive time in milliseconds as text, or "0" or "-" as described on
     * its setter.
     */
    private String requestReceiveTime;
    
    /**
     * Response time minus request time, in the same text form.
     */
    private String responseRequestTime;
    
    /**
     * Send time minus response time, in the same text form.
     */
    private String sendResponseTime;
    
    private Date responseTime;
    
    private String receiveStatus;
    
    private String sendStatus;
    
    private String requestStatus;
    
    private String responseStatus;
    
    /**
     * The aim and consumer status strings are set only through their setters; neither constructor
     * assigns them.
     */
    private String aimReceiveStatus;

    private String aimSendStatus;

    private String consumerRequestStatus;

    private String consumerResponseStatus;

    /**
     * The begin/end window is set by both constructors.
     */
    private Date beginTime;
    
    private Date endTime;
    
    /**
     * These three name fields start as "" and change only through their setters.
     */
    private String sendSystemName = "";
    
    private String receiveSystemName = "";
    
    private String serviceStateName ="";
    
    /**
     * Starts as "", but both constructors overwrite it with the value they are given.
     */
    private String servName = "";
    
    private String servCode;
    
    /**
     * Per-stage counts, filled only by the count-oriented constructor or by the setters; null
     * otherwise.
     */
    private Long receiveTimes;
    
    private Long requestTimes;
    
    private Long responseTimes;
    
    private Long sendTimes;
    
    private Long consumerRequestTimes;
    
    private Long consumerResponseTimes;

    /**
     * The aim counts are the last two counts the count-oriented constructor takes, passed
     * send-first.
     */
    private Long aimSendTimes;
    private Long aimReceiveTimes;

    /**
     * Starts as ""; neither constructor assigns it.
     */
    private String businid="";
    /**
     * Builds the count-oriented view: codes, names, both system ids, eight per-stage counts and
     * the time window; msgId and consumer keep "", and the eight status strings stay null.
     */
    public InnerServInstanceDto(String oipCode, String areaName, String servCode, String servName,
            String sendSystem, String receiveSystem, Long receiveTimes, Long requestTimes,
            Long responseTimes, Long sendTimes, Long consumerRequestTimes, Long consumerResponseTimes,
            Long aimSendTimes, Long aimReceiveTimes, Date beginTime, Date endTime) {
        super();
        this.oipCode = oipCode;
        this.areaName = areaName;
        this.servCode = servCode;
        this.servName = servName;
        this.sendSystem = sendSystem;
        this.receiveSystem = receiveSystem;
        this.receiveTimes = receiveTimes;
        this.requestTimes = requestTimes;
        this.responseTimes = responseTimes;
        this.sendTimes = sendTimes;
        this.consumerRequestTimes = consumerRequestTimes;
        this.consumerResponseTimes = consumerResponseTimes;
        this.aimReceiveTimes = aimReceiveTimes;
        this.aimSendTimes = aimSendTimes;
        this.beginTime = beginTime;
        this.endTime = endTime;
        
        //request-receive
        if(requestTime==null) {
            // requestTime, responseTime and sendTime are not assigned by this constructor and have
            // no initializer, so they are still null here; each of the three checks therefore
            // takes its "-" branch, and real durations appear only after the two-argument setters
            // are called.
            this.requestReceiveTime = "-";
        } else if((requestTime.getTime()-receiveTime.getTime())<0){
            // A negative gap is clamped to "0"; otherwise the gap is kept, e.g. requestTime at
            // 5000 ms and receiveTime at 4200 ms give "800".
            this.requestReceiveTime = String.valueOf(0);
        } else
            this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
            //reponse-request
        if(responseTime==null || requestTime==null) {
            // Needs both responseTime and requestTime; otherwise "-".
            this.responseRequestTime = "-";
        } else if(responseTime.getTime()-requestTime.getTime()<0) {
            this.responseRequestTime = String.valueOf(0);
        }else
            this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
            //send-response
        if(sendTime==null||responseTime==null) {
            // Needs both sendTime and responseTime; the gap is sendTime minus responseTime.
            this.sendResponseTime = "-";
        } else if(sendTime.getTime()-responseTime.getTime()<0) {
            this.sendResponseTime = String.valueOf(0);
        } else
            this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
    }
    
    /**
     * Builds the status-oriented view: consumer, receiving system, four status strings, msgId and
     * the time window; sendSystem keeps its "" default, while servCode and the eight counts stay
     * null.
     */
    public InnerServInstanceDto(String oipCode,String areaName, String servName, String consumer,
            String receiveSystem, String receiveStatus, String requestStatus,
            String responseStatus, String sendStatus,String msgId, Date beginTime, Date endTime) {
        super();
        this.oipCode = oipCode;
        this.areaName = areaName;
        this.servName = servName;
        this.consumer = consumer;
        this.receiveSystem = receiveSystem;
        this.receiveStatus = receiveStatus;
        this.requestStatus = requestStatus;
        this.responseStatus = responseStatus;
        this.sendStatus = sendStatus;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.msgId =msgId;
        
        //request-receive
        if(requestTime==null) {
            // As in the other constructor, the three timestamp fields are still null at this
            // point, so each derived string ends up as "-".
            this.requestReceiveTime = "-";
        } else if((requestTime.getTime()-receiveTime.getTime())<0){
            this.requestReceiveTime = String.valueOf(0);
        } else
            this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
            //reponse-request
        if(responseTime==null || requestTime==null) {
            this.responseRequestTime = "-";
        } else if(responseTime.getTime()-requestTime.getTime()<0) {
            this.responseRequestTime = String.valueOf(0);
        }else
            this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
            //send-response
        if(sendTime==null||responseTime==null) {
            this.sendResponseTime = "-";
        } else if(sendTime.getTime()-responseTime.getTime()<0) {
            this.sendResponseTime = String.valueOf(0);
        } else
            this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
    }
    
    /**
     * Leaves fields with initializers at "" and every other reference field null, so the derived
     * duration strings are null rather than "-" until a setter runs.
     */
    public InnerServInstanceDto(){
        
    }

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

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    @JSON(format="yyyy-MM-dd HH:mm:ss")
    public Date getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Date responseTime) {
        this.responseTime = responseTime;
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
     * Takes two Dates instead of one value, so bean introspection does not treat it as the writer
     * of requestReceiveTime, which looks read-only to such tools; it uses only its arguments and
     * leaves the requestTime and receiveTime fields untouched.
     */
    public void setRequestReceiveTime(Date requestTime,Date receiveTime) {
        // Unlike the constructors, both timestamps are checked for null here.
        if(requestTime==null||receiveTime==null) {
            this.requestReceiveTime = "-";
        } else if(requestTime.getTime()-receiveTime.getTime()<0) {
            // Example: request at 3000 ms and receive at 3500 ms give a negative gap, so "0" is
            // stored.
            this.requestReceiveTime="0";
        }else {
            this.requestReceiveTime = String.valueOf(requestTime.getTime()-receiveTime.getTime());
        }
    }

    public String getResponseRequestTime() {
        return responseRequestTime;
    }

    /**
     * Same rules applied to response minus request, e.g. response at 9100 ms and request at 9000
     * ms give "100".
     */
    public void setResponseRequestTime(Date responseTime, Date requestTime) {
        if(responseTime==null||requestTime==null) {
            this.responseRequestTime = "-";
        } else if(responseTime.getTime()-requestTime.getTime()<0) {
            this.responseRequestTime="0";
        }else {
            this.responseRequestTime = String.valueOf(responseTime.getTime()-requestTime.getTime());
        }
    }

    public String getSendResponseTime() {
        return sendResponseTime;
    }

    /**
     * The gap is sendTime minus responseTime, e.g. response at 7000 ms and send at 7250 ms give
     * "250", and a send before the response gives "0".
     */
    public void setSendResponseTime(Date sendTime, Date responseTime) {
        if(sendTime==null||responseTime==null) {
            this.sendResponseTime = "-";
        } else if(sendTime.getTime()-responseTime.getTime()<0) {
            this.sendResponseTime = "0";
        } else
            this.sendResponseTime = String.valueOf(sendTime.getTime()-responseTime.getTime());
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

    public Long getServInstanceScId() {
        return servInstanceScId;
    }

    public void setServInstanceScId(Long servInstanceScId) {
        this.servInstanceScId = servInstanceScId;
    }

    public Long getServId() {
        return servId;
    }

    public void setServId(Long servId) {
        this.servId = servId;
    }

    public String getEsbId() {
        return esbId;
    }

    public void setEsbId(String esbId) {
        this.esbId = esbId;
    }

    public String getBusinid() {
        return businid;
    }

    public void setBusinid(String businid) {
        this.businid = businid;
    }

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getConsumerRequestTimes() {
        return consumerRequestTimes;
    }

    public void setConsumerRequestTimes(Long consumerRequestTimes) {
        this.consumerRequestTimes = consumerRequestTimes;
    }

    public Long getConsumerResponseTimes() {
        return consumerResponseTimes;
    }

    public void setConsumerResponseTimes(Long consumerResponseTimes) {
        this.consumerResponseTimes = consumerResponseTimes;
    }

    public String getAimReceiveStatus() {
        return aimReceiveStatus;
    }

    public void setAimReceiveStatus(String aimReceiveStatus) {
        this.aimReceiveStatus = aimReceiveStatus;
    }

    public String getAimSendStatus() {
        return aimSendStatus;
    }

    public void setAimSendStatus(String aimSendStatus) {
        this.aimSendStatus = aimSendStatus;
    }

    public String getConsumerRequestStatus() {
        return consumerRequestStatus;
    }

    public void setConsumerRequestStatus(String consumerRequestStatus) {
        this.consumerRequestStatus = consumerRequestStatus;
    }

    public String getConsumerResponseStatus() {
        return consumerResponseStatus;
    }

    public void setConsumerResponseStatus(String consumerResponseStatus) {
        this.consumerResponseStatus = consumerResponseStatus;
    }

    public String getSendSystem() {
        return sendSystem;
    }

    public void setSendSystem(String sendSystem) {
        this.sendSystem = sendSystem;
    }

}
