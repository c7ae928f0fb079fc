package cn.com.evnovel.tsinms.persistence.po.alarm;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in: the alarm record of the alarm server, an outside program; the console fills it and
 * sends it over RMI ({@link cn.com.evnovel.alarm.server.rmi.IRemoteService}).
 */
public class Alarms implements Serializable {

	private static final long serialVersionUID = 1L;

	private long alarmid;
	private String alarmlevelkey;
	private String alarmtypekey;
	private long causeid;
	private String detail;
	private long fatherinstanceid;
	private String gategorykey;
	private long instanceid;
	private long nettypeid;
	private Date orgintime;
	private long repeattimes;
	private long restypeid;
	private long state;

	public long getAlarmid() {
		return alarmid;
	}

	public void setAlarmid(long alarmid) {
		this.alarmid = alarmid;
	}

	public String getAlarmlevelkey() {
		return alarmlevelkey;
	}

	public void setAlarmlevelkey(String alarmlevelkey) {
		this.alarmlevelkey = alarmlevelkey;
	}

	public String getAlarmtypekey() {
		return alarmtypekey;
	}

	public void setAlarmtypekey(String alarmtypekey) {
		this.alarmtypekey = alarmtypekey;
	}

	public long getCauseid() {
		return causeid;
	}

	public void setCauseid(long causeid) {
		this.causeid = causeid;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public long getFatherinstanceid() {
		return fatherinstanceid;
	}

	public void setFatherinstanceid(long fatherinstanceid) {
		this.fatherinstanceid = fatherinstanceid;
	}

	public String getGategorykey() {
		return gategorykey;
	}

	public void setGategorykey(String gategorykey) {
		this.gategorykey = gategorykey;
	}

	public long getInstanceid() {
		return instanceid;
	}

	public void setInstanceid(long instanceid) {
		this.instanceid = instanceid;
	}

	public long getNettypeid() {
		return nettypeid;
	}

	public void setNettypeid(long nettypeid) {
		this.nettypeid = nettypeid;
	}

	public Date getOrgintime() {
		return orgintime;
	}

	public void setOrgintime(Date orgintime) {
		this.orgintime = orgintime;
	}

	public long getRepeattimes() {
		return repeattimes;
	}

	public void setRepeattimes(long repeattimes) {
		this.repeattimes = repeattimes;
	}

	public long getRestypeid() {
		return restypeid;
	}

	public void setRestypeid(long restypeid) {
		this.restypeid = restypeid;
	}

	public long getState() {
		return state;
	}

	public void setState(long state) {
		this.state = state;
	}
}
