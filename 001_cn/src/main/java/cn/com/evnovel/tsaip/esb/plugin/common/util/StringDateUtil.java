/*
 * Static helpers that convert between strings and Date, java.sql.Date and Timestamp values in the
 * "yyyy-MM-dd HH:mm:ss" layout, strip fractional seconds and take millisecond differences. Parse
 * failures are logged and give null (or 0 for sub) instead of being thrown, so callers must check
 * for them.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.util;

import cn.com.evnovel.tsaip.esb.plugin.common.exception.ExceptionHandler;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class StringDateUtil {
    private static Logger log = Logger.getLogger(StringDateUtil.class);
	/**
	 * 去掉时间字符串中的秒 小数
	 * @param time
	 * @return
	 */
	public static String delMsel(String time) {
		if (time == null || "".equals(time)) {
			return time;
		} else {
			// Cuts at the first dot, so "12:30:45.123" becomes "12:30:45"; a string without a dot
			// is returned unchanged.
			int dotPosition = time.indexOf('.');
			if (dotPosition != -1) {
				return time.substring(0, dotPosition);
			} else {
				return time;
			}
		}
	}
	
	/**
	 * 简单时间字符串转换工具方法
	 * @param time
	 * @return
	 */
	public static String date2String(Date time) {
		if(time == null) {
			return "";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(time);
	}
	
	/**
	 * 把字符串转换成Date对象
	 * @param timeString
	 * @return
	 */
	public static java.sql.Date toDate(String timeString) {
		if (timeString == null || timeString.equals("")) {
			return null;
		} else {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// parse reads from the start and ignores trailing text, so an input ending in
				// ".123" still parses and loses the fraction.
				java.sql.Date date = new java.sql.Date(df
						.parse(timeString).getTime());
				return date;
			} catch (ParseException e) {
				log.error(e.getMessage()+",转换日期异常："+timeString);
				return null;
			}
		}
	}
	
	/**
	 * 把字符串转换成Timestamp对象
	 * @param timeString
	 * @return
	 */
	public static Timestamp toTimestamp(String timeString) {
		if(timeString == null || timeString.equals("")) {
			return null;
		} else {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Timestamp ts = new Timestamp(
					df.parse(timeString).getTime());
				return ts;
			} catch (ParseException e) {
				log.error(e.getMessage()+",转换日期异常："+timeString);
				return null;
			}
		}
	}
	/**
	 *  用于计算两个时间字符串的时间差，单位毫秒
	 * @param time1
	 * @param time2
	 * @return
	 */
    public static long sub(String time1, String time2) {
		// Both inputs need the ".SSS" part; the result is time1 minus time2, so inputs 250 ms
		// apart with time1 later give 250.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		long times = 0;
		// 时间换成毫秒算法
		try {
			Date gatherDate = sdf.parse(time1);
			Date lastGatherDate = sdf.parse(time2);
			times = gatherDate.getTime() - lastGatherDate.getTime();
		} catch (ParseException e) {
			// The failure is only logged and 0 is returned, which looks the same as two equal
			// times.
			ExceptionHandler.handle(StringUtil.class, e,"转换日期异常："+time1+","+time2);
		}
		return times;
	}
}
