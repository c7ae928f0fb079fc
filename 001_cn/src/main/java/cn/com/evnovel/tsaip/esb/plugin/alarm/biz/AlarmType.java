package cn.com.evnovel.tsaip.esb.plugin.alarm.biz;

/**
 * 告警类型：<br>
 * 1、流量告警<br>
 * 2、质量告警<br>
 * 3、服务告警<br>
 */
public class AlarmType {

	/**
	 * 流量告警--1
	 */
	public static final int FLUX_ALARM = 1;
	/**
	 * 质量告警--2
	 */
	public static final int QUALITY_ALARM = 2;
	/**
	 * 服务告警--3
	 */
	public static final int SERVICE_ALARM = 3;

}
