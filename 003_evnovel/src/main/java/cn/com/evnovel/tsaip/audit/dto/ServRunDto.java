/*
 * Carries one service's run statistics: traffic totals and averages, request and response counts,
 * a failure rate as percent text and two average times. The statistics constructor turns null
 * inputs into zero and divides the two traffic values by 1024 before storing them. servId,
 * servMonitorId and the three update times are set only through setters.
 */
package cn.com.evnovel.tsaip.audit.dto;

import java.text.DecimalFormat;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

public class ServRunDto {

    private Long servMonitorId;
    private Long servId;
	private Long busiMoSum;
	private Long busiMoAvg;
	private Long requestTimes;
	private Long responseTimes;
	private String failureRate;
	private Long csbAchieveAvgTime;
	private Long busiServAvgTime;
	private Date updateTime;
	private Date updateTimeBegin;
	private Date updateTimeEnd;

	/**
	 * Every argument may be null and is stored as 0 in that case. The two traffic values are
	 * divided by 1024 with integer division, and failureRate is formatted to text.
	 */
	public ServRunDto(Long busiMoSum, Long busiMoAvg, Long requestTimes,
					  Long responseTimes, Double failureRate, Long csbAchieveAvgTime,
					  Long busiServAvgTime) {
		// The pattern has a space before the percent sign, so 0.05 formats as "5 %"; the value is
		// multiplied by 100 and keeps at most two decimals.
		DecimalFormat decimalFormat = new DecimalFormat("0.## %");
		// The division truncates: 2048 becomes 2 and 1500 becomes 1, so any value under 1024 is
		// stored as 0.
		this.busiMoSum = (busiMoSum == null ? 0 : busiMoSum / 1024);
		this.busiMoAvg = (busiMoAvg == null ? 0 : busiMoAvg / 1024);
		this.requestTimes = (requestTimes == null ? 0 :requestTimes);
		this.responseTimes = (responseTimes == null ? 0 :responseTimes);
		// A null rate formats as "0 %", and 0.1234 as "12.34 %".
		this.failureRate = decimalFormat.format(failureRate == null ? 0 :failureRate);
		this.csbAchieveAvgTime = (csbAchieveAvgTime == null ? 0 :csbAchieveAvgTime);
		this.busiServAvgTime = (busiServAvgTime == null ? 0 :busiServAvgTime);
	}

	public ServRunDto() {
	}

	public Long getBusiMoSum() {
		return busiMoSum;
	}

	public void setBusiMoSum(Long busiMoSum) {
		this.busiMoSum = busiMoSum;
	}

	public Long getBusiMoAvg() {
		return busiMoAvg;
	}

	public void setBusiMoAvg(Long busiMoAvg) {
		this.busiMoAvg = busiMoAvg;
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

	public String getFailureRate() {
		return failureRate;
	}

	public void setFailureRate(String failureRate) {
		this.failureRate = failureRate;
	}

	public Long getCsbAchieveAvgTime() {
		return csbAchieveAvgTime;
	}

	public void setCsbAchieveAvgTime(Long csbAchieveAvgTime) {
		this.csbAchieveAvgTime = csbAchieveAvgTime;
	}

	public Long getBusiServAvgTime() {
		return busiServAvgTime;
	}

	public void setBusiServAvgTime(Long busiServAvgTime) {
		this.busiServAvgTime = busiServAvgTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getUpdateTimeBegin() {
		return updateTimeBegin;
	}

	@JSON(format = "yyyy-MM-dd HH:mm:ss")
	public void setUpdateTimeBegin(Date updateTimeBegin) {
		this.updateTimeBegin = updateTimeBegin;
	}

	public Date getUpdateTimeEnd() {
		return updateTimeEnd;
	}

	public void setUpdateTimeEnd(Date updateTimeEnd) {
		this.updateTimeEnd = updateTimeEnd;
	}

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}

	public Long getServMonitorId() {
		return servMonitorId;
	}

	public void setServMonitorId(Long servMonitorId) {
		this.servMonitorId = servMonitorId;
	}
}
