/*
 * Describes one route platform node for a topology view, pairing its code, name, area and two
 * status codes with an X/Y position. It is a mutable bean with only a no-argument constructor, so
 * every value is filled through setters.
 */
package cn.com.evnovel.oip.Scp.dto;

import java.io.Serializable;

/**
 * 拓扑图上的服务域（路平）节点：注册信息和位置。
 */
public class ConnTopoSrpDto implements Serializable{
	private String connRoutePlatCode;  //路平代码
	private String connRoutePlatName;  //路平名称
	private String connRoutePlatArea;  //所属地域
	private long srpDynamicStatus;  //路平动态状态
	private long srpStaticStatus;  //路平静态状态
	/**
	 * Coordinates are primitive long, so an unset position reads as 0 rather than null, unlike the
	 * boxed Long coordinates in ConnTopoSiteSc.
	 */
	private long siteX;  //X坐标
	private long siteY;  //Y坐标
	
	public ConnTopoSrpDto() {
		
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getConnRoutePlatName() {
		return connRoutePlatName;
	}

	public void setConnRoutePlatName(String connRoutePlatName) {
		this.connRoutePlatName = connRoutePlatName;
	}

	public String getConnRoutePlatArea() {
		return connRoutePlatArea;
	}

	public void setConnRoutePlatArea(String connRoutePlatArea) {
		this.connRoutePlatArea = connRoutePlatArea;
	}

	public long getSrpDynamicStatus() {
		return srpDynamicStatus;
	}

	public void setSrpDynamicStatus(long srpDynamicStatus) {
		this.srpDynamicStatus = srpDynamicStatus;
	}

	public long getSrpStaticStatus() {
		return srpStaticStatus;
	}

	public void setSrpStaticStatus(long srpStaticStatus) {
		this.srpStaticStatus = srpStaticStatus;
	}

	public long getSiteX() {
		return siteX;
	}

	public void setSiteX(long siteX) {
		this.siteX = siteX;
	}

	public long getSiteY() {
		return siteY;
	}

	public void setSiteY(long siteY) {
		this.siteY = siteY;
	}
}
