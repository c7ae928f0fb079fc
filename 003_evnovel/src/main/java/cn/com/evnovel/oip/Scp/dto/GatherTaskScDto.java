/*
 * Carries one gathering task for service instances, with the system codes, a service set, a
 * notification address and the cut-off time of the previous gathering. It is a plain mutable bean
 * filled through setters.
 */
package cn.com.evnovel.oip.Scp.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务实例采集任务，供采集通知使用。
 */
public class GatherTaskScDto implements Serializable{
	private long id;  //任务主键
	private String oipCode;  //系统代码
	private String servOipCode;  //服务接入系统代码
	private String servSet;  //服务集合
	private String address;  //通知地址
	/**
	 * The setter stores the caller's Date object itself, so mutating that object elsewhere also
	 * changes this task's value.
	 */
	private Date endTime;  //上次采集截止时间
	
	public GatherTaskScDto() {
		
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOipCode() {
		return oipCode;
	}

	public void setOipCode(String oipCode) {
		this.oipCode = oipCode;
	}

	public String getServOipCode() {
		return servOipCode;
	}

	public void setServOipCode(String servOipCode) {
		this.servOipCode = servOipCode;
	}

	public String getServSet() {
		return servSet;
	}

	public void setServSet(String servSet) {
		this.servSet = servSet;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
