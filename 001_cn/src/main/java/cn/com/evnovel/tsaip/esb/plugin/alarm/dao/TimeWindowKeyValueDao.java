/*
 * Reads and writes TimeWindow objects through the inherited get and put, under keys of the form
 * AlarmTimeWindow$<servCode>&&<alarmType>&&<alarmCode>; for example, S1, 2 and A give
 * AlarmTimeWindow$S1&&2&&A.
 */
package cn.com.evnovel.tsaip.esb.plugin.alarm.dao;

import cn.com.evnovel.tsaip.esb.plugin.alarm.biz.impl.TimeWindow;
import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

public class TimeWindowKeyValueDao extends AbstractKeyValueDao implements ITimeWindowDao {
	public TimeWindow getBean(String servCode, String alarmType, String alarmCode) {
		String alarmTimeWindowKey = "AlarmTimeWindow$" + servCode + "&&" + alarmType + "&&"
				+ alarmCode;
		TimeWindow win = (TimeWindow) get(alarmTimeWindowKey);
		return win;
	}

	public void save(TimeWindow bean) {
		String servCode = bean.getServCode(); // 服务编码
		// A null or empty service code is saved as CSB. getBean does not make this substitution,
		// so such a window is read back by passing CSB.
		if (servCode == null || "".equals(servCode)) {
			servCode = "CSB";
		}
		String alarmTimeWindowKey = "AlarmTimeWindow$" + servCode + "&&" + bean.getAlarmType()
				+ "&&" + bean.getAlarmCode();
		put(alarmTimeWindowKey, bean);
	}
}
