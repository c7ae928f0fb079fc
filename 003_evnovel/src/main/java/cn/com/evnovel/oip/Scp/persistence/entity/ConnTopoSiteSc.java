/*
 * Stores the X/Y position of a route platform node for the topology view, together with an area
 * code. The coordinates are boxed Long, so an unset position is null rather than 0.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;

/**
 * 拓扑图中路平节点的位置（SCP端）。
 */
public class ConnTopoSiteSc implements Serializable{
	private long connTopoSiteId;  //主键
	/**
	 * The property is named connRoutePlainCode, not connRoutePlatCode as in the other classes, so
	 * copying beans by matching property names will not carry the platform code across.
	 */
	private String connRoutePlainCode;  //路平代码
	private Long siteX;  //X坐标
	private Long siteY;  //Y坐标
	private String areaCode;  //地区编码
	
	public ConnTopoSiteSc() {
		
	}
	
	public ConnTopoSiteSc(String connRoutePlainCode, Long siteX, Long siteY, String areaCode) {
		// The key is not a parameter, so connTopoSiteId stays 0 after this constructor.
		this.connRoutePlainCode = connRoutePlainCode;
		this.siteX = siteX;
		this.siteY = siteY;
		this.areaCode = areaCode;
	}

	public long getConnTopoSiteId() {
		return connTopoSiteId;
	}

	public void setConnTopoSiteId(long connTopoSiteId) {
		this.connTopoSiteId = connTopoSiteId;
	}

	public String getConnRoutePlainCode() {
		return connRoutePlainCode;
	}

	public void setConnRoutePlainCode(String connRoutePlainCode) {
		this.connRoutePlainCode = connRoutePlainCode;
	}

	public Long getSiteX() {
		return siteX;
	}

	public void setSiteX(Long siteX) {
		this.siteX = siteX;
	}

	public Long getSiteY() {
		return siteY;
	}

	public void setSiteY(Long siteY) {
		this.siteY = siteY;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
