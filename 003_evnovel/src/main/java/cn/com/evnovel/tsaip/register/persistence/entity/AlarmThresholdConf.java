/*
 * Serializable record that ties threshold settings to a ServAffordManReg object and a
 * ServAffordManConfig object. It also holds numeric type and content codes and two threshold
 * values, and only stores and returns them.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;

public class AlarmThresholdConf implements Serializable {
	/**
	 * Every numeric field here uses the Long wrapper rather than long, so it starts as null and
	 * can be set back to null. Unboxing a null one into a long throws NullPointerException.
	 */
	private Long alarmThresConfId;
	/**
	 * Holds the referenced object itself rather than its id. The getter hands back that same
	 * instance, so changes made through it are visible from this record.
	 */
	private ServAffordManReg servAffordManReg;
	private ServAffordManConfig servAffordManConfig;
	private Long alarmType;
	private Long alarmContent;
	private Long alarmThreshold;
	private Long alarmTriggerThreshold;

	public AlarmThresholdConf() {
	}

	/**
	 * Sets only the id. Both object references and all four Long values stay null.
	 */
	public AlarmThresholdConf(Long alarmThresConfId) {
		this.alarmThresConfId = alarmThresConfId;
	}

	public AlarmThresholdConf(Long alarmThresConfId, ServAffordManReg servAffordManReg, ServAffordManConfig servAffordManConfig, Long alarmType, Long alarmContent, Long alarmThreshold, Long alarmTriggerThreshold) {
		this.alarmThresConfId = alarmThresConfId;
		this.servAffordManReg = servAffordManReg;
		this.servAffordManConfig = servAffordManConfig;
		this.alarmType = alarmType;
		this.alarmContent = alarmContent;
		this.alarmThreshold = alarmThreshold;
		this.alarmTriggerThreshold = alarmTriggerThreshold;
	}

	public Long getAlarmThresConfId() {
		return alarmThresConfId;
	}

	public void setAlarmThresConfId(Long alarmThresConfId) {
		this.alarmThresConfId = alarmThresConfId;
	}

	public ServAffordManReg getServAffordManReg() {
		return servAffordManReg;
	}

	public void setServAffordManReg(ServAffordManReg servAffordManReg) {
		this.servAffordManReg = servAffordManReg;
	}

	public ServAffordManConfig getServAffordManConfig() {
		return servAffordManConfig;
	}

	public void setServAffordManConfig(ServAffordManConfig servAffordManConfig) {
		this.servAffordManConfig = servAffordManConfig;
	}

	public Long getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(Long alarmType) {
		this.alarmType = alarmType;
	}

	public Long getAlarmContent() {
		return alarmContent;
	}

	public void setAlarmContent(Long alarmContent) {
		this.alarmContent = alarmContent;
	}

	public Long getAlarmThreshold() {
		return alarmThreshold;
	}

	public void setAlarmThreshold(Long alarmThreshold) {
		this.alarmThreshold = alarmThreshold;
	}

	public Long getAlarmTriggerThreshold() {
		return alarmTriggerThreshold;
	}

	public void setAlarmTriggerThreshold(Long alarmTriggerThreshold) {
		this.alarmTriggerThreshold = alarmTriggerThreshold;
	}
}
