/*
 * Converts loosely typed column values into String, Long, Integer, Double, Float and Date, and
 * formats dates and message templates; each getXxxFrom handles the native type directly first and
 * otherwise falls back to trimmed text from trimToNull, so blank text maps to null.
 */
package cn.com.evnovel.common.util;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 字符串及类型转换工具类
 * getXxxFrom系列方法用于转换查询结果中的列值(JDBC/Hibernate返回的Number、String、Date、Clob等)，
 * 参数为null或空串时返回null。
 */
public class StringUtil {

	/** 默认日期时间格式 */
	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** getDateFrom可识别的日期格式，按顺序尝试 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd" };

	/**
	 * 转换为字符串，日期按yyyy-MM-dd HH:mm:ss格式，Clob取其内容
	 */
	public static String getStringFrom(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof String) {
			return (String) obj;
		}
		if (obj instanceof BigDecimal) {
			// toPlainString avoids exponent form, so 1E+3 becomes "1000".
			return ((BigDecimal) obj).toPlainString();
		}
		if (obj instanceof Date) {
			// Timestamp and java.sql.Date are Date subclasses, so they land here too, and any
			// fraction of a second is dropped by the pattern.
			return new SimpleDateFormat(DEFAULT_DATE_PATTERN).format((Date) obj);
		}
		if (obj instanceof Clob) {
			Clob clob = (Clob) obj;
			try {
				// Clob positions start at 1, and the length is cast to int to fit getSubString.
				return clob.getSubString(1, (int) clob.length());
			} catch (SQLException e) {
				throw new IllegalArgumentException("Clob can't be read", e);
			}
		}
		return obj.toString();
	}

	/**
	 * 转换为Long，小数部分截去
	 */
	public static Long getLongFrom(Object obj) {
		if (obj instanceof Number) {
			return Long.valueOf(((Number) obj).longValue());
		}
		String str = trimToNull(obj);
		if (str == null) {
			return null;
		}
		try {
			return Long.valueOf(str);
		} catch (NumberFormatException e) {
			// Reached for decimal text: "3.9" fails Long.valueOf, then BigDecimal truncates it to
			// 3; text that is not a number still throws NumberFormatException from BigDecimal.
			return Long.valueOf(new BigDecimal(str).longValue());
		}
	}

	/**
	 * 转换为Integer，小数部分截去
	 */
	public static Integer getIntegerFrom(Object obj) {
		if (obj instanceof Number) {
			return Integer.valueOf(((Number) obj).intValue());
		}
		String str = trimToNull(obj);
		if (str == null) {
			return null;
		}
		try {
			return Integer.valueOf(str);
		} catch (NumberFormatException e) {
			return Integer.valueOf(new BigDecimal(str).intValue());
		}
	}

	/**
	 * 转换为Double
	 */
	public static Double getDoubleFrom(Object obj) {
		if (obj instanceof Number) {
			return Double.valueOf(((Number) obj).doubleValue());
		}
		String str = trimToNull(obj);
		// Double.valueOf already accepts decimals and exponents, so there is no BigDecimal
		// fallback, and bad text throws NumberFormatException.
		return str == null ? null : Double.valueOf(str);
	}

	/**
	 * 转换为Float
	 */
	public static Float getFloatFrom(Object obj) {
		if (obj instanceof Number) {
			return Float.valueOf(((Number) obj).floatValue());
		}
		String str = trimToNull(obj);
		return str == null ? null : Float.valueOf(str);
	}

	/**
	 * 转换为日期，支持Date(含java.sql.Date/Timestamp)、Calendar及日期字符串
	 * (如"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm:ss.S"、"yyyy-MM-dd")
	 * @throws ParseException 字符串不是可识别的日期格式
	 */
	public static Date getDateFrom(Object obj) throws ParseException {
		if (obj == null) {
			return null;
		}
		if (obj instanceof Date) {
			// Copies into a plain java.util.Date, so Timestamp precision below milliseconds is
			// lost and the caller's object is not shared.
			return new Date(((Date) obj).getTime());
		}
		if (obj instanceof Calendar) {
			return ((Calendar) obj).getTime();
		}
		String str = trimToNull(obj);
		if (str == null) {
			return null;
		}
		// Timestamp.toString()的格式，带小数秒
		try {
			// Timestamp.valueOf only accepts the full date-and-time form with an optional
			// fraction; anything else throws IllegalArgumentException and moves on to the pattern
			// loop.
			return new Date(Timestamp.valueOf(str).getTime());
		} catch (IllegalArgumentException e) {
			// 按下面的格式继续尝试
		}
		for (String pattern : DATE_PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over.
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(str, pos);
			// Requiring the whole string to be consumed rejects a pattern that matches only a
			// prefix, so input with extra text moves on to the next pattern instead.
			if (date != null && pos.getIndex() == str.length()) {
				return date;
			}
		}
		throw new ParseException("Unparseable date: \"" + str + "\"", 0);
	}

	/**
	 * 按格式输出日期，日期为null时返回null
	 * @param date 日期
	 * @param pattern 格式，如yyyy-MM-dd HH:mm:ss；为null时用该默认格式
	 */
	public static String getDateStr(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern == null ? DEFAULT_DATE_PATTERN : pattern).format(date);
	}

	/**
	 * 用参数依次替换模板中的%s，参数为null时替换为空串
	 * @param msg 模板，如"&lt;MsgId&gt;%s&lt;/MsgId&gt;"
	 * @param args 参数
	 */
	public static String formatMsg(String msg, String... args) {
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			// Without this, String.format would print null as the text "null".
			values[i] = args[i] == null ? "" : args[i];
		}
		return String.format(msg, values);
	}

	/**
	 * 取字符串中第一个非空白的词，如" 9 received"得到"9"；没有时返回null
	 */
	public static String getFirstNonEmptyChar(String str) {
		if (str == null) {
			return null;
		}
		// After trim, only all-blank input splits into a single empty part, which yields null.
		for (String part : str.trim().split("\\s+")) {
			if (part.length() > 0) {
				return part;
			}
		}
		return null;
	}

	/**
	 * 取字符串开头的整数，如"63"、" 63 "、"63ms"都得到63；没有数字时返回0
	 */
	public static int parse2Int(String str) {
		if (str == null) {
			return 0;
		}
		String s = str.trim();
		int end = 0;
		if (end < s.length() && (s.charAt(end) == '-' || s.charAt(end) == '+')) {
			end++;
		}
		int digitStart = end;
		while (end < s.length() && Character.isDigit(s.charAt(end))) {
			end++;
		}
		if (end == digitStart) {
			return 0;
		}
		// The substring keeps any sign, so "-5ms" gives -5, and digits beyond int range make
		// parseInt throw NumberFormatException.
		return Integer.parseInt(s.substring(0, end));
	}

	/**
	 * 转为去掉首尾空白的字符串，null或空串返回null
	 */
	private static String trimToNull(Object obj) {
		if (obj == null) {
			return null;
		}
		String str = obj.toString().trim();
		return str.length() == 0 ? null : str;
	}
}
