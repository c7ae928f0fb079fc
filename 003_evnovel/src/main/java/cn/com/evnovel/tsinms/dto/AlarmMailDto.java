/*
 * Holds one alarm row for mailing. MailSend puts content into the message body, and AlarmMailTask
 * uses alarmid to track the highest alarm already sent. The two instance ids are only stored here.
 */
package cn.com.evnovel.tsinms.dto;

public class AlarmMailDto {
	
	private String content;
	
	private Long instanceid;
	
	private Long finstanceid;
	
	private Long alarmid;

	/**
	 * Every field is set at construction, and the setters allow later changes.
	 */
	public AlarmMailDto(String content, Long instanceid, Long finstanceid, Long alarmid) {
		this.content	  = content;
		this.instanceid   = instanceid;
		this.finstanceid  = finstanceid;
		this.alarmid      = alarmid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getInstanceid() {
		return instanceid;
	}

	public void setInstanceid(Long instanceid) {
		this.instanceid = instanceid;
	}

	public Long getFinstanceid() {
		return finstanceid;
	}

	public void setFinstanceid(Long finstanceid) {
		this.finstanceid = finstanceid;
	}

	public Long getAlarmid() {
		return alarmid;
	}

	public void setAlarmid(Long alarmid) {
		this.alarmid = alarmid;
	}
	
	

}
