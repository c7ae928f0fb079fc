/*
 * A mutable holder for one alarm threshold configuration: its own id, an alarm type, a service
 * manager, a service and alarm content, each a Long id paired with a String of the same stem, plus
 * two Long threshold values. It has no logic or validation, so every field may be null.
 */
package cn.com.evnovel.tsinms.dto;

public class AlarmThresholdDto {

	private Long alarmThresConfId;
	private Long alarmTypeId;
	private String alarmType;
	private Long servManId;
	private String servManName;
	private Long servId;
	private String servName;
	private Long alarmContentId;
	private String alarmContent;
	private Long alarmThreshold;//阈值
	private Long alarmTriggerThreshold;//阈值
	
	
	
	/**
	 * Leaves every field null, for code that fills the object through setters.
	 */
	public AlarmThresholdDto() {
	}

	/**
	 * The arguments follow the field order exactly, so alarmThreshold is the tenth argument and
	 * alarmTriggerThreshold the eleventh; swapping two same-typed arguments compiles without error
	 * but stores the values in the wrong fields.
	 */
	public AlarmThresholdDto(Long alarmThresConfId, Long alarmTypeId, String alarmType, Long servManId,
			String servManName, Long servId, String servName, Long alarmContentId, String alarmContent, Long alarmThreshold,
			Long alarmTriggerThreshold) {
		this.alarmThresConfId = alarmThresConfId;
		this.alarmTypeId = alarmTypeId;
		this.alarmType = alarmType;
		this.servManId = servManId;
		this.servManName = servManName;
		this.servId = servId;
		this.servName = servName;
		this.alarmContentId = alarmContentId;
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

	public Long getAlarmTypeId() {
		return alarmTypeId;
	}

	public void setAlarmTypeId(Long alarmTypeId) {
		this.alarmTypeId = alarmTypeId;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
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

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}

	public Long getAlarmContentId() {
		return alarmContentId;
	}

	public void setAlarmContentId(Long alarmContentId) {
		this.alarmContentId = alarmContentId;
	}

	public String getAlarmContent() {
		return alarmContent;
	}

	public void setAlarmContent(String alarmContent) {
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
