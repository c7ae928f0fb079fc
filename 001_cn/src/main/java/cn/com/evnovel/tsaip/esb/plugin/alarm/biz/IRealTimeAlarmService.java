package cn.com.evnovel.tsaip.esb.plugin.alarm.biz;

/**
 * Raises real-time alarms for a service and consumer pair; flux and quality alarms are shortcuts
 * over generateAlarm.
 */
public interface IRealTimeAlarmService {
	/**
	 * 生成告警
	 * 
	 * @param servCode
	 *            服务代码
	 * @param servManCode
	 *            服务消费者代码
	 * @param alarmType
	 *            告警类型
	 * @param alarmContent
	 *            告警内容
	 * @param message
	 *            告警消息
	 * @return 告警是否成功
	 */
	public boolean generateAlarm(String servCode, String servManCode, String alarmType, String alarmContent,int alarmState,
			String message);

	/**
	 * 生成告警:流量告警
	 * 
	 * @param servCode
	 *            服务代码
	 * @param servManCode
	 *            消费者代码
	 * @param message
	 *            告警消息
	 */
	public void fluxAlarm(String servCode, String servManCode, String message);

	/**
	 * 生成告警:质量告警
	 * 
	 * @param servCode
	 *            服务关键字
	 * @param servManCode
	 *            消费者关键字
	 * @param hostTime
	 *            子系统处理时间(毫秒)
	 * @param csbTime
	 *            CSB平台时间(毫秒)
	 * @param message
	 *            告警消息
	 */
	public void qualityAlarm(String servCode, String servManCode, long hostTime, long csbTime,  String message);

}
