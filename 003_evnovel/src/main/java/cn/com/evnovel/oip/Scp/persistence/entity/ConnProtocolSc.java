/*
 * Describes one interface protocol file for a route platform: its own key, a protocol id, the
 * platform code, the file name and the saved file path. It is a plain mutable bean filled through
 * setters.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;

/**
 * 接入服务的接口协议文件（SCP端）。
 */
public class ConnProtocolSc implements Serializable{
	private long connProtocolId;  //主键
	/**
	 * A separate value from the row key connProtocolId; ConnServRegSc and ConnServRegDto carry a
	 * long protocolId of the same name.
	 */
	private long protocolId;  //协议ID
	private String connRoutePlatCode;  //路平代码
	private String protocolName;  //协议文件名
	private String filePath;  //协议文件保存路径
	
	public ConnProtocolSc() {
		
	}

	public long getConnProtocolId() {
		return connProtocolId;
	}

	public void setConnProtocolId(long connProtocolId) {
		this.connProtocolId = connProtocolId;
	}

	public long getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
