/*
 * Holds one monitored message call as a serializable bean filled only through setters. It carries
 * the message ids, the sending and receiving systems, the request and response times, the
 * configured timeout and the service name.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 请求超时监控记录: 消息的请求/响应时间及服务的超时配置
 */
public class RequestTimeoutDto implements Serializable {

	/** 消息ID */
	private long id;
	private String csbId;
	/** 服务消费方 */
	private String sendSystem;
	/** 服务提供方 */
	private String receiveSystem;
	/**
	 * Both times are java.util.Date and may be null, since nothing here requires them to be set.
	 */
	private Date requestTime;
	private Date responseTime;
	/** 服务调用超时时间(秒) */
	private long callTimeOut;
	private String servName;

	public RequestTimeoutDto() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCsbId() {
		return csbId;
	}

	public void setCsbId(String csbId) {
		this.csbId = csbId;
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

	public long getCallTimeOut() {
		return callTimeOut;
	}

	/**
	 * The value is in seconds, while Date.getTime on the two times gives milliseconds, so a value
	 * of 30 matches a gap of 30000 ms.
	 */
	public void setCallTimeOut(long callTimeOut) {
		this.callTimeOut = callTimeOut;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}
}
