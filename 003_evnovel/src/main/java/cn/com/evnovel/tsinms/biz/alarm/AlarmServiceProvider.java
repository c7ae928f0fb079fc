/*
 * Fetches the alarmThresholdDao bean by name from the application context, for callers that have
 * no injected DAO.
 */
package cn.com.evnovel.tsinms.biz.alarm;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsinms.persistence.dao.AlarmThresholdDao;

public class AlarmServiceProvider {
	
	public static AlarmThresholdDao getAlarmThresholdDao() {
		return (AlarmThresholdDao) ApplicationContextProvider
				.getBean("alarmThresholdDao");
	}
	
}
