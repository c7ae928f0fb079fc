package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

/**
 * 流量控制类型常量
 * 
 *
 */
public class CtrlType {
	/**
	 * 不控制
	 */
	public static final int UNCONTROL = 1;
	/**
	 * 请求次数控制
	 */
	public static final int COUNT_UP = 2;
	/**
	 * 请求包大小控制
	 */
	public static final int PKG_SIZE_UP = 3;
	/**
	 * 业务频率控制
	 */
	public static final int BIZ_RATE_UP = 4;
}
