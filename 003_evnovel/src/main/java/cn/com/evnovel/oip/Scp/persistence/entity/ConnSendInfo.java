/*
 * Records one delivery of platform or service information to a receiving route platform, with a
 * state, a type, a delete flag and the send time. It is a plain mutable bean filled through
 * setters.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 平台/服务信息下发记录（SCP端）。connFlag：1 平台，2 服务；connStateFlag：1 成功，2 失败。
 */
public class ConnSendInfo implements Serializable{
	private long connSendId;  //主键
	/**
	 * Holds either a platform code or a service code; only connFlag tells which, so it must always
	 * be read together with connFlag.
	 */
	private String connCode;  //下发的平台或服务编码
	private String connRoutePlatCode;  //接收方路平代码
	/**
	 * Primitive long, so an unset flag reads as 0, which is neither of the documented values.
	 */
	private long connStateFlag;  //下发状态
	private long connFlag;  //下发类型
	private long delFlag;  //删除标示
	private Date sendTime;  //下发时间
	
	public ConnSendInfo() {
		
	}

	public long getConnSendId() {
		return connSendId;
	}

	public void setConnSendId(long connSendId) {
		this.connSendId = connSendId;
	}

	public String getConnCode() {
		return connCode;
	}

	public void setConnCode(String connCode) {
		this.connCode = connCode;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public long getConnStateFlag() {
		return connStateFlag;
	}

	public void setConnStateFlag(long connStateFlag) {
		this.connStateFlag = connStateFlag;
	}

	public long getConnFlag() {
		return connFlag;
	}

	public void setConnFlag(long connFlag) {
		this.connFlag = connFlag;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
}
