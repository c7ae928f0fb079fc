/*
 * Holds the flux (capacity) control settings of one service: its own and its servMan's ids and
 * names, ctrlAnalyseTime, countUp with its statistics period, oneBusiBagUp, busiRateUp and
 * ctrlType. The eleven-argument constructor converts as it stores: the two Long size values become
 * floats divided by 1024, and a null period becomes 0. The setters store whatever they are given,
 * nulls included. It implements Serializable, so instances can be written out with Java
 * serialization.
 */
package cn.com.evnovel.tsaip.monitor.dto;

import java.io.Serializable;

/**
 * 
 * @ClassName: ServFluxCtrlDto
 * @Description: 服务容量(流量)控制信息
 *
 */
public class ServFluxCtrlDto implements Serializable {

	
	private Long servCtrlId;
	private Long servId;
	private String servName;
	private Long servManId;
	private String servManName;
	private Long ctrlAnalyseTime;
	private Long countUp;
	private Long countUpStatisticsLength; //流量统计周期
	/**
	 * Float rather than the Long the constructor receives, because the constructor scales by
	 * 1/1024; null stays null.
	 */
	private Float oneBusiBagUp;
	private Float busiRateUp;
	private Long ctrlType;
	
	
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public ServFluxCtrlDto() {
	}
	
	

	public Long getServCtrlId() {
		return servCtrlId;
	}

	public void setServCtrlId(Long servCtrlId) {
		this.servCtrlId = servCtrlId;
	}

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}

	public Long getCtrlAnalyseTime() {
		return ctrlAnalyseTime;
	}

	public void setCtrlAnalyseTime(Long ctrlAnalyseTime) {
		this.ctrlAnalyseTime = ctrlAnalyseTime;
	}

	public Long getCountUp() {
		return countUp;
	}

	public void setCountUp(Long countUp) {
		this.countUp = countUp;
	}

	public Float getOneBusiBagUp() {
		return oneBusiBagUp;
	}

	public void setOneBusiBagUp(Float oneBusiBagUp) {
		this.oneBusiBagUp = oneBusiBagUp;
	}

	public Float getBusiRateUp() {
		return busiRateUp;
	}

	public void setBusiRateUp(Float busiRateUp) {
		this.busiRateUp = busiRateUp;
	}

	public Long getCtrlType() {
		return ctrlType;
	}

	public void setCtrlType(Long ctrlType) {
		this.ctrlType = ctrlType;
	}

	/**
	 * Parameter order differs from field order: servManId and servManName come before servId, and
	 * oneBusiBagUp and busiRateUp arrive as Long while the fields are Float.
	 */
	public ServFluxCtrlDto(Long servCtrlId, Long servManId, String servManName, Long servId, String servName,
			Long ctrlAnalyseTime, Long countUp, Long ctrlType, Long oneBusiBagUp, Long busiRateUp, Long countUpStatisticsLength) {
		super();
		this.servCtrlId = servCtrlId;
		this.servManId = servManId;
		this.servManName = servManName;
		this.servId = servId;
		this.servName = servName;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		this.countUp = countUp;
		this.ctrlType = ctrlType;
		// Casts to float before dividing so the fraction is kept, e.g. 1536 gives 1.5 rather than
		// 1. A null input stays null instead of failing on unboxing.
		this.oneBusiBagUp = null != oneBusiBagUp ? (((float) oneBusiBagUp/1024)) : null;
		this.busiRateUp = null != busiRateUp ? (((float) busiRateUp / 1024)) : null;
		// Unlike the setter below, the constructor never leaves the period null: a missing value
		// is stored as 0.
		this.countUpStatisticsLength = null != countUpStatisticsLength ? countUpStatisticsLength.longValue() : 0;
	}
	
	
	@Override
	public String toString() {
		final String TAB = "    ";
		String retValue = "";
		retValue = "ServFluxCtrlDto ( " + super.toString() + TAB + "servCtrlId = " + this.servCtrlId + TAB
				+ "servId = " + this.servId + TAB + "servName = " + this.servName
				+ TAB + "ctrlAnalyseTime = " + this.ctrlAnalyseTime + TAB + "countUp = " + this.countUp + TAB
				+ "oneBusiBagUp = " + this.oneBusiBagUp + TAB + "busiRateUp = " + this.busiRateUp + TAB + "ctrlType = "
				+ this.ctrlType + TAB + " )";
		return retValue;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}



	public Long getServManId() {
		return servManId;
	}

	public void setServManId(Long servManId) {
		this.servManId = servManId;
	}

	public String getServManName() {
		return servManName;
	}

	public void setServManName(String servManName) {
		this.servManName = servManName;
	}



	public Long getCountUpStatisticsLength() {
		return countUpStatisticsLength;
	}



	/**
	 * Stores the value unchanged, so a null set here stays null.
	 */
	public void setCountUpStatisticsLength(Long countUpStatisticsLength) {
		this.countUpStatisticsLength = countUpStatisticsLength;
	}
	
}
