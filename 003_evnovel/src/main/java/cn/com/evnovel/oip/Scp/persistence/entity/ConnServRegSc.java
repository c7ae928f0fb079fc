/*
 * Holds one service registration row on the SCP side: code, name, type, area, owning route
 * platform, provider, invocation mode, two status values, WSDL and protocol ids, a delete flag,
 * description, service definition id and five times. Only the no-argument constructor exists, so
 * every value comes through setters. All numeric fields are primitive long, so any of them that is
 * never set reads as 0, not null. Compared with ConnServRegDto it has firstDownloadTime but no
 * areaName or addServTime.
 */
package cn.com.evnovel.oip.Scp.persistence.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 接入服务注册信息（SCP端，表 CONN_SERV_REG_SC），字段同 ConnServReg，另有首次下发时间。
 */
public class ConnServRegSc implements Serializable{
	private long connServId;  //主键
	private String connServCode;  //连接服务编码
	private String connServName;  //连接服务名称
	/**
	 * Type, invocation mode and both status values are raw numeric codes; their readable names are
	 * not carried here.
	 */
	private long connServType;  //连接服务类型
	private String areaCode;  //地区编码
	/**
	 * Holds a platform code, the same kind of value as connRoutePlatCode in the other classes,
	 * which is what links a service to its platform.
	 */
	private String connRoutePlatCode;  //服务所属服务路由平台
	private String provideCode;  //服务提供方
	private long connServInvokeMode;  //服务调用方式
	private long connServStatus;  //连接服务状态
	private long connServProcStatus;  //服务处理状态
	/**
	 * wsdlId and protocolId are primitive, so a service with no WSDL or protocol shows 0 rather
	 * than null.
	 */
	private long wsdlId;  //WSDLID
	private long protocolId;  //协议ID
	private long delFlag;  //删除标示
	private String description;  //详细说明
	private long servDefineId;  //服务定义ID
	/**
	 * Five independent dates; none is computed from another here, so keeping them in order is left
	 * to whoever sets them.
	 */
	private Date firstUploadTime;  //服务首次上报时间
	private Date lastUploadTime;  //服务最后上报时间
	private Date downloadTime;  //服务下发时间
	/**
	 * Separate from downloadTime, so the first delivery time can be kept while downloadTime moves
	 * on later deliveries.
	 */
	private Date firstDownloadTime;  //服务首次下发时间
	private Date updateServTime;  //服务更新时间
	
	public ConnServRegSc() {
		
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

	public Date getFirstDownloadTime() {
		return firstDownloadTime;
	}

	public void setFirstDownloadTime(Date firstDownloadTime) {
		this.firstDownloadTime = firstDownloadTime;
	}

	public Date getUpdateServTime() {
		return updateServTime;
	}

	public void setUpdateServTime(Date updateServTime) {
		this.updateServTime = updateServTime;
	}
}
