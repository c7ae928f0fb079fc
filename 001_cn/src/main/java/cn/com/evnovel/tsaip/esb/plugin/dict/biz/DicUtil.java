/*
 * Integer codes for a control gate: open, closed and not configured.
 */
package cn.com.evnovel.tsaip.esb.plugin.dict.biz;

public class DicUtil {
	public static final int CTRL_OPEN = 1;
	public static final int CTRL_CLOSE = 0;
	public static final int CTRL_NO_CONFIG = 9;
}
