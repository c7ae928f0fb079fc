package cn.com.evnovel.tsaip.esb.plugin.common.util;

/**
 * String helpers of the plug-in; the class is the log owner of {@link StringDateUtil#sub}.
 */
public class StringUtil {

	/**
	 * Static helpers only; the class is never instantiated.
	 */
	private StringUtil() {
	}

}
