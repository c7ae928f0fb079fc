package cn.com.evnovel.alarm.server.rmi;

import cn.com.evnovel.tsinms.persistence.po.alarm.Alarms;

/**
 * Stand-in: the RMI service interface of the alarm server, an outside program.
 * The console reaches it through Spring's RmiProxyFactoryBean (dictionary RPC_ADDRESS/ALARM_RMI).
 */
public interface IRemoteService {

	/**
	 * Hands one alarm to the alarm server.
	 */
	void alarmHandler(Alarms alarms);

}
