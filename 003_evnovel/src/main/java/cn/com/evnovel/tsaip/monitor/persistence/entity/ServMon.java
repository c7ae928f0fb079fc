/*
 * Holds one service monitoring statistics record: request and response counts, success and failure
 * rates, and minimum, maximum and average times for the response, csbAchieve and busiServ groups.
 * It is tied to a ServAffordManConfig and a ServAffordManReg. It is a plain data holder with no
 * computation; values are stored as given through the 21-argument constructor or the setters. Most
 * fields are primitives, so unset numbers read 0 or 0.0 rather than null, and only the two Dates
 * and the two linked objects can be null.
 */
package cn.com.evnovel.tsaip.monitor.persistence.entity;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务监控统计
 */
public class ServMon implements Serializable {
	/**
	 * Record id, not a constructor parameter; it stays 0 until setServMonitorId assigns it.
	 */
	private long servMonitorId;
	private long servId;
	private long busiMoSum;
	private long busiMoAvg;
	private long requestTimes;
	private long responseTimes;
	/**
	 * successRate and failureRate are stored independently; no code here derives one from the
	 * other or from requestTimes and responseTimes, so whatever the caller passes is kept.
	 */
	private double successRate;
	private double failureRate;
	private long responseAvgTime;
	private long responseMinTime;
	private long responseMaxTime;
	private java.util.Date updateTime;
	/**
	 * A plain long here, while ServFluxCtl keeps a field of the same name as a nullable Long.
	 */
	private long ctrlAnalyseTime;
	private ServAffordManConfig servAffordManConfig;
	/**
	 * The csbAchieve and busiServ groups each store a max, min and avg as separate longs; nothing
	 * here checks that min is at most avg and avg at most max.
	 */
	private long csbAchieveMaxTime;
	private long csbAchieveMinTime;
	private long csbAchieveAvgTime;
	private long busiServMaxTime;
	private long busiServMinTime;
	private long busiServAvgTime;
	private java.util.Date analysisEndTime;
	/**
	 * Set only through setServAffordManReg; the full constructor does not take it, so it is null
	 * after either constructor.
	 */
	private ServAffordManReg servAffordManReg;
	/**
	 * Kept as a raw long; this class neither defines nor checks its values.
	 */
	private long connFlag;

	public ServAffordManReg getServAffordManReg() {
		return this.servAffordManReg;
	}
	
	public void setServAffordManReg(ServAffordManReg servAffordManReg) {
		this.servAffordManReg = servAffordManReg;
	}
	
	/**
	 * Leaves every number at 0 or 0.0 and the Dates and linked objects null.
	 */
	public ServMon() {
	}

	/**
	 * Copies 21 arguments into fields in declaration order, without checks; servMonitorId and
	 * servAffordManReg are not parameters and keep their defaults of 0 and null.
	 */
	public ServMon(long servId, long busiMoSum, long busiMoAvg,
			long requestTimes, long responseTimes, double successRate,
			double failureRate, long responseAvgTime, long responseMinTime,
			long responseMaxTime, java.util.Date updateTime,
			long ctrlAnalyseTime, ServAffordManConfig servAffordManConfig,
			long csbAchieveMaxTime, long csbAchieveMinTime,
			long csbAchieveAvgTime, long busiServMaxTime, long busiServMinTime,
			long busiServAvgTime, Date analysisEndTime, long connFlag) {
		this.servId = servId;
		this.busiMoSum = busiMoSum;
		this.busiMoAvg = busiMoAvg;
		this.requestTimes = requestTimes;
		this.responseTimes = responseTimes;
		this.successRate = successRate;
		this.failureRate = failureRate;
		this.responseAvgTime = responseAvgTime;
		this.responseMinTime = responseMinTime;
		this.responseMaxTime = responseMaxTime;
		this.updateTime = updateTime;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		this.servAffordManConfig = servAffordManConfig;
		this.csbAchieveMaxTime = csbAchieveMaxTime;
		this.csbAchieveMinTime = csbAchieveMinTime;
		this.csbAchieveAvgTime = csbAchieveAvgTime;
		this.busiServMaxTime = busiServMaxTime;
		this.busiServMinTime = busiServMinTime;
		this.busiServAvgTime = busiServAvgTime;
		this.analysisEndTime = analysisEndTime;
		this.connFlag = connFlag;
	}

