/*
 * Represents one point of a call-volume trend: a time label, a status and its count. The total,
 * abnormal count and percent fields start null and are filled in afterwards. One constructor takes
 * a ready-made label, and the other formats a Date to the minute.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务调用趋势: 某一时间点(日或分钟)按调用状态的调用量,汇总后带总量、异常量和异常百分比
 */
public class ServInvokeTrendDto implements Serializable {

	/** 时间标签, 按天为 yyyy-MM-dd, 按时刻为 yyyy-MM-dd HH:mm */
	private String date;
	/** 调用状态, "0"为正常 */
	private String state;
	/** 该状态的调用量 */
	private Long value;
	/** 总调用量 */
	private Long total;
	/** 异常调用量 */
	private Long abnm;
	/** 异常百分比(%) */
	private Double percent;

	public ServInvokeTrendDto() {
	}

	/**
	 * 按天查询: date为已格式化的日期
	 */
	public ServInvokeTrendDto(String date, String state, Long value) {
		this.date = date;
		this.state = state;
		this.value = value;
	}

	/**
	 * 按时刻查询(select new): 调用时间按分钟格式化为时间标签
	 */
	public ServInvokeTrendDto(Date time, String state, Long value) {
		// Delegates to the String constructor after formatting. Seconds are dropped, so calls at
		// 10:05:12 and 10:05:48 share the label for 10:05, and a null time gives a null label. A
		// new formatter is created on each call.
		this(time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time), state, value);
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public Long getAbnm() {
		return abnm;
	}

	public void setAbnm(Long abnm) {
		this.abnm = abnm;
	}

	public Double getPercent() {
		return percent;
	}

	public void setPercent(Double percent) {
		this.percent = percent;
	}
}
