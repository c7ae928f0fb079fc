/*
 * Serializable bean holding one alarm configuration row: the service it applies to, the alarm type
 * and content codes as ints, and two threshold values. It has getters and setters, a field dump
 * and a cache key.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.bean;

import java.io.Serializable;

/**
 * CEB/ESB统一报警关联表
 */
public class AlarmConfigBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private long id;

	private String servCode;

	private int alarmType;

	private int alarmContent;

	private int alarmThreshold;

	private int alarmTriggerThreshold;

	public String getServCode()
	{
		return servCode;
	}

	public void setServCode(String servCode)
	{
		this.servCode = servCode;
	}

	public int getAlarmType()
	{
		return alarmType;
	}

	public void setAlarmType(int alarmType)
	{
		this.alarmType = alarmType;
	}

	public int getAlarmContent()
	{
		return alarmContent;
	}

	public void setAlarmContent(int alarmContent)
	{
		this.alarmContent = alarmContent;
	}

	public int getAlarmThreshold()
	{
		return alarmThreshold;
	}

	public void setAlarmThreshold(int alarmThreshold)
	{
		this.alarmThreshold = alarmThreshold;
	}

	public int getAlarmTriggerThreshold()
	{
		return alarmTriggerThreshold;
	}

	public void setAlarmTriggerThreshold(int alarmTriggerThreshold)
	{
		this.alarmTriggerThreshold = alarmTriggerThreshold;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String toString()
	{
		final String TAB = "    ";
		String retValue = "";
		// Object.toString supplies the class name and hash code before the field values, and each
		// value is preceded by four spaces.
		retValue = "AlarmConfigBean ( " + super.toString() + TAB + "id = " + this.id + TAB + "servCode = " + this.servCode + TAB + "alarmType = " + this.alarmType + TAB + "alarmContent = " + this.alarmContent + TAB + "alarmThreshold = " + this.alarmThreshold + TAB + "alarmTriggerThreshold = " + this.alarmTriggerThreshold + TAB + " )";
		return retValue;
	}

	public String getKey()
	{
		// The key joins service code, type and content with &&, so S1, 1 and 2 give S1&&1&&2. A
		// null service code appears as the text null.
		return getServCode() + "&&" + getAlarmType() + "&&" + getAlarmContent();
	}
}
