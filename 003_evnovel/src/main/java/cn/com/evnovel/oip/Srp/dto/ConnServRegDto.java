/*
 * Holds one service registration row on the SRP side as a query result: code, name, type, area
 * code and area name, owning platform, provider, invocation mode, two status values, WSDL and
 * protocol ids, delete flag, description, definition id and five times. Four constructors besides
 * the empty one fill growing subsets of the fields in a fixed order. Anything a constructor skips
 * keeps its Java default, 0 for long fields and null for strings and dates, so a reader must know
 * which constructor made an instance. Compared with ConnServRegSc it adds areaName and addServTime
 * and has no firstDownloadTime.
 */
package cn.com.evnovel.oip.Srp.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * SRP端连接服务注册信息的查询结果。
 */
public class ConnServRegDto implements Serializable{
	private long connServId;  //连接服务主键
	private String connServCode;  //连接服务编码
	private String connServName;  //连接服务名称
	/**
	 * Type, invocation mode and both status values are raw numeric codes; only areaName has a
	 * readable counterpart here.
	 */
	private long connServType;  //连接服务类型
	private String areaCode;  //地区编码
	/**
	 * The readable form of areaCode; only the 21-argument constructor or the setter fills it, so
	 * it is null after the other constructors even when areaCode is set.
	 */
	private String areaName;  //地区名称
	/**
	 * Links the service to its route platform; the three-argument constructor is the smallest one
	 * that sets it.
	 */
	private String connRoutePlatCode;  //服务所属服务路由平台
	private String provideCode;  //服务提供方
	private long connServInvokeMode;  //服务调用方式
	private long connServStatus;  //连接服务状态
	private long connServProcStatus;  //服务处理状态
	private long wsdlId;  //WSDLID
	private long protocolId;  //协议ID
	private long delFlag;  //删除标示
	private String description;  //详细说明
	private long servDefineId;  //服务定义ID
	/**
	 * Five independent dates; none is derived from another, and only the 21-argument constructor
	 * or the setters fill them.
	 */
	private Date addServTime;  //服务添加时间
	private Date updateServTime;  //服务更新时间
	private Date firstUploadTime;  //服务首次上报时间
	private Date lastUploadTime;  //服务最后上报时间
	private Date downloadTime;  //服务下发时间
	
	public ConnServRegDto() {
		
	}
	
	/**
	 * 只取编码和名称。
	 */
	public ConnServRegDto(String connServCode, String connServName) {
		// Only code and name are set; every id, type and status stays 0 and every other reference
		// stays null.
		this.connServCode = connServCode;
		this.connServName = connServName;
	}
	
	/**
	 * 编码、名称和所属平台。
	 */
	public ConnServRegDto(String connServCode, String connServName, String connRoutePlatCode) {
		// Same as the two-argument form plus the platform code, so the result can also be grouped
		// or filtered by platform.
		this.connServCode = connServCode;
		this.connServName = connServName;
		this.connRoutePlatCode = connRoutePlatCode;
	}
	
	/**
	 * 不含地区名称和时间。
	 */
	public ConnServRegDto(long connServId, String connServCode, String connServName,
			long connServType, String areaCode, String connRoutePlatCode, String provideCode,
			long connServInvokeMode, long connServStatus, long connServProcStatus, long wsdlId,
			long protocolId, long delFlag, String description, long servDefineId) {
		// Assigned strictly by position over 15 arguments; the many long parameters, for example
		// wsdlId, protocolId and delFlag, can be swapped at a call site without a compile error.
		// areaName and all five dates stay null.
		this.connServId = connServId;
		this.connServCode = connServCode;
		this.connServName = connServName;
		this.connServType = connServType;
		this.areaCode = areaCode;
		this.connRoutePlatCode = connRoutePlatCode;
		this.provideCode = provideCode;
		this.connServInvokeMode = connServInvokeMode;
		this.connServStatus = connServStatus;
		this.connServProcStatus = connServProcStatus;
		this.wsdlId = wsdlId;
		this.protocolId = protocolId;
		this.delFlag = delFlag;
		this.description = description;
		this.servDefineId = servDefineId;
	}
	
