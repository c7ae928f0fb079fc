/*
 * Holds one interface address of a route platform, with its numeric type, a display name for that
 * type and a delete flag. Two constructors fill different subsets: one fills every field including
 * the type name, the other only address and platform code. The type name is carried alongside the
 * stored columns but kept only for display.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;

/**
 * 路平接口地址（SCP端）。connInterType：1、2、3 为接口类型；connInterTypeName 仅用于显示，不持久化。
 */
public class ConnSrpInterfaceSc implements Serializable{
	private long connSrpInterId;  //主键
	private String connRoutePlatCode;  //路平代码
	private String connInterAddr;  //接口地址
	private long connInterType;  //接口类型
	/**
	 * Filled only by the six-argument constructor or its setter; the no-argument and two-argument
	 * constructors leave it null.
	 */
	private String connInterTypeName;  //接口类型名称（非持久）
	private long delFlag;  //删除标示
	
	public ConnSrpInterfaceSc() {
		
	}
	
	/**
	 * 列表查询用（select new），connInterTypeName 取自字典。
	 */
	public ConnSrpInterfaceSc(long connSrpInterId, String connRoutePlatCode,
			String connInterAddr, long connInterType, String connInterTypeName,
			long delFlag) {
		// Assigned strictly by position; connInterType and delFlag are both long, so swapping them
		// at a call site still compiles.
		this.connSrpInterId = connSrpInterId;
		this.connRoutePlatCode = connRoutePlatCode;
		this.connInterAddr = connInterAddr;
		this.connInterType = connInterType;
		this.connInterTypeName = connInterTypeName;
		this.delFlag = delFlag;
	}
	
	/**
	 * 只取地址和路平代码。
	 */
	public ConnSrpInterfaceSc(String connInterAddr, String connRoutePlatCode) {
		// Only address and platform code are set; connSrpInterId, connInterType and delFlag stay
		// 0, and 0 is outside the 1 to 3 type values.
		this.connInterAddr = connInterAddr;
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public long getConnSrpInterId() {
		return connSrpInterId;
	}

	public void setConnSrpInterId(long connSrpInterId) {
		this.connSrpInterId = connSrpInterId;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getConnInterAddr() {
		return connInterAddr;
	}

	public void setConnInterAddr(String connInterAddr) {
		this.connInterAddr = connInterAddr;
	}

	public long getConnInterType() {
		return connInterType;
	}

	public void setConnInterType(long connInterType) {
		this.connInterType = connInterType;
	}

	public String getConnInterTypeName() {
		return connInterTypeName;
	}

	public void setConnInterTypeName(String connInterTypeName) {
		this.connInterTypeName = connInterTypeName;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}
}
