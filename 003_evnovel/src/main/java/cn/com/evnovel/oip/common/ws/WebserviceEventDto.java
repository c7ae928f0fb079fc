/*
 * Holds an event's description text and the time it happened as a serializable bean filled only
 * through setters, with no logic of its own.
 */
package cn.com.evnovel.oip.common.ws;

import java.io.Serializable;
import java.util.Date;

/**
 * 推送到页面的工单事件内容。
 */
public class WebserviceEventDto implements Serializable{
	private String desc;  //事件描述
	private Date orgtime;  //发生时间
	
	public WebserviceEventDto() {
		
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Date getOrgtime() {
		return orgtime;
	}

	public void setOrgtime(Date orgtime) {
		this.orgtime = orgtime;
	}
}