	/**
	 * 列表查询用，areaName 取自字典。
	 */
	public ConnServRegDto(long connServId, String connServCode, String connServName,
			long connServType, String areaCode, String areaName, String connRoutePlatCode,
			String provideCode, long connServInvokeMode, long connServStatus,
			long connServProcStatus, long wsdlId, long protocolId, long delFlag,
			String description, long servDefineId, Date addServTime, Date updateServTime,
			Date firstUploadTime, Date lastUploadTime, Date downloadTime) {
		// Same order as the 15-argument form, with areaName inserted after areaCode and the five
		// dates appended; a caller following the shorter signature would shift every later
		// argument by one.
		this.connServId = connServId;
		this.connServCode = connServCode;
		this.connServName = connServName;
		this.connServType = connServType;
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.connRoutePlatCode = connRoutePlatCode;
		this.provideCode = provideCode;
		this.connServInvokeMode = connServInvokeMode;
		this.connServStatus = connServStatus;
		this.connServProcStatus = connServProcStatus;
		this.wsdlId = wsdlId;
		this.protocolId = protocolId;
		this.delFlag = delFlag;
		this.description = description;
		this.servDefineId = servDefineId;
		this.addServTime = addServTime;
		this.updateServTime = updateServTime;
		this.firstUploadTime = firstUploadTime;
		this.lastUploadTime = lastUploadTime;
		this.downloadTime = downloadTime;
	}

	public long getConnServId() {
		return connServId;
	}

	public void setConnServId(long connServId) {
		this.connServId = connServId;
	}

	public String getConnServCode() {
		return connServCode;
	}

	public void setConnServCode(String connServCode) {
		this.connServCode = connServCode;
	}

	public String getConnServName() {
		return connServName;
	}

	public void setConnServName(String connServName) {
		this.connServName = connServName;
	}

	public long getConnServType() {
		return connServType;
	}

	public void setConnServType(long connServType) {
		this.connServType = connServType;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getConnRoutePlatCode() {
		return connRoutePlatCode;
	}

	public void setConnRoutePlatCode(String connRoutePlatCode) {
		this.connRoutePlatCode = connRoutePlatCode;
	}

	public String getProvideCode() {
		return provideCode;
	}

	public void setProvideCode(String provideCode) {
		this.provideCode = provideCode;
	}

	public long getConnServInvokeMode() {
		return connServInvokeMode;
	}

	public void setConnServInvokeMode(long connServInvokeMode) {
		this.connServInvokeMode = connServInvokeMode;
	}

	public long getConnServStatus() {
		return connServStatus;
	}

	public void setConnServStatus(long connServStatus) {
		this.connServStatus = connServStatus;
	}

	public long getConnServProcStatus() {
		return connServProcStatus;
	}

	public void setConnServProcStatus(long connServProcStatus) {
		this.connServProcStatus = connServProcStatus;
	}

	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}

	public long getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(long protocolId) {
		this.protocolId = protocolId;
	}

	public long getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(long delFlag) {
		this.delFlag = delFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getServDefineId() {
		return servDefineId;
	}

	public void setServDefineId(long servDefineId) {
		this.servDefineId = servDefineId;
	}

	public Date getAddServTime() {
		return addServTime;
	}

	public void setAddServTime(Date addServTime) {
		this.addServTime = addServTime;
	}

	public Date getUpdateServTime() {
		return updateServTime;
	}

	public void setUpdateServTime(Date updateServTime) {
		this.updateServTime = updateServTime;
	}

	public Date getFirstUploadTime() {
		return firstUploadTime;
	}

	public void setFirstUploadTime(Date firstUploadTime) {
		this.firstUploadTime = firstUploadTime;
	}

	public Date getLastUploadTime() {
		return lastUploadTime;
	}

	public void setLastUploadTime(Date lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}

	public Date getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}
}
