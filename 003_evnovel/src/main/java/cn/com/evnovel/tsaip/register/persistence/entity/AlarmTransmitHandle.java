/*
 * Serializable record of one alarm: string identifiers and a title, alarmStaffMan and alarmSystem,
 * occurrence, finish, deadline and prompt times, and numeric origin, incidence, priority and
 * system-type codes. It also keeps handling and cancel text and counters and flags for appendixes
 * and prompts. The class only stores and returns these values. It checks no field and derives none
 * from another, so any consistency between them is the caller's job.
 */
package cn.com.evnovel.tsaip.register.persistence.entity;

import java.io.Serializable;
import java.util.Date;

public class AlarmTransmitHandle implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized by one build readable by another while
	 * the field layout stays compatible. Changing this value makes earlier serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -697176089154691656L;
	
	/**
	 * Primitive long key. The no-arg constructor leaves it at 0; only the one-argument and full
	 * constructors or setSerialId assign it.
	 */
	private long serialId;
	
	private String alarmId;
	
	private String alarmTitle;
	
	private String alarmStaffMan;
	
	private String alarmSystem;
	
	/**
	 * The four Date fields keep the exact Date reference the caller passes, because neither the
	 * constructor nor the setters copy it. Mutating that Date afterwards also changes this record.
	 */
	private Date alarmOccurTime;
	
	private Date alarmFinishTime;
	
	private Date alarmFinishLimit;
	
	/**
	 * The numeric codes are primitive longs, so an absent value reads as 0 and is
	 * indistinguishable from a real 0.
	 */
	private long alarmOrigin;
	
	private long alarmIncidence;
	
	private long alarmPriority;
	
	private long alarmSysType;
	
	/**
	 * This is a String, unlike the Long alarmContent in AlarmThresholdConf. Values cannot move
	 * between the two classes without conversion.
	 */
	private String alarmContent;
	
	private String alarmHandleDetail;
	
	/**
	 * A long rather than a boolean, so any number can be stored here. Nothing in this class
	 * restricts it to 0 or 1.
	 */
	private long alarmFinishFlag;
	
	private long alarmAppendixFlag;
	
	/**
	 * alarmAppendixFlag, alarmAppendixNum and alarmAppendixName are set independently and nothing
	 * here keeps them in step, so callers must update them together.
	 */
	private long alarmAppendixNum;
	
	private String alarmAppendixName;
	
	private long alarmPromptNum;
	
	private String alarmPromptDetail;
	
	private Date alarmPromptTime;
	
	private String alarmCancelMan;
	
	private String alarmCancelDetail;

	public AlarmTransmitHandle() {
	}
	
	/**
	 * Sets only serialId. Every String and Date stays null and every other long stays 0.
	 */
	public AlarmTransmitHandle(long serialId) {
		this.serialId = serialId;
	}
	
	/**
	 * Takes all 23 fields positionally, in the order they are declared. Nine are long, ten are
	 * String and four are Date, so two neighbouring arguments of the same type can be swapped and
	 * the call still compiles.
	 */
	public AlarmTransmitHandle(long serialId, String alarmId, String alarmTitle,
			String alarmStaffMan, String alarmSystem, Date alarmOccurTime,
			Date alarmFinishTime, Date alarmFinishLimit, long alarmOrigin,
			long alarmIncidence, long alarmPriority, long alarmSysType,
			String alarmContent, String alarmHandleDetail,
			long alarmFinishFlag, long alarmAppendixFlag, long alarmAppendixNum,
			String alarmAppendixName, long alarmPromptNum,
			String alarmPromptDetail, Date alarmPromptTime,
			String alarmCancelMan, String alarmCancelDetail) {
		this.serialId = serialId;
		this.alarmId = alarmId;
		this.alarmTitle = alarmTitle;
		this.alarmStaffMan = alarmStaffMan;
		this.alarmSystem = alarmSystem;
		this.alarmOccurTime = alarmOccurTime;
		this.alarmFinishTime = alarmFinishTime;
		this.alarmFinishLimit = alarmFinishLimit;
		this.alarmOrigin = alarmOrigin;
		this.alarmIncidence = alarmIncidence;
		this.alarmPriority = alarmPriority;
		this.alarmSysType = alarmSysType;
		this.alarmContent = alarmContent;
		this.alarmHandleDetail = alarmHandleDetail;
		this.alarmFinishFlag = alarmFinishFlag;
		this.alarmAppendixFlag = alarmAppendixFlag;
		this.alarmAppendixNum = alarmAppendixNum;
		this.alarmAppendixName = alarmAppendixName;
		this.alarmPromptNum = alarmPromptNum;
		this.alarmPromptDetail = alarmPromptDetail;
		this.alarmPromptTime = alarmPromptTime;
		this.alarmCancelMan = alarmCancelMan;
		this.alarmCancelDetail = alarmCancelDetail;
	}

	public long getSerialId() {
		return serialId;
	}

	public void setSerialId(long serialId) {
		this.serialId = serialId;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public String getAlarmTitle() {
		return alarmTitle;
	}

	public void setAlarmTitle(String alarmTitle) {
		this.alarmTitle = alarmTitle;
	}

	public String getAlarmStaffMan() {
		return alarmStaffMan;
	}

	public void setAlarmStaffMan(String alarmStaffMan) {
		this.alarmStaffMan = alarmStaffMan;
	}

	public String getAlarmSystem() {
		return alarmSystem;
	}

	public void setAlarmSystem(String alarmSystem) {
		this.alarmSystem = alarmSystem;
	}

	public Date getAlarmOccurTime() {
		return alarmOccurTime;
	}

	public void setAlarmOccurTime(Date alarmOccurTime) {
		this.alarmOccurTime = alarmOccurTime;
	}

	public Date getAlarmFinishTime() {
		return alarmFinishTime;
	}

	public void setAlarmFinishTime(Date alarmFinishTime) {
		this.alarmFinishTime = alarmFinishTime;
	}

	public Date getAlarmFinishLimit() {
		return alarmFinishLimit;
	}

	public void setAlarmFinishLimit(Date alarmFinishLimit) {
		this.alarmFinishLimit = alarmFinishLimit;
	}

	public long getAlarmOrigin() {
		return alarmOrigin;
	}

	public void setAlarmOrigin(long alarmOrigin) {
		this.alarmOrigin = alarmOrigin;
	}

	public long getAlarmIncidence() {
		return alarmIncidence;
	}

	public void setAlarmIncidence(long alarmIncidence) {
		this.alarmIncidence = alarmIncidence;
	}

	public long getAlarmPriority() {
		return alarmPriority;
	}

	public void setAlarmPriority(long alarmPriority) {
		this.alarmPriority = alarmPriority;
	}

	public long getAlarmSysType() {
		return alarmSysType;
	}

	public void setAlarmSysType(long alarmSysType) {
		this.alarmSysType = alarmSysType;
	}

	public String getAlarmContent() {
		return alarmContent;
	}

	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}

	public String getAlarmHandleDetail() {
		return alarmHandleDetail;
	}

	public void setAlarmHandleDetail(String alarmHandleDetail) {
		this.alarmHandleDetail = alarmHandleDetail;
	}

	public long getAlarmFinishFlag() {
		return alarmFinishFlag;
	}

	public void setAlarmFinishFlag(long alarmFinishFlag) {
		this.alarmFinishFlag = alarmFinishFlag;
	}

	public long getAlarmAppendixFlag() {
		return alarmAppendixFlag;
	}

	public void setAlarmAppendixFlag(long alarmAppendixFlag) {
		this.alarmAppendixFlag = alarmAppendixFlag;
	}

	public long getAlarmAppendixNum() {
		return alarmAppendixNum;
	}

	public void setAlarmAppendixNum(long alarmAppendixNum) {
		this.alarmAppendixNum = alarmAppendixNum;
	}

	public String getAlarmAppendixName() {
		return alarmAppendixName;
	}

	public void setAlarmAppendixName(String alarmAppendixName) {
		this.alarmAppendixName = alarmAppendixName;
	}

	public long getAlarmPromptNum() {
		return alarmPromptNum;
	}

	public void setAlarmPromptNum(long alarmPromptNum) {
		this.alarmPromptNum = alarmPromptNum;
	}

	public String getAlarmPromptDetail() {
		return alarmPromptDetail;
	}

	public void setAlarmPromptDetail(String alarmPromptDetail) {
		this.alarmPromptDetail = alarmPromptDetail;
	}

	public Date getAlarmPromptTime() {
		return alarmPromptTime;
	}

	public void setAlarmPromptTime(Date alarmPromptTime) {
		this.alarmPromptTime = alarmPromptTime;
	}

	public String getAlarmCancelMan() {
		return alarmCancelMan;
	}

	public void setAlarmCancelMan(String alarmCancelMan) {
		this.alarmCancelMan = alarmCancelMan;
	}

	public String getAlarmCancelDetail() {
		return alarmCancelDetail;
	}

	public void setAlarmCancelDetail(String alarmCancelDetail) {
		this.alarmCancelDetail = alarmCancelDetail;
	}
}
