/*
 * Holds one service flow-control statistics record: an id, a linked ServAffordManReg object, and
 * six Long values for counts, limits, type and timing. It carries no logic beyond construction,
 * accessors and a text dump. Every field is a boxed Long or an object reference, so any of them
 * can be null, and Serializable lets instances be written out as bytes.
 */
package cn.com.evnovel.tsaip.monitor.persistence.entity;

import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManReg;

import java.io.Serializable;

/**
 * 服务承载管理：服务流量控制统计
 */
public class ServFluxCtl implements Serializable {
	private Long servCtrlId;
	/**
	 * Held as a full object rather than an id, so callers reach the registration through this
	 * reference; it is null until set by the eight-argument constructor or setServAffordManReg.
	 */
	private ServAffordManReg servAffordManReg;
	private Long ctrlAnalyseTime;
	private Long countUp;
	private Long oneBusiBagUp;
	private Long busiRateUp;
	private Long ctrlType;
	private Long countUpStatisticsLength;

	/**
	 * Leaves all eight fields null; callers fill them through the setters.
	 */
	public ServFluxCtl() {
	}

	public ServAffordManReg getServAffordManReg() {
		return this.servAffordManReg;
	}

	/**
	 * Assigns each argument to the field of the same name in declaration order; no argument is
	 * checked, so nulls are stored as given.
	 */
	public ServFluxCtl(Long servCtrlId, ServAffordManReg servAffordManReg,
			Long ctrlAnalyseTime, Long countUp, Long oneBusiBagUp,
			Long busiRateUp, Long ctrlType, Long countUpStatisticsLength) {
		this.servCtrlId = servCtrlId;
		this.servAffordManReg = servAffordManReg;
		this.ctrlAnalyseTime = ctrlAnalyseTime;
		this.countUp = countUp;
		this.oneBusiBagUp = oneBusiBagUp;
		this.busiRateUp = busiRateUp;
		this.ctrlType = ctrlType;
		this.countUpStatisticsLength = countUpStatisticsLength;
	}

	public Long getServCtrlId() {
		return servCtrlId;
	}
	
	public void setServAffordManReg(ServAffordManReg servAffordManReg) {
		this.servAffordManReg = servAffordManReg;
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

	public Long getOneBusiBagUp() {
		return oneBusiBagUp;
	}

	public void setOneBusiBagUp(Long oneBusiBagUp) {
		this.oneBusiBagUp = oneBusiBagUp;
	}

	public Long getBusiRateUp() {
		return busiRateUp;
	}

	public void setBusiRateUp(Long busiRateUp) {
		this.busiRateUp = busiRateUp;
	}

	public Long getCtrlType() {
		return ctrlType;
	}

	public void setCtrlType(Long ctrlType) {
		this.ctrlType = ctrlType;
	}

	public void setServCtrlId(Long servCtrlId) {
		this.servCtrlId = servCtrlId;
	}
	   public String toString() {
	        String TAB = "    ";

	        String retValue = "";

	        // super.toString() gives Object's class-name@hex-hash form, and null fields print as
	        // the text null; the fields run from servCtrlId to ctrlType, each followed by four
	        // spaces.
	        retValue = "ServFluxCtl ( "
	            + super.toString() + TAB
	            + "servCtrlId = " + this.servCtrlId + TAB
	            + "servAffordManReg = " + this.servAffordManReg + TAB
	            + "ctrlAnalyseTime = " + this.ctrlAnalyseTime + TAB
	            + "countUp = " + this.countUp + TAB
	            + "oneBusiBagUp = " + this.oneBusiBagUp + TAB
	            + "busiRateUp = " + this.busiRateUp + TAB
	            + "ctrlType = " + this.ctrlType + TAB
	            + " )";

	        return retValue;
	    }

		public Long getCountUpStatisticsLength() {
			return countUpStatisticsLength;
		}

		public void setCountUpStatisticsLength(Long countUpStatisticsLength) {
			this.countUpStatisticsLength = countUpStatisticsLength;
		}
		
}
