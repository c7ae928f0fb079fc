/*
 * Holds monitoring statistics for one service on one route platform: time spent in the platform
 * and in business logic, traffic, request count, exception rate and service state, plus the
 * statistics cut-off and update times. The key is a primitive long, while every measured value is
 * boxed, so any statistic can be null when it was never set.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 接入服务监控统计（SCP端），由服务监控上报写入。
 */
public class ConnServMonSc implements Serializable{
	private long connServMonId;  //主键
	private String connRoutePlatCode;  //路平代码
	private String connServCode;  //服务编码
	/**
	 * Both time costs are Long, so a missing value is null rather than 0, and arithmetic on them
	 * must check for null first.
	 */
	private Long aipTimeConsuming;  //平台耗时
	/**
	 * averageFlow and exceptionRate are Double while totalFlow and requestTimes are Long, so
	 * fractional values only appear in these two.
	 */
	private Double averageFlow;  //平均流量
	private Long busiTimeConsuming;  //业务耗时
	/**
	 * The service state is a boxed Long here, unlike the primitive long status fields in
	 * ConnServRegSc.
	 */
	private Long connServStat;  //服务状态
	private Double exceptionRate;  //异常率
	private Long requestTimes;  //请求次数
	/**
	 * Two separate dates: statisticsEndTime bounds the reported period and updateTime is when the
	 * row was last written; neither is derived from the other.
	 */
	private Date statisticsEndTime;  //统计截止时间
	private Long totalFlow;  //总流量
	private Date updateTime;  //更新时间
	
	public ConnServMonSc() {
		
	}

	public long getConnServMonId() {
		return connServMonId;
	}

	public void setConnServMonId(long connServMonId) {
		this.connServMonId = connServMonId;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public Long getAipTimeConsuming() {
		return aipTimeConsuming;
	}

	public void setAipTimeConsuming(Long aipTimeConsuming) {
		this.aipTimeConsuming = aipTimeConsuming;
	}

	public Double getAverageFlow() {
		return averageFlow;
	}

	public void setAverageFlow(Double averageFlow) {
		this.averageFlow = averageFlow;
	}

	public Long getBusiTimeConsuming() {
		return busiTimeConsuming;
	}

	public void setBusiTimeConsuming(Long busiTimeConsuming) {
		this.busiTimeConsuming = busiTimeConsuming;
	}

	public Long getConnServStat() {
		return connServStat;
	}

	public void setConnServStat(Long connServStat) {
		this.connServStat = connServStat;
	}

	public Double getExceptionRate() {
		return exceptionRate;
	}

	public void setExceptionRate(Double exceptionRate) {
		this.exceptionRate = exceptionRate;
	}

	public Long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(Long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public Date getStatisticsEndTime() {
		return statisticsEndTime;
	}

	public void setStatisticsEndTime(Date statisticsEndTime) {
		this.statisticsEndTime = statisticsEndTime;
	}

	public Long getTotalFlow() {
		return totalFlow;
	}

	public void setTotalFlow(Long totalFlow) {
		this.totalFlow = totalFlow;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
