/*
 * Contract to load a TimeWindow by service code, alarm type and alarm code, and to store one.
 */
package cn.com.evnovel.tsaip.esb.plugin.alarm.dao;

import cn.com.evnovel.tsaip.esb.plugin.alarm.biz.impl.TimeWindow;

public interface ITimeWindowDao {
	public TimeWindow getBean(String servCode, String alarmType, String alarmCode);

	public void save(TimeWindow bean);
}
