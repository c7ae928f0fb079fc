/*
 * Pairs one statistic with its label and, for top-N results, with either a service id or a party
 * code. The three-argument constructor that is used decides which one is set; the other stays 0 or
 * null.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;

/**
 * 服务监控查询结果: 一个统计值及其标签(时间点或名称),TOP统计时带服务ID或服务方编码
 */
public class ServMonSearchDto implements Serializable {

	/** 统计值(Long、Double、BigDecimal等,取决于查询) */
	private Object val;
	/** 时间标签或名称 */
	private String name;
	/** 服务ID, 按服务统计时有值 */
	private long servId;
	/** 服务方编码, 按服务提供方/消费方统计时有值 */
	private String code;

	public ServMonSearchDto() {
	}

	/**
	 * Used for plain time-series points; servId stays 0 and code stays null.
	 */
	public ServMonSearchDto(Object val, String name) {
		this.val = val;
		this.name = name;
	}

	public ServMonSearchDto(Object val, String name, long servId) {
		this.val = val;
		this.name = name;
		this.servId = servId;
	}

	public ServMonSearchDto(Object val, String name, String code) {
		this.val = val;
		this.name = name;
		this.code = code;
	}

	/**
	 * Returned as Object, so callers must test for or cast to whatever numeric type their query
	 * produced.
	 */
	public Object getVal() {
		return val;
	}

	public void setVal(Object val) {
		this.val = val;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
