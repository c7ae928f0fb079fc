/*
 * Holds one row of connection-service monitoring figures (request count, exception rate, two
 * timings, total and average flow) plus fields for a time window, platform, status and inbound and
 * outbound flow. The eleven-argument constructor fills only the monitoring figures; the window,
 * name, flow-split and status fields stay null or 0 until their setters run. beginTime and endTime
 * are the only fields whose setters convert input: they take a String in yyyy-MM-dd HH:mm:ss form
 * and store a Date. Their getters return Date, so the property's type differs between reading and
 * writing.
 */
package cn.com.evnovel.oip.Scp.dto;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConnServMonScDto {
	private long connServMonId;
	private String connServCode;
	private long connServStat;
	private Date updateTime;
	private long requestTimes;
	/**
	 * The only floating-point figure; it is stored as given, with no range check.
	 */
	private double exceptionRate;
	private long busiTimeConsuming;
	private long aipTimeConsuming;
	private long totalFlow;
	private long averageFlow;
	private Date statisticsEndTime;
	private Date beginTime;
	private Date endTime;
	private String platFormName;
	private String srpDynStaName;
	private long outFlow;
	private long inFlow;
	/**
	 * This field and inFlowRation are kept as text. Nothing in the class derives them from
	 * outFlow, inFlow or totalFlow, so callers must keep them consistent.
	 */
	private String outFlowRation;
	private String inFlowRation;
	private String connPlatFormCode;
	private long srpDynamicStatus;
	
	
	public ConnServMonScDto() {
	}

	/**
	 * Sets updateTime and statisticsEndTime directly as Dates, unlike beginTime and endTime, which
	 * can only be set through the String setters.
	 */
	public ConnServMonScDto(long connServMonId, String connServCode,
			long connServStat, Date updateTime, long requestTimes,
			double exceptionRate, long busiTimeConsuming,
			long aipTimeConsuming, long totalFlow, long averageFlow,
			Date statisticsEndTime) {
		this.connServMonId = connServMonId;
		this.connServCode = connServCode;
		this.connServStat = connServStat;
		this.updateTime = updateTime;
		this.requestTimes = requestTimes;
		this.exceptionRate = exceptionRate;
		this.busiTimeConsuming = busiTimeConsuming;
		this.aipTimeConsuming = aipTimeConsuming;
		this.totalFlow = totalFlow;
		this.averageFlow = averageFlow;
		this.statisticsEndTime = statisticsEndTime;
	}

	public long getConnServMonId() {
		return connServMonId;
	}

	public void setConnServMonId(long connServMonId) {
		this.connServMonId = connServMonId;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public long getConnServStat() {
		return connServStat;
	}

	public void setConnServStat(long connServStat) {
		this.connServStat = connServStat;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public double getExceptionRate() {
		return exceptionRate;
	}

	public void setExceptionRate(double exceptionRate) {
		this.exceptionRate = exceptionRate;
	}

	public long getBusiTimeConsuming() {
		return busiTimeConsuming;
	}

	public void setBusiTimeConsuming(long busiTimeConsuming) {
		this.busiTimeConsuming = busiTimeConsuming;
	}

	public long getAipTimeConsuming() {
		return aipTimeConsuming;
	}

	public void setAipTimeConsuming(long aipTimeConsuming) {
		this.aipTimeConsuming = aipTimeConsuming;
	}

	public long getTotalFlow() {
		return totalFlow;
	}

	public void setTotalFlow(long totalFlow) {
		this.totalFlow = totalFlow;
	}

	public long getAverageFlow() {
		return averageFlow;
	}

	public void setAverageFlow(long averageFlow) {
		this.averageFlow = averageFlow;
	}

	public Date getStatisticsEndTime() {
		return statisticsEndTime;
	}

	public void setStatisticsEndTime(Date statisticsEndTime) {
		this.statisticsEndTime = statisticsEndTime;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	/**
	 * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
	 * calls or threads.
	 */
	public void setBeginTime(String beginTime) {
		Date bTime = null;
		DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
		// Null, empty or whitespace-only input skips parsing and leaves bTime null, so the setter
		// then clears any earlier beginTime.
		if(beginTime!=null && !beginTime.trim().equals("")){
			try {
				bTime = df.parse(beginTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		this.beginTime = bTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Follows the same steps as setBeginTime: blank or unparsable text stores null. Parsing is
	 * lenient by default and reads from the start of the text, so out-of-range parts roll over and
	 * characters after the seconds are ignored.
	 */
	public void setEndTime(String endTime) {
		Date eTime = null;
		DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(endTime!=null &&  !endTime.trim().equals("")){
			try {
				eTime = df.parse(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		this.endTime = eTime;
	}

	public String getPlatFormName() {
		return platFormName;
	}

	public void setPlatFormName(String platFormName) {
		this.platFormName = platFormName;
	}

	public String getSrpDynStaName() {
		return srpDynStaName;
	}

	public void setSrpDynStaName(String srpDynStaName) {
		this.srpDynStaName = srpDynStaName;
	}

	public long getOutFlow() {
		return outFlow;
	}

	public void setOutFlow(long outFlow) {
		this.outFlow = outFlow;
	}

	public long getInFlow() {
		return inFlow;
	}

	public void setInFlow(long inFlow) {
		this.inFlow = inFlow;
	}

	public String getOutFlowRation() {
		return outFlowRation;
	}

	public void setOutFlowRation(String outFlowRation) {
		this.outFlowRation = outFlowRation;
	}

	public String getInFlowRation() {
		return inFlowRation;
	}

	public void setInFlowRation(String inFlowRation) {
		this.inFlowRation = inFlowRation;
	}

	public long getSrpDynamicStatus() {
		return srpDynamicStatus;
	}

	public void setSrpDynamicStatus(long srpDynamicStatus) {
		this.srpDynamicStatus = srpDynamicStatus;
	}

	public String getConnPlatFormCode() {
		return connPlatFormCode;
	}

	public void setConnPlatFormCode(String connPlatFormCode) {
		this.connPlatFormCode = connPlatFormCode;
	}
	
}
