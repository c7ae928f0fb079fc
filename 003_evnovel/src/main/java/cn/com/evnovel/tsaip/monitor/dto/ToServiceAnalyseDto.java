/*
 * Carries service-analysis figures from a monitor query to its callers: request and response
 * counts, a failure rate, and maximum, minimum and average response times for two groups of
 * services. The two constructors fill separate sets of fields. The first sets the counts and the
 * second sets the rates and times, so the other group keeps its default of 0. Neither constructor
 * sets successRate or csbAchieveAvgTime; only their setters change them. ServFlexTopologyManager
 * builds both shapes when it folds per-row results into one summary.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.util.Date;

/**
 * <p>Title: 服务分析概览</p>
 */
public class ToServiceAnalyseDto {

    private long busiMoSum ;				//ESB服务数
    private long busiMoAvg ;				//ESB服务占比

    private long requestTimes ;	 		//请求次数
    private long responseTimes ;	 			//响应次数
    private double successRate ;				//请求响应成功率
    private double  failureRate ;			//请求响应失败率


    private long csbAchieveMaxTime ;	//服务最大响应时间
    private long csbAchieveMinTime ;     //服务最小响应时间
    private long csbAchieveAvgTime ;	//服务平均响应时间

    private long busiServMaxTime ;
    private long busiServMinTime ;
    private long busiServAvgTime ;

    /**
     * Both constructors set this. It can be null when the caller passes null, because no default
     * is applied.
     */
    private Date updateTime ;
	
	 /**
     * @param busiMoSum
     * @param busiMoAvg
     * @param requestTimes
     * @param responseTimes
     * @param updateTime
     */
    public ToServiceAnalyseDto(long busiMoSum, long busiMoAvg,
                               long requestTimes, long responseTimes, Date updateTime) {
        super();
        // This is the count constructor. The rate and time fields keep Java's default of 0, and
        // the values are stored as given without any checks.
        this.busiMoSum = busiMoSum;
        this.busiMoAvg = busiMoAvg;
        this.requestTimes = requestTimes;
        this.responseTimes = responseTimes;
        this.updateTime = updateTime ;
    }
    
    /**
     * 空值按 0 处理
     * @param failureRate
     * @param csbAchieveMaxTime
     * @param csbAchieveMinTime
     * @param busiServMaxTime
     * @param busiServMinTime
     * @param busiServAvgTime
     * @param updateTime
     */
    public ToServiceAnalyseDto(Double failureRate,
    		Long csbAchieveMaxTime, Long csbAchieveMinTime, Long busiServMaxTime,
                               Long busiServMinTime, Long busiServAvgTime, Date updateTime) {
        super();
        // Each boxed argument is checked before it is unboxed, so a null from a query becomes 0 or
        // 0.0 instead of throwing a NullPointerException. For example, a null failureRate gives
        // 0.0 and a csbAchieveMaxTime of 250 stays 250.
        this.failureRate = (failureRate==null)?0:failureRate;
        this.csbAchieveMaxTime = (csbAchieveMaxTime==null)?0:csbAchieveMaxTime;
        this.csbAchieveMinTime = (csbAchieveMinTime==null)?0:csbAchieveMinTime;
        this.busiServMaxTime = (busiServMaxTime==null)?0:busiServMaxTime;
        this.busiServMinTime = (busiServMinTime==null)?0:busiServMinTime;
        // This constructor does not touch the count fields, so they stay 0.
        this.busiServAvgTime = (busiServAvgTime==null)?0:busiServAvgTime;
        this.updateTime = updateTime ;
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
	/**
	 * This stays 0.0 unless setSuccessRate is called, since no constructor assigns it.
	 */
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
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
}
