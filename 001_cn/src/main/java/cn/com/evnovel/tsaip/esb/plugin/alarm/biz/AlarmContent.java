/*
 * Integer codes 1 to 5 for the alarm content kinds listed in the class comment, held as plain int
 * constants.
 */
package cn.com.evnovel.tsaip.esb.plugin.alarm.biz;

/**
 * 告警内容：<br>
 * 1：超过并发量告警阀值<br>
 * 2：超过流量告警阀值<br>
 * 3：超过单个报文流量告警阀值<br>
 * 4：超过单个服务请求服务处理时间告警阀值<br>
 * 5：超过单个服务请求应答处理时间告警阀值<br>
 */
public class AlarmContent {

	public static final int OVER_CONCURRENT = 1;
	public static final int OVER_THRUPUT = 2;
	public static final int OVER_PKG_SIZE = 3;
	public static final int OVER_SERVICE_TIME = 4;
	public static final int OVER_CSB_TIME = 5;

}
