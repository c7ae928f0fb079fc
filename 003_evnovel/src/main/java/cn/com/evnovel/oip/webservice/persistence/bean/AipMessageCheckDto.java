/*
 * Reports, for one message serial number, its ESB serial, last receive time, status and receive
 * count, as a serializable bean filled by setters.
 */
package cn.com.evnovel.oip.webservice.persistence.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 按报文流水号查询的消息接收情况。
 */
public class AipMessageCheckDto implements Serializable{
	private String msgId;  //报文流水号
	private String esbId;  //ESB流水号
	private Date lastTime;  //最后接收时间
	/**
	 * Status and count are boxed Long, so null can mean no value was set, unlike a primitive that
	 * would default to 0.
	 */
	private Long status;  //服务状态
	private Long msgCount;  //接收次数
	
	public AipMessageCheckDto() {
		
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getEsbId() {
		return esbId;
	}

	public void setEsbId(String esbId) {
		this.esbId = esbId;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(Long msgCount) {
		this.msgCount = msgCount;
	}
}
