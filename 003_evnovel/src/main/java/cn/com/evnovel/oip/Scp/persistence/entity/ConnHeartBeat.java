/*
 * Records one heartbeat report for a route platform as a key, the platform code and the report
 * time. It is a plain mutable bean filled through setters.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 接入平台心跳记录（SCP端），每次心跳上报保存一条。
 */
public class ConnHeartBeat implements Serializable{
	private long connHeartBeatId;  //主键
	private String connRoutePlatCode;  //路平代码
	/**
	 * Stays null until set, since the only constructor assigns nothing.
	 */
	private Date endReportTime;  //最后上报时间
	
	public ConnHeartBeat() {
		
	}

	public long getConnHeartBeatId() {
		return connHeartBeatId;
	}

	public void setConnHeartBeatId(long connHeartBeatId) {
		this.connHeartBeatId = connHeartBeatId;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public Date getEndReportTime() {
		return endReportTime;
	}

	public void setEndReportTime(Date endReportTime) {
		this.endReportTime = endReportTime;
	}
}
