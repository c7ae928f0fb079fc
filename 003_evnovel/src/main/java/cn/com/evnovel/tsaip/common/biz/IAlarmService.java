/*
 * Declares one operation that processes a single Alarms record.
 */
package cn.com.evnovel.tsaip.common.biz;

import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

/**处理告警信息*/
public interface IAlarmService {
	void handle(Alarms alarm);
}
