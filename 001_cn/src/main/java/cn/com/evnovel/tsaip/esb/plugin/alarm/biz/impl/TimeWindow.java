package cn.com.evnovel.tsaip.esb.plugin.alarm.biz.impl;

import java.io.Serializable;

/**
 * Ring of per-second counters, indexed by absolute second of the hour modulo the array length,
 * summed to give the count in the window.
 */
public class TimeWindow implements Serializable {

	private String servCode; // 服务编码
	private String alarmType; // 预警类型;
	private String alarmCode; // 预警标识：GD_SERV_ALARM_CONFIG
	// 时间窗口 ，需要比实际窗口大1
	private int[] items;
	/**
	 * Holds the requested length plus one; the extra slot is the one cleared ahead of time, so it
	 * is empty while the others hold the live window.
	 */
	private int size; // 实际的窗口长度

	public TimeWindow(int size, String servCode, String alarmType, String alarmCode) {
		// Example: size 60 gives 61 slots, so clearing the slot after the current one still leaves
		// 60 seconds of counts.
		this.size = size + 1;
		this.servCode = servCode;
		this.alarmType = alarmType;
		this.alarmCode = alarmCode;
		items = new int[this.size];
	}

	public void add(int min, int sec) {
		// Example with 61 slots: minute 2, second 5 is second 125, and 125 % 61 = 4, so slot 4 is
		// incremented.
		int index = (min * 60 + sec) % size;
		items[index] += 1;
	}

	public void clear(int min, int sec) {
		// Targets the slot one second after the given time. With 61 slots, minute 2, second 5
		// clears slot 5.
		int index = (min * 60 + sec + 1) % size;
		items[index] = 0;
	}

	public void clearAll() {
		// Uses the array length, not the size field, so it still covers every slot after setSize
		// changes the field.
		for (int i = 0, size = items.length; i < size;) {
			items[i++] = 0;
		}
	}

	/**
	 * Sum of all slots; the pre-cleared slot adds zero, so this is the count over the last size-1
	 * seconds.
	 */
	public int getTotal() {
		int total = 0;
		for (int i = 0, size = items.length; i < size; i++) {
			total += items[i];
		}
		return total;
	}

	/**
	 * @return the servCode
	 */
	public String getServCode() {
		return servCode;
	}

	/**
	 * @param servCode
	 *            the servCode to set
	 */
	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	/**
	 * @return the alarmType
	 */
	public String getAlarmType() {
		return alarmType;
	}

	/**
	 * @param alarmType
	 *            the alarmType to set
	 */
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	/**
	 * @return the alarmCode
	 */
	public String getAlarmCode() {
		return alarmCode;
	}

	/**
	 * @param alarmCode
	 *            the alarmCode to set
	 */
	public void setAlarmCode(String alarmCode) {
		this.alarmCode = alarmCode;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(int size) {
		// Only the modulus changes here; the array keeps its length. A value larger than the array
		// makes add and clear index past its end.
		this.size = size;
	}

}
