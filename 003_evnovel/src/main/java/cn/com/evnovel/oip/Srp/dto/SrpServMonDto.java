/*
 * Holds health figures for one connected service: request count, failure rate, average times, the
 * two busiMo values and the analysis end time. The only constructor takes those eight values.
 * connServStatus and updateTime stay null until their setters are called. With no no-argument
 * constructor, every instance starts from those eight values.
 */
package cn.com.evnovel.oip.Srp.dto;

import java.util.Date;

/**
 * 接口服务健康度Dto
 */
public class SrpServMonDto {

	private String connServCode;
	private Long connServStatus;
	private Date updateTime;
	private Long busiMoSum;
	private Long busiMoAvg;
	/**
	 * Kept as a Double, unlike the other figures, which are Long.
	 */
	private Double failureRate;
	private Long csbAchieveAvgTime;
	private Long busiServAvgTime;
	private Date analysisEndTime;
	private Long requestTimes;

	/**
	 * The parameter order differs from the field order; requestTimes comes second and
	 * analysisEndTime last, so positional callers must match this order exactly.
	 */
	public SrpServMonDto(String connServCode,Long requestTimes,Double failureRate,Long busiServAvgTime,Long csbAchieveAvgTime,Long busiMoSum,Long busiMoAvg,Date analysisEndTime){
		this.connServCode = connServCode;
		this.requestTimes = requestTimes;
		this.failureRate = failureRate;
		this.busiServAvgTime = busiServAvgTime;
		this.csbAchieveAvgTime = csbAchieveAvgTime;
		this.busiMoSum = busiMoSum;
		this.busiMoAvg = busiMoAvg;
		this.analysisEndTime = analysisEndTime;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	/**
	 * Null until setConnServStatus is called, because the constructor does not take it.
	 */
	public Long getConnServStatus() {
		return connServStatus;
	}

	public void setConnServStatus(Long connServStatus) {
		this.connServStatus = connServStatus;
	}

	/**
	 * Also set only by its setter, so it can be null while analysisEndTime is filled.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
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

	public Double getFailureRate() {
		return failureRate;
	}

	public void setFailureRate(Double failureRate) {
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

	public Date getAnalysisEndTime() {
		return analysisEndTime;
	}

	public void setAnalysisEndTime(Date analysisEndTime) {
		this.analysisEndTime = analysisEndTime;
	}

	/**
	 * Supplied as the constructor's second argument.
	 */
	public Long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(Long requestTimes) {
		this.requestTimes = requestTimes;
	}
}
