/*
 * Serializable bean for one service's flow-control settings: the analysis period in minutes, flow
 * and concurrency thresholds, a per-message size limit, a control type code and several counters,
 * all long except ctrlType. It offers accessors for every field, a field dump, and a key that is
 * just the service code.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

public class FluxCtlBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Row id. When unset it is 0, like every other long field here.
	 */
	private long id;

	private String servCode;

	private long servId;

	/**
	 * 规则分析时间段 单位为分钟
	 */
	private long ctrlAnalyseTime;
	/**
	 * 流量控制阀值
	 */
	private long countUp;
	/**
	 * 流量统计长度
	 */
	private long countUpStatisticsLength;

	/**
	 * 单个报文上限阀值
	 */
	private long oneBusiBagUp;
	/**
	 * 并发请求数阀值
	 */
	private long busiRateUp;
	/**
	 * 控制类型：
	 * 
	 * 0：流量控制，1：请求处理时间控制，2，CEB处理时间控制
	 */
	private int ctrlType = 0;
	/**
	 * pkgSize and servCount carry no unit in this class, and both default to 0.
	 */
	private long pkgSize;
	private long servCount;
	/**
	 * 流量控制：用户平均单笔服务数
	 */
	private long busiMoAvg;

	public long getServCount() {
		return servCount;
	}

	public void setServCount(long servCount) {
		this.servCount = servCount;
	}

	public long getCtrlAnalyseTime() {
		return ctrlAnalyseTime;
	}

	public void setCtrlAnalyseTime(long ctrlAnalyseTime) {
		this.ctrlAnalyseTime = ctrlAnalyseTime;
	}

	public long getCountUp() {
		return countUp;
	}

	public void setCountUp(long countUp) {
		this.countUp = countUp;
	}

	public long getOneBusiBagUp() {
		return oneBusiBagUp;
	}

	public void setOneBusiBagUp(long oneBusiBagUp) {
		this.oneBusiBagUp = oneBusiBagUp;
	}

	public long getBusiRateUp() {
		return busiRateUp;
	}

	public void setBusiRateUp(long busiRateUp) {
		this.busiRateUp = busiRateUp;
	}

	/**
	 * ctrlType starts at 0 unless set. The documented codes are 0, 1 and 2, but the setter stores
	 * any int without checking it.
	 */
	public int getCtrlType() {
		return ctrlType;
	}

	public void setCtrlType(int ctrlType) {
		this.ctrlType = ctrlType;
	}

	public long getServId() {
		return servId;
	}

	public void setServId(long servId) {
		this.servId = servId;
	}

	public long getPkgSize() {
		return pkgSize;
	}

	public void setPkgSize(long pkgSize) {
		this.pkgSize = pkgSize;
	}

	public long getBusiMoAvg() {
		return busiMoAvg;
	}

	public void setBusiMoAvg(long busiMoAvg) {
		this.busiMoAvg = busiMoAvg;
	}

	public String getServCode() {
		return servCode;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public String toString() {
		final String TAB = "    ";
		String retValue = "";
		// The dump labels the id field as servCtrlId and lists countUpStatisticsLength last, after
		// busiMoAvg.
		retValue = "FluxCtlBean ( " + super.toString() + TAB + "servCtrlId = " + this.id + TAB + "servCode = " + this.servCode + TAB + "servId = " + this.servId + TAB + "ctrlAnalyseTime = " + this.ctrlAnalyseTime + TAB + "countUp = " + this.countUp + TAB + "oneBusiBagUp = " + this.oneBusiBagUp + TAB + "busiRateUp = " + this.busiRateUp + TAB + "ctrlType = " + this.ctrlType + TAB + "pkgSize = " + this.pkgSize + TAB + "servCount = " + this.servCount + TAB + "busiMoAvg = " + this.busiMoAvg + TAB + "countUpStatisticsLength = " + this.countUpStatisticsLength + TAB + " )";
		return retValue;
	}

	public String getKey() {
		// The key is servCode alone, so two beans for the same service with different control
		// types produce the same key, and a null code returns null.
		return getServCode();
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the countUpStatisticsLength
	 */
	public long getCountUpStatisticsLength() {
		return countUpStatisticsLength;
	}

	/**
	 * @param countUpStatisticsLength
	 *            the countUpStatisticsLength to set
	 */
	public void setCountUpStatisticsLength(long countUpStatisticsLength) {
		this.countUpStatisticsLength = countUpStatisticsLength;
	}
}