	public long getServMonitorId() {
		return servMonitorId;
	}

	public void setServMonitorId(long servMonitorId) {
		this.servMonitorId = servMonitorId;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public long getBusiMoSum() {
		return busiMoSum;
	}

	public void setBusiMoSum(long busiMoSum) {
		this.busiMoSum = busiMoSum;
	}

	public long getBusiMoAvg() {
		return busiMoAvg;
	}

	public void setBusiMoAvg(long busiMoAvg) {
		this.busiMoAvg = busiMoAvg;
	}

	public long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public long getResponseTimes() {
		return responseTimes;
	}

	public void setResponseTimes(long responseTimes) {
		this.responseTimes = responseTimes;
	}

	public double getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(double successRate) {
		this.successRate = successRate;
	}

	public double getFailureRate() {
		return failureRate;
	}

	public void setFailureRate(double failureRate) {
		this.failureRate = failureRate;
	}

	public long getResponseAvgTime() {
		return responseAvgTime;
	}

	public void setResponseAvgTime(long responseAvgTime) {
		this.responseAvgTime = responseAvgTime;
	}

	public long getResponseMinTime() {
		return responseMinTime;
	}

	public void setResponseMinTime(long responseMinTime) {
		this.responseMinTime = responseMinTime;
	}

	public long getResponseMaxTime() {
		return responseMaxTime;
	}

	public void setResponseMaxTime(long responseMaxTime) {
		this.responseMaxTime = responseMaxTime;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it changes this record; the same
	 * holds for getAnalysisEndTime.
	 */
	public java.util.Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(java.util.Date updateTime) {
		this.updateTime = updateTime;
	}

	public long getCtrlAnalyseTime() {
		return ctrlAnalyseTime;
	}

	public void setCtrlAnalyseTime(long ctrlAnalyseTime) {
		this.ctrlAnalyseTime = ctrlAnalyseTime;
	}

	public ServAffordManConfig getServAffordManConfig() {
		return servAffordManConfig;
	}

	public void setServAffordManConfig(ServAffordManConfig servAffordManConfig) {
		this.servAffordManConfig = servAffordManConfig;
	}

	public long getCsbAchieveMaxTime() {
		return csbAchieveMaxTime;
	}

	public void setCsbAchieveMaxTime(long csbAchieveMaxTime) {
		this.csbAchieveMaxTime = csbAchieveMaxTime;
	}

	public long getCsbAchieveMinTime() {
		return csbAchieveMinTime;
	}

	public void setCsbAchieveMinTime(long csbAchieveMinTime) {
		this.csbAchieveMinTime = csbAchieveMinTime;
	}

	public long getCsbAchieveAvgTime() {
		return csbAchieveAvgTime;
	}

	public void setCsbAchieveAvgTime(long csbAchieveAvgTime) {
		this.csbAchieveAvgTime = csbAchieveAvgTime;
	}

	public long getBusiServMaxTime() {
		return busiServMaxTime;
	}

	public void setBusiServMaxTime(long busiServMaxTime) {
		this.busiServMaxTime = busiServMaxTime;
	}

	public long getBusiServMinTime() {
		return busiServMinTime;
	}

	public void setBusiServMinTime(long busiServMinTime) {
		this.busiServMinTime = busiServMinTime;
	}

	public long getBusiServAvgTime() {
		return busiServAvgTime;
	}

	public void setBusiServAvgTime(long busiServAvgTime) {
		this.busiServAvgTime = busiServAvgTime;
	}

	public Date getAnalysisEndTime() {
		return analysisEndTime;
	}

	public void setAnalysisEndTime(Date analysisEndTime) {
		this.analysisEndTime = analysisEndTime;
	}

	public long getConnFlag() {
		return connFlag;
	}

	public void setConnFlag(long connFlag) {
		this.connFlag = connFlag;
	}
}
