/*
 * Extends the monitoring configuration entity with six display-name strings, so one object carries
 * both the stored values and their readable names. It is the row type of the paged configuration
 * query. The names are plain fields set through setters; nothing in this class derives them from
 * the inherited codes, so they stay null unless whoever builds the row fills them.
 */
package cn.com.evnovel.oip.dcn.dto;

import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;

public class HostNetMonConfDto extends HostNetMonConf{
	private String areaCodeName;//地市	
	private String servManCodeName;//接入服务管理
	private String hostClassName;//设备类别
	private String hostOperTypeName;//新增或删除标志
	private String netmonFlagName;//连通性监控标识
	private String pingFlagName;//Ping值监控标识

	
	public String getHostClassName() {
		return hostClassName;
	}
	public void setHostClassName(String hostClassName) {
		this.hostClassName = hostClassName;
	}
	public String getAreaCodeName() {
		return areaCodeName;
	}
	public void setAreaCodeName(String areaCodeName) {
		this.areaCodeName = areaCodeName;
	}
	public String getServManCodeName() {
		return servManCodeName;
	}
	public void setServManCodeName(String servManCodeName) {
		this.servManCodeName = servManCodeName;
	}
	public String getHostOperTypeName() {
		return hostOperTypeName;
	}
	public void setHostOperTypeName(String hostOperTypeName) {
		this.hostOperTypeName = hostOperTypeName;
	}
	public String getNetmonFlagName() {
		return netmonFlagName;
	}
	public void setNetmonFlagName(String netmonFlagName) {
		this.netmonFlagName = netmonFlagName;
	}
	public String getPingFlagName() {
		return pingFlagName;
	}
	public void setPingFlagName(String pingFlagName) {
		this.pingFlagName = pingFlagName;
	}
	
}
