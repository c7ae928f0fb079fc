/*
 * Holds a status name with its call count and a percentage. The query fills name and value, and
 * percent stays null until it is set separately.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;

/**
 * 按调用状态汇总的异常调用量
 */
public class ServInkTrendExpDto implements Serializable {

	/** 状态名称 */
	private String name;
	/** 调用量 */
	private Long value;
	/** 占比(%) */
	private Double percent;

	public ServInkTrendExpDto() {
	}

	/**
	 * 与ServInvokeTrendsDao.findExp中select new的参数顺序一致
	 */
	public ServInkTrendExpDto(String name, Long value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public Double getPercent() {
		return percent;
	}

	/**
	 * Expressed as a percentage, so 5 abnormal calls out of 200 is 2.5, not 0.025.
	 */
	public void setPercent(Double percent) {
		this.percent = percent;
	}
}
